import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

/** Job 16: on a screen wider than tall only the warning shows; music and game stop. */
public class LandscapeTest {

	@Test
	public void wideScreenStopsMusicAndGame() throws Exception {
		Fama fama = Phone.start("--resizableDevice", "320", "240");
		assertTrue(fama.intro.getWidth() > fama.intro.getHeight());
		fama.intro.sound1.start();
		Phone.await("the music to stop", () -> fama.intro.sound1.getState() != Player.STARTED);
		Phone.sleep(3500);
		assertEquals(Intro.gLoading_0, Intro.introState);

		// The board, started as the menu starts it.
		fama.intro.isEnglish = true;
		fama.myThread = new MyThread(fama, Intro.gGotoGame_22);
		fama.myThread.start();
		fama.animator.gameState = 2;
		fama.display.setCurrent(fama.waitForm);
		Phone.awaitScreen(fama, fama.gameCanvas);
		Phone.await("the game to pause", () -> fama.gameCanvas.isPaused);
		Phone.hold(Phone.DOWN);
		Phone.sleep(700);
		assertEquals(9, fama.gameCanvas.man.manCoo);
	}
}
