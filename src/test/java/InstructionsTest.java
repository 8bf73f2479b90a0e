/*
 * Opens Instructions from the main menu and from the in-game star menu, and checks that star
 * returns to the menu each was opened from.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 8: five pages, # next with wrap, * back to the menu it was opened from. */
public class InstructionsTest {

	@Test
	public void pagesWrapAndStarReturnsToTheOpeningMenu() {
		Fama fama = Phone.toMenu();
		Phone.choose(fama, "Instructions");
		Phone.awaitScreen(fama, fama.inst);
		// gameState 3 is the animator's state while Instructions shows.
		assertEquals(3, fama.animator.gameState);
		for (int page = 1; page <= 5; page++) {
			Phone.press(Phone.POUND);
			// status counts pages 0 to 4; the fifth pound wraps to 0 (5 % 5).
			assertEquals(page % 5, fama.inst.status);
		}
		Phone.press(Phone.STAR);
		Phone.awaitMenu(fama, Intro.gMenu_3);

		Phone.toGame(fama);
		Phone.press(Phone.STAR);
		Phone.awaitMenu(fama, Intro.gBacktoIntro_4);
		Phone.choose(fama, "Instructions");
		Phone.awaitScreen(fama, fama.inst);
		Phone.press(Phone.STAR);
		Phone.awaitMenu(fama, Intro.gBacktoIntro_4);
	}
}
