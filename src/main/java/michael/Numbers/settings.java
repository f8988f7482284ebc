/*
 * Settings screen with two lists in one place: the settings list and a list of levels 1 to 3,
 * hidden at first. Choosing Level swaps the lists. Choosing a level stores it in the static
 * _level, flags main to rebuild and swaps back. Vibrate toggles main's _vibrate and writes the new
 * state to Vibrate.txt, while Font size and Help open their screens. The lifecycle code raises
 * these subs by event name once the first layout is measured, and only for the instance in
 * mostCurrent.
 */
package michael.Numbers;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Settings list: level, vibration, font size and help.
 */
public class settings extends Activity {
	/**
	 * Cleared on pause, so the click handlers run only while this screen is current.
	 */
	public static settings mostCurrent;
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
		    // Built once per process. Later creates reuse it.
		    processBA = new BA(this.getApplicationContext(), null, null, "michael.Numbers", "michael.Numbers.settings");
			processBA.loadHtSubs(this.getClass());
        }
        processBA.setActivityPaused(true);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The first check is posted, since the layout has no size inside onCreate.
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                // Width 0 means not yet measured, so the same check runs again in 5 ms.
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "michael.Numbers", "michael.Numbers.settings");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (settings) Create, isFirst = " + isFirst + " **");
        // activity_create fills both lists, so globals must already have created their wrappers.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        processBA.raiseEvent(null, "activity_resume");
    }
    public static Class<?> getObject() {
		return settings.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
        // Only a created and current instance raises activity_pause.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // The first resume is raised by afterFirstLayout, when activityBA is created. Later ones
        // are posted here.
        if (activityBA != null)
            BA.handler.post(new ResumeMessage(this));
	}
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }

/**
 * Chosen level, 1 to 3. main sets it to 2 at each create.
 */
public static int _level = 0;
public anywheresoftware.b4a.objects.ListViewWrapper _listviewsettings = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listviewlevels = null;
public michael.Numbers.main _main = null;
public michael.Numbers.help _help = null;
public michael.Numbers.fontsizebtn _fontsizebtn = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
int _i = 0;
mostCurrent._activity.LoadLayout("setting.bal",mostCurrent.activityBA);
mostCurrent._listviewsettings.AddSingleLine(BA.ObjectToCharSequence("Level"));
mostCurrent._listviewsettings.AddSingleLine(BA.ObjectToCharSequence("Vibrate"));
mostCurrent._listviewsettings.AddSingleLine(BA.ObjectToCharSequence("Font size"));
mostCurrent._listviewsettings.AddSingleLine(BA.ObjectToCharSequence("Help"));
{
final int step6 = 1;
final int limit6 = (int) (3);
// The step is fixed at 1, so only the first clause applies: Level 1, Level 2 and Level 3 are
// added.
for (_i = (int) (1); (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ; _i = ((int)(0 + _i + step6)) ) {
mostCurrent._listviewlevels.AddSingleLine(BA.ObjectToCharSequence("Level "+BA.NumberToString(_i)));
 }
};
// Hidden until Level is chosen, so only the settings list shows at first.
mostCurrent._listviewlevels.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _globals() throws Exception{
mostCurrent._listviewsettings = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._listviewlevels = new anywheresoftware.b4a.objects.ListViewWrapper();
return "";
}
/**
 * Position 0 is level 1. main rebuilds its board at its next resume.
 */
public static String  _listviewlevels_itemclick(int _position,Object _value) throws Exception{
// Example: position 2 gives level 3.
_level = (int) (_position+1);
mostCurrent._main._levelchanged = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._listviewlevels.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Swapping back lets the player choose another setting without leaving the screen.
mostCurrent._listviewsettings.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _listviewsettings_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _writer = null;
// Positions follow the order of the four lines added at create. Any other position does nothing.
if (_position==0) { 
mostCurrent._listviewsettings.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._listviewlevels.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else 
{ if (_position==1) { 
// main reads "0" as on and any other line as off
_writer = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// Append is False, so each toggle replaces the file with a single line.
_writer.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Vibrate.txt",anywheresoftware.b4a.keywords.Common.False).getObject()));
// The file gets the new state: turning vibration off writes 1, turning it on writes 0.
if (mostCurrent._main._vibrate==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._vibrate = anywheresoftware.b4a.keywords.Common.False;
_writer.WriteLine("1");
 }else {
mostCurrent._main._vibrate = anywheresoftware.b4a.keywords.Common.True;
_writer.WriteLine("0");
 };
_writer.Close();
 }else 
{ if (_position==2) { 
// Font size opens fontsizebtn, whose seek bar sets main's size.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._fontsizebtn.getObject()));
 }else 
{ if (_position==3) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._help.getObject()));
 }}}}
;
return "";
}
public static String  _process_globals() throws Exception{
// 0 until it is set outside this screen or by a level click.
_level = 0;
return "";
}
}
