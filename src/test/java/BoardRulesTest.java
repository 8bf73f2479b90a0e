/*
 * Tests the board's rules without the animator. The class-wide setup starts the phone, enters a
 * game and freezes the animator's ticks. Each test then restarts a level by hand and calls animate
 * on Man, Cloud, Frog, DarkCloud or Game itself. The one Fama and statics such as Game.glassNum
 * and Game.rainNum carry over from test to test, so each test sets the values it depends on before
 * acting.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The board's rules, driven tick by tick through Man, Cloud, Frog, Coin, DarkCloud and Game. */
public class BoardRulesTest {

	/**
	 * Shared by all tests, because the program's statics allow one emulator per JVM.
	 */
	static Fama fama;
	Game game;
	Man man;
	int[] map;

	@BeforeClass
	public static void startPhone() {
		fama = Phone.toMenu();
		Phone.toGame(fama);
		// With gameState -1 the animator stops ticking, so only the tests' own animate calls move
		// anything.
		Phone.freeze(fama);
	}

	@Before
	public void newLevel() {
		// Every test starts on level 0 with the map reloaded, so tiles edited by an earlier test
		// do not carry over.
		startLevel(0);
	}

	/** A level as MyThread starts one: the map reloaded, then Game.gameStart. */
	void startLevel(int level) {
		fama.gameDate.level = level;
		fama.gameDate.life = 3;
		fama.gameDate.allScore = 0;
		fama.gameDate.tempGameScore = 0;
		fama.myMap.getMap("/map.mo");
		game = fama.gameCanvas;
		game.isPaused = false;
		game.gameStart();
		// Read after gameStart, so the fields point at the objects of the level just started.
		man = game.man;
		map = fama.myMap.map;
	}

	void placeMan(int cell) {
		// The index and the screen position are set together; if they disagree, later hops start
		// from the wrong spot.
		man.manCoo = cell;
		man.manX = fama.myMap.mapX[cell];
		man.manY = fama.myMap.mapY[cell];
	}

	/** Runs man.animate until the hop (manType 4 to 7) is over. */
	void land() {
		// The 20-tick bound ends the loop even if the man never leaves the hop states.
		for (int tick = 0; tick < 20 && man.manType >= 4 && man.manType <= 7; tick++) {
			man.animate();
		}
	}

	void frogOn(int cell) {
		Frog frog = game.frog[0];
		frog.FrogCoo = cell;
		frog.FrogType = 0;
		frog.inMap = true;
	}

	/** Ticks the man until the hit has cost a life, or 60 ticks. */
	void animateUntilLifeLost(int lifeBefore) {
		// The 60-tick bound makes a hit that never costs a life fail the asserts instead of
		// hanging.
		for (int tick = 0; tick < 60 && fama.gameDate.life == lifeBefore; tick++) {
			man.animate();
		}
	}

	@Test
	public void hopsOffTheBoardOnlyTurnTheMan() {
		// manType 0 to 3 is the facing after a turn: 0 up, 1 down, 2 left, 3 right. Tile 9 has no
		// up or right neighbour and tile 57 has no left or down one, so the man turns but stays
		// put and scores nothing.
		man.manGoUp();
		assertEquals(0, man.manType);
		man.manGoRight();
		assertEquals(3, man.manType);
		placeMan(57);
		man.manGoLeft();
		assertEquals(2, man.manType);
		man.manGoDown();
		assertEquals(1, man.manType);
		assertEquals(57, man.manCoo);
		assertEquals(0, fama.gameDate.tempGameScore);
	}

	@Test
	public void soilAndWaterTurnGreenForPointsAndGreenGivesNone() {
		// Tile 17 is made water (3), and rainNum 1 counts that one water tile.
		map[17] = 3;
		Game.rainNum = 1;
		man.manGoDown();
		land();
		// Down adds 1 to the index (9 to 10), left adds mapW 8 (10 to 18), up subtracts 1 (18 to
		// 17) and right subtracts 8 (17 to 9).
		assertEquals(10, man.manCoo);
		assertEquals(2, map[10]);
		assertEquals(25, fama.gameDate.tempGameScore);
		assertEquals(2, Game.glassNum);
		man.manGoLeft();
		land();
		assertEquals(18, man.manCoo);
		man.manGoUp();
		land();
		assertEquals(17, man.manCoo);
		assertEquals(2, map[17]);
		assertEquals(0, Game.rainNum);
		// 25 points for each tile turned green: 10, 18, then 17, where water pays the same as
		// soil. glassNum goes 2, 3, 4, and tile 9, already green, adds nothing.
		assertEquals(75, fama.gameDate.tempGameScore);
		man.manGoRight();
		land();
		assertEquals(9, man.manCoo);
		assertEquals(75, fama.gameDate.tempGameScore);
		assertEquals(4, Game.glassNum);
	}

