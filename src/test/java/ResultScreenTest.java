/*
 * Reaches the result screen twice in one game: once by winning the first level with a single hop,
 * and once by losing the last life to a frog. The animator is frozen while the test edits the map
 * or the frog, then restarted with gameState 1. Pound on the result screen starts the next level
 * or a new game.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 7: the result screen after a won level and after the last life. */
public class ResultScreenTest {

	/**
	 * Waits for the left button text as well as the state, since that text is what the test
	 * checks.
	 */
	static void awaitResult(Fama fama) {
		Phone.awaitScreen(fama, fama.intro);
		Phone.await("the result screen", () -> Intro.introState == Intro.gGameOver_41
				&& fama.intro.bntLEFTstr != null);
	}

	@Test
	public void wonLevelGoesOnAndLastLifeEndsTheGame() {
		Fama fama = Phone.toMenu();
		Phone.toGame(fama);

		// 27 tiles green: the hop onto tile 10 wins the level.
		Phone.freeze(fama);
		int[] map = fama.myMap.map;
		for (int i = 0; i < map.length; i++) {
			if (map[i] == 1 && i != 10) {
				map[i] = 2;
			}
		}
		Game.glassNum = 27;
		fama.animator.gameState = 1;
		Phone.hop(fama.gameCanvas.man, Phone.DOWN);
		awaitResult(fama);
		assertFalse(fama.gameCanvas.gameOver);
		assertEquals("(#)Next Level", fama.intro.bntLEFTstr);
		// level becomes 1 and allScore 1025, the tile's 25 plus 1000 for the win.
		assertEquals(1, fama.gameDate.level);
		assertEquals(1025, fama.gameDate.allScore);
		Phone.press(Phone.POUND);
		Phone.awaitScreen(fama, fama.gameCanvas);
		assertEquals(1, fama.gameDate.level);
		assertEquals(1, Game.glassNum);

		// A frog on the man's tile with one life left.
		Phone.freeze(fama);
		fama.gameDate.life = 1;
		Frog frog = fama.gameCanvas.frog[0];
		// The frog goes on the man's tile, with its screen position taken from that cell.
		frog.FrogCoo = fama.gameCanvas.man.manCoo;
		frog.FrogX = fama.myMap.mapX[frog.FrogCoo];
		frog.FrogY = fama.myMap.mapY[frog.FrogCoo];
		frog.FrogType = 0;
		frog.inMap = true;
		fama.animator.gameState = 1;
		awaitResult(fama);
		assertTrue(fama.gameCanvas.gameOver);
		assertEquals("(#)Play Again", fama.intro.bntLEFTstr);
		Phone.press(Phone.POUND);
		Phone.awaitScreen(fama, fama.gameCanvas);
		// Play Again keeps the final 1025 as the top score and restarts from level 0 with 3 lives
		// and no score.
		assertEquals(1025, fama.gameDate.GScore[0]);
		assertEquals(0, fama.gameDate.level);
		assertEquals(3, fama.gameDate.life);
		assertEquals(0, fama.gameDate.allScore);
	}
}
