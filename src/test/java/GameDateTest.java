/*
 * Tests GameDate's record through the emulator's record store. Values set on the live GameDate are
 * written by SaveGameData and read back by a new GameDate on the same Fama. SaveGameData also
 * places recordScore into the five-entry GScore table, kept in descending order. The last test
 * deletes the store before and after a read, which succeeds only if the read closes it.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.BeforeClass;
import org.junit.Test;

/** GameDate's record in the store "Hilbert": every field read back, and the top five. */
public class GameDateTest {

	static Fama fama;

	@BeforeClass
	public static void startPhone() {
		fama = Phone.start();
	}

	@Test
	public void everyFieldIsReadBack() {
		// Every field gets a value other than its default, so a field left out of the record fails
		// its assert.
		GameDate data = fama.gameDate;
		data.GName = new String[] { "Ann", "Bo", "Cy", "Di", "Ed" };
		data.GScore = new int[] { 9000, 700, 300, 200, 100 };
		data.infostr = "::x:::";
		data.languageState = 4;
		data.levelBar = 2;
		data.level = 7;
		data.allScore = 11725;
		data.first = 3;
		data.isShow = 1;
		data.tempGameScore = 11750;
		data.recordScore = 50;
		data.life = 2;
		data.SaveGameData();

		GameDate back = new GameDate(fama);
		assertArrayEquals(data.GName, back.GName);
		assertArrayEquals(data.GScore, back.GScore);
		assertEquals("::x:::", back.infostr);
		assertEquals(4, back.languageState);
		assertEquals(2, back.levelBar);
		assertEquals(7, back.level);
		assertEquals(11725, back.allScore);
		assertEquals(3, back.first);
		assertEquals(1, back.isShow);
		assertEquals(11750, back.tempGameScore);
		assertEquals(50, back.recordScore);
		assertEquals(2, back.life);
	}

	@Test
	public void aFinalScoreTakesItsPlaceInTheTopFive() {
		GameDate data = fama.gameDate;
		// 350 goes between 400 and 300 and pushes 100 out; 900 then goes first and pushes 200 out.
		data.GScore = new int[] { 500, 400, 300, 200, 100 };
		data.recordScore = 350;
		data.SaveGameData();
		assertArrayEquals(new int[] { 500, 400, 350, 300, 200 }, data.GScore);
		data.recordScore = 900;
		data.SaveGameData();
		assertArrayEquals(new int[] { 900, 500, 400, 350, 300 }, data.GScore);
		// 50 is below all five scores, so the table is unchanged, checked on a fresh read from the
		// store.
		data.recordScore = 50;
		data.SaveGameData();
		assertArrayEquals(new int[] { 900, 500, 400, 350, 300 }, new GameDate(fama).GScore);
	}

	@Test
	public void aFirstRunsReadLeavesTheStoreClosed() throws Exception {
		try {
			// A missing store is the first-run case this test needs.
			RecordStore.deleteRecordStore("Hilbert");
		} catch (RecordStoreNotFoundException e) {
			// no store yet
		}
		new GameDate(fama);
		// An open store cannot be deleted.
		RecordStore.deleteRecordStore("Hilbert");
	}
}
