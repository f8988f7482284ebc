/*
 * Launches the main screen once, as Android would, with ScoreServer running, and waits until main
 * is active. It then prints the visible view tree with each view's text, window position and size,
 * saves a picture of the screen to target/main.png, and lists every activity and service main
 * asked to start.
 */
package michael.Numbers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import scoreserver.ScoreServer;

import java.io.FileOutputStream;

/**
 * The start: with the score server stand-in up, launches the game screen as Android would, then
 * shows what is on it. Run by `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class Start {
	@Test
	public void start() throws Exception {
		ScoreServer.start();
		try {
			show();
		} finally {
			// Stopped in finally, so the server goes down even when show throws.
			ScoreServer.stop();
		}
	}

	static void show() throws Exception {
		main screen = Robolectric.buildActivity(main.class).setup().get();
		// Waits up to 500 steps of 10 ms for main to have its _activity and an unpaused process,
		// then goes on either way.
		for (int i = 0; i < 500 && (screen._activity == null || main.processBA.isActivityPaused()); i++)
			AppHarness.idle(10);
		View root = screen.getWindow().getDecorView();
		print(root, "");
		// NATIVE graphics mode lets draw render real pixels into this bitmap.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the screen: target/main.png");
		for (Intent i = AppHarness.nextStarted(false); i != null; i = AppHarness.nextStarted(false))
			System.out.println("Asked to start activity " + i.getComponent().getClassName());
		for (Intent i = AppHarness.nextStarted(true); i != null; i = AppHarness.nextStarted(true))
			System.out.println("Asked to start service " + i.getComponent().getClassName());
	}

	static void print(View v, String indent) {
		// Hidden views and all their children are left out.
		if (v.getVisibility() != View.VISIBLE)
			return;
		int[] at = new int[2];
		// Window coordinates, so nested views print where they appear on screen.
		v.getLocationInWindow(at);
		System.out.println(indent + v.getClass().getSimpleName() + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "")
				+ " [" + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + "]");
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
	}
}
