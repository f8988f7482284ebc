/*
 * Tests how choices on the settings screen reach the main puzzle screen: the level list rebuilds
 * the board, a row flips vibration and stores it in Vibrate.txt, the slider sizes the tiles and
 * stores FontSize.txt, and a row opens help. Screens are switched by hand: main is paused before
 * settings opens over it, and that screen is paused before main resumes. freshProcess then checks
 * that the saved files are read on the next start.
 */
package michael.Numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anywheresoftware.b4a.objects.ListViewWrapper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;

public class SettingsTest extends AppHarness {
	static void pick(ListViewWrapper list, int position) {
		// Raises the list's item click for that row; no row view is passed, and the id is the
		// position.
		list.getObject().performItemClick(null, position, position);
	}

	/** main goes behind the settings screen, which opens. */
	static ActivityController<settings> settingsOver(ActivityController<main> m) {
		m.pause();
		return open(settings.class);
	}

	static void back(ActivityController<?> screen, ActivityController<main> m) {
		screen.pause();
		m.resume();
		// Gives main time to act on the change before the checks run.
		idle(100);
	}

	static String started() {
		return nextStarted(false).getComponent().getClassName();
	}

	static String line(String file) throws Exception {
		return Files.readAllLines(MainTest.internal(file).toPath()).get(0);
	}

	/** PLAY, then taps the tile above, left of or right of the free cell. */
	static boolean moveVibrates() {
		MainTest.play();
		int c = 0, r = 0;
		for (int i = 0; i < 16; i++)
			if (main.mostCurrent._buttons[i % 4][i / 4].getText().equals("16")) {
				c = i % 4;
				r = i / 4;
			}
		// Taps the tile above the free cell. In the top row it taps the left neighbour instead, or
		// the tile in column 1 when the free cell is at (0, 0).
		main.mostCurrent._buttons[r > 0 ? c : c > 0 ? c - 1 : 1][r > 0 ? r - 1 : r].getObject().performClick();
		assertEquals("Moves: 1", main.mostCurrent._lblmoves.getText());
		return shadowOf(MainTest.vibrator()).isVibrating();
	}

	@Test
	public void levelChoiceRebuildsBoardLocked() {
		ActivityController<main> m = open(main.class);
		// Counted before the level change, so the check below shows that the rebuild left no extra
		// views behind.
		int views = main.mostCurrent.activityBA.vg.getChildCount();
		MainTest.play();
		started();
		main.processBA.raiseEvent(null, "setting_click");
		assertEquals(settings.class.getName(), started());
		ActivityController<settings> s = settingsOver(m);
		pick(settings.mostCurrent._listviewsettings, 0);
		assertTrue(visible(settings.mostCurrent._listviewlevels));
		// Row 2 gives level 3, and the level list closes back to the settings list.
		pick(settings.mostCurrent._listviewlevels, 2);
		assertEquals(3, settings._level);
		assertTrue(visible(settings.mostCurrent._listviewsettings));
		assertFalse(visible(settings.mostCurrent._listviewlevels));
		back(s, m);
		assertEquals(MainTest.SOLVED, MainTest.board());
		assertEquals(views, main.mostCurrent.activityBA.vg.getChildCount());
		// The rebuilt board is solved and locked, so a tap beside the free cell is not a move.
		main.mostCurrent._buttons[3][2].getObject().performClick();
		assertEquals("Moves: 0", main.mostCurrent._lblmoves.getText());
	}

	@Test
	public void vibrateFlipsAndHolds() throws Exception {
		pick(settingsOver(open(main.class)).get()._listviewsettings, 1);
		assertEquals("1", line("Vibrate.txt"));
		freshProcess();
		ActivityController<main> m = open(main.class);
		// After one flip, saved as 1, moves stop vibrating even in a new process; flipping again
		// saves 0 and brings vibration back.
		assertFalse(moveVibrates());
		ActivityController<settings> s = settingsOver(m);
		pick(settings.mostCurrent._listviewsettings, 1);
		assertEquals("0", line("Vibrate.txt"));
		back(s, m);
		assertTrue(moveVibrates());
	}

	@Test
	public void fontSizeSliderSizesTilesAndHolds() throws Exception {
		ActivityController<main> m = open(main.class);
		assertEquals(fontsizebtn.class.getName(), started());
		pick(settingsOver(m).get()._listviewsettings, 2);
		assertEquals(fontsizebtn.class.getName(), started());
		ActivityController<fontsizebtn> f = open(fontsizebtn.class);
		assertEquals(main._buttonfontsize, f.get()._seekbar1.getObject().getProgress());
		f.get()._seekbar1.getObject().setProgress(30);
		assertEquals("30", line("FontSize.txt"));
		back(f, m);
		assertEquals(30, main.mostCurrent._buttons[0][0].getObject().getTextSize(), 0.01);
		freshProcess();
		open(main.class);
		// With FontSize.txt saved, a fresh start no longer asks for the font size screen and uses
		// size 30 at once.
		assertNull(nextStarted(false));
		assertEquals(30, main.mostCurrent._buttons[0][0].getObject().getTextSize(), 0.01);
	}

	@Test
	public void helpShowsHowToPlay() {
		pick(open(settings.class).get()._listviewsettings, 3);
		assertEquals(help.class.getName(), started());
		String text = open(help.class).get()._lblhelp.getText();
		assertTrue(text.contains("PLAY") && text.contains("1 to 15"));
	}
}
