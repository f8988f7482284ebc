/*
 * Runs the main screen of a 4x4 sliding-number puzzle on the BA runtime. The Activity lifecycle
 * methods at the top forward creation, pause, resume, menu, key and permission callbacks as named
 * events, and the underscore-prefixed static subs below handle them. The board is a grid of button
 * wrappers in _buttons, indexed [column][row], with the tile labelled 16 hidden to mark the free
 * slot. The free slot's grid index (_xp, _yp) and pixel position (_xfree, _yfree) must be kept in
 * step on each move. PLAY shuffles the grid with random legal moves, taps then slide tiles, a
 * one-second timer counts elapsed seconds, and _check_victory compares every cell with its solved
 * number. The best time lives in Score20.txt and a SQLite table, and _remember_board with
 * _buttonsno carries the tile labels across pause and re-creation.
 */
package michael.Numbers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can add menu items to it. Most game state is static, so it
 * survives this instance being destroyed and re-created within the same process.
 */
public class main extends Activity implements B4AActivity {
	/**
	 * The instance currently in the foreground: set in onCreate and onResume, cleared in onPause,
	 * and checked by the deferred runnables so stale instances do nothing. Every game sub reaches
	 * its views through it, so those subs need it to be non-null.
	 */
	public static main mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width; it stops afterFirstLayout from running
	 * twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; it is passed to
	 * activity_create as its firstTime flag.
	 */
	static boolean isFirst = true;
    /**
     * Lets initializeProcessGlobals run its body only once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing, so that a later onCreate
     * can finish it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static final boolean fullScreen = false;
	
/**
 * Builds the process-wide BA on first use, or otherwise finishes a leftover paused instance. It
 * then installs an empty BALayout and defers the rest of creation until that layout has a size.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (main.processBA == null) {
		    main.processBA = new BA(this.getApplicationContext(), null, null, "michael.Numbers", "michael.Numbers.main");
			main.processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// The p != this test keeps the instance being created from finishing itself.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout or ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
		
        processBA.runHook("oncreate", this, null);
        // requestFeature has to come before setContentView below, because Android rejects window
        // features requested after the content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Clears the shared activity BA, so nothing reaches the previous instance's BA before
		// afterFirstLayout stores a new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to startFromActivity as well; this line posts the first 5 ms poll only when
        // that call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has been measured. activity_create places views using the
	 * activity's width and height, so creation cannot go on while the width is still 0.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Fixes the layout params to the first measured height and width.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation for the instance that is still current: it builds the activity BA, raises
	 * globals and activity_create, then the first activity_resume. An instance that was replaced
	 * while waiting returns at once.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "michael.Numbers", "michael.Numbers.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this creation adds.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode only, SHELL is raised on the first creation. CREATE then hands the runtime
        // this activity's objects before the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "michael.Numbers.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run once per process, while instance globals run on each creation. This
        // gives each activity instance fresh wrappers before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another activity or replace mostCurrent. In that case the
		// resume step is skipped here and left to onResume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// invalidateOptionsMenu exists from HONEYCOMB on. It is called so that menu items
				// added in activity_create appear.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items are only collected here. onCreateOptionsMenu turns them into real menu entries, and
	 * the HONEYCOMB branch in afterFirstLayout asks for that menu to be rebuilt.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick sub exists, and lets
	 * a hook take over. Otherwise it adds each collected item with its icon and click listener,
	 * returning false when there are no items so no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has built the menu itself.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // The method exists from HONEYCOMB on, hence the reflection.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}
			// The event name is lower-cased with BA.cul. For example, the item added as "Setting"
			// raises setting_click, which reaches _setting_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 /**
  * The home button is enabled in onCreateOptionsMenu only when the handler sub exists; a press
  * raises that event and is consumed.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only forward to hooks.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The event is raised only when a matching sub exists, and it passes the new focus state.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<event>_click" with the item title as the sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Names this activity for the CallSubDelayed call in _cmd_settings_click.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached lookups that are null until the first key event, then hold whether the
     * activity_keypress or activity_keyup sub exists.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Hooks are checked first, then the activity_keypress sub if it exists. On JELLY_BEAN_MR2 and
	 * later the back key is consumed now and handled on the next handler turn. Other keys are
	 * handled inline, and only keys the sub leaves unconsumed reach the default handler.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            
            if (keyCode == KeyEvent.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress and reads its Boolean result. A null or true result consumes the
     * key, and false on back finishes the activity. False on any other key returns false, so
     * onKeyDown falls back to super.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, 
                    keyCode);
                if (res == null || res == true) {
                    return true;
                }
                else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
            return false;
        }
        
    }
		/**
		 * Same rule as activity_keypress: a null or true result from activity_keyup consumes the
		 * key.
		 */
		@Override 
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Only a created, current instance raises activity_pause, with UserClosed taken from
     * isFinishing. It then clears mostCurrent and, when not finishing, records itself in
     * previousOne so a later onCreate can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when the instance pauses before afterFirstLayout has run, so a
        // creation that never finished raises no pause event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * The instance becomes current again, and the resume event is posted to the handler so it runs
     * after this callback returns.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the instance weakly and drops the resume if another instance became current before it
      * ran, or if this one was paused again.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Results go to the runtime first; the hook receives only the request and result codes, not
	 * the data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which reaches _globals below.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        // One event per permission, in request order. Both arrays are read by the same index.
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

/**
 * True while any of the five listed activities has a current instance.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (settings.mostCurrent != null);
vis = vis | (high_score.mostCurrent != null);
vis = vis | (help.mostCurrent != null);
vis = vis | (fontsizebtn.mostCurrent != null);
return vis;}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Four translate animations, one per direction. _make_board builds each with a one-_cellpitch
 * offset and a 100 ms duration, and _move_button plays them.
 */
public anywheresoftware.b4a.objects.AnimationWrapper _aniup = null;
public anywheresoftware.b4a.objects.AnimationWrapper _anidown = null;
public anywheresoftware.b4a.objects.AnimationWrapper _anileft = null;
public anywheresoftware.b4a.objects.AnimationWrapper _aniright = null;
/**
 * Read by _activity_resume: when true, the next resume rebuilds the board instead of restoring it,
 * and the flag is cleared.
 */
public static boolean _levelchanged = false;
/**
 * Column (_xp) and row (_yp) of the free slot, from 0 to 3. They are stored as float and cast to
 * int wherever they index _buttons.
 */
public static float _xp = 0f;
public static float _yp = 0f;
/**
 * Compared by exact equality with button positions in _move_button_man, so they must come from the
 * same getLeft/getTop values or margin-plus-pitch arithmetic as the buttons.
 */
public static float _xfree = 0f;
public static float _yfree = 0f;
/**
 * Pixel left and top of the button being moved, captured before the move; the animation-end subs
 * place it relative to these values.
 */
public static float _xcor = 0f;
public static float _ycor = 0f;
public anywheresoftware.b4a.objects.ButtonWrapper _buttn = null;
/**
 * Indexed [column][row]. A move swaps two entries, so the array keeps matching the tiles'
 * on-screen cells.
 */
public anywheresoftware.b4a.objects.ButtonWrapper[][] _buttons = null;
/**
 * Filled by _remember_board; _activity_resume reads back only _buttonsno.
 */
public static float[][] _buttonsx = null;
public static float[][] _buttonsy = null;
public static String[][] _buttonsno = null;
/**
 * Best solved time in seconds. 3599 is written when no score file exists, and _high_score_click
 * treats that value as meaning no win yet.
 */
public static long _besttime = 0L;
/**
 * Counts activity_resume calls that restored the board. It is set to 0 on the first creation, so a
 * value above 1 means the activity is returning from a pause.
 */
public static int _pauseflag = 0;
/**
 * While true, taps are ignored and _check_victory does nothing. It is set during shuffling and
 * after a win, until PLAY finishes shuffling.
 */
public static boolean _shufflemode = false;
/**
 * Elapsed seconds of the current game, raised by one on each 1000 ms TGame tick.
 */
public static long _tcountgame = 0L;
/**
 * True between games. The next tap then resets _moves, and the next timer tick resets the clock
 * and stops the timer.
 */
public static boolean _gamestarting = false;
public static int _moves = 0;
/**
 * The TGame timer is initialized lazily on the first tap; _tsuffle drives _tsuffle_tick.
 */
public static anywheresoftware.b4a.objects.Timer _tgame = null;
public static anywheresoftware.b4a.objects.Timer _tsuffle = null;
/**
 * Direction flags from the last _move_button or _move_button_man call; each call clears all four
 * before setting at most one.
 */
public static boolean _movedup = false;
public static boolean _moveddown = false;
public static boolean _movedleft = false;
public static boolean _movedright = false;
/**
 * Geometry set by _make_board: the offset of the first cell, the distance between cell origins,
 * and the button width and height.
 */
public static int _boardmargin = 0;
public static int _cellpitch = 0;
public static int _buttonsize = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lblscore = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmoves = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbesttime = null;
/**
 * Step counter used by _tsuffle_tick.
 */
public static int _tcount = 0;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
/**
 * When true, each manual move vibrates for 30 ms.
 */
public static boolean _vibrate = false;
/**
 * Tile text size; 0 means none chosen yet, and _make_board then picks one from the screen size.
 */
public static int _buttonfontsize = 0;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _writer = null;
public anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _reader = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonplay = null;
/**
 * Counts PLAY presses; every fifth press shows the interstitial ad.
 */
public static int _gamecounter = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _cmd_settings = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public michael.Numbers.funcs _funcs = null;
public michael.Numbers.settings _settings = null;
public michael.Numbers.high_score _high_score = null;
public michael.Numbers.db_service _db_service = null;
public michael.Numbers.help _help = null;
public michael.Numbers.fontsizebtn _fontsizebtn = null;
/**
 * Adds the banner ad along the top and loads both ads, then loads Main.bal. On the first creation
 * it opens the database and reads or creates the best-time file, while later creations only reread
 * that file. It then reads the vibrate and font-size settings, builds the board and adds the two
 * menu items.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
String _i = "";
mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"BannerAd","ca-app-pub-0000000000000000/0000000000",anywheresoftware.b4a.admobwrapper.AdViewWrapper.SIZE_SMART_BANNER);
 int _bannerheight = 0;
int _pr = 0;
// Approximate screen size in inches, truncated to int, so 5.9 counts as under 6.
_pr = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize());
if (_pr<6) { 
// On a small screen, wider than tall gives a 32 dip banner and taller than wide gives 50 dip;
// screens of 6 inches and up get 90 dip.
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
// The banner spans the full width from the top-left corner.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bannerad.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_bannerheight);
mostCurrent._bannerad.LoadAd();
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad","ca-app-pub-0000000000000000/1111111111");
mostCurrent._iad.LoadAd();
mostCurrent._activity.LoadLayout("Main.bal",mostCurrent.activityBA);
// activity_create is raised with isFirst, so this branch runs once per process.
if (_firstTime==anywheresoftware.b4a.keywords.Common.True) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ScoreDB.db",anywheresoftware.b4a.keywords.Common.True);
// An existing but empty file is rewritten with 3599. Otherwise its first line is parsed as a
// double, so both "3599" and "3599.0" are read as 3599.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Score20.txt")==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._reader.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Score20.txt").getObject()));
_i = mostCurrent._reader.ReadLine();
if (_i== null) { 
_besttime = (long) (3599);
mostCurrent._writer.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Score20.txt",anywheresoftware.b4a.keywords.Common.False).getObject()));
mostCurrent._writer.WriteLine(BA.NumberToString(_besttime));
mostCurrent._writer.Close();
 }else {
_besttime = (long) (Double.parseDouble(_i));
 };
mostCurrent._reader.Close();
 }else {
// With no score file, both tables are dropped and recreated before the file is written with 3599.
_createtables();
mostCurrent._writer.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Score20.txt",anywheresoftware.b4a.keywords.Common.False).getObject()));
_besttime = (long) (3599);
mostCurrent._writer.WriteLine(BA.NumberToString(_besttime));
mostCurrent._writer.Close();
 };
// Resets the resume counter so that the first activity_resume sees 1.
_pauseflag = (int) (0);
 }else {
// Later creations read Score20.txt without checking that it exists and parse its first line
// directly.
mostCurrent._reader.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Score20.txt").getObject()));
_besttime = (long) (Double.parseDouble(mostCurrent._reader.ReadLine()));
mostCurrent._reader.Close();
 };
// A missing file, an empty file or a first line of "0" all enable vibration; any other line
// disables it.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Vibrate.txt")==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._reader.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Vibrate.txt").getObject()));
_i = mostCurrent._reader.ReadLine();
if (_i== null) { 
_vibrate = anywheresoftware.b4a.keywords.Common.True;
 }else 
{ if (_i.equals("0")) { 
_vibrate = anywheresoftware.b4a.keywords.Common.True;
 }else {
_vibrate = anywheresoftware.b4a.keywords.Common.False;
 }}
;
mostCurrent._reader.Close();
 }else {
_vibrate = anywheresoftware.b4a.keywords.Common.True;
 };
// A missing file leaves the size at 0 and opens the fontsizebtn activity. An empty line or "0"
// also gives 0, which _make_board replaces with a size picked from the screen.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FontSize.txt")==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._reader.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FontSize.txt").getObject()));
_i = mostCurrent._reader.ReadLine();
if (_i== null) { 
_buttonfontsize = (int) (0);
 }else 
{ if (_i.equals("0")) { 
_buttonfontsize = (int) (0);
 }else {
_buttonfontsize = (int) (Double.parseDouble(_i));
 }}
;
mostCurrent._reader.Close();
 }else {
_buttonfontsize = (int) (0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._fontsizebtn.getObject()));
 };
// _make_board lays the tiles out in solved order. Only on the first creation is that order saved;
// later creations keep the saved labels for activity_resume to restore.
_make_board();
if (_firstTime==anywheresoftware.b4a.keywords.Common.True) { 
_remember_board();
 };
// The level is set to 2 on every creation.
mostCurrent._settings._level = (int) (2);
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Setting"),"Setting");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("High Score"),"High_Score");
// With _pauseflag at 0 or 1, this clears the labels and sets _gamestarting.
_stop_tgame();
return "";
}
/**
 * Saves the labels in array order so that the next activity_resume can restore the board.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_remember_board();
return "";
}
/**
 * If the level changed, the board is rebuilt from scratch. Otherwise each cell's label is restored
 * from _buttonsno, the cell labelled 16 is hidden, and the free-slot index and pixel position move
 * to it. Finally the moves and time labels are redrawn or the board is locked, depending on
 * _pauseflag.
 */
public static String  _activity_resume() throws Exception{
int _o = 0;
int _l = 0;
if (_levelchanged==anywheresoftware.b4a.keywords.Common.True) { 
_levelchanged = anywheresoftware.b4a.keywords.Common.False;
_reset_board();
 }else {
_pauseflag = (int) (_pauseflag+1);
{
final int step7 = 1;
final int limit7 = (int) (3);
for (_o = (int) (0); (step7 > 0 && _o <= limit7) || (step7 < 0 && _o >= limit7) ; _o = ((int)(0 + _o + step7)) ) {
{
final int step8 = 1;
final int limit8 = (int) (3);
for (_l = (int) (0); (step8 > 0 && _l <= limit8) || (step8 < 0 && _l >= limit8) ; _l = ((int)(0 + _l + step8)) ) {
// Labels move but the buttons stay at their _make_board positions, so each array index still
// matches its button's place on screen.
mostCurrent._buttons[_o][_l].setText(BA.ObjectToCharSequence(_buttonsno[_o][_l]));
mostCurrent._buttons[_o][_l].setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._buttons[_o][_l].setTextSize((float) (_buttonfontsize));
// button 16 is the hidden free slot
if (mostCurrent._buttons[_o][_l].getText().equals(BA.NumberToString(16))) { 
mostCurrent._buttons[_o][_l].setVisible(anywheresoftware.b4a.keywords.Common.False);
_xp = (float) (_o);
_yp = (float) (_l);
// Pixel position from the grid index. With _boardmargin 73 and _cellpitch 236, slot (1,2) gives 309
// and 545.
_xfree = (float) (_boardmargin+_cellpitch*_o);
_yfree = (float) (_boardmargin+_cellpitch*_l);
 };
 }
};
 }
};
// For example, the first creation sets _pauseflag to 0, so the first resume makes it 1 and takes
// the else branch, locking the board until PLAY.
if (_pauseflag>1 && _shufflemode==anywheresoftware.b4a.keywords.Common.False) { 
_shufflemode = anywheresoftware.b4a.keywords.Common.False;
_gamestarting = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lblmoves.setText(BA.ObjectToCharSequence("Moves: "+BA.NumberToString(_moves)));
mostCurrent._lblscore.setText(BA.ObjectToCharSequence("Time: "+mostCurrent._funcs._converttotimeformat(mostCurrent.activityBA,_tcountgame)));
 }else {
_shufflemode = anywheresoftware.b4a.keywords.Common.True;
_gamestarting = anywheresoftware.b4a.keywords.Common.True;
 };
 };
mostCurrent._lblbesttime.setText(BA.ObjectToCharSequence("Best: "+mostCurrent._funcs._converttotimeformat(mostCurrent.activityBA,_besttime)));
mostCurrent._bannerad.LoadAd();
return "";
}
/**
 * End handlers for the four animations started by _move_button. Each sets the button's final
 * position one _cellpitch from where it started (_xcor, _ycor), in the direction of its animation;
 * the other three below follow the same pattern.
 */
public static String  _animationdown_animationend() throws Exception{
mostCurrent._buttn.setLeft((int) (_xcor));
mostCurrent._buttn.setTop((int) (_ycor+_cellpitch));
return "";
}
public static String  _animationleft_animationend() throws Exception{
mostCurrent._buttn.setLeft((int) (_xcor-_cellpitch));
mostCurrent._buttn.setTop((int) (_ycor));
return "";
}
public static String  _animationright_animationend() throws Exception{
mostCurrent._buttn.setLeft((int) (_xcor+_cellpitch));
mostCurrent._buttn.setTop((int) (_ycor));
return "";
}
public static String  _animationup_animationend() throws Exception{
mostCurrent._buttn.setLeft((int) (_xcor));
mostCurrent._buttn.setTop((int) (_ycor-_cellpitch));
return "";
}
/**
 * Handles a tile tap, which is ignored while _shufflemode is true. Otherwise it starts the clock
 * if needed and finds the tapped tile's grid cell from its pixel position. If the tile is adjacent
 * to the free slot, it slides the tile in, swaps the two array entries and counts the move, then
 * checks for a win.
 */
public static String  _btn_click() throws Exception{
int _originalx = 0;
int _originaly = 0;
int _o = 0;
int _q = 0;
anywheresoftware.b4a.phone.Phone.PhoneVibrate _pv = null;
anywheresoftware.b4a.objects.ButtonWrapper _ob = null;
anywheresoftware.b4a.objects.ButtonWrapper _onbutton = null;
_pv = new anywheresoftware.b4a.phone.Phone.PhoneVibrate();
_ob = new anywheresoftware.b4a.objects.ButtonWrapper();
_onbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
if (_shufflemode==anywheresoftware.b4a.keywords.Common.False) { 
// The first tap of a game clears the move count.
if (_gamestarting==anywheresoftware.b4a.keywords.Common.True) { 
_gamestarting = anywheresoftware.b4a.keywords.Common.False;
_moves = (int) (0);
 };
if (_tgame.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_tgame.Initialize(processBA,"TGame",(long) (1000));
 };
_tgame.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_onbutton.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// _q walks the top edge of each row while looking for the pressed button's cell
_q = _boardmargin;
{
final int step29 = 1;
final int limit29 = (int) (3);
for (_o = (int) (0); (step29 > 0 && _o <= limit29) || (step29 < 0 && _o >= limit29) ; _o = ((int)(0 + _o + step29)) ) {
// For example, with _boardmargin 73 and _cellpitch 236, a tile at left 309 and top 545 matches o=1
// for x and o=2 for y, so its cell is (1,2). A coordinate that matches no cell leaves that index
// at 0.
if (_onbutton.getLeft()==_boardmargin+_cellpitch*_o) { 
_originalx = _o;
 };
if (_onbutton.getTop()==_q) { 
_originaly = _o;
 };
_q = (int) (_q+_cellpitch);
 }
};
_ob = mostCurrent._buttons[_originalx][_originaly];
// _move_button_man moves the tile and sets at most one direction flag. If no flag is set, the tile
// was not next to the free slot and no move is counted.
_move_button_man(mostCurrent._buttons[_originalx][_originaly]);
if (_movedup==anywheresoftware.b4a.keywords.Common.True) { 
_xp = (float) (_originalx);
_yp = (float) (_originaly);
// After an up move, the hidden tile from (x, y-1) takes the tapped cell and the tapped tile takes
// (x, y-1), so the tapped cell becomes the new free slot, matching _xp and _yp. The other three
// branches follow the same pattern.
mostCurrent._buttons[(int) (_xp)][(int) (_yp)] = mostCurrent._buttons[(int) (_xp)][(int) (_yp-1)];
mostCurrent._buttons[(int) (_xp)][(int) (_yp-1)] = _ob;
_moves = (int) (_moves+1);
mostCurrent._lblmoves.setText(BA.ObjectToCharSequence("Moves: "+BA.NumberToString(_moves)));
if (_vibrate==anywheresoftware.b4a.keywords.Common.True) { 
_pv.Vibrate(processBA,(long) (30));
 };
 }else 
{ if (_moveddown==anywheresoftware.b4a.keywords.Common.True) { 
_xp = (float) (_originalx);
_yp = (float) (_originaly);
mostCurrent._buttons[(int) (_xp)][(int) (_yp)] = mostCurrent._buttons[(int) (_xp)][(int) (_yp+1)];
mostCurrent._buttons[(int) (_xp)][(int) (_yp+1)] = _ob;
_moves = (int) (_moves+1);
mostCurrent._lblmoves.setText(BA.ObjectToCharSequence("Moves: "+BA.NumberToString(_moves)));
if (_vibrate==anywheresoftware.b4a.keywords.Common.True) { 
_pv.Vibrate(processBA,(long) (30));
 };
 }else 
{ if (_movedright==anywheresoftware.b4a.keywords.Common.True) { 
_xp = (float) (_originalx);
_yp = (float) (_originaly);
mostCurrent._buttons[(int) (_xp)][(int) (_yp)] = mostCurrent._buttons[(int) (_xp+1)][(int) (_yp)];
mostCurrent._buttons[(int) (_xp+1)][(int) (_yp)] = _ob;
_moves = (int) (_moves+1);
mostCurrent._lblmoves.setText(BA.ObjectToCharSequence("Moves: "+BA.NumberToString(_moves)));
if (_vibrate==anywheresoftware.b4a.keywords.Common.True) { 
_pv.Vibrate(processBA,(long) (30));
 };
 }else 
{ if (_movedleft==anywheresoftware.b4a.keywords.Common.True) { 
_xp = (float) (_originalx);
_yp = (float) (_originaly);
mostCurrent._buttons[(int) (_xp)][(int) (_yp)] = mostCurrent._buttons[(int) (_xp-1)][(int) (_yp)];
mostCurrent._buttons[(int) (_xp-1)][(int) (_yp)] = _ob;
_moves = (int) (_moves+1);
mostCurrent._lblmoves.setText(BA.ObjectToCharSequence("Moves: "+BA.NumberToString(_moves)));
if (_vibrate==anywheresoftware.b4a.keywords.Common.True) { 
_pv.Vibrate(processBA,(long) (30));
 };
 }}}}
;
 };
// Runs after every tap; _check_victory returns at once while _shufflemode is true.
_check_victory();
return "";
}
/**
 * Performs the same steps as _btn_click, so a long press also moves a tile.
 */
public static String  _btn_longclick() throws Exception{
int _originalx = 0;
int _originaly = 0;
int _o = 0;
anywheresoftware.b4a.phone.Phone.PhoneVibrate _pv = null;
anywheresoftware.b4a.objects.ButtonWrapper _ob = null;
anywheresoftware.b4a.objects.ButtonWrapper _onbutton = null;
int _q = 0;
_pv = new anywheresoftware.b4a.phone.Phone.PhoneVibrate();
_ob = new anywheresoftware.b4a.objects.ButtonWrapper();
_onbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
if (_shufflemode==anywheresoftware.b4a.keywords.Common.False) { 
if (_gamestarting==anywheresoftware.b4a.keywords.Common.True) { 
_gamestarting = anywheresoftware.b4a.keywords.Common.False;
_moves = (int) (0);
 };
if (_tgame.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_tgame.Initialize(processBA,"TGame",(long) (1000));
 };
_tgame.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_onbutton.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// _q walks the top edge of each row while looking for the pressed button's cell
_q = _boardmargin;
{
final int step29 = 1;
final int limit29 = (int) (3);
for (_o = (int) (0); (step29 > 0 && _o <= limit29) || (step29 < 0 && _o >= limit29) ; _o = ((int)(0 + _o + step29)) ) {
if (_onbutton.getLeft()==_boardmargin+_cellpitch*_o) { 
_originalx = _o;
 };
if (_onbutton.getTop()==_q) { 
_originaly = _o;
 };
_q = (int) (_q+_cellpitch);
 }
};
_ob = mostCurrent._buttons[_originalx][_originaly];
_move_button_man(mostCurrent._buttons[_originalx][_originaly]);
if (_movedup==anywheresoftware.b4a.keywords.Common.True) { 
_xp = (float) (_originalx);
_yp = (float) (_originaly);
mostCurrent._buttons[(int) (_xp)][(int) (_yp)] = mostCurrent._buttons[(int) (_xp)][(int) (_yp-1)];
mostCurrent._buttons[(int) (_xp)][(int) (_yp-1)] = _ob;
_moves = (int) (_moves+1);
mostCurrent._lblmoves.setText(BA.ObjectToCharSequence("Moves: "+BA.NumberToString(_moves)));
if (_vibrate==anywheresoftware.b4a.keywords.Common.True) { 
_pv.Vibrate(processBA,(long) (30));
 };
 }else 
{ if (_moveddown==anywheresoftware.b4a.keywords.Common.True) { 
_xp = (float) (_originalx);
_yp = (float) (_originaly);
mostCurrent._buttons[(int) (_xp)][(int) (_yp)] = mostCurrent._buttons[(int) (_xp)][(int) (_yp+1)];
mostCurrent._buttons[(int) (_xp)][(int) (_yp+1)] = _ob;
_moves = (int) (_moves+1);
mostCurrent._lblmoves.setText(BA.ObjectToCharSequence("Moves: "+BA.NumberToString(_moves)));
if (_vibrate==anywheresoftware.b4a.keywords.Common.True) { 
_pv.Vibrate(processBA,(long) (30));
 };
 }else 
{ if (_movedright==anywheresoftware.b4a.keywords.Common.True) { 
_xp = (float) (_originalx);
_yp = (float) (_originaly);
mostCurrent._buttons[(int) (_xp)][(int) (_yp)] = mostCurrent._buttons[(int) (_xp+1)][(int) (_yp)];
mostCurrent._buttons[(int) (_xp+1)][(int) (_yp)] = _ob;
_moves = (int) (_moves+1);
mostCurrent._lblmoves.setText(BA.ObjectToCharSequence("Moves: "+BA.NumberToString(_moves)));
if (_vibrate==anywheresoftware.b4a.keywords.Common.True) { 
_pv.Vibrate(processBA,(long) (30));
 };
 }else 
{ if (_movedleft==anywheresoftware.b4a.keywords.Common.True) { 
_xp = (float) (_originalx);
_yp = (float) (_originaly);
mostCurrent._buttons[(int) (_xp)][(int) (_yp)] = mostCurrent._buttons[(int) (_xp-1)][(int) (_yp)];
mostCurrent._buttons[(int) (_xp-1)][(int) (_yp)] = _ob;
_moves = (int) (_moves+1);
mostCurrent._lblmoves.setText(BA.ObjectToCharSequence("Moves: "+BA.NumberToString(_moves)));
if (_vibrate==anywheresoftware.b4a.keywords.Common.True) { 
_pv.Vibrate(processBA,(long) (30));
 };
 }}}}
;
 };
_check_victory();
return "";
}
/**
 * Rebuilds the board through _reset_board.
 */
public static String  _btnreset_click() throws Exception{
_reset_board();
return "";
}
/**
 * Starts a new game. Every fifth press shows the interstitial if one is loaded and requests the
 * next. It then resets the clock and labels, stops the timer and shuffles with the board locked.
 */
public static String  _buttonplay_click() throws Exception{
_gamecounter = (int) (_gamecounter+1);
anywheresoftware.b4a.keywords.Common.LogImpl("16815748",BA.NumberToString(_gamecounter%5),0);
// show an interstitial every fifth game
if (_gamecounter%5==0) { 
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show();
 };
// LoadAd runs on every fifth press whether or not an ad was shown.
mostCurrent._iad.LoadAd();
 };
_tcountgame = (long) (0);
mostCurrent._lblscore.setText(BA.ObjectToCharSequence("Time: "+mostCurrent._funcs._converttotimeformat(mostCurrent.activityBA,_tcountgame)));
mostCurrent._lblmoves.setText(BA.ObjectToCharSequence("Moves: "+BA.NumberToString(0)));
_gamestarting = anywheresoftware.b4a.keywords.Common.True;
_tgame.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_shufflemode = anywheresoftware.b4a.keywords.Common.True;
// When done, _suffle2 unlocks the board and saves the shuffled labels.
_suffle2();
return "";
}
/**
 * Counts the cells whose label equals their solved number; the game is won only when all 16 match,
 * including the hidden 16 at (3,3). A win shows the time, updates the best time if it was beaten
 * and writes it to Score20.txt. It then clears the labels and locks the board until PLAY.
 */
