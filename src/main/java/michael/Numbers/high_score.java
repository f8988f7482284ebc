/*
 * Screen where the player sends a name and sees the level's best online scores. On create it loads
 * the stored UserData row into db_service's fields. If a name is stored, it starts db_service with
 * Update_Best_Score_To_Server when a new record is pending, or with Get_High_Score otherwise. The
 * send button chooses between a new id and a rename of the stored one and starts
 * Send_User_To_Server. db_service carries the shared player fields and the task name, and
 * print_table shows a _dbresult as ranked lines.
 */
package michael.Numbers;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Screen of the online high scores: the player's name, its send button and the best scores of the
 * level.
 */
public class high_score extends Activity {
	/**
	 * The static subs reach the views and the other modules through this instance, so they run
	 * only while it is current.
	 */
	public static high_score mostCurrent;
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
		    processBA = new BA(this.getApplicationContext(), null, null, "michael.Numbers", "michael.Numbers.high_score");
			processBA.loadHtSubs(this.getClass());
        }
        processBA.setActivityPaused(true);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Events wait until the layout has a size, checked every 5 ms.
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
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
		activityBA = new BA(this, layout, processBA, "michael.Numbers", "michael.Numbers.high_score");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (high_score) Create, isFirst = " + isFirst + " **");
        // isFirst is true only for the first create in the process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        processBA.raiseEvent(null, "activity_resume");
    }
    public static Class<?> getObject() {
		return high_score.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
        // activity_pause gets whether the activity is finishing. mostCurrent is then cleared so
        // queued events for this instance are ignored.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // Posted instead of raised at once, so it runs after onResume returns. The very first
        // resume comes from afterFirstLayout.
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

public anywheresoftware.b4a.objects.EditTextWrapper _txtname = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsend = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvscores = null;
public michael.Numbers.main _main = null;
public michael.Numbers.db_service _db_service = null;
public michael.Numbers.funcs _funcs = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("highscore.bal",mostCurrent.activityBA);
// Loading first makes _username the stored name, or "" when none is stored, before it fills the
// text box.
_load_user();
mostCurrent._txtname.setText(BA.ObjectToCharSequence(mostCurrent._db_service._username));
// With no stored name, nothing is sent or listed until the player presses send.
if ((mostCurrent._db_service._username).equals("")==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._db_service._newrecord==anywheresoftware.b4a.keywords.Common.True) { 
// A pending new record uploads the best score. Otherwise only the list is fetched.
mostCurrent._db_service._taskname = "Update_Best_Score_To_Server";
 }else {
mostCurrent._db_service._taskname = "Get_High_Score";
 };
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._db_service.getObject()));
 };
return "";
}
public static String  _btnsend_click() throws Exception{
// A name of only spaces counts as empty: a toast is shown and no service starts.
if ((mostCurrent._txtname.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please enter your name"),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
 // the stored row tells whether the player was ever sent
_load_user();
if ((mostCurrent._db_service._username).equals("")) { 
// A new player gets the current time in ticks as its id, and _userupdate False marks an insert. A
// stored name marks a rename under the stored id.
mostCurrent._db_service._userid = BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow());
mostCurrent._db_service._userupdate = anywheresoftware.b4a.keywords.Common.False;
 }else {
mostCurrent._db_service._userupdate = anywheresoftware.b4a.keywords.Common.True;
 };
// The trimmed text replaces the name that _load_user just read.
mostCurrent._db_service._username = mostCurrent._txtname.getText().trim();
mostCurrent._db_service._taskname = "Send_User_To_Server";
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._db_service.getObject()));
return "";
}
public static String  _globals() throws Exception{
mostCurrent._txtname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnsend = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lvscores = new anywheresoftware.b4a.objects.ListViewWrapper();
return "";
}
/**
 * Reads the single UserData row into db_service; a name never stored reads as "".
 */
public static String  _load_user() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(mostCurrent._main._sql1.ExecQuery("select * from UserData"));
// Position 0 is read without checking the count, so UserData is expected to hold a row.
_cur.setPosition((int) (0));
mostCurrent._db_service._userid = _cur.GetString("UserId");
mostCurrent._db_service._username = _cur.GetString("Name");
if (mostCurrent._db_service._username== null) { 
mostCurrent._db_service._username = "";
 };
// The stored best score fields go to db_service along with the player, so a send can carry them.
mostCurrent._db_service._smoves = _cur.GetInt("Moves");
mostCurrent._db_service._slevel = _cur.GetInt("Level");
mostCurrent._db_service._sdatescore = _cur.GetLong("BestDate");
mostCurrent._db_service._sscore = _cur.GetLong("BestScore");
_cur.Close();
return "";
}
/**
 * Lists the server's answer: rank, name, time and moves.
 */
public static String  _print_table(michael.Numbers.dbrequestmanager._dbresult _table) throws Exception{
int _i = 0;
String[] _row = null;
// The list is rebuilt from scratch on each answer.
mostCurrent._lvscores.Clear();
// The rank is the row's position plus one, so the server's row order is the ranking shown.
for (_i = 0; _i <= _table.Rows.getSize()-1; _i++) {
_row = (String[])(_table.Rows.Get(_i));
// Fields are found by column name, so their order in the answer doesn't matter. A missing column
// gives a null index and throws. score is seconds: a row with name Ann, score 42 and moves 30
// shows as 1. Ann  00:42  30 moves.
mostCurrent._lvscores.AddSingleLine(BA.ObjectToCharSequence(BA.NumberToString(_i+1)+". "+_row[(Integer)(_table.Columns.Get("name"))]+"  "+mostCurrent._funcs._converttotimeformat(mostCurrent.activityBA,Long.parseLong(_row[(Integer)(_table.Columns.Get("score"))]))+"  "+_row[(Integer)(_table.Columns.Get("moves"))]+" moves"));
}
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
