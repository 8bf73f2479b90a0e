/*
 * Runs start-up twice with file-based storage. The first run must go through the two loading
 * states to the language list and pick the second language, which gives French. It then answers
 * the sound question with Star, which leaves sound on, and reaches a French main menu. After
 * quitting, the second run must skip the language list and go from loading straight to the sound
 * question, with French kept.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Job 1: loading bars, language list on a first run only, sound question, title, main menu. */
public class StartUpTest {

	/** The distinct introState values seen until the state is reached. */
	static List<Integer> statesUntil(int state) {
		// Only changes are recorded, so a state held over many polls appears once. The loop polls
		// every 5 ms and stops at the target state or after 20 seconds, returning whatever it saw.
		List<Integer> seen = new ArrayList<>();
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			int now = Intro.introState;
			if (seen.isEmpty() || seen.get(seen.size() - 1) != now) {
				seen.add(now);
			}
			if (now == state) {
				break;
			}
			Phone.sleep(5);
		}
		return seen;
	}

	@Test
	public void firstRunAsksTheLanguageAndALaterRunSkipsIt() {
		Fama fama = Phone.start("--rms", "file");
		assertEquals(Arrays.asList(Intro.gLoading_0, Intro.gLoading_19, Intro.selectLanguage),
				statesUntil(Intro.selectLanguage));
		// Down, then Fire, chooses the entry below the first one, which the next assertions expect
		// to be French.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.await("the sound question", () -> Intro.introState == Intro.gSound_1);
		assertTrue(fama.intro.isFrench);
		Phone.press(Phone.STAR);
		Phone.await("the title", () -> Intro.introState == Intro.gIntro_2);
		assertTrue(MyDispose.isSound);
		Phone.press(Phone.FIRE);
		Phone.awaitMenu(fama, Intro.gMenu_3);
		assertEquals("Nouvelle Partie", fama.intro.texts[0]);

		Phone.choose(fama, "Quitter");
		Phone.press(Phone.POUND);
		Phone.await("the MIDlet to end", () -> !(org.microemu.MIDletBridge.getCurrentMIDlet() instanceof Fama));

		Fama later = Phone.start("--rms", "file");
		List<Integer> states = statesUntil(Intro.gSound_1);
		assertEquals(Arrays.asList(Intro.gLoading_0, Intro.gLoading_19, Intro.gSound_1), states);
		assertTrue(later.intro.isFrench);
		assertFalse(later.intro.isEnglish);
	}
}