public static String  _check_victory() throws Exception{
int _q = 0;
int _n = 0;
int _o = 0;
int _l = 0;
String _answer = "";
if (_shufflemode==anywheresoftware.b4a.keywords.Common.False) { 
// count the buttons that show their solved number
{
final int step4 = 1;
final int limit4 = (int) (3);
for (_o = (int) (0); (step4 > 0 && _o <= limit4) || (step4 < 0 && _o >= limit4) ; _o = ((int)(0 + _o + step4)) ) {
{
final int step5 = 1;
final int limit5 = (int) (3);
for (_l = (int) (0); (step5 > 0 && _l <= limit5) || (step5 < 0 && _l >= limit5) ; _l = ((int)(0 + _l + step5)) ) {
_n = (int) (_n+1);
// _buttons[_l][_o] is [column][row], so n runs from 1 to 4 across the top row and from 5 to 8 on
// the next, ending with 16 at column 3, row 3.
if (mostCurrent._buttons[_l][_o].getText().equals(BA.NumberToString(_n))) { 
_q = (int) (_q+1);
 };
 }
};
 }
};
_answer = "Your time";
if (_q==16) { 
// Only a strictly smaller time counts as a record; an equal time keeps the old record and leaves
// the record flag untouched.
if (_besttime>_tcountgame) { 
_besttime = _tcountgame;
// Stores the moves, the current level, the current time from DateTime.getNow and the elapsed
// seconds.
_set_user_best_score(_moves,mostCurrent._settings._level,DateTime.getNow(),_tcountgame);
mostCurrent._db_service._newrecord = anywheresoftware.b4a.keywords.Common.True;
_answer = "New record!";
 };
// The message box shows the current "Time: ..." label text as its message and the outcome as its
// title.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._lblscore.getText()),BA.ObjectToCharSequence(_answer),mostCurrent.activityBA);
mostCurrent._lblbesttime.setText(BA.ObjectToCharSequence("Best: "+mostCurrent._funcs._converttotimeformat(mostCurrent.activityBA,_besttime)));
// The best time is rewritten even when it did not change, keeping the file in step with _besttime.
mostCurrent._writer.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Score20.txt",anywheresoftware.b4a.keywords.Common.False).getObject()));
mostCurrent._writer.WriteLine(BA.NumberToString(_besttime));
mostCurrent._writer.Close();
mostCurrent._lblscore.setText(BA.ObjectToCharSequence("Time: "+mostCurrent._funcs._converttotimeformat(mostCurrent.activityBA,(long) (0))));
mostCurrent._lblmoves.setText(BA.ObjectToCharSequence("Moves: "+BA.NumberToString(0)));
_gamestarting = anywheresoftware.b4a.keywords.Common.True;
_shufflemode = anywheresoftware.b4a.keywords.Common.True;
 };
 };
return "";
}
/**
 * Opens the options menu through a delayed call to _open_menu, so it runs after this click event
 * returns.
 */
