/*
 * Checks the Sound settings screen, which is reached from Options with one step down and Fire.
 * Left and Right change the volume level, and Fire toggles the sound flag. With the flag off, the
 * menu music stops and a hop in play does not start the hop player. Switching it back on restarts
 * the music, and a hop plays again once the game resumes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

/** Job 11: Sound settings turn the music and the hop beep on and off and set the volume. */
public class SoundTest {

	/**
	 * Expects a menu that lists Options, either the main menu or the pause menu, and leaves the
	 * intro in the sound-settings state.
	 */
	static void toSoundSettings(Fama fama) {
		Phone.choose(fama, "Options");
		Phone.awaitMenu(fama, Intro.isSet);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.await("Sound settings", () -> Intro.introState == Intro.isControlSound);
	}

	@Test
	public void fireSwitchesSoundAndFourSixSetTheVolume() {
		Fama fama = Phone.toMenu();
		Phone.await("the music", () -> fama.intro.sound1.getState() == Player.STARTED);
		toSoundSettings(fama);
		// Left, then Right, must give 4, then 5, so each press moves the volume level by one.
		Phone.press(Phone.LEFT);
		assertEquals(4, fama.gameDate.levelBar);
		Phone.press(Phone.RIGHT);
		assertEquals(5, fama.gameDate.levelBar);
		Phone.press(Phone.FIRE);
		assertFalse(MyDispose.isSound);
		Phone.await("the music to stop", () -> fama.intro.sound1.getState() != Player.STARTED);
		// The first Star goes back to Options and the second goes back to the main menu.
		Phone.press(Phone.STAR);
		Phone.awaitMenu(fama, Intro.isSet);
		Phone.press(Phone.STAR);
		Phone.awaitMenu(fama, Intro.gMenu_3);

		Phone.toGame(fama);
		Phone.hop(fama.gameCanvas.man, Phone.DOWN);
		// Sound is now off, so the hop player must not be in the started state after the hop.
		assertNotEquals(Player.STARTED, fama.intro.sound3.getState());

		Phone.press(Phone.STAR);
		Phone.awaitMenu(fama, Intro.gBacktoIntro_4);
		toSoundSettings(fama);
		Phone.press(Phone.FIRE);
		assertTrue(MyDispose.isSound);
		Phone.await("the music", () -> fama.intro.sound1.getState() == Player.STARTED);
		Phone.press(Phone.STAR);
		Phone.awaitMenu(fama, Intro.isSet);
		Phone.press(Phone.STAR);
		Phone.awaitMenu(fama, Intro.gBacktoIntro_4);
		// From the pause menu the game resumes rather than restarts, so the hop below checks that
		// turning sound back on also reaches play.
		Phone.choose(fama, "Continue game");
		Phone.awaitScreen(fama, fama.gameCanvas);
		Phone.hop(fama.gameCanvas.man, Phone.UP);
		assertEquals(Player.STARTED, fama.intro.sound3.getState());
	}
}