	@Test
	public void theTwentyEighthGreenTileWinsTheLevel() {
		// Every other soil tile is turned green and glassNum set to 27 to match, so the hop onto
		// tile 10 is the 28th of the 28 soil tiles; 1025 is its 25 plus 1000 for the win.
		for (int i = 0; i < map.length; i++) {
			if (map[i] == 1 && i != 10) {
				map[i] = 2;
			}
		}
		Game.glassNum = 27;
		man.manGoDown();
		land();
		assertEquals(28, Game.glassNum);
		assertTrue(game.gameWin);
		assertEquals(1025, fama.gameDate.tempGameScore);
	}

	@Test
	public void balloonsCarryTheManBackToTheTop() {
		// A right hop from 12 lands on 12 - 8 = 4, a balloon cell. Landing gives manType 10 and
		// clears map[4] to 0, and further ticks carry the man to tile 9 at that tile's screen
		// position.
		placeMan(12);
		man.manGoRight();
		land();
		assertEquals(10, man.manType);
		assertEquals(0, map[4]);
		for (int tick = 0; tick < 200 && man.manCoo != 9; tick++) {
			man.animate();
		}
		assertEquals(9, man.manCoo);
		assertEquals(fama.myMap.mapX[9], man.manX);
		assertEquals(fama.myMap.mapY[9], man.manY);

		placeMan(33);
		man.manType = 2;
		man.manGoUp();
		land();
		// The balloon at 32, up from 33, gives manType 11; after the ride the man stands again
		// with manType below 4.
		assertEquals(11, man.manType);
		for (int tick = 0; tick < 200 && man.manCoo != 9; tick++) {
			man.animate();
		}
		assertEquals(9, man.manCoo);
		assertTrue(man.manType < 4);
	}

	@Test
	public void rainTurnsATileToWaterAndKeepsCount() {
		Cloud cloud = game.cloud[0];
		cloud.rest(1, true, 100, 0, 0);
		int target = cloud.targetCoo;
		map[target] = 2;
		Game.glassNum = 5;
		// Setting cloudX to targetX puts the cloud over its target, so 31 ticks are enough for the
		// rain: green 2 becomes water 3, rainNum rises by 1 and glassNum falls from 5 to 4.
		cloud.cloudX = cloud.targetX;
		for (int tick = 0; tick < 31; tick++) {
			cloud.animate();
		}
		assertEquals(3, map[target]);
		assertEquals(1, Game.rainNum);
		assertEquals(4, Game.glassNum);

		// Rain on water changes no count; a cloud without rain leaves its tile alone.
		cloud.rest(1, true, 100, 0, 0);
		// rest sets targetCoo, so it is set again to aim at the same tile, now water.
		cloud.targetCoo = target;
		cloud.cloudX = cloud.targetX;
		for (int tick = 0; tick < 31; tick++) {
			cloud.animate();
		}
		assertEquals(1, Game.rainNum);
		assertEquals(4, Game.glassNum);
		// The false argument gives the dry cloud; 40 ticks over its target leave the tile's value
		// unchanged.
		Cloud dry = game.cloud[1];
		dry.rest(1, false, 100, 1, 0);
		int before = map[dry.targetCoo];
		dry.cloudX = dry.targetX;
		for (int tick = 0; tick < 40; tick++) {
			dry.animate();
		}
		assertEquals(before, map[dry.targetCoo]);
	}