public static String  _cmd_settings_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,main.getObject(),"Open_Menu");
return "";
}
/**
 * Drops and recreates both tables inside one transaction and seeds UserData with a single row
 * whose UserId is "1"; _set_user_best_score updates that row. An exception shows its message, and
 * EndTransaction runs after both paths.
 */
public static String  _createtables() throws Exception{
_sql1.BeginTransaction();
try {
_sql1.ExecNonQuery("DROP TABLE IF EXISTS Score");
_sql1.ExecNonQuery("CREATE TABLE Score (GameId INTEGER AUTO_INCREMENT PRIMARY KEY, Moves int,Level int,GameDate long,Score long)");
_sql1.ExecNonQuery("DROP TABLE IF EXISTS UserData");
_sql1.ExecNonQuery("CREATE TABLE UserData (UserId text ,Name TEXT , Moves int,Level int,BestDate long,BestScore long)");
_sql1.ExecNonQuery2("insert into UserData(UserId) values(?)", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("1")}));
_sql1.TransactionSuccessful();
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
_sql1.EndTransaction();
return "";
}
public static String  _deleterecord_click() throws Exception{
return "";
}

/**
 * Runs each listed module's process globals once per process, from the first afterFirstLayout. The
 * flag is set before the calls, so a failure is rethrown as a RuntimeException and never retried.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        anywheresoftware.b4a.samples.httputils2.httputils2service._process_globals();
main._process_globals();
funcs._process_globals();
settings._process_globals();
high_score._process_globals();
db_service._process_globals();
help._process_globals();
fontsizebtn._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Recreates the per-instance wrappers on every activity creation and resets the geometry and
 * free-slot values, which _make_board later fills in.
 */
