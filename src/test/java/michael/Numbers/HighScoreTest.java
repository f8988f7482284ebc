/*
 * Tests of the high score screen against a local score server. Each test wins a game, opens the
 * screen from the menu, sends names, runs db_service by hand and then waits for the score list. A
 * test that starts the server stops it afterwards. The test without a server checks the timeout
 * toast and that no name was stored. The helpers write UserData directly, so a test can begin as a
 * new or a known player.
 */
package michael.Numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.widget.ListAdapter;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

import scoreserver.ScoreServer;

public class HighScoreTest extends AppHarness {
	/**
	 * Only a started server is stopped after a test.
	 */
	boolean serverUp;

	void serverStart() throws Exception {
		ScoreServer.start();
		serverUp = true;
		open(main.class);
	}

	@After
	public void serverStop() throws Exception {
		if (serverUp)
			ScoreServer.stop();
	}

	/** What check_victory stores for a new record at level 2. */
	static void win(long seconds, int moves) throws Exception {
		main._besttime = seconds;
		main._set_user_best_score(moves, 2, DateTime.getNow(), seconds);
		db_service._newrecord = true;
	}

	static void storeUser(String id, String name) {
		// Sets the id and name on every row of UserData.
		main._sql1.ExecNonQuery2("update UserData set UserId=?, Name=?", Common.ArrayToList(new Object[] { id, name }));
	}

	static String stored(String column) {
		try (Cursor c = main._sql1.ExecQuery("select " + column + " from UserData")) {
			c.moveToFirst();
			return c.getString(0);
		}
	}

	/** The menu's High Score. */
	static high_score highScore() throws Exception {
		main._high_score_click();
		open(high_score.class);
		return high_score.mostCurrent;
	}

	static void send(String name) {
		high_score.mostCurrent._txtname.setText(name);
		high_score.mostCurrent._btnsend.getObject().performClick();
	}

	/** Runs db_service as Android would once the screen has started it. */
	static void runService() {
		assertNotNull(nextStarted(true));
		// Robolectric only records the start, so the service is created and given a start command
		// here.
		Robolectric.buildService(db_service.class).create().startCommand(0, 1);
	}

	static String scores() {
		ListAdapter a = high_score.mostCurrent._lvscores.getObject().getAdapter();
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < a.getCount(); i++)
			b.append(i > 0 ? "\n" : "").append(a.getItem(i));
		return b.toString();
	}

	/** Lets the requests and their answers run until actual gives expected, or 5 s pass. */
	static void await(Supplier<Object> actual, Object expected) throws Exception {
		// Up to 250 rounds of 20 ms sleep and 10 ms of looper time, about 5 s in all. The sleep
		// gives the request thread time, and idle delivers its result on the main looper.
		for (int i = 0; i < 250 && !expected.equals(actual.get()); i++) {
			Thread.sleep(20);
			idle(10);
		}
		assertEquals(expected, actual.get());
	}

	@Test
	public void firstSendAddsPlayerWithBestScoreAndStoresName() throws Exception {
		serverStart();
		win(42, 30);
		highScore();
		// With no stored name, opening the screen starts no service.
		assertNull(nextStarted(true));
		send(" ");
		// The blank name is rejected before any service starts.
		assertNull(nextStarted(true));
		assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
		send("Ann");
		runService();
		await(HighScoreTest::scores, "1. Ann  00:42  30 moves");
		assertEquals("Ann", stored("Name"));
		assertNotEquals("1", stored("UserId"));
	}

	@Test
	public void storedNameSendsNewRecordElseOnlyLists() throws Exception {
		serverStart();
		storeUser("a", "Ann");
		win(50, 40);
		highScore();
		runService();
		await(HighScoreTest::scores, "1. Ann  00:50  40 moves");
		storeUser("b", "Bob");
		win(42, 30);
		highScore();
		runService();
		// Bob's 42 s ranks above Ann's 50 s.
		await(HighScoreTest::scores, "1. Bob  00:42  30 moves\n2. Ann  00:50  40 moves");
		win(10, 5);
		// With _newrecord cleared only the list is fetched, so the 10 s win never shows.
		db_service._newrecord = false;
		highScore();
		runService();
		await(HighScoreTest::scores, "1. Bob  00:42  30 moves\n2. Ann  00:50  40 moves");
	}

	@Test
	public void changedNameRenamesAndInsertOfKnownIdIsRetriedAsRename() throws Exception {
		serverStart();
		storeUser("a", "Ann");
		win(50, 40);
		highScore();
		runService();
		await(HighScoreTest::scores, "1. Ann  00:50  40 moves");
		send("Anna");
		runService();
		await(HighScoreTest::scores, "1. Anna  00:50  40 moves");
		assertEquals("a", stored("UserId"));
		assertEquals("Anna", stored("Name"));
		// Sends Annie as an insert under the known id a. The expected list shows it applied as a
		// rename of that player.
		db_service._userupdate = false;
		db_service._username = "Annie";
		db_service._taskname = "Send_User_To_Server";
		Robolectric.buildService(db_service.class).create().startCommand(0, 1);
		await(HighScoreTest::scores, "1. Annie  00:50  40 moves");
	}

	@Test
	public void stoppedServerTimesOutAndStoresNothing() throws Exception {
		open(main.class);
		win(42, 30);
		highScore();
		send("Ann");
		runService();
		await(ShadowToast::getTextOfLatestToast, "Server timed out");
		// A failed send leaves the stored name null.
		assertNull(stored("Name"));
	}
}
