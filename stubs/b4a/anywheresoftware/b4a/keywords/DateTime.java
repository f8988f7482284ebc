// Stand-in for the toolkit runtime: only the members that this app's modules call.
package anywheresoftware.b4a.keywords;

public class DateTime {
	/** Ticks: milliseconds since 1970. */
	public static long getNow() {
		return System.currentTimeMillis();
	}
}