public static String  _globals() throws Exception{
mostCurrent._aniup = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._anidown = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._anileft = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._aniright = new anywheresoftware.b4a.objects.AnimationWrapper();
// grid index of the free slot
_xp = 0f;
_yp = 0f;
// pixel position of the free slot
_xfree = 0f;
_yfree = 0f;
_xcor = 0f;
_ycor = 0f;
// button that moves
mostCurrent._buttn = new anywheresoftware.b4a.objects.ButtonWrapper();
// Allocates a 4 by 4 array of uninitialized button wrappers; _make_board initializes each one and
// adds it to the panel.
mostCurrent._buttons = new anywheresoftware.b4a.objects.ButtonWrapper[(int) (4)][];
{
int d0 = mostCurrent._buttons.length;
int d1 = (int) (4);
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._buttons[i0] = new anywheresoftware.b4a.objects.ButtonWrapper[d1];
for (int i1 = 0;i1 < d1;i1++) {
mostCurrent._buttons[i0][i1] = new anywheresoftware.b4a.objects.ButtonWrapper();
}
}
}
;
_movedup = false;
_moveddown = false;
_movedleft = false;
_movedright = false;
_boardmargin = 0;
_cellpitch = 0;
_buttonsize = 0;
mostCurrent._lblscore = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmoves = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbesttime = new anywheresoftware.b4a.objects.LabelWrapper();
_tcount = 0;
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._writer = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
mostCurrent._reader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
mostCurrent._buttonplay = new anywheresoftware.b4a.objects.ButtonWrapper();
_gamecounter = 0;
mostCurrent._cmd_settings = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * 3599 is the initial best time, so while it stands the high-score screen is not opened.
 */
