/*
 * Steps the volume with MySound: addLevel stops at 5, minusLevel counts down to 1 with sound on,
 * and one more step turns sound off.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** MySound: the volume steps between 1 and 5, and a step below 1 turns sound off. */
public class MySoundTest {

	@Test
	public void volumeStaysInRangeAndBelowOneSoundGoesOff() {
		Fama fama = Phone.start();
		MyDispose.isSound = true;
		fama.gameDate.levelBar = 5;
		fama.mySound.addLevel();
		assertEquals(5, fama.gameDate.levelBar);
		for (int level = 4; level >= 1; level--) {
			fama.mySound.minusLevel();
			assertEquals(level, fama.gameDate.levelBar);
			assertTrue(MyDispose.isSound);
		}
		// Going below 1 turns sound off and sets levelBar back to 5.
		fama.mySound.minusLevel();
		assertFalse(MyDispose.isSound);
		assertEquals(5, fama.gameDate.levelBar);
	}
}
