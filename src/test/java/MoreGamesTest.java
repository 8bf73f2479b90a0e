import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 15, WAP-LINK NO in any case: the no-games screen, and Back to the menu. */
public class MoreGamesTest {

	/** Starts the MIDlet with a JAD that sets WAP-LINK, and goes to the main menu. */
	static Fama withWapLink(String value) throws IOException {
		File jad = File.createTempFile("hilbert", ".jad");
		jad.deleteOnExit();
		try (FileWriter out = new FileWriter(jad)) {
			out.write("WAP-LINK: " + value + "\n");
		}
		return Phone.toMenu("--propertiesjad", jad.getPath());
	}

	@Test
	public void noLinkShowsTheNoGamesScreen() throws IOException {
		Fama fama = withWapLink("nO");
		assertEquals("More games", fama.intro.texts[1]);
		Phone.choose(fama, "More games");
		Phone.await("the no-games screen", () -> Intro.introState == Intro.isNoGames);
		Phone.press(Phone.POUND);
		Phone.awaitMenu(fama, Intro.gMenu_3);
		assertEquals(Fama.class, MIDletBridge.getCurrentMIDlet().getClass());
	}
}