public static String  _high_score_click() throws Exception{
if (_besttime==3599) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Win a game first!"),BA.ObjectToCharSequence("Number Puzzle"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._high_score.getObject()));
 };
return "";
}
/**
 * Reads every UserData row and keeps the Level of the last one. An empty table gives a limit of
 * -1, so the loop is skipped and the level is unchanged.
 */
public static String  _load_settings() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _a = 0;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(_sql1.ExecQuery("select * from UserData"));
{
final int step3 = 1;
final int limit3 = (int) (_cur.getRowCount()-1);
for (_a = (int) (0); (step3 > 0 && _a <= limit3) || (step3 < 0 && _a >= limit3) ; _a = ((int)(0 + _a + step3)) ) {
_cur.setPosition(_a);
mostCurrent._settings._level = (int)(Double.parseDouble(_cur.GetString("Level")));
 }
};
_cur.Close();
return "";
}
/**
 * Lays out 16 tiles on a square panel as wide as the screen. At 1080 px wide with density 3:
 * _boardmargin = 1080/16 + 6 = 73, _cellpitch = (1080-135)/4 = 236, _buttonsize = 227. The last
 * column spans 781 to 1008.
 */
public static String  _make_board() throws Exception{
int _liuku = 0;
int _neljakk = 0;
int _q = 0;
float _ver = 0f;
_boardmargin = (int) (mostCurrent._activity.getWidth()/(double)16+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_cellpitch = (int) ((mostCurrent._activity.getWidth()-mostCurrent._activity.getWidth()/(double)8)/(double)4);
_buttonsize = (int) (_cellpitch-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
// top of the current button row
_ver = (float) (_boardmargin);
mostCurrent._panel2.Initialize(mostCurrent.activityBA,"panel");
// The board panel is a square as wide as the screen, placed so that it ends 10 dip above the
// bottom of the activity.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panel2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (mostCurrent._activity.getHeight()-mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._activity.getWidth(),mostCurrent._activity.getWidth());
mostCurrent._panel2.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"number-puzzle.png").getObject()));
// For example, with height 1920 at density 3, DipToCurrent(16) is 48, so 40 px is left free above
// the board and the top sits 1920/96 = 20 px below the moves label. The text size is a quarter of
// the resulting height.
mostCurrent._buttonplay.setHeight((int) (mostCurrent._panel2.getTop()-mostCurrent._lblmoves.getTop()-mostCurrent._lblmoves.getHeight()-(double)mostCurrent._activity.getHeight()/anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))));
mostCurrent._buttonplay.setTop((int) (mostCurrent._lblmoves.getTop()+mostCurrent._lblmoves.getHeight()+(double)mostCurrent._activity.getHeight()/anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))));
mostCurrent._buttonplay.setTextSize((float) (mostCurrent._buttonplay.getHeight()/(double)4));
mostCurrent._buttonplay.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._buttonplay.setText(BA.ObjectToCharSequence("PLAY"));
// Each animation translates by one _cellpitch, negative for up and left and positive for down and
// right, over 100 ms.
mostCurrent._aniup.InitializeTranslate(mostCurrent.activityBA,"AnimationUp",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(float) (-_cellpitch));
mostCurrent._anidown.InitializeTranslate(mostCurrent.activityBA,"AnimationDown",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(float) (_cellpitch));
mostCurrent._anileft.InitializeTranslate(mostCurrent.activityBA,"AnimationLeft",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(float) (-_cellpitch),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._aniright.InitializeTranslate(mostCurrent.activityBA,"AnimationRight",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(float) (_cellpitch),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._aniup.setDuration((long) (100));
mostCurrent._anidown.setDuration((long) (100));
mostCurrent._anileft.setDuration((long) (100));
mostCurrent._aniright.setDuration((long) (100));
anywheresoftware.b4a.keywords.Common.LogImpl("15505057",BA.NumberToString(_buttonfontsize),0);
// no saved font size: pick one from the screen size
if (_buttonfontsize==0) { 
// Under 8 inches gives 14 dip and above 8 inches gives 16 dip; a size already read from
// FontSize.txt is kept.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<4.5) { 
_buttonfontsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14));
 }else 
{ if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>4.5 && anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<8) { 
_buttonfontsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14));
 }else 
{ if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>8) { 
_buttonfontsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16));
 }}}
