/*
 * Checks MyDispose.drawNum with a Graphics that records which of ten digit images is drawn and at
 * what x. Each digit image is its own object, so identity tells the digit.
 */
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** MyDispose.drawNum: digits zero-padded to the width, all 9s past it. */
public class DrawNumTest {

	static final Image[] DIGITS = new Image[10];
	static {
		for (int i = 0; i < 10; i++) {
			DIGITS[i] = new Image();
		}
	}

	/** The digits drawn, each with its x. */
	static List<String> draw(int num, int digits) {
		List<String> drawn = new ArrayList<>();
		Graphics g = new Graphics() {
			public void drawImage(Image img, int x, int y, int anchor) {
				for (int d = 0; d < 10; d++) {
					if (DIGITS[d] == img) {
						drawn.add(d + "@" + x);
					}
				}
			}
		};
		// x starts at 10 and each digit takes 11, so digits sit at 10, 21, 32 and onward; y and
		// the anchor are passed but not checked.
		MyDispose.drawNum(g, DIGITS, 10, 20, Graphics.TOP | Graphics.LEFT, 11, num, digits);
		return drawn;
	}

	@Test
	public void padsWithZerosAndClampsToNines() {
		assertEquals(Arrays.asList("0@10", "4@21", "2@32"), draw(42, 3));
		assertEquals(Arrays.asList("1@10", "0@21", "0@32", "0@43", "0@54"), draw(10000, 5));
		// 1234 does not fit in 3 digits, so 999 is drawn.
		assertEquals(Arrays.asList("9@10", "9@21", "9@32"), draw(1234, 3));
	}
}
