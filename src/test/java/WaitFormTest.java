import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** WaitForm: the bar creeps while loading, fills once over, then hands over to the type's screen. */
public class WaitFormTest {

	@Test
	public void handsOverOnlyWhenTheBarIsFullAndToEachTypesScreen() {
		Fama fama = Phone.toMenu();
		Phone.toGame(fama);
		Phone.freeze(fama);
		fama.inst.gameInstallimage();

		MyThread loading = new MyThread(fama, Intro.gGotoGame_22);
		fama.myThread = loading;
		fama.waitForm.count = 0;
		MyThread.count = 80;
		for (int tick = 0; tick < 100; tick++) {
			fama.waitForm.animate();
		}
		assertEquals(70, fama.waitForm.count);
		assertSame(loading, fama.myThread);
		loading.over = true;
		MyThread.count = 240;
		while (fama.waitForm.count < 240) {
			fama.waitForm.animate();
			assertSame(loading, fama.myThread);
		}
		fama.waitForm.animate();
		assertNull(fama.myThread);
		assertEquals(0, fama.waitForm.count);
		assertEquals(1, fama.animator.gameState);

		// type, then the animator state of the screen it leads to: 0 intro, 1 game, 3 instructions
		Intro.introState = Intro.gMenu_3;
		int[][] cases = { { 4, 0 }, { -100, 1 }, { 23, 1 }, { 1000, 0 }, { 12, 3 } };
		for (int[] c : cases) {
			Phone.freeze(fama);
			MyThread done = new MyThread(fama, c[0]);
			done.over = true;
			fama.myThread = done;
			fama.waitForm.count = MyThread.count;
			fama.waitForm.animate();
			assertNull("type " + c[0], fama.myThread);
			assertEquals("type " + c[0], c[1], fama.animator.gameState);
		}
	}
}
