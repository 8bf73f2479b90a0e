/*
 * Picks German from the language list under Options and checks that Intro and GameDate record it,
 * and that the Options and main menu rows switch to German.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** Job 10: Options, Language: the chosen language is kept and the screens' texts follow. */
public class LanguageTest {

	@Test
	public void germanChangesTheMenus() {
		Fama fama = Phone.toMenu();
		Phone.choose(fama, "Options");
		Phone.awaitMenu(fama, Intro.isSet);
		Phone.press(Phone.FIRE);
		Phone.await("the language list", () -> Intro.introState == Intro.gMenuItem4_14);
		// Two downs and fire pick German here, which the two flags and languageState 3 confirm.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.awaitMenu(fama, Intro.isSet);
		assertTrue(fama.intro.isGerman);
		assertFalse(fama.intro.isEnglish);
		assertEquals(3, fama.gameDate.languageState);
		// The rows are rebuilt on a paint, so the test waits for them rather than reading them at
		// once.
		Phone.await("German options", () -> "Sprache".equals(fama.intro.texts[0]));
		Phone.press(Phone.STAR);
		Phone.awaitMenu(fama, Intro.gMenu_3);
		Phone.await("the German menu", () -> Arrays.asList(fama.intro.texts).equals(Arrays.asList(
				"Neues Spiel", "Spielanleitung", "Höchstpunkte", "Optionen", "Über", "Beenden")));
	}
}
