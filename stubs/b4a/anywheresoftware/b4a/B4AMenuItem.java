// Stand-in for the toolkit runtime: only the members that this app's modules call.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

/** An options menu item; a click raises eventName_click. */
public class B4AMenuItem {
	public final CharSequence title;
	public final Drawable drawable;
	public final String eventName;
	public final boolean addToBar;

	public B4AMenuItem(CharSequence title, Drawable drawable, String eventName, boolean addToBar) {
		this.title = title;
		this.drawable = drawable;
		this.eventName = eventName;
		this.addToBar = addToBar;
	}
}