;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("15505069",BA.NumberToString(_buttonfontsize),0);
{
final int step14 = 1;
final int limit14 = (int) (3);
// The outer loop runs over rows (_liuku) and the inner over columns (_q), so labels 1 to 16 fill
// each row left to right, with _ver as the current row's top.
for (_liuku = (int) (0); (step14 > 0 && _liuku <= limit14) || (step14 < 0 && _liuku >= limit14) ; _liuku = ((int)(0 + _liuku + step14)) ) {
{
final int step15 = 1;
final int limit15 = (int) (3);
for (_q = (int) (0); (step15 > 0 && _q <= limit15) || (step15 < 0 && _q >= limit15) ; _q = ((int)(0 + _q + step15)) ) {
_neljakk = (int) (_neljakk+1);
mostCurrent._buttons[_q][_liuku].Initialize(mostCurrent.activityBA,"Btn");
mostCurrent._buttons[_q][_liuku].setText(BA.ObjectToCharSequence(_neljakk));
mostCurrent._buttons[_q][_liuku].setTextSize((float) (_buttonfontsize));
mostCurrent._buttons[_q][_liuku].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The left edge is _boardmargin + _cellpitch*column, the same formula _btn_click and
// _activity_resume use to recover indexes.
mostCurrent._panel2.AddView((android.view.View)(mostCurrent._buttons[_q][_liuku].getObject()),(int) (0+_boardmargin+_cellpitch*_q),(int) (_ver),_buttonsize,_buttonsize);
mostCurrent._buttons[_q][_liuku].SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"number-button2.png").getObject()));
// The 16th button ends up at column 3, row 3 and is hidden to form the free slot; its position
// seeds _xfree and _yfree.
if (_neljakk==16) { 
mostCurrent._buttons[_q][_liuku].setVisible(anywheresoftware.b4a.keywords.Common.False);
_xfree = (float) (mostCurrent._buttons[_q][_liuku].getLeft());
_yfree = (float) (mostCurrent._buttons[_q][_liuku].getTop());
 };
 }
};
_ver = (float) (_ver+_cellpitch);
 }
};
// Points the free-slot index at the hidden tile's cell.
_xp = (float) (3);
_yp = (float) (3);
return "";
}
/**
 * Animated variant of _move_button_man. It compares the button's pixel position with the free
 * slot, starts the matching animation (whose end handler sets the final position), moves the free
 * slot to the button's old place and counts a move. Positions are compared exactly, so only a tile
 * exactly one _cellpitch away on a single axis moves.
 */
public static String  _move_button(anywheresoftware.b4a.objects.ButtonWrapper _button) throws Exception{
mostCurrent._buttn = _button;
_ycor = (float) (_button.getTop());
_xcor = (float) (_button.getLeft());
_movedup = anywheresoftware.b4a.keywords.Common.False;
_moveddown = anywheresoftware.b4a.keywords.Common.False;
_movedright = anywheresoftware.b4a.keywords.Common.False;
_movedleft = anywheresoftware.b4a.keywords.Common.False;
if (_ycor-_cellpitch==_yfree && _xcor==_xfree) { 
mostCurrent._aniup.Start((android.view.View)(_button.getObject()));
_movedup = anywheresoftware.b4a.keywords.Common.True;
_xfree = _xcor;
_yfree = _ycor;
_moves = (int) (_moves+1);
mostCurrent._lblmoves.setText(BA.ObjectToCharSequence("Moves: "+BA.NumberToString(_moves)));
 }else 
{ if (_ycor+_cellpitch==_yfree && _xcor==_xfree) { 
mostCurrent._anidown.Start((android.view.View)(_button.getObject()));
_moveddown = anywheresoftware.b4a.keywords.Common.True;
_xfree = _xcor;
_yfree = _ycor;
_moves = (int) (_moves+1);
mostCurrent._lblmoves.setText(BA.ObjectToCharSequence("Moves: "+BA.NumberToString(_moves)));
 }else 
{ if (_xcor+_cellpitch==_xfree && _ycor==_yfree) { 
mostCurrent._aniright.Start((android.view.View)(_button.getObject()));
_movedright = anywheresoftware.b4a.keywords.Common.True;
_xfree = _xcor;
_yfree = _ycor;
_moves = (int) (_moves+1);
mostCurrent._lblmoves.setText(BA.ObjectToCharSequence("Moves: "+BA.NumberToString(_moves)));
 }else 
{ if (_xcor-_cellpitch==_xfree && _ycor==_yfree) { 
mostCurrent._anileft.Start((android.view.View)(_button.getObject()));
_movedleft = anywheresoftware.b4a.keywords.Common.True;
_xfree = _xcor;
_yfree = _ycor;
_moves = (int) (_moves+1);
mostCurrent._lblmoves.setText(BA.ObjectToCharSequence("Moves: "+BA.NumberToString(_moves)));
 }}}}
;
return "";
}
/**
 * Moves the button into the free slot at once, without animation, and sets _xfree and _yfree to
 * its old place. For example, with the free slot at (309, 545) and the button at (309, 781), 781 -
 * 236 = 545, so the button goes up to 545 and the free slot becomes (309, 781). It does not count
 * moves; its callers do.
 */
