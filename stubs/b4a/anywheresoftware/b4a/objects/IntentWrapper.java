// Stand-in for the toolkit runtime: only the members that this app's modules call.
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.ObjectWrapper;

/** The intent that started a service. */
public class IntentWrapper extends ObjectWrapper<Intent> {
}
