package michael.Numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

public class MainTest extends AppHarness {
	static File internal(String name) {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
	}

	/** The number on each cell in reading order, "16" for the free one. */
	static String board() {
		StringBuilder b = new StringBuilder();
		for (int row = 0; row < 4; row++)
			for (int col = 0; col < 4; col++)
				b.append(main.mostCurrent._buttons[col][row].getText()).append(' ');
		return b.toString().trim();
	}

	@Test
	public void firstStartShowsSolvedBoardAndCreatesScoreStore() throws Exception {
		open(main.class);
		assertEquals("Time: 00:00", main.mostCurrent._lblscore.getText());
		assertEquals("Moves: 0", main.mostCurrent._lblmoves.getText());
		assertEquals("Best: 59:59", main.mostCurrent._lblbesttime.getText());
		assertEquals("PLAY", main.mostCurrent._buttonplay.getText());
		assertEquals("1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16", board());
		assertFalse(main.mostCurrent._buttons[3][3].getVisible());
		assertEquals("3599", Files.readAllLines(internal("Score20.txt").toPath()).get(0));
		try (Cursor c = main._sql1.getObject().rawQuery("select UserId from UserData", null)) {
			assertEquals(1, c.getCount());
		}
		assertEquals(fontsizebtn.class.getName(), nextStarted(false).getComponent().getClassName());
	}
}
