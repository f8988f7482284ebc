/*
 * Robolectric tests of the main puzzle screen that drive it through its static fields: _buttons is
 * indexed [column][row], _xp and _yp hold the free cell, and clearing _shufflemode unlocks the
 * board without shuffling it. Each test opens main, taps tiles, lets time pass with idle, and then
 * checks the labels, the record in Score20.txt, the UserData table of _sql1, the vibrator and the
 * activities main asked to start. The board is read as one string in reading order, so a whole
 * position can be compared with SOLVED.
 */
package michael.Numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Vibrator;
import android.widget.Button;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

public class MainTest extends AppHarness {
	static final String SOLVED = "1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16";

	static File internal(String name) {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
	}

	/** The number on each cell in reading order, "16" for the free one. */
	static String board() {
		StringBuilder b = new StringBuilder();
		// The outer loop runs over rows because _buttons is indexed by column first, so [3][0] is
		// the top-right tile and comes fourth in the string.
		for (int row = 0; row < 4; row++)
			for (int col = 0; col < 4; col++)
				b.append(main.mostCurrent._buttons[col][row].getText()).append(' ');
		return b.toString().trim();
	}

	static Button tile(int col, int row) {
		return main.mostCurrent._buttons[col][row].getObject();
	}

	static void play() {
		main.mostCurrent._buttonplay.getObject().performClick();
	}

	static String label(String which) {
		// Any name other than "moves" reads _lblscore, which the tests ask for as "time" because
		// that label shows the elapsed time.
		return which.equals("moves") ? main.mostCurrent._lblmoves.getText() : main.mostCurrent._lblscore.getText();
	}

