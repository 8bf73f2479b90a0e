import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts Fama in MicroEmulator headless, as the phone does, and sends keys through
 * the emulator's display. One emulator per JVM: the program keeps its state in statics.
 */
class Phone {
	static final int UP = 50, LEFT = 52, FIRE = 53, RIGHT = 54, DOWN = 56, STAR = 42, POUND = 35;

	static {
		// File record stores (--rms file) go under a fresh home, never the user's own.
		try {
			File home = Files.createTempDirectory("hilbert-home").toFile();
			System.setProperty("user.home", home.getPath());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		System.setProperty("java.awt.headless", "true");
	}

	/** Starts the MIDlet with the given emulator options, on a 240x320 screen unless they give one. */
	static Fama start(String... options) {
		List<String> args = new ArrayList<>(Arrays.asList(options));
		if (!args.contains("--resizableDevice")) {
			args.addAll(0, Arrays.asList("--resizableDevice", "240", "320"));
		}
		args.addAll(Arrays.asList("--appclassloader", "system", "Fama"));
		Headless.main(args.toArray(new String[0]));
		await("the MIDlet to start", () -> MIDletBridge.getCurrentMIDlet() instanceof Fama);
		return (Fama) MIDletBridge.getCurrentMIDlet();
	}

	/** Starts the MIDlet and answers the start-up screens (English, sound on) up to the main menu. */
	static Fama toMenu(String... options) {
		Fama fama = start(options);
		await("the language list or the sound question",
				() -> Intro.introState == Intro.selectLanguage || Intro.introState == Intro.gSound_1);
		if (Intro.introState == Intro.selectLanguage) {
			press(FIRE);
			await("the sound question", () -> Intro.introState == Intro.gSound_1);
		}
		press(STAR);
		await("the title", () -> Intro.introState == Intro.gIntro_2);
		press(FIRE);
		awaitMenu(fama, Intro.gMenu_3);
		return fama;
	}

	/** Waits for an Intro list screen, then for a paint, which builds its rows. */
	static void awaitMenu(Fama fama, int state) {
		await("menu state " + state, () -> fama.display.getCurrent() == fama.intro
				&& Intro.introState == state);
		fama.intro.repaint();
		settle();
	}

	/** Moves the highlight of the current Intro list to the row and presses 5. */
	static void choose(Fama fama, String row) {
		int index = Arrays.asList(fama.intro.texts).indexOf(row);
		if (index < 0) {
			fail("no row " + row + " in " + Arrays.toString(fama.intro.texts));
		}
		while (fama.intro.menuIndex != index) {
			press(DOWN);
		}
		press(FIRE);
	}

	/** From the main menu: New Game, then waits for the board. */
	static void toGame(Fama fama) {
		choose(fama, "New Game");
		awaitScreen(fama, fama.gameCanvas);
	}

	static void awaitScreen(Fama fama, Object screen) {
		await(screen.getClass().getName() + " on screen", () -> fama.display.getCurrent() == screen);
	}

	/** A key pressed and released at once, as the menus take it; returns once it is handled. */
	static void press(int key) {
		DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		display.keyPressed(key);
		display.keyReleased(key);
		settle();
	}

	/** Waits until the emulator's event thread has handled all it was given before (keys, paints). */
	static void settle() {
		CountDownLatch handled = new CountDownLatch(1);
		MIDletBridge.getMIDletAccess().getDisplayAccess().getDisplay().callSerially(handled::countDown);
		await("the emulator's events", () -> handled.getCount() == 0);
	}

	/** A key held for a few animation ticks (60 ms each): the board reads keys while held. */
	static void hold(int key) {
		DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		display.keyPressed(key);
		sleep(150);
		display.keyReleased(key);
	}

	/** Holds a key until the man sets off, as a player holds it on the board, then awaits the landing. */
	static void hop(Man man, int key) {
		int from = man.manCoo;
		DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		display.keyPressed(key);
		await("the hop to start", () -> man.manType >= 4);
		display.keyReleased(key);
		await("the hop to land", () -> man.manCoo != from && man.manType < 4);
	}

	/** Stops the animator's ticks, so a test can drive the program's classes step by step. */
	static void freeze(Fama fama) {
		fama.animator.gameState = -1;
		sleep(150);
	}

	static void await(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			sleep(20);
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
