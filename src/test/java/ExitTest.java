/*
 * Runs Exit twice from the main menu: star declines and returns to the menu, and pound accepts and
 * ends the MIDlet. File record stores are used, so a second start can read back what Exit saved.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 13: Exit asks first; yes saves the data and ends the MIDlet. */
public class ExitTest {

	@Test
	public void starKeepsTheMidletPoundSavesAndEnds() {
		Fama fama = Phone.toMenu("--rms", "file");
		Phone.choose(fama, "Exit");
		Phone.await("Exit?", () -> Intro.introState == Intro.gMenuItem5_16);
		Phone.press(Phone.STAR);
		Phone.awaitMenu(fama, Intro.gMenu_3);

		fama.gameDate.levelBar = 3;
		fama.gameDate.level = 2;
		Phone.choose(fama, "Exit");
		Phone.await("Exit?", () -> Intro.introState == Intro.gMenuItem5_16);
		Phone.press(Phone.POUND);
		Phone.await("the MIDlet to end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof Fama));

		// languageState 1 comes from the English picked in Phone.toMenu; allScore is expected to
		// be 1675 for each saved level.
		GameDate saved = Phone.start("--rms", "file").gameDate;
		assertEquals(1, saved.languageState);
		assertEquals(3, saved.levelBar);
		assertEquals(2, saved.level);
		assertEquals(2 * 1675, saved.allScore);
	}
}