public static String  _move_button_man(anywheresoftware.b4a.objects.ButtonWrapper _button) throws Exception{
mostCurrent._buttn = _button;
_ycor = (float) (_button.getTop());
_xcor = (float) (_button.getLeft());
_movedup = anywheresoftware.b4a.keywords.Common.False;
_moveddown = anywheresoftware.b4a.keywords.Common.False;
_movedright = anywheresoftware.b4a.keywords.Common.False;
_movedleft = anywheresoftware.b4a.keywords.Common.False;
if (_ycor-_cellpitch==_yfree && _xcor==_xfree) { 
mostCurrent._buttn.setLeft((int) (_xcor));
mostCurrent._buttn.setTop((int) (_ycor-_cellpitch));
_movedup = anywheresoftware.b4a.keywords.Common.True;
_xfree = _xcor;
_yfree = _ycor;
 }else 
{ if (_ycor+_cellpitch==_yfree && _xcor==_xfree) { 
mostCurrent._buttn.SetLayout((int) (_xcor),(int) (_ycor+_cellpitch),_buttonsize,_buttonsize);
_moveddown = anywheresoftware.b4a.keywords.Common.True;
_xfree = _xcor;
_yfree = _ycor;
 }else 
{ if (_xcor+_cellpitch==_xfree && _ycor==_yfree) { 
mostCurrent._buttn.SetLayout((int) (_xcor+_cellpitch),(int) (_ycor),_buttonsize,_buttonsize);
_movedright = anywheresoftware.b4a.keywords.Common.True;
_xfree = _xcor;
_yfree = _ycor;
 }else 
{ if (_xcor-_cellpitch==_xfree && _ycor==_yfree) { 
mostCurrent._buttn.SetLayout((int) (_xcor-_cellpitch),(int) (_ycor),_buttonsize,_buttonsize);
_movedleft = anywheresoftware.b4a.keywords.Common.True;
_xfree = _xcor;
_yfree = _ycor;
 }}}}
;
return "";
}
public static String  _open_menu() throws Exception{
mostCurrent._activity.OpenMenu();
return "";
}
/**
 * Runs once per process from initializeProcessGlobals. It resets flags and counters and allocates
 * the 4 by 4 position and label arrays, with the labels filled with empty strings.
 */
public static String  _process_globals() throws Exception{
_levelchanged = false;
// x position of each button
_buttonsx = new float[(int) (4)][];
{
int d0 = _buttonsx.length;
int d1 = (int) (4);
for (int i0 = 0;i0 < d0;i0++) {
_buttonsx[i0] = new float[d1];
}
}
;
// y position of each button
_buttonsy = new float[(int) (4)][];
{
int d0 = _buttonsy.length;
int d1 = (int) (4);
for (int i0 = 0;i0 < d0;i0++) {
_buttonsy[i0] = new float[d1];
}
}
;
// number shown on each button
_buttonsno = new String[(int) (4)][];
{
int d0 = _buttonsno.length;
int d1 = (int) (4);
for (int i0 = 0;i0 < d0;i0++) {
_buttonsno[i0] = new String[d1];
java.util.Arrays.fill(_buttonsno[i0],"");
}
}
;
_besttime = 0L;
_pauseflag = 0;
_shufflemode = false;
_tcountgame = 0L;
_gamestarting = false;
_moves = 0;
_tgame = new anywheresoftware.b4a.objects.Timer();
_tsuffle = new anywheresoftware.b4a.objects.Timer();
_vibrate = false;
_buttonfontsize = 0;
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Copies each cell's left, top and label, by array index, into the static arrays, which outlive
 * the activity instance.
 */
public static String  _remember_board() throws Exception{
int _o = 0;
int _l = 0;
{
final int step1 = 1;
final int limit1 = (int) (3);
for (_o = (int) (0); (step1 > 0 && _o <= limit1) || (step1 < 0 && _o >= limit1) ; _o = ((int)(0 + _o + step1)) ) {
{
final int step2 = 1;
final int limit2 = (int) (3);
for (_l = (int) (0); (step2 > 0 && _l <= limit2) || (step2 < 0 && _l >= limit2) ; _l = ((int)(0 + _l + step2)) ) {
_buttonsx[_o][_l] = (float) (mostCurrent._buttons[_o][_l].getLeft());
_buttonsy[_o][_l] = (float) (mostCurrent._buttons[_o][_l].getTop());
_buttonsno[_o][_l] = mostCurrent._buttons[_o][_l].getText();
 }
};
 }
};
return "";
}
/**
 * Stops the clock and clears the labels. When the board is not locked, it removes every tile and
 * the panel and builds a fresh solved board; in both cases it then locks the board until PLAY.
 */
public static String  _reset_board() throws Exception{
int _q = 0;
int _o = 0;
_tcountgame = (long) (0);
mostCurrent._lblscore.setText(BA.ObjectToCharSequence("Time: "+mostCurrent._funcs._converttotimeformat(mostCurrent.activityBA,_tcountgame)));
mostCurrent._lblmoves.setText(BA.ObjectToCharSequence("Moves: "+BA.NumberToString(0)));
_gamestarting = anywheresoftware.b4a.keywords.Common.True;
_tgame.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// While _shufflemode is already true, the board is left as it is and only relocked.
if (_shufflemode==anywheresoftware.b4a.keywords.Common.False) { 
{
final int step4 = 1;
final int limit4 = (int) (3);
for (_q = (int) (0); (step4 > 0 && _q <= limit4) || (step4 < 0 && _q >= limit4) ; _q = ((int)(0 + _q + step4)) ) {
{
final int step5 = 1;
final int limit5 = (int) (3);
for (_o = (int) (0); (step5 > 0 && _o <= limit5) || (step5 < 0 && _o >= limit5) ; _o = ((int)(0 + _o + step5)) ) {
// Each tile is detached before the panel is removed, because _make_board creates a new panel and
// reinitializes the same wrappers.
mostCurrent._buttons[_q][_o].RemoveView();
 }
};
 }
};
mostCurrent._panel2.RemoveView();
_xp = (float) (3);
_yp = (float) (3);
_make_board();
 };
_shufflemode = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Inserts one Score row through bound parameters. Errors show a message box, and EndTransaction
 * still runs.
 */
public static String  _set_score(int _move,int _level,long _gdt,long _scor) throws Exception{
String _ins = "";
_ins = "INSERT INTO Score (Moves,Level,GameDate,Score) "+" VALUES(? ,?, ?, ?)";
_sql1.BeginTransaction();
try {
_sql1.ExecNonQuery2(_ins,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_move),(Object)(_level),(Object)(_gdt),(Object)(_scor)}));
_sql1.TransactionSuccessful();
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
_sql1.EndTransaction();
return "";
}
/**
 * Updates every UserData row, since there is no WHERE clause; _createtables seeds exactly one row.
 * The numbers are concatenated into the statement text.
 */
public static String  _set_user_best_score(int _move,int _level,long _bestdate,long _bestscore) throws Exception{
String _sql = "";
_sql1.BeginTransaction();
_sql = "update UserData set Moves="+BA.NumberToString(_move)+",";
_sql = _sql+" level="+BA.NumberToString(_level)+",";
_sql = _sql+" BestDate="+BA.NumberToString(_bestdate)+",";
_sql = _sql+" BestScore="+BA.NumberToString(_bestscore);
try {
_sql1.ExecNonQuery(_sql);
_sql1.TransactionSuccessful();
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
_sql1.EndTransaction();
return "";
}
public static String  _setting_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._settings.getObject()));
return "";
}
/**
 * Makes one random legal move of the free slot. It bars the direction that would undo the last
 * move and any direction off the board, picks an axis and then a direction among those left, and
 * slides the tile at the new free-slot index into the old one before swapping the array entries.
 */
