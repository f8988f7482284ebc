// Stand-in for the toolkit's HTTP helper library: only the members that this app's modules call.
package anywheresoftware.b4a.samples.httputils2;

/** The helper's process state; its jobs keep their own, so there is nothing to set up. */
public class httputils2service {
	public static String _process_globals() throws Exception {
		return "";
	}
}
