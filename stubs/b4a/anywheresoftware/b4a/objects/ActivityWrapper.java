// Stand-in for the toolkit runtime: only the members that this app's modules call.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** A screen's root layout and its options menu. */
public class ActivityWrapper {
	private final BA ba;

	public ActivityWrapper(BA ba, String name) {
		this.ba = ba;
	}

	/** The debugger shell is never on in this runtime. */
	public void reinitializeForShell(BA ba, String name) {
	}

	public void AddView(View view, int left, int top, int width, int height) {
		ba.vg.addView(view, new anywheresoftware.b4a.BALayout.LayoutParams(left, top, width, height));
	}

	public void LoadLayout(String file, BA ba) throws Exception {
		LayoutBuilder.loadLayout(file, ba, ba.vg);
	}

	public void AddMenuItem(CharSequence title, String eventName) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, eventName, false));
	}

	public void OpenMenu() {
		ba.activity.openOptionsMenu();
	}

	public int getWidth() {
		return ba.vg.getWidth();
	}

	public int getHeight() {
		return ba.vg.getHeight();
	}
}
