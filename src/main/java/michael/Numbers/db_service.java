/*
 * Runs a background Android service that sends the player's identity and best score to a remote
 * database through a request manager, and fetches the high-score table for the current level.
 * Android lifecycle callbacks are forwarded through processBA as events, which reach the
 * underscore-prefixed static subs such as service_create and service_start. Callers set the static
 * fields before starting the service, and service_start uses taskname to choose the job. Each
 * request runs as an asynchronous HTTP job whose tag comes back to jobdone, which then starts the
 * next step or hands the result to high_score.
 */
package michael.Numbers;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class db_service extends android.app.Service {
	/**
	 * Starts db_service from a broadcast and attaches the received intent as an extra, so the
	 * start handler can unwrap it as the starting intent.
	 */
	public static class db_service_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (db_service) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, db_service.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy. The static subs reach main, settings, funcs and
     * high_score through this field, so they need a live service instance.
     */
    static db_service mostCurrent;
    /**
     * Shared by every instance in the process and created only once, in the first onCreate.
     */
    public static BA processBA;
    private ServiceHelper _service;
    public static michael.Numbers.dbrequestmanager _reqmanager = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public michael.Numbers.main _main = null;
public michael.Numbers.funcs _funcs = null;
public michael.Numbers.settings _settings = null;
public michael.Numbers.high_score _high_score = null;
public michael.Numbers.help _help = null;
public michael.Numbers.fontsizebtn _fontsizebtn = null;
/**
 * Pending score values. Update_Best_Score_To_Server reads them, and they are sent again after a
 * successful insert_user job.
 */
public static int _smoves = 0;
public static long _sdatescore = 0L;
public static int _slevel = 0;
public static long _sscore = 0L;
public static String _username = "";
public static String _userid = "";
/**
 * userupdate makes Send_User_To_Server send update_user_name instead of insert_user. newrecord
 * makes the next score upload insert a full row first, and it is cleared once that insert is
 * queued.
 */
public static boolean _userupdate = false;
public static boolean _newrecord = false;
public static String _taskname = "";

    public static Class<?> getObject() {
        return db_service.class;
    }
    
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process-wide setup guarded by the null check. A later service instance reuses processBA
        // and the sub table loaded by loadHtSubs.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "michael.Numbers", "michael.Numbers.db_service");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);		    
            }
            try {
                // If main's initializeProcessGlobals fails, the error is rethrown as a
                // RuntimeException, so creation stops instead of running with unset globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "michael.Numbers.db_service", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when startFromServiceCreate returns true. Otherwise
        // the deferred runnable in onStartCommand raises it just before the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (db_service) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When StarterHelper does not accept the runnable, a waiting runnable runs create, then
    	// start, then removes the wait, which keeps create before start on that path.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (db_service) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Android does not recreate the service after killing it unless a start intent is still
		// pending.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (db_service) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The parameter count chooses the overload. Here service_start takes an IntentWrapper,
    		// so the first branch runs.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (db_service) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public static String  _get_high_score() throws Exception{
michael.Numbers.dbrequestmanager._dbcommand _cmd = null;
_cmd = new michael.Numbers.dbrequestmanager._dbcommand();
_cmd.Initialize();
_cmd.Name = "select_score";
// Filters by the level held in settings. The "List" tag routes the reply in jobdone to
// high_score's Print_Table.
_cmd.Parameters = new Object[]{(Object)(mostCurrent._settings._level)};
_reqmanager._executequery(_cmd,0,"List");
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
michael.Numbers.dbrequestmanager._dbresult _dbr = null;
// Results are routed by job tag. On failure, every tag except insert_user only shows a toast and
// is not retried.
if (_job._success==anywheresoftware.b4a.keywords.Common.False) { 
if ((_job._tag).equals("insert_user")) { 
 // a failed insert is retried as a name update
_send_user_to_server(_userid,_username,anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Server timed out"),anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
if ((_job._tag).equals("insert_user")) { 
// After the server accepts the new user, the pending score is uploaded and the id and name are
// stored locally.
_update_best_score_to_server(_smoves,_slevel,_sdatescore,_sscore);
_set_user_data(_userid,_username);
 }else if((_job._tag).equals("update_user_name")) { 
_set_user_data(_userid,_username);
_get_high_score();
 }else if((_job._tag).equals("List")) { 
_dbr = _reqmanager._handlejob(_job);
// Calls Print_Table in the high_score module with the parsed result.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._high_score.getObject()),"Print_Table",(Object)(_dbr));
 }else {
_get_high_score();
 };
 };
// Every branch reaches this release, including the failure branches.
_job._release();
return "";
}
public static String  _process_globals() throws Exception{
// The manager is created here but stays unusable until service_create initializes it.
_reqmanager = new michael.Numbers.dbrequestmanager();
_smoves = 0;
_slevel = 0;
_sdatescore = 0L;
_sscore = 0L;
_username = "";
_userid = "";
_userupdate = false;
_newrecord = false;
_taskname = "";
return "";
}
public static String  _send_user_to_server(String _userid,String _username,boolean _update) throws Exception{
michael.Numbers.dbrequestmanager._dbcommand _cmd = null;
_cmd = new michael.Numbers.dbrequestmanager._dbcommand();
_cmd.Initialize();
if (_update==anywheresoftware.b4a.keywords.Common.True) { 
_cmd.Name = "update_user_name";
 }else {
_cmd.Name = "insert_user";
 };
// Both commands take the name first and the id second.
_cmd.Parameters = new Object[]{(Object)(_username),(Object)(_userid)};
 // the command name doubles as the job tag checked in JobDone
_reqmanager._executecommand(_cmd,_cmd.Name);
return "";
}
public static String  _service_create() throws Exception{
// Passing this service as the target sends job completions back to jobdone here.
_reqmanager._initialize(processBA,db_service.getObject(),"http://scores.example:17178");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
 // taskname is set by the caller before starting the service
if ((_taskname).equals("Send_User_To_Server")) { 
// An unrecognised taskname falls through and sends nothing.
_send_user_to_server(_userid,_username,_userupdate);
 }else if((_taskname).equals("Update_Best_Score_To_Server")) { 
_update_best_score_to_server(_smoves,_slevel,_sdatescore,_sscore);
 }else if((_taskname).equals("Get_High_Score")) { 
_get_high_score();
 };
return "";
}
public static String  _set_user_data(String _userid,String _username) throws Exception{
mostCurrent._main._sql1.BeginTransaction();
try { 
// The update has no WHERE clause, so it applies to every row of UserData.
mostCurrent._main._sql1.ExecNonQuery("update UserData set UserId="+mostCurrent._funcs._add_geresh(processBA,_userid)+",Name="+mostCurrent._funcs._add_geresh(processBA,_username));
mostCurrent._main._sql1.TransactionSuccessful();
 } 
       catch (Exception e5) {
			// On failure, TransactionSuccessful is skipped and the error message is shown, so
			// EndTransaction leaves the table unchanged.
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage()),BA.ObjectToCharSequence(""),processBA);
 };
// Runs on both paths. Changes commit only if TransactionSuccessful was reached.
mostCurrent._main._sql1.EndTransaction();
return "";
}
public static String  _update_best_score_to_server(int _moves,int _level,long _datescore,long _score) throws Exception{
michael.Numbers.dbrequestmanager._dbcommand _cmd = null;
anywheresoftware.b4a.objects.collections.List _cmds = null;
_cmds = new anywheresoftware.b4a.objects.collections.List();
_cmds.Initialize();
 // nothing to send without a user id
if (_userid.equalsIgnoreCase("")) { 
return "";};
 // a new record is inserted on the server before it is updated
if (_newrecord==anywheresoftware.b4a.keywords.Common.True) { 
_cmd = new michael.Numbers.dbrequestmanager._dbcommand();
_cmd.Initialize();
_cmd.Name = "insert_user_full";
// The full insert puts userid first, while update_user puts it last. With newrecord true the batch
// is [insert_user_full, update_user]; with it false the batch is [update_user] only.
_cmd.Parameters = new Object[]{(Object)(_userid),(Object)(_username),(Object)(mostCurrent._funcs._converttodate(processBA,_datescore)),(Object)(_score),(Object)(_moves),(Object)(_level)};
_cmds.Add((Object)(_cmd));
_newrecord = anywheresoftware.b4a.keywords.Common.False;
 };
_cmd = new michael.Numbers.dbrequestmanager._dbcommand();
_cmd.Initialize();
_cmd.Name = "update_user";
_cmd.Parameters = new Object[]{(Object)(mostCurrent._funcs._converttodate(processBA,_datescore)),(Object)(_score),(Object)(_moves),(Object)(_level),(Object)(_userid)};
_cmds.Add((Object)(_cmd));
// The tag "tag" matches no named branch in jobdone, which then fetches the high scores again.
_reqmanager._executebatch(_cmds,"tag");
return "";
}
}