	@Test
	public void aFrogCostsALifeAndTheLastLifeEndsTheGame() {
		// A frog on the man's tile is caught on the next man tick: manType 8 and the frog leaves
		// the map. The life goes only after further ticks, ending in manType 13.
		frogOn(9);
		man.animate();
		assertEquals(8, man.manType);
		assertFalse(game.frog[0].inMap);
		animateUntilLifeLost(3);
		assertEquals(2, fama.gameDate.life);
		assertFalse(game.gameOver);
		assertEquals(13, man.manType);

		// Level 5 is used so that the reset of level to 0 on the last life shows.
		startLevel(5);
		fama.gameDate.life = 1;
		frogOn(9);
		animateUntilLifeLost(1);
		assertEquals(0, fama.gameDate.life);
		assertTrue(game.gameOver);
		assertEquals(1, fama.gameDate.isShow);
		assertEquals(0, fama.gameDate.level);
	}

	@Test
	public void aFrogHoppingDownOffTheEndOfARowFalls() {
		Frog frog = game.frog[0];
		// Down adds 1, and 15 is the last cell of its row of 8. map[16] is made soil, so the fall
		// from 15 comes from the row's end, not from an empty next cell; the last cell of the map
		// is the other end.
		map[16] = 1;
		for (int cell : new int[] { 15, map.length - 1 }) {
			frogOn(cell);
			frog.frogGoDown(1);
			for (int tick = 0; tick < 6; tick++) {
				frog.animate();
			}
			assertEquals(-10, frog.FrogType);
		}
	}

	@Test
	public void theCoinsSpellKnocksFrogsOutForPoints() {
		// rest, coinCoo 9 and Coin_type1 put the coin on the man's tile, so one man tick picks it
		// up and sets superMan.
		startLevel(9);
		game.coin.rest();
		game.coin.coinCoo = 9;
		game.coin.coinType = Coin.Coin_type1;
		man.animate();
		assertTrue(man.superMan);
		assertFalse(game.coin.inMap);
		// With the spell on, a frog on the man's tile is knocked out (FrogType -13 to -16) for 100
		// points, and no life is lost.
		frogOn(9);
		man.animate();
		assertEquals(100, fama.gameDate.tempGameScore);
		assertTrue(game.frog[0].FrogType <= -13 && game.frog[0].FrogType >= -16);
		assertEquals(2, man.manType);
		assertEquals(3, fama.gameDate.life);
	}

	/** Level 16's first dark cloud, one step from striking the man on the top tile. */
	DarkCloud darkCloudOverTheMan() {
		startLevel(15);
		DarkCloud cloud = game.darkCloud[0];
		cloud.rest(0, 2);
		cloud.dCoo = 9;
		cloud.cloudY = fama.myMap.mapY[9] - 40;
		cloud.rightGo = true;
		// cloudX uses the 120 offset that MyMapTest adds to mapX for the screen; the extra 2
		// leaves the cloud one tick from striking.
		cloud.cloudX = man.manX + 120 + 2;
		return cloud;
	}

	@Test
	public void lightningCostsALifeUnlessTheSpellIsOn() {
		DarkCloud cloud = darkCloudOverTheMan();
		// One tick lights the cloud (light 1) and gives manType 14; the life is lost only on later
		// man ticks.
		cloud.animate();
		assertEquals(1, cloud.light);
		assertEquals(14, man.manType);
		animateUntilLifeLost(3);
		assertEquals(2, fama.gameDate.life);

		cloud = darkCloudOverTheMan();
		// With superMan set, the same strike leaves the man standing in manType 2.
		man.superMan = true;
		cloud.animate();
		assertEquals(1, cloud.light);
		assertEquals(2, man.manType);
	}

	@Test
	public void tenThousandPointsGiveALifeUpToFour() {
		// allScore is 25 below tempGameScore, so counting it up crosses 10000 and starts the
		// bonus, and ticks until the bonus ends raise lives from 2 to 3.
		fama.gameDate.life = 2;
		fama.gameDate.allScore = 9975;
		fama.gameDate.tempGameScore = 10000;
		game.animate();
		assertTrue(game.bonus);
		for (int tick = 0; tick < 100 && game.bonus; tick++) {
			game.animate();
		}
		assertEquals(3, fama.gameDate.life);

		// At 4 lives, crossing 20000 starts no bonus, so lives stay at 4.
		fama.gameDate.life = 4;
		fama.gameDate.allScore = 19975;
		fama.gameDate.tempGameScore = 20000;
		game.animate();
		assertFalse(game.bonus);
		assertEquals(4, fama.gameDate.life);
	}
}
