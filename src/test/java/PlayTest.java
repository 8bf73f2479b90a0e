import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 4: a held key hops the man to the next tile, which turns green for 25 points. */
public class PlayTest {

	@Test
	public void hopTurnsTheTileGreenForPoints() {
		Fama fama = Phone.toMenu();
		Phone.toGame(fama);
		Man man = fama.gameCanvas.man;
		assertEquals(1, fama.myMap.map[10]);
		Phone.hop(man, Phone.DOWN);
		assertEquals(10, man.manCoo);
		assertEquals(2, fama.myMap.map[10]);
		assertEquals(2, Game.glassNum);
		assertEquals(25, fama.gameDate.tempGameScore);
		Phone.await("the HUD score to count up", () -> fama.gameDate.allScore == 25);
	}
}
