/*
 * Shows a fixed block of play instructions in a label from help.bal. The lifecycle follows the
 * same steps as the other screens. onCreate builds the process BA once and an empty layout.
 * WaitForLayout polls until the layout has a width, then afterFirstLayout raises globals,
 * activity_create and activity_resume by name. Only the instance held in mostCurrent raises
 * events, and onPause clears it.
 */
package michael.Numbers;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Screen that tells how to play.
 */
public class help extends Activity {
	/**
	 * The static subs below read their views through this field, so it must point at the live
	 * instance.
	 */
	public static help mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
		    // Shared across instances of this screen for the life of the process.
		    processBA = new BA(this.getApplicationContext(), null, null, "michael.Numbers", "michael.Numbers.help");
			processBA.loadHtSubs(this.getClass());
        }
        processBA.setActivityPaused(true);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Waits for measuring before any event is raised, so LoadLayout sees real dimensions.
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // Not measured yet: try again in 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before the call so a poll already queued returns at once instead of creating
			// twice.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "michael.Numbers", "michael.Numbers.help");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        // globals runs first and creates _pnlhelp and _lblhelp, which LoadLayout in
        // activity_create then fills.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (help) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Resume is raised only if create didn't hand over to another instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        processBA.raiseEvent(null, "activity_resume");
    }
    public static Class<?> getObject() {
		return help.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
        // Pauses only a fully created, current instance. An instance paused before its first
        // layout has a null _activity and raises nothing.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // Before the first layout activityBA is null, and afterFirstLayout raises the resume
        // itself.
        if (activityBA != null)
            BA.handler.post(new ResumeMessage(this));
	}
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
			// The weak reference lets a finished activity be collected, and then its queued resume
			// does nothing.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }

public anywheresoftware.b4a.objects.PanelWrapper _pnlhelp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblhelp = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("help.bal",mostCurrent.activityBA);
// The text is built with CRLF between lines and a blank line between sections.
mostCurrent._lblhelp.setText(BA.ObjectToCharSequence("How to play:"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Press PLAY to shuffle the board."+anywheresoftware.b4a.keywords.Common.CRLF+"Tap a tile beside the free cell to move it there."+anywheresoftware.b4a.keywords.Common.CRLF+"Put the tiles in order from 1 to 15 as fast as you can."+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"The menu opens Setting and High Score."));
return "";
}
public static String  _globals() throws Exception{
mostCurrent._pnlhelp = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblhelp = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
