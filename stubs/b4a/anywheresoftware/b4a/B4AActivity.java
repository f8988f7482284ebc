// Stand-in for the toolkit runtime: only the members that this app's modules call.
package anywheresoftware.b4a;

/** A screen that takes options menu items. */
public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
