import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.junit.Test;

/** FuguFont's anchors: right-aligned text ends at x, with spaces and with any spacing. */
public class FuguFontTest {

	static Fama fama;

	@BeforeClass
	public static void startPhone() {
		fama = Phone.start();
	}

	/** The right edge of the glyphs drawn: each glyph is drawn inside a clip of its own width. */
	static int rightEdge(String text, int x, int separ) {
		int[] right = { Integer.MIN_VALUE };
		Graphics g = new Graphics() {
			public int getClipWidth() {
				return 1000;
			}

			public int getClipHeight() {
				return 1000;
			}

			public void setClip(int clipX, int clipY, int width, int height) {
				if (width < 1000) {
					right[0] = Math.max(right[0], clipX + width);
				}
			}
		};
		fama.fontWhite.drawString(g, text, x, 300, Graphics.TOP | Graphics.RIGHT, separ);
		return right[0];
	}

	@Test
	public void rightAlignedTextEndsAtX() {
		assertEquals(235, rightEdge("to control Hilbert.", 235, fama.fontWhite.getSepar()));
		assertEquals(235, rightEdge("Next(#)", 235, 4));
	}
}
