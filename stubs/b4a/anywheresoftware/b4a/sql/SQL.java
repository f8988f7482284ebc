// Stand-in for the toolkit runtime: only the members that this app's modules call.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

/** An SQLite database file. */
public class SQL extends ObjectWrapper<SQLiteDatabase> {
	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		setObject(SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null,
				createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE));
	}

	public void BeginTransaction() {
		object.beginTransaction();
	}

	public void TransactionSuccessful() {
		object.setTransactionSuccessful();
	}

	/** Commits when TransactionSuccessful was called, else rolls back. */
	public void EndTransaction() {
		object.endTransaction();
	}

	public void ExecNonQuery(String statement) {
		object.execSQL(statement);
	}

	public void ExecNonQuery2(String statement, List args) {
		object.execSQL(statement, args.getObject().toArray());
	}

	public Cursor ExecQuery(String query) {
		return object.rawQuery(query, null);
	}

	public static class CursorWrapper extends ObjectWrapper<Cursor> {
		public int getRowCount() {
			return object.getCount();
		}

		public void setPosition(int row) {
			object.moveToPosition(row);
		}

		/** The column's value as text, null for NULL. */
		public String GetString(String column) {
			return object.getString(object.getColumnIndexOrThrow(column));
		}

		/** The column's value as a number, 0 for NULL. */
		public int GetInt(String column) {
			return object.getInt(object.getColumnIndexOrThrow(column));
		}

		public long GetLong(String column) {
			return object.getLong(object.getColumnIndexOrThrow(column));
		}

		public void Close() {
			object.close();
		}
	}
}
