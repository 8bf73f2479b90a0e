/*
 * Reads a resource file of digit characters into a grid, where the first byte gives the width and
 * each later byte gives one cell, both as the digit's value. getMapXY needs getMap to have run
 * first, and then turns each positive cell into a diamond-shaped screen layout; restMap clears the
 * grid.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class MyMap {

   int map[], mapX[], mapY[];
  ByteArrayOutputStream baos;
  InputStream is;
  int readCache,mapW;
  byte cache[];
   
  void restMap(){
       mapX = null; mapY=null; map=null; mapW = 0;   
  }
  
  void getMapXY() {
        mapX = new int[map.length]; mapY = new int[map.length];
       for (int i = 0; i < map.length; i++) {
            if (map[i] > 0) {
            // With mapW 4, index 5 is column 1, row 1, so x = -12 + 12 - 12 = -12 and y = 40.
            mapX[i] =-12 + 12 * (i % mapW) - 12 * (i / mapW);
            mapY[i] = 20 * (i % mapW) + 20 * (i / mapW);
         }
       }
   }
     void getMap(String txtMap) {
        try {
            baos = new ByteArrayOutputStream();
            is = this.getClass().getResourceAsStream(txtMap);
               while ((readCache = is.read()) != -1) {
                baos.write(readCache);
             }
            cache = baos.toByteArray();
            mapW = (char) cache[0] - 48;
           map = new int[cache.length - 1];
            for (int i = 1; i < cache.length; i++) {
                map[i - 1] = (char) cache[i] - 48;
            }
        } catch (Exception e) {
           } finally {
            try {baos.close(); is.close();
            } catch (Exception e) {}
            baos = null;         is = null;   cache = null; readCache = 0;
         }
    }
    
       
}
