/*
 * Static, stateless text helpers: quoting text, formatting ticks as a date-time string and
 * formatting seconds as minutes and seconds.
 */
package michael.Numbers;

import anywheresoftware.b4a.BA;

public class funcs {
/**
 * Stored text in single quotes, an inner quote doubled: O'Brien gives 'O''Brien'.
 */
public static String  _add_geresh(BA _ba,String _text) throws Exception{
return "'"+_text.replace("'","''")+"'";
}
/**
 * Ticks (milliseconds since 1970) as the date text that the score server stores.
 */
public static String  _converttodate(BA _ba,long _ticks) throws Exception{
return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss",BA.cul).format(new java.util.Date(_ticks));
}
/**
 * Seconds as mm:ss: 75 gives 01:15, 3599 gives 59:59.
 */
public static String  _converttotimeformat(BA _ba,long _seconds) throws Exception{
// Minutes are not capped at 59: 3600 gives 60:00.
return String.format(BA.cul,"%02d:%02d",_seconds/60,_seconds%60);
}
public static String  _process_globals() throws Exception{
return "";
}
}
