/*
 * An activity whose seek bar picks the tile font size from 0 to 100 and keeps the value both in
 * main's _buttonfontsize and in FontSize.txt. The Android lifecycle hands control to the subs by
 * event name. onCreate sets up the process BA and a layout, WaitForLayout waits until that layout
 * has a size, and afterFirstLayout then raises globals, activity_create and activity_resume in
 * that order. mostCurrent holds the instance on screen, and each handler returns early for any
 * other instance, so a replaced or paused one raises no events.
 */
package michael.Numbers;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Slider that sets the tiles' font size.
 */
public class fontsizebtn extends Activity {
	/**
	 * Set on create and on resume, and cleared on pause. The static subs reach the views through
	 * it, so they work only while an instance is current.
	 */
	public static fontsizebtn mostCurrent;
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
        // processBA lives in a static and is built once per process, so loadHtSubs registers the
        // subs only the first time.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "michael.Numbers", "michael.Numbers.fontsizebtn");
			processBA.loadHtSubs(this.getClass());
        }
        processBA.setActivityPaused(true);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Layout size is unknown right after setContentView, so the first check is posted to the
        // handler.
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means the layout isn't measured yet, so the same runnable is posted
            // again every 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// The measured size is copied into the layout params before any layout file is loaded.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "michael.Numbers", "michael.Numbers.fontsizebtn");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        // globals must run before activity_create because it builds the wrappers that LoadLayout
        // fills, _seekbar1 among them.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (fontsizebtn) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have moved to another screen, so the check is repeated before
		// resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        processBA.raiseEvent(null, "activity_resume");
    }
    public static Class<?> getObject() {
		return fontsizebtn.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
        // activity_pause receives whether the activity is finishing. Clearing mostCurrent
        // afterwards makes any resume still queued find no current instance.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // On the first resume activityBA is still null and afterFirstLayout raises activity_resume
        // itself. Later resumes post the event instead.
        if (activityBA != null)
            BA.handler.post(new ResumeMessage(this));
	}
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
			// Skipped when another instance became current or this one has been collected.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }

public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar1 = null;
public michael.Numbers.main _main = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("fontsize.bal",mostCurrent.activityBA);
// The bar runs from 0 to 100 and starts at main's current size.
mostCurrent._seekbar1.setMax((int) (100));
mostCurrent._seekbar1.setValue(mostCurrent._main._buttonfontsize);
return "";
}
public static String  _globals() throws Exception{
mostCurrent._seekbar1 = new anywheresoftware.b4a.objects.SeekBarWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * main reads FontSize.txt at create and applies the size to the tiles at its next resume.
 */
public static String  _seekbar1_valuechanged(int _value,boolean _userchanged) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _writer = null;
// Each change replaces FontSize.txt, since append is False, with the value on one line. A value of
// 0 is stored like any other.
mostCurrent._main._buttonfontsize = _value;
_writer = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_writer.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FontSize.txt",anywheresoftware.b4a.keywords.Common.False).getObject()));
_writer.WriteLine(BA.NumberToString(_value));
_writer.Close();
return "";
}
}