	static Vibrator vibrator() {
		return (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Test
	public void firstStartShowsSolvedBoardAndCreatesScoreStore() throws Exception {
		open(main.class);
		assertEquals("Time: 00:00", label("time"));
		assertEquals("Moves: 0", label("moves"));
		assertEquals("Best: 59:59", main.mostCurrent._lblbesttime.getText());
		assertEquals("PLAY", main.mostCurrent._buttonplay.getText());
		assertEquals("Set", main.mostCurrent._cmd_settings.getText());
		assertEquals(SOLVED, board());
		assertFalse(visible(main.mostCurrent._buttons[3][3]));
		// 3599 seconds is 59 * 60 + 59, the 59:59 shown as the best when there is no record yet.
		assertEquals("3599", Files.readAllLines(internal("Score20.txt").toPath()).get(0));
		try (Cursor c = main._sql1.getObject().rawQuery("select UserId from UserData", null)) {
			assertEquals(1, c.getCount());
		}
		// The result is never read; the query only has to compile, which proves the Score table
		// exists.
		main._sql1.getObject().rawQuery("select * from Score", null).close();
		// On a first start main asks for the font size screen; SettingsTest shows it stops asking
		// once FontSize.txt is saved.
		assertEquals(fontsizebtn.class.getName(), nextStarted(false).getComponent().getClassName());
	}

	@Test
	public void emptyScoreFileFallsBackToNoRecord() throws Exception {
		// An empty file is treated like a missing one: the best shows 59:59 and 3599 is written
		// back into it.
		internal("Score20.txt").createNewFile();
		open(main.class);
		assertEquals("Best: 59:59", main.mostCurrent._lblbesttime.getText());
		assertEquals("3599", Files.readAllLines(internal("Score20.txt").toPath()).get(0));
	}

	@Test
	public void playShufflesAndUnlocksTheBoard() {
		open(main.class);
		for (int i = 0; i < 5; i++)
			play();
		assertNotEquals(SOLVED, board());
		assertFalse(main._shufflemode);
		assertEquals("16", main.mostCurrent._buttons[(int) main._xp][(int) main._yp].getText());
		assertFalse(visible(main.mostCurrent._buttons[(int) main._xp][(int) main._yp]));
	}

	@Test
	public void tapBesideFreeCellMovesCountsTimesAndVibrates() {
		open(main.class);
		tile(2, 3).performClick();
		assertEquals(SOLVED, board());
		play();
		// nx is the column next to the free cell, to its left unless the free cell is in column 0;
		// a free cell at (0, 2) gives nx = 1.
		int fx = (int) main._xp, fy = (int) main._yp, nx = fx > 0 ? fx - 1 : fx + 1;
		// The row is 0 when fy is 2 or 3 and 3 otherwise, so this tile is at least two rows from
		// the free cell and not beside it; its tap must not count as a move.
		String far = main.mostCurrent._buttons[nx][fy > 1 ? 0 : 3].getText();
		main.mostCurrent._buttons[nx][fy > 1 ? 0 : 3].getObject().performClick();
		assertEquals("Moves: 0", label("moves"));
		String moved = main.mostCurrent._buttons[nx][fy].getText();
		tile(nx, fy).performClick();
		assertEquals(moved, main.mostCurrent._buttons[fx][fy].getText());
		assertEquals(far, main.mostCurrent._buttons[nx][fy > 1 ? 0 : 3].getText());
		assertEquals(main._boardmargin + main._cellpitch * fx, main.mostCurrent._buttons[fx][fy].getLeft());
		assertEquals("Moves: 1", label("moves"));
		assertTrue(shadowOf(vibrator()).isVibrating());
		idle(2100);
		assertEquals("Time: 00:02", label("time"));
		tile(fx, fy).performLongClick();
		assertEquals(moved, main.mostCurrent._buttons[nx][fy].getText());
		assertEquals("Moves: 2", label("moves"));
	}

	@Test
	public void movingUpVibratesToo() {
		open(main.class);
		for (int press = 0; press < 2; press++) {
			main._shufflemode = false;
			tile(3, 2).performClick();
			assertEquals("12", main.mostCurrent._buttons[3][3].getText());
			idle(100);
			// After 100 ms the vibrator is idle, so the isVibrating check after the next tap can
			// only be met by the upward move.
			assertFalse(shadowOf(vibrator()).isVibrating());
			if (press == 0)
				tile(3, 3).performClick();
			else
				tile(3, 3).performLongClick();
			assertEquals("12", main.mostCurrent._buttons[3][2].getText());
			assertTrue(shadowOf(vibrator()).isVibrating());
		}
	}

	@Test
	public void solvingKeepsOnlyAFasterTimeAndLocksTheBoard() throws Exception {
		open(main.class);
		for (int round = 0; round < 2; round++) {
			// The second idled here, before the board is unlocked, is not part of the reported
			// times, which come out as 2 and 3 seconds.
			idle(1000);
			main._shufflemode = false;
			tile(2, 3).performClick();
			idle(round == 0 ? 2000 : 3000);
			tile(3, 3).performClick();
			String title = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
			// Two seconds beats the stored 3599, so the first win is a record; three seconds is
			// slower than two, so the second is not.
			assertEquals(round == 0 ? "New record!" : "Your time", title);
		}
		assertEquals("Time: 00:03", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("Best: 00:02", main.mostCurrent._lblbesttime.getText());
		assertEquals("2", Files.readAllLines(internal("Score20.txt").toPath()).get(0));
		try (Cursor c = main._sql1.getObject().rawQuery("select BestScore, Level from UserData", null)) {
			c.moveToFirst();
			assertEquals(2, c.getInt(0));
			assertEquals(2, c.getInt(1));
		}
		assertTrue(db_service._newrecord);
		tile(2, 3).performClick();
		assertEquals(SOLVED, board());
	}

	@Test
	public void pauseAndResumeKeepTheGame() {
		ActivityController<main> screen = open(main.class);
		play();
		int fx = (int) main._xp, fy = (int) main._yp;
		tile(fx > 0 ? fx - 1 : fx + 1, fy).performClick();
		String before = board();
		// Pausing and resuming keeps the board and the move count, and the clock still runs
		// afterwards.
		screen.pause().resume();
		idle(1100);
		assertEquals(before, board());
		assertEquals("Moves: 1", label("moves"));
		assertEquals("Time: 00:01", label("time"));
		tile(fx, fy).performClick();
		assertEquals("Moves: 2", label("moves"));
	}

	@Test
	public void menuOpensSettingsAndHighScoreOnlyAfterAWin() {
		main screen = open(main.class).get();
		// Takes the font size request of the first start, so later checks see only what the menu
		// starts.
		nextStarted(false);
		assertNull(shadowOf(screen).getOptionsMenu());
		main.mostCurrent._cmd_settings.getObject().performClick();
		idle(10);
		MenuBuilder menu = (MenuBuilder) shadowOf(screen).getOptionsMenu();
		menu.performItemAction(menu.getItem(0), 0);
		idle(10);
		assertEquals(settings.class.getName(), nextStarted(false).getComponent().getClassName());
		menu.performItemAction(menu.getItem(1), 0);
		idle(10);
		assertEquals("Win a game first!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(nextStarted(false));
		// With the default best of 3599, the second item only says to win first; once _besttime is
		// 40 it opens high_score.
		main._besttime = 40;
		menu.performItemAction(menu.getItem(1), 0);
		idle(10);
		assertEquals(high_score.class.getName(), nextStarted(false).getComponent().getClassName());
	}
}
