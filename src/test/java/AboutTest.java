/*
 * Opens About from the main menu, checks its first row, last row and one credit line, then leaves
 * with star.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** Job 12: About shows the credits and the version. */
public class AboutTest {

	@Test
	public void showsCreditsAndVersion() {
		Fama fama = Phone.toMenu();
		Phone.choose(fama, "About");
		Phone.awaitMenu(fama, Intro.gMenuItem5_15);
		assertEquals("Credits", fama.intro.texts[0]);
		assertEquals("V01.00.21", fama.intro.texts[fama.intro.texts.length - 1]);
		assertEquals(true, Arrays.asList(fama.intro.texts).contains("Developed by Northwind Studio"));
		// Star is the back key here; awaitMenu fails after its timeout if the main menu does not
		// come back.
		Phone.press(Phone.STAR);
		Phone.awaitMenu(fama, Intro.gMenu_3);
	}
}
