/*
 * Checks the main menu's six rows, that the highlight wraps both ways, and that fire on row 3
 * opens Options.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** Job 2: the main menu's rows, wrapping highlight and 5 acting on the highlighted row. */
public class MainMenuTest {

	@Test
	public void rowsWrapAndFireActs() {
		Fama fama = Phone.toMenu();
		assertEquals(Arrays.asList("New Game", "Instructions", "Top Score", "Options", "About", "Exit"),
				Arrays.asList(fama.intro.texts));
		assertEquals(0, fama.intro.menuIndex);
		// Up from row 0 wraps to 5, the last row; down from 5 wraps back to 0.
		Phone.press(Phone.UP);
		assertEquals(5, fama.intro.menuIndex);
		Phone.press(Phone.DOWN);
		assertEquals(0, fama.intro.menuIndex);
		// Three downs from 0 reach row 3, Options.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.awaitMenu(fama, Intro.isSet);
		assertEquals(Arrays.asList("Language", "Sound Settings"), Arrays.asList(fama.intro.texts));
	}
}
