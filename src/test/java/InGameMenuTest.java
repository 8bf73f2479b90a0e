/*
 * Enters a game, hops once so there is state to keep, then opens the star menu three times.
 * Continue returns to the same Man with its tile and score, Options and back returns to this menu,
 * and Menu reaches the main menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

/** Job 6: * in the game opens Continue game, Options, Instructions, Menu. */
public class InGameMenuTest {

	@Test
	public void continueKeepsTheGameOptionsReturnsHereMenuOffersContinue() {
		Fama fama = Phone.toMenu();
		Phone.toGame(fama);
		Man man = fama.gameCanvas.man;
		// One down hop moves the man to tile 10 for 25 points, the state Continue must keep.
		Phone.hop(man, Phone.DOWN);
		assertEquals(10, man.manCoo);

		Phone.press(Phone.STAR);
		Phone.awaitMenu(fama, Intro.gBacktoIntro_4);
		assertEquals(Arrays.asList("Continue game", "Options", "Instructions", "Menu"),
				Arrays.asList(fama.intro.texts));
		Phone.choose(fama, "Continue game");
		Phone.awaitScreen(fama, fama.gameCanvas);
		assertEquals(man, fama.gameCanvas.man);
		assertEquals(10, man.manCoo);
		assertEquals(25, fama.gameDate.tempGameScore);
		assertFalse(fama.gameCanvas.isPaused);

		Phone.press(Phone.STAR);
		Phone.awaitMenu(fama, Intro.gBacktoIntro_4);
		Phone.choose(fama, "Options");
		Phone.awaitMenu(fama, Intro.isSet);
		Phone.press(Phone.STAR);
		Phone.awaitMenu(fama, Intro.gBacktoIntro_4);

		Phone.choose(fama, "Menu");
		Phone.awaitMenu(fama, Intro.gMenu_3);
		// While a game is under way, the main menu's first row reads Continue game.
		assertEquals("Continue game", fama.intro.texts[0]);
	}
}