public static String  _shuffle() throws Exception{
int _saatu = 0;
int _suunta = 0;
boolean _xpalku = false;
boolean _xploppu = false;
boolean _ypalku = false;
boolean _yploppu = false;
anywheresoftware.b4a.objects.ButtonWrapper _bloop = null;
// block the direction that would undo the previous move
if (_movedup==anywheresoftware.b4a.keywords.Common.True) { 
_xpalku = anywheresoftware.b4a.keywords.Common.False;
_xploppu = anywheresoftware.b4a.keywords.Common.False;
// _xpalku and _ypalku bar decreasing an index, while _xploppu and _yploppu bar increasing it. An
// up move left the free slot one row lower, so decreasing _yp would move that tile straight back.
_ypalku = anywheresoftware.b4a.keywords.Common.True;
_yploppu = anywheresoftware.b4a.keywords.Common.False;
 }else 
{ if (_moveddown==anywheresoftware.b4a.keywords.Common.True) { 
_xpalku = anywheresoftware.b4a.keywords.Common.False;
_xploppu = anywheresoftware.b4a.keywords.Common.False;
_ypalku = anywheresoftware.b4a.keywords.Common.False;
_yploppu = anywheresoftware.b4a.keywords.Common.True;
 }else 
{ if (_movedright==anywheresoftware.b4a.keywords.Common.True) { 
_xpalku = anywheresoftware.b4a.keywords.Common.False;
_xploppu = anywheresoftware.b4a.keywords.Common.True;
_ypalku = anywheresoftware.b4a.keywords.Common.False;
_yploppu = anywheresoftware.b4a.keywords.Common.False;
 }else 
{ if (_movedleft==anywheresoftware.b4a.keywords.Common.True) { 
_xpalku = anywheresoftware.b4a.keywords.Common.True;
_xploppu = anywheresoftware.b4a.keywords.Common.False;
_ypalku = anywheresoftware.b4a.keywords.Common.False;
_yploppu = anywheresoftware.b4a.keywords.Common.False;
 }else 
{ _xpalku = anywheresoftware.b4a.keywords.Common.False;
_xploppu = anywheresoftware.b4a.keywords.Common.False;
_ypalku = anywheresoftware.b4a.keywords.Common.False;
_yploppu = anywheresoftware.b4a.keywords.Common.False;
 }}}}
;
// block directions at the board edges
if (_xp==0) { 
_xpalku = anywheresoftware.b4a.keywords.Common.True;
 };
if (_xp==3) { 
_xploppu = anywheresoftware.b4a.keywords.Common.True;
 };
if (_yp==0) { 
_ypalku = anywheresoftware.b4a.keywords.Common.True;
 };
if (_yp==3) { 
_yploppu = anywheresoftware.b4a.keywords.Common.True;
 };
// pick the axis: 0 = horizontal, 1 = vertical
if (_xpalku==anywheresoftware.b4a.keywords.Common.True && _xploppu==anywheresoftware.b4a.keywords.Common.True) { 
// If both horizontal directions are barred, the vertical axis is forced, and vice versa. Otherwise
// Rnd(0, 2) returns 0 or 1.
_saatu = (int) (1);
 }else {
if (_ypalku==anywheresoftware.b4a.keywords.Common.True && _yploppu==anywheresoftware.b4a.keywords.Common.True) { 
_saatu = (int) (0);
 }else {
_saatu = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (2));
 }};
// pick the direction: 0 = increase, 1 = decrease
if (_saatu==0) { 
// If decreasing x is barred, _suunta keeps its initial 0 and x increases. For example, with the
// free slot at column 0, _xpalku is true, so _xp goes from 0 to 1.
if (_xpalku==anywheresoftware.b4a.keywords.Common.False) { 
if (_xploppu==anywheresoftware.b4a.keywords.Common.True) { 
_suunta = (int) (1);
 }else {
_suunta = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (2));
 };
 };
if (_suunta==0) { 
_xp = (float) (_xp+1);
 }else {
_xp = (float) (_xp-1);
 };
 }else {
if (_ypalku==anywheresoftware.b4a.keywords.Common.False) { 
if (_yploppu==anywheresoftware.b4a.keywords.Common.True) { 
_suunta = (int) (1);
 }else {
_suunta = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (2));
 };
 };
if (_suunta==0) { 
_yp = (float) (_yp+1);
 }else {
_yp = (float) (_yp-1);
 };
 };
_bloop = new anywheresoftware.b4a.objects.ButtonWrapper();
// The tile at the new index slides into the old free cell. The swap below then puts the hidden
// tile at the new index, so the array matches _xp and _yp.
_bloop = mostCurrent._buttons[(int) (_xp)][(int) (_yp)];
_move_button_man(mostCurrent._buttons[(int) (_xp)][(int) (_yp)]);
if (_movedup==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._buttons[(int) (_xp)][(int) (_yp)] = mostCurrent._buttons[(int) (_xp)][(int) (_yp-1)];
mostCurrent._buttons[(int) (_xp)][(int) (_yp-1)] = _bloop;
 }else {
if (_moveddown==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._buttons[(int) (_xp)][(int) (_yp)] = mostCurrent._buttons[(int) (_xp)][(int) (_yp+1)];
mostCurrent._buttons[(int) (_xp)][(int) (_yp+1)] = _bloop;
 }else {
if (_movedright==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._buttons[(int) (_xp)][(int) (_yp)] = mostCurrent._buttons[(int) (_xp+1)][(int) (_yp)];
mostCurrent._buttons[(int) (_xp+1)][(int) (_yp)] = _bloop;
 }else {
if (_movedleft==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._buttons[(int) (_xp)][(int) (_yp)] = mostCurrent._buttons[(int) (_xp-1)][(int) (_yp)];
mostCurrent._buttons[(int) (_xp-1)][(int) (_yp)] = _bloop;
 };
 };
 };
 };
return "";
}
public static String  _shuffle_two() throws Exception{
return "";
}
/**
 * Clears the labels and marks a new game only while _pauseflag is at most 1, that is, before any
 * resume from a pause.
 */
public static String  _stop_tgame() throws Exception{
if (_pauseflag<=1) { 
mostCurrent._lblscore.setText(BA.ObjectToCharSequence("Time: "+mostCurrent._funcs._converttotimeformat(mostCurrent.activityBA,(long) (0))));
mostCurrent._lblmoves.setText(BA.ObjectToCharSequence("Moves: "+BA.NumberToString(0)));
_gamestarting = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Calls _shuffle 201 times (0 to 200 inclusive) in a single run, then unlocks the board and saves
 * the shuffled labels.
 */
public static String  _suffle2() throws Exception{
int _o = 0;
{
final int step2 = 1;
final int limit2 = (int) (200);
for (_o = (int) (0); (step2 > 0 && _o <= limit2) || (step2 < 0 && _o >= limit2) ; _o = ((int)(0 + _o + step2)) ) {
_shuffle();
 }
};
_shufflemode = anywheresoftware.b4a.keywords.Common.False;
_remember_board();
return "";
}
/**
 * Fires every 1000 ms once enabled. While _gamestarting is true, it zeroes the clock and stops
 * itself instead of counting.
 */
public static String  _tgame_tick() throws Exception{
if (_gamestarting==anywheresoftware.b4a.keywords.Common.True) { 
_tcountgame = (long) (0);
_tgame.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
_tcountgame = (long) (_tcountgame+1);
mostCurrent._lblscore.setText(BA.ObjectToCharSequence("Time: "+mostCurrent._funcs._converttotimeformat(mostCurrent.activityBA,_tcountgame)));
 };
return "";
}
/**
 * Shuffles one step per tick until _tcount reaches level*16 + 40 - 1, then stops the timer,
 * unlocks the board and saves it. For example, level 2 gives 71, so starting from _tcount 0 it
 * makes 71 shuffle ticks and stops on the 72nd.
 */
public static String  _tsuffle_tick() throws Exception{
if (_tcount!=((mostCurrent._settings._level*16)+40)-1) { 
_shuffle();
_tcount = (int) (_tcount+1);
 }else {
_tsuffle.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_shufflemode = anywheresoftware.b4a.keywords.Common.False;
_remember_board();
 };
return "";
}
}
