/*
 * Pound pauses the board, so a held down key moves nothing, and pound again resumes. A pause of
 * the MIDlet by the emulator also pauses the board and sets Fama.pause to 1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 5: # pauses and resumes; the game pauses itself when the phone pauses the MIDlet. */
public class PauseTest {

	@Test
	public void poundTogglesAndAPausedMidletStaysPaused() {
		Fama fama = Phone.toMenu();
		Phone.toGame(fama);
		Phone.press(Phone.POUND);
		assertTrue(fama.gameCanvas.isPaused);
		// While paused, the man stays on tile 9 despite the held key.
		Phone.hold(Phone.DOWN);
		Phone.sleep(700);
		assertEquals(9, fama.gameCanvas.man.manCoo);
		Phone.press(Phone.POUND);
		assertFalse(fama.gameCanvas.isPaused);

		MIDletBridge.getMIDletAccess().pauseApp();
		assertTrue(fama.gameCanvas.isPaused);
		assertEquals(1, Fama.pause);
	}
}
