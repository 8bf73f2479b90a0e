/*
 * Shared constants, image helpers and a scrolling, colour-cycling tiled background for a 240x320
 * screen. start() must run before paintGameBg(), because it loads the four background images and
 * builds the tile offset grids. bgAnimate() is called once per frame and moves the shared
 * bgCountX/bgCountY scroll offsets. With mode 1 it also advances bgColor, which picks which of the
 * four images paintGameBg() tiles. The state is all static, so every screen that paints the
 * background sees the same scroll and colour phase.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class MyDispose {

	static final String gName = "Hilbert";
	static final String gameSeries = "N240_320";

	static final int gHeight = 320;
	static final int gHalfHeight = 160;
	static final int gWidth = 240;
	static final int gHalfWidth = 120;

	static final int colBlack = 0x000000;
	static final int colWhite = 0xffffff;
	static final int colMyGreen = 0x90FF00;
	static final int colRed = 0xff0000;

	static final int cloudMove = 0;
	static final int cloudRain = 1;
	static final int cloudGo = 2;
	static final int cloudWait = 3;

	static final int upStand = 0;
	static final int downStand = 1;
	static final int leftStand = 2;
	static final int rightStand = 3;
	static final int upJump = 4;
	static final int downJump = 5;
	static final int leftJump = 6;
	static final int rightJump = 7;
	static final int leftOver = 8;
	static final int rightOver = 9;
	static final int leftFly = 10;
	static final int rightFly = 11;
	static final int rightOver2 = 12;
	static final int leftOver2 = 13;

	/**
	 * One image per colour phase, indexed by bgColor (0 to 3); an entry stays null if its load
	 * fails.
	 */
	static Image[] gameBg = new Image[4];
	static int[] gameBgY;
	static int[] gameBgX;
	static int bgCountX;
	static int bgCountY;

	static int bgColor;
	static int bgColorCount;

	/**
	 * Number of bgAnimate(1) ticks each colour phase lasts before bgColor moves on.
	 */
	static int morningMaxCount = 200;
	static int nightMaxCount = 200;
	static int noonMaxCount = 200;
	static int eveningMaxCount = 200;

	static boolean isSound;

	/**
	 * Returns null instead of throwing when the image cannot be created, so callers must allow for
	 * a null image.
	 */
	static Image MyInstallImage(String path) {
		Image img = null;
		try {
			img = Image.createImage(path);
		} catch (Exception ex) {
			System.out.println("InstallImage err..." + path);
		}
		return img;
	}

	/**
	 * Draws num as exactly digits digit images, most significant first, each Spacing pixels to the
	 * right of the last. For num 345 and digits 3, the divisors are 100, 10 and 1, giving images
	 * 3, 4 and 5.
	 */
	static void drawNum(Graphics g, Image[] img, int x, int y, int anchor,
			int Spacing, int num, int digits) {
		for (int i = 0; i < digits; i++) {
			int divisor = 1;
			for (int j = 0; j < digits - i - 1; j++) {
				divisor *= 10;
			}
			int t = num / divisor;
			// A value too wide for digits is clamped: with num 1234 and digits 3, every position
			// gets t above 9 and num is never reduced, so it draws 999.
			if (t > 9) {
				t = 9;
			} else {
				num %= divisor;
			}
			g.drawImage(img[t], x + i * Spacing, y, anchor);
		}
	}

	static void MyDrawImage(Graphics g, Image img, int x, int y, int anchor) {
		if (img != null) {
			g.drawImage(img, x, y, anchor);
		}
	}

	/**
	 * If one image fails to load, the exception ends the loop, so that image and any after it stay
	 * null; MyDrawImage then skips them.
	 */
	static void start() {
		try {
			gameBg = new Image[4];// 背景图片
			for (int i = 0; i < gameBg.length; i++) {
				gameBg[i] = Image.createImage("/gameBG" + i + ".png");
			}
		} catch (Exception e) {
		}
		gameBgX = new int[6];
		gameBgY = new int[9];
		for (int iy = 0; iy < 9; iy++) {
			// Nine rows 42 pixels apart, starting one row above the screen, so the grid still
			// covers all 320 rows while it is shifted down by up to 41 pixels.
			gameBgY[iy] = -42 + iy * 42;
		}
		for (int ix = 0; ix < 6; ix++) {
			// Six columns 51 pixels apart, starting one column left of the screen.
			gameBgX[ix] = -51 + ix * 51;
		}
	}

	static void paintGameBg(Graphics g) {
		for (int iy = 0; iy < gameBgY.length; iy++) {
			for (int ix = 0; ix < gameBgX.length; ix++) {
				// Anchor 20 is Graphics.TOP | Graphics.LEFT.
				MyDrawImage(g, gameBg[bgColor], gameBgX[ix] + bgCountX,
						gameBgY[iy] + bgCountY, 20);
			}
		}
	}
	
	

	static void bgAnimate(int mode) {
		// 背景移动
		bgCountX++;
		// The offsets wrap at exactly one tile step, so after wrapping the grid is back in its
		// starting positions.
		if (bgCountX >= 51) {
			bgCountX = 0;
		}
		bgCountY++;
		if (bgCountY >= 42) {
			bgCountY = 0;
		}
		// 背景变化
		if (mode == 1) {
			bgColorCount++;
			// Each phase 0 to 3 has its own length; when the counter reaches it, the counter
			// resets and bgColor wraps from 3 back to 0.
			if ((bgColor == 0 && bgColorCount >= morningMaxCount)
					|| (bgColor == 1 && bgColorCount >= noonMaxCount)
					|| (bgColor == 2 && bgColorCount >= eveningMaxCount)
					|| (bgColor == 3 && bgColorCount >= nightMaxCount)) {
				bgColorCount = 0;
				bgColor++;
				if (bgColor == 4) {
					bgColor = 0;
				}
			}
		}
	}

}
