// Stand-in for the toolkit runtime: only the members that this app's modules call.
package anywheresoftware.b4a;

import android.app.AlertDialog;

/** Keeps the message box on screen so that a pausing screen can close it. */
public class Msgbox {
	public static boolean isDismissing;
	static AlertDialog visible;

	public static void show(AlertDialog dialog) {
		visible = dialog;
		dialog.show();
	}

	public static void dismiss(boolean closing) {
		if (visible != null && visible.isShowing()) {
			isDismissing = true;
			visible.dismiss();
		}
		visible = null;
	}
}
