/*
 * Keeps a scrolling tiled background and a few image and number drawing helpers. init loads four
 * background images and lays out a 6-by-8 grid of tile origins spaced 76 by 63 pixels. update
 * shifts that grid one pixel right and down per call, and in mode 1 moves to the next image once
 * bgTimer reaches that image's duration. draw then fills the grid with the current image, so init
 * must run before draw.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class Backdrop {
   static boolean soundOn;
   private static Image[] bgImages = new Image[4];
   private static int[] rowY;
   private static int[] colX;
   private static int scrollX;
   private static int scrollY;
   static int bgIndex;
   static int bgTimer;
   static int bgDuration0 = 200;
   static int bgDuration1 = 200;
   static int bgDuration2 = 200;
   static int bgDuration3 = 200;

   static Image loadImage(String path) {
      Image image = null;

      try {
         image = Image.createImage(path);
      } catch (Exception e) {
      }

      return image;
   }

   // Draws value as a fixed number of digits; an overflowing value shows as all nines.
   static void drawDigits(Graphics graphics, Image[] digitImages, int x, int y, int anchor, int spacing, int value, int count) {
      // Digits are taken most significant first: for value 42 and count 3 the divisors are 100, 10
      // and 1, giving 0, 4, 2; for 1234 every quotient (12, 123, 1234) exceeds 9, so 999 is drawn.
      for(int pos = 0; pos < count; ++pos) {
         int divisor = 1;

         for(int i = 0; i < count - pos - 1; ++i) {
            divisor *= 10;
         }

         int digit;
         if ((digit = value / divisor) > 9) {
            digit = 9;
         } else {
            value %= divisor;
         }

         graphics.drawImage(digitImages[digit], x + pos * spacing, y, 20);
      }
   }

   static void drawImage(Graphics graphics, Image image, int x, int y, int anchor) {
      if (image != null) {
         graphics.drawImage(image, x, y, anchor);
      }
   }

   static void init() {
      try {
         bgImages = new Image[4];

         for(int i = 0; i < bgImages.length; ++i) {
            bgImages[i] = Image.createImage("/gameBG" + i + ".png");
         }
      } catch (Exception e) {
      }

      colX = new int[6];
      rowY = new int[8];

      // Both grids start one tile before the origin, so the left and top edges stay covered while
      // the scroll offset is up to one tile.
      for(int i = 0; i < 8; ++i) {
         rowY[i] = -63 + i * 63;
      }

      for(int i = 0; i < 6; ++i) {
         colX[i] = -76 + i * 76;
      }

   }

   static void draw(Graphics graphics) {
      for(int row = 0; row < rowY.length; ++row) {
         for(int col = 0; col < colX.length; ++col) {
            drawImage(graphics, bgImages[bgIndex], colX[col] + scrollX, rowY[row] + scrollY, 20);
         }
      }

   }

   static void update(int mode) {
      // Wrapping at exactly the tile width and height (76 and 63) makes the shifted grid look
      // continuous.
      ++scrollX;
      if (scrollX >= 76) {
         scrollX = 0;
      }

      ++scrollY;
      if (scrollY >= 63) {
         scrollY = 0;
      }

      // Only mode 1 cycles the images, and after index 3 the cycle returns to 0.
      if (mode == 1) {
         ++bgTimer;
         if (bgIndex == 0 && bgTimer >= bgDuration0 || bgIndex == 1 && bgTimer >= bgDuration2 || bgIndex == 2 && bgTimer >= bgDuration3 || bgIndex == 3 && bgTimer >= bgDuration1) {
            bgTimer = 0;
            ++bgIndex;
            if (bgIndex == 4) {
               bgIndex = 0;
            }
         }
      }

   }
}
