/*
 * Checks that New Game resets level, lives and scores even when other values were set before. With
 * a game under way it asks first: star keeps the game and pound starts it afresh.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 3: New Game starts level 1 with 3 lives and no score, asking first when a game is under way. */
public class NewGameTest {

	/**
	 * level counts from 0, so 0 is the first level; the man stands on tile 9 and glassNum starts
	 * at 1.
	 */
	static void assertFreshGame(Fama fama) {
		assertEquals(0, fama.gameDate.level);
		assertEquals(3, fama.gameDate.life);
		assertEquals(0, fama.gameDate.allScore);
		assertEquals(0, fama.gameDate.tempGameScore);
		assertEquals(9, fama.gameCanvas.man.manCoo);
		assertEquals(1, Game.glassNum);
	}

	@Test
	public void startsAFreshGameAndAsksWhenOneIsUnderWay() {
		Fama fama = Phone.toMenu();
		// These values must be cleared, because with no game under way New Game asks nothing.
		fama.gameDate.level = 6;
		fama.gameDate.life = 1;
		fama.gameDate.allScore = 700;
		Phone.toGame(fama);
		assertFreshGame(fama);

		// Level 4 marks what star must keep and pound must reset.
		fama.gameDate.level = 4;
		Phone.press(Phone.STAR);
		Phone.awaitMenu(fama, Intro.gBacktoIntro_4);
		Phone.choose(fama, "Menu");
		Phone.awaitMenu(fama, Intro.gMenu_3);
		assertEquals("Continue game", fama.intro.texts[0]);
		Phone.choose(fama, "New Game");
		Phone.await("Are you sure?", () -> Intro.introState == Intro.isNewGame);
		Phone.press(Phone.STAR);
		Phone.awaitMenu(fama, Intro.gMenu_3);
		assertEquals(4, fama.gameDate.level);

		Phone.choose(fama, "New Game");
		Phone.await("Are you sure?", () -> Intro.introState == Intro.isNewGame);
		Phone.press(Phone.POUND);
		Phone.awaitScreen(fama, fama.gameCanvas);
		assertFreshGame(fama);
	}
}
