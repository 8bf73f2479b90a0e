/*
 * Exercises saving across a restart with file-based record storage. It starts a game, writes
 * level, lives and scores straight into the game data, and leaves through the pause menu, Exit and
 * the pound key. It then launches a second instance and checks that the menu's first entry is
 * Continue and that choosing it restores those values.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 14: after a restart the menu offers Continue and play resumes at the saved level. */
public class SavedDataTest {

	@Test
	public void continueResumesTheSavedLevel() {
		Fama fama = Phone.toMenu("--rms", "file");
		Phone.toGame(fama);
		fama.gameDate.level = 4;
		fama.gameDate.life = 2;
		fama.gameDate.GScore = new int[] { 3000, 2000, 1000, 0, 0 };
		Phone.press(Phone.STAR);
		Phone.awaitMenu(fama, Intro.gBacktoIntro_4);
		Phone.choose(fama, "Menu");
		Phone.awaitMenu(fama, Intro.gMenu_3);
		Phone.choose(fama, "Exit");
		Phone.await("Exit?", () -> Intro.introState == Intro.gMenuItem5_16);
		Phone.press(Phone.POUND);
		Phone.await("the MIDlet to end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof Fama));

		// Passing the same storage option lets the second run read what the first run stored.
		Fama later = Phone.toMenu("--rms", "file");
		assertEquals("Continue", later.intro.texts[0]);
		assertEquals(3000, later.gameDate.GScore[0]);
		Phone.choose(later, "Continue");
		Phone.awaitScreen(later, later.gameCanvas);
		assertEquals(4, later.gameDate.level);
		assertEquals(2, later.gameDate.life);
		// The frog count on the game screen must follow the restored life of 2.
		assertEquals(2, later.gameCanvas.frogAmount);
	}
}
