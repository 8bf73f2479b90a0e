import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FuguFont {
	// ---------------------------------------------------------------
	// Fields
	// ---------------------------------------------------------------
	public static final int CHAR_LEFT = 0;
	public static final int CHAR_TOP = 1;
	public static final int CHAR_WIDTH = 2;
	public static final int CHAR_HEIGHT = 3;
	public static final int CHAR_Y_OFFSET = 4;

	private Image img_font; // 画像本体

	private int[][] location; // View of each character location
	private int c_separ = 1; // Character spacing (pixel)
	private int height; // height

	// ---------------------------------------------------------------
	// private constructor
	// ---------------------------------------------------------------
	/**
	 * コンストラクタ
	 * 
	 * @param FileName "/"から始まる画像のパス＋ファイル名
	 * @param size フォントの大きさ（縦のドット数、画像の丈の長さ）
	 */
	private FuguFont(String FileName, int size) throws IOException {
		height = size;

		InputStream is = getClass().getResourceAsStream(FileName);
		if (is == null) { throw new IOException(); }
		// available() and one read() may both stop short of the end: read until the stream ends.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			byte[] chunk = new byte[1024];
			int n;
			while ((n = is.read(chunk)) != -1) {
				bytes.write(chunk, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		byte[] temp = bytes.toByteArray();
		int len = temp.length;
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		location = new int[256][]; // カタカナぐらいまで

		// ヘッダから文字座標を生成（PNGシグネチャまで6バイトずつ）
		int i = 0;
		while (!(((temp[i] & 0xff) == 0x89) && ((temp[i + 1] & 0xff) == 0x50)
				&& ((temp[i + 2] & 0xff) == 0x4e) && ((temp[i + 3] & 0xff) == 0x47))) {
			int num = (temp[i] & 0xff) + 0;
			location[num] = new int[5];
			location[num][0] = (temp[i + 1] & 0xff) + 0; // x
			location[num][1] = (temp[i + 2] & 0xff) + 0; // y
			location[num][2] = (temp[i + 3] & 0xff) + 0; // width
			location[num][3] = (temp[i + 4] & 0xff) + 0; // height
			location[num][4] = (temp[i + 5] & 0xff) + 0; // yOffset
			i = i + 6;
		}
		// 残りをpngもどきと判定
		byte[] PNGbyte = new byte[len - i];
		System.arraycopy(temp, i, PNGbyte, 0, (len - i));
		img_font = Image.createImage(PNGbyte, 0, PNGbyte.length);
	}

	// ---------------------------------------------------------------
	// FuguFont factory
	// ---------------------------------------------------------------
	/**
	 * Font object generation
	 * 
	 * @param FileName
	 *        Path of image beginning "/" + file name
	 * @param size
	 *        The size of the font (vertical dots number, length of image)
	 * @return Font object
	 */
	public static FuguFont factory(String FileName, int size) throws IOException {
		return new FuguFont(FileName, size);
	}

	// ---------------------------------------------------------------
	// drawString
	// ---------------------------------------------------------------
	/**
	 * Draws a string with the default character spacing.
	 * 
	 * @param g
	 *        Graphics object to draw
	 * @param string
	 *        String to draw
	 * @param x
	 *        string to draw a point(x)
	 * @param y
	 *        string to draw a point(y)
	 * @param Anchor
	 *        anchor of the point
	 */
	public void drawString(Graphics g, String string, int x, int y, int Anchor) {
		drawString(g, string, x, y, Anchor, c_separ);

	}

	/**
	 * Draws a string with the given character spacing.
	 * 
	 * @param g
	 *        描画先Graphicsオブジェクト
	 * @param string
	 *        描画する文字列
	 * @param x
	 *        描画する左上Ax
	 * @param y
	 *        描画する左上Ay
	 * @param Anchor
	 *        描画したい座標のアンカー
	 * @param separ
	 *        文字と文字の間隔
	 */
	public void drawString(Graphics g, String string, int x, int y, int Anchor,
			int separ) {
		try {
			testAnchor(Anchor);

			drawSLT(g, string, x + getDX(getWidth(string, separ), Anchor), y
					+ getDY(height, Anchor), separ);

		} catch (java.lang.IllegalArgumentException e) {
			// invalid anchor: nothing is drawn

		} catch (java.lang.NullPointerException e) {

		}
	}

	private void drawSLT(Graphics g, String string, int x, int y, int separ)
			throws NullPointerException {
		// save the current clip
		int[] oc = new int[4];
		// clipX
		oc[0] = g.getClipX();

		// clipY
		oc[1] = g.getClipY();

		// clipW
		oc[2] = g.getClipWidth();

		// clipH
		oc[3] = g.getClipHeight();

		int stringW = 0;

		for (int i = 0; i < string.length(); i++) {
			
			int c = string.charAt(i) & 0x7fffffff;

			try {
				// map typographic quotes and dashes to ASCII, skip other wide chars
				if (c > 255) {
					if (c == 0x2019) {
						c = 0x0027;
					} else if (c == 0x2013) {
						c = 0x002d;
					} else if (c == 0x201c) {
						c = 0x0022;
					} else if (c == 0x201d) {
						c = 0x0022;
					} else {
						continue;
					}
				}
				// clip to the glyph within the original clip
				setClip(g, getAnd(oc[0], oc[1], oc[2], oc[3], x + stringW,
						y + location[c][CHAR_Y_OFFSET], location[c][CHAR_WIDTH],
						location[c][CHAR_HEIGHT]));
				g.drawImage(img_font, x + stringW - location[c][CHAR_LEFT], y
						- location[c][CHAR_TOP]
						+ location[c][CHAR_Y_OFFSET], Graphics.TOP
						| Graphics.LEFT);
				stringW += location[c][CHAR_WIDTH] + separ;

				// extra space width
				if (c == 0x0020) {
					stringW += 3;
				}

			} catch (java.lang.NullPointerException e) {
				System.out.println("'" + string.charAt(i) + "'" + "(" + i
						+ ")" + " cannot be found in the font.");
			}
		}
		// restore the clip
		g.setClip(oc[0], oc[1], oc[2], oc[3]);
	}

	public int[] getAnd(int x1, int y1, int w1, int h1, int x2, int y2, int w2,
			int h2) {
		// intersection of the two rectangles
		int[] res = new int[4];

		res[0] = (x1 > x2) ? x1 : x2;
		res[1] = (y1 > y2) ? y1 : y2;
		int i = x1 + w1;
		int j = x2 + w2;
		res[2] = (i < j) ? i - res[0] : j - res[0];
		i = y1 + h1;
		j = y2 + h2;
		res[3] = (i < j) ? i - res[1] : j - res[1];

		return res;
	}

	public void setClip(Graphics g, int[] area) {
		g.setClip(area[0], area[1], area[2], area[3]);
	}

	// ---------------------------------------------------------------
	// getDX
	// ---------------------------------------------------------------
	/**
	 * Horizontal offset for the anchor.
	 * 
	 * @param x2
	 *        width of the drawn string
	 * @param Anchor
	 *        anchor
	 * @return x offset
	 */
	public int getDX(int x2, int Anchor) {
		int dx = 0;
		if ((Anchor & Graphics.RIGHT) != 0) {// Anchor = RIGHT
			dx = -x2;
		}
		else if ((Anchor & Graphics.HCENTER) != 0) {// Anchor = HCENTER
			dx = -(x2 >> 1);
		}

		return dx;
	}

	// ---------------------------------------------------------------
	// getDY
	// ---------------------------------------------------------------
	/**
	 * Vertical offset for the anchor.
	 * 
	 * @param y2
	 *        height of the drawn string
	 * @param Anchor
	 *        anchor
	 * @return y offset
	 */
	public int getDY(int y2, int Anchor) {
		int dy = 0;
		if ((Anchor & Graphics.BOTTOM) != 0) {// Anchor = BOTTOM
			dy = -y2;
		}
		else if ((Anchor & Graphics.VCENTER) != 0) {// Anchor = VCENTER
			dy = -(y2 >> 1);
		}

		return dy;
	}

	// ---------------------------------------------------------------
	// getCharWidth
	// ---------------------------------------------------------------
	/**
	 * Width of one character including spacing.
	 * 
	 * @param c
	 *        character
	 * @return width in pixels
	 */
	public int getCharWidth(char c) {
		try {
			if (c == ' ') {
				return location[c][CHAR_WIDTH] + c_separ + 3;
			} else {
				return location[c][CHAR_WIDTH] + c_separ;
			}
		} catch (Exception e) {
			// unknown character
			return height / 2;
		}
	}

	// ---------------------------------------------------------------
	// getWidth
	// ---------------------------------------------------------------
	/**
	 * Width of a string.
	 * 
	 * @param s
	 *        String to be measured
	 * @return The number of items (pixels) of the string drawn
	 */
	public int getWidth(String s) {
		return getWidth(s, c_separ);
	}

	/**
	 * Width of a string drawn with the given character spacing.
	 */
	public int getWidth(String s, int separ) {
		int width = 0;

		for (int i = 0; i < s.length(); i++) {
			try {
				if ((s.charAt(i) & 0x7fffffff) > 127) { return height; }
				if (s.charAt(i) == ' ') {
					width += location[' '][CHAR_WIDTH] + 3 + separ;
				} else {
					width += location[(s.charAt(i) & 0x7fffffff)][CHAR_WIDTH]
							+ separ;
				}
			} catch (java.lang.NullPointerException e) {
			}
		}
		return width - separ;
	}

	// ---------------------------------------------------------------
	// getHeight
	// ---------------------------------------------------------------
	/**
	 * Font characters height size (y)
	 * 
	 * @return Y (vertical direction)
	 */
	public int getHeight() {
		return height;
	}

	// ---------------------------------------------------------------
	// setSpear
	// ---------------------------------------------------------------
	/**
	 * Sets the character spacing.
	 * 
	 * @param spear
	 *        spacing in pixels
	 */
	public void setSpear(int spear) {
		c_separ = spear;
	}

	// ---------------------------------------------------------------
	// getSepar
	// ---------------------------------------------------------------
	/**
	 * Returns the character spacing.
	 * 
	 * @return spacing in pixels
	 */
	public int getSepar() {
		return c_separ;
	}

	// ---------------------------------------------------------------
	// testAnchor
	// ---------------------------------------------------------------
	/**
	 * Checks that the anchor has exactly one horizontal and one vertical flag.
	 * 
	 * @param Anchor
	 *        anchor
	 */
	public void testAnchor(int Anchor) {
		int temp = (Anchor & Graphics.LEFT) | (Anchor & Graphics.RIGHT)
				| (Anchor & Graphics.HCENTER);
		switch (temp) {
		case (Graphics.LEFT):
		case (Graphics.RIGHT):
		case (Graphics.HCENTER):
			break;
		default:
			throw new IllegalArgumentException();
		}
		temp = (Anchor & Graphics.TOP) | (Anchor & Graphics.BOTTOM)
				| (Anchor & Graphics.VCENTER);
		switch (temp) {
		case (Graphics.TOP):
		case (Graphics.BOTTOM):
		case (Graphics.VCENTER):
			break;
		default:
			throw new IllegalArgumentException();
		}

		return;

	}
}
