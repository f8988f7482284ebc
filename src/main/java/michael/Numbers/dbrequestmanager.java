/*
 * Builds request bodies for named server commands and posts them through an httpjob, then turns a
 * query's text answer back into columns and rows. _initialize must run first, because it stores
 * the BA, the target that receives each job's completion and the link that every send posts to.
 * _commandline encodes one command. _executequery, _executecommand and _executebatch wrap one or
 * more encoded commands into a body for _sendjob. _handlejob splits the answer text and decodes
 * each line through _decodeline.
 */
package michael.Numbers;

import anywheresoftware.b4a.BA;

/**
 * Sends named commands to the score server as HTTP posts. The body has one line per command: its
 * name and then its parameters, tab separated and URL encoded. A query's answer is its column names
 * on the first line and then one line per row, in the same form.
 */
public class dbrequestmanager {
private BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public Object _mtarget = null;
public String _mlink = "";
/**
 * One command: its name and its parameters in order. Initialize gives an empty name and no
 * parameters.
 */
public static class _dbcommand{
public boolean IsInitialized;
public String Name;
public Object[] Parameters;
public void Initialize() {
IsInitialized = true;
Name = "";
Parameters = new Object[0];
}
}
public static class _dbresult{
public boolean IsInitialized;
public Object Tag;
/** Column name to its index in each row. */
public anywheresoftware.b4a.objects.collections.Map Columns;
/** Each row is a String[]. */
public anywheresoftware.b4a.objects.collections.List Rows;
public void Initialize() {
IsInitialized = true;
Tag = null;
Columns = new anywheresoftware.b4a.objects.collections.Map();
Columns.Initialize();
Rows = new anywheresoftware.b4a.objects.collections.List();
Rows.Initialize();
}
}
public String  _initialize(BA _ba,Object _target,String _connectorlink) throws Exception{
ba = _ba;
_mtarget = _target;
_mlink = _connectorlink;
return "";
}
/**
 * Each parameter goes through String.valueOf, so a null parameter is sent as the text null.
 * URLEncoder turns a tab into %09 and CR LF into %0D%0A, so a value can't break the framing.
 * Example: name top with parameters 2 and "a b" gives top, tab, 2, tab, a+b, then CRLF.
 */
public String  _commandline(_dbcommand _command) throws Exception{
String _line = "";
int _i = 0;
_line = _command.Name;
for (_i = 0; _i <= _command.Parameters.length-1; _i++) {
_line = _line+"\t"+java.net.URLEncoder.encode(String.valueOf(_command.Parameters[_i]),"UTF-8");
}
return _line+anywheresoftware.b4a.keywords.Common.CRLF;
}
/**
 * The tag rides on the job so the target's completion handler can tell requests apart. The body
 * goes out as UTF-8 bytes, matching the encoding of each parameter.
 */
public String  _sendjob(String _link,String _body,Object _tag) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
_j._initialize(ba,_mtarget);
_j._tag = _tag;
_j._postbytes(_link,_body.getBytes("UTF8"));
return "";
}
/**
 * Runs a select; a limit above 0 caps the rows.
 */
public String  _executequery(_dbcommand _command,int _limit,Object _tag) throws Exception{
// A limit of 0 is still added to the link, as ?limit=0.
_sendjob(_mlink+"?limit="+BA.NumberToString(_limit),_commandline(_command),_tag);
return "";
}
public String  _executecommand(_dbcommand _command,Object _tag) throws Exception{
// The body is the same as for a query, but the link carries no limit.
_sendjob(_mlink,_commandline(_command),_tag);
return "";
}
/**
 * The server runs all the commands in one transaction.
 */
public String  _executebatch(anywheresoftware.b4a.objects.collections.List _listofcommands,Object _tag) throws Exception{
String _body = "";
int _i = 0;
// Every command line already ends with CRLF, so the lines simply join. An empty list posts an
// empty body.
for (_i = 0; _i <= _listofcommands.getSize()-1; _i++) {
_body = _body+_commandline((_dbcommand)(_listofcommands.Get(_i)));
}
_sendjob(_mlink,_body,_tag);
return "";
}
public String[]  _decodeline(String _line) throws Exception{
String[] _values = null;
int _i = 0;
// The limit of -1 keeps trailing empty fields, so a row whose last value is empty still has one
// field per column.
_values = _line.split("\t",-1);
for (_i = 0; _i <= _values.length-1; _i++) {
_values[_i] = java.net.URLDecoder.decode(_values[_i],"UTF-8");
}
return _values;
}
/**
 * Reads a query's answer.
 */
public _dbresult  _handlejob(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
_dbresult _res = null;
String[] _lines = null;
String[] _cols = null;
int _i = 0;
_res = new _dbresult();
_res.Initialize();
_res.Tag = _job._tag;
// The split drops trailing empty strings, so a final line break adds no empty row. An empty answer
// still gives one line, which is read as a single column named by the empty string.
_lines = _job._getstring().split(anywheresoftware.b4a.keywords.Common.CRLF);
_cols = _decodeline(_lines[0]);
for (_i = 0; _i <= _cols.length-1; _i++) {
// A repeated column name keeps the later index.
_res.Columns.Put((Object)(_cols[_i]),(Object)(_i));
}
for (_i = 1; _i <= _lines.length-1; _i++) {
_res.Rows.Add((Object)(_decodeline(_lines[_i])));
}
return _res;
}
}
