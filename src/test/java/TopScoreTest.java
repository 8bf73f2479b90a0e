/*
 * Sets five scores directly, opens Top Score and checks that the rank and score columns each hold
 * a heading followed by five entries in table order; Star then returns to the main menu.
 */
import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** Job 9: Top Score lists the five best scores. */
public class TopScoreTest {

	@Test
	public void showsTheFiveBestScores() {
		Fama fama = Phone.toMenu();
		fama.gameDate.GScore = new int[] { 9000, 7025, 3000, 1025, 25 };
		Phone.choose(fama, "Top Score");
		Phone.await("Top Score", () -> Intro.introState == Intro.gMenuItem3_13);
		assertArrayEquals(new String[] { "Score", "9000", "7025", "3000", "1025", "25" }, fama.intro.tempScore);
		assertArrayEquals(new String[] { "Top", "1", "2", "3", "4", "5" }, fama.intro.tempTop);
		Phone.press(Phone.STAR);
		Phone.awaitMenu(fama, Intro.gMenu_3);
	}
}
