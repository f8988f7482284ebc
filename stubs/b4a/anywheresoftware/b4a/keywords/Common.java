// Stand-in for the toolkit runtime: only the members that this app's modules call.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Random;

/** The toolkit's keywords. A component is a module's class; its BA is that class's static processBA. */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final String CRLF = "\n";
	public static float Density = 1;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	private static final Random random = new Random();

	public static class Gravity {
		public static final int CENTER = android.view.Gravity.CENTER;
	}

	public static class Colors {
		public static final int Black = android.graphics.Color.BLACK;
	}

	public static int DipToCurrent(int dip) {
		return (int) (Density * dip);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getWidth());
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getHeight());
	}

	/** Min inclusive, max exclusive. */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static void LogImpl(String line, String message, int color) {
		Log.i("B4A", message);
	}

	public static Object Sender(BA ba) {
		return ba.getSender();
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static List ArrayToList(Object[] items) {
		List list = new List();
		list.setObject(new java.util.ArrayList<Object>(Arrays.asList(items)));
		return list;
	}

	public static ObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) throws java.io.IOException {
		ObjectWrapper<Bitmap> bitmap = new ObjectWrapper<Bitmap>();
		try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
			bitmap.setObject(BitmapFactory.decodeStream(in));
		}
		return bitmap;
	}

	/** Shows the message in a dialog over the module's current screen, or as a toast when it has none. */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Activity activity = ba.activity;
		if (activity == null && ba.sharedProcessBA.activityBA != null && ba.sharedProcessBA.activityBA.get() != null)
			activity = ba.sharedProcessBA.activityBA.get().activity;
		if (activity == null) {
			ToastMessageShow(title + " " + message, true);
			return;
		}
		// The toolkit's Msgbox waits until the box is closed; this one returns as soon as the
		// dialog is shown.
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).create();
		anywheresoftware.b4a.Msgbox.show(dialog);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static class LayoutValues {
		private final DisplayMetrics metrics;

		LayoutValues(DisplayMetrics metrics) {
			this.metrics = metrics;
		}

		/** The screen's diagonal in inches. */
		public double getApproximateScreenSize() {
			return Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);
		}
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		return new LayoutValues(ba.context.getResources().getDisplayMetrics());
	}

	public static void StartActivity(BA ba, Object component) {
		BA.applicationContext.startActivity(new Intent(BA.applicationContext, (Class<?>) component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void StartService(BA ba, Object component) {
		BA.applicationContext.startService(new Intent(BA.applicationContext, (Class<?>) component));
	}

	public static BA processBAOf(Object component) {
		try {
			return (BA) ((Class<?>) component).getField("processBA").get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the sub of the component's module after the current event. */
	public static void CallSubDelayed(BA ba, Object component, final String sub) {
		final BA target = processBAOf(component);
		// The toolkit brings a paused target screen to the front first; this only posts the call,
		// and true runs the sub even while that screen stays paused.
		BA.handler.post(new Runnable() {
			public void run() {
				target.raiseEvent2(null, true, sub, false);
			}
		});
	}

	/** Runs the sub of the component's module now, if that module's screen is current. */
	public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) throws Exception {
		// Only a null mostCurrent gives "" here; the toolkit also skips a paused screen, but this
		// stub runs the sub on it.
		if (((Class<?>) component).getField("mostCurrent").get(null) == null)
			return "";
		return processBAOf(component).raiseEvent2(null, true, sub, false, argument);
	}
}
