import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 15, WAP-LINK set to a host/path: offers to open it; yes asks the phone and ends the MIDlet. */
public class MoreGamesLinkTest {

	@Test
	public void yesOpensTheLinkAndEndsNoReturns() throws Exception {
		Fama fama = MoreGamesTest.withWapLink("games.example.org/hilbert");
		Phone.choose(fama, "More games");
		Phone.await("the link screen", () -> Intro.introState == Intro.isHaveGames);
		Phone.press(Phone.POUND);
		Phone.awaitMenu(fama, Intro.gMenu_3);

		Phone.choose(fama, "More games");
		Phone.await("the link screen", () -> Intro.introState == Intro.isHaveGames);
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			// No Phone.press: the MIDlet ends before a call queued after the key could run.
			MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(Phone.STAR);
			Phone.await("the MIDlet to end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof Fama));
		} finally {
			System.setOut(stdout);
		}
		assertEquals(true, printed.toString().contains("http://games.example.org/hilbert"));
	}
}
