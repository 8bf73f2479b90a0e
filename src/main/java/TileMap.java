/*
 * Reads a level layout of single ASCII digits from a resource into columns and cells.
 * computePositions then turns each non-empty cell into isometric screen coordinates, so load must
 * run before computePositions.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class TileMap {
   int[] cells;
   int[] posX;
   int[] posY;
   private ByteArrayOutputStream buffer;
   private InputStream input;
   private int currentByte;
   int columns;
   private byte[] data;

   // Isometric screen coordinates for every non-empty cell.
   final void computePositions() {
      this.posX = new int[this.cells.length];
      this.posY = new int[this.cells.length];

      for(int i = 0; i < this.cells.length; ++i) {
         if (this.cells[i] > 0) {
            // For columns 4 and i 9 (column 1, row 2): posX = -24 + 24 - 48 = -48 and posY = 35 +
            // 70 = 105; empty cells keep 0, 0.
            this.posX[i] = -24 + 24 * (i % this.columns) - 24 * (i / this.columns);
            this.posY[i] = 35 * (i % this.columns) + 35 * (i / this.columns);
         }
      }

   }

   // The first byte is the column count, the rest are cell values, all as ASCII digits.
   final void load(String path) {
      try {
         this.buffer = new ByteArrayOutputStream();
         this.input = this.getClass().getResourceAsStream(path);

         while((this.currentByte = this.input.read()) != -1) {
            this.buffer.write(this.currentByte);
         }

         this.data = this.buffer.toByteArray();
         // Subtracting 48 turns an ASCII digit into its value, so '4' gives 4, which means each
         // cell holds only one digit.
         this.columns = (char) this.data[0] - 48;
         this.cells = new int[this.data.length - 1];

         for(int i = 1; i < this.data.length; ++i) {
            this.cells[i - 1] = (char) this.data[i] - 48;
         }

         return;
      } catch (Exception e) {
      } finally {
         try {
            this.buffer.close();
            this.input.close();
         } catch (Exception e) {
         }

         this.buffer = null;
         this.input = null;
         this.data = null;
         this.currentByte = 0;
      }

   }
}
