/*
 * Opens and owns the app's single SQLite database file through one shared SQLiteOpenHelper
 * instance. getInstance creates the helper on its first call and immediately opens a writable
 * database, which on a fresh install makes SQLiteOpenHelper run onCreate to build the version,
 * news type, news and entity tables. The insert, delete, update and query wrappers all go through
 * that static handle, and each turns any exception into a log entry plus a sentinel result.
 * getInstance must run before any wrapper, and closeDatabase clears both statics so that the next
 * getInstance starts over.
 */
package com.fenvorio.neurology.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvorio.neurology.util.LogUtil;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "econ_neurology.db";

	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on devices that already have version 1.
	 */
	private static final int DB_VERSION = 1;

	/**
	 * Shared by every caller; it is set in getInstance and cleared only by closeDatabase.
	 */
	private static DatabaseHelper instance;

	/**
	 * The writable handle all wrappers use; it is null before the first getInstance and after
	 * closeDatabase.
	 */
	private static SQLiteDatabase database;

	private static final String TAG = "EconSQLiteOpenHelper";

	private DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * Synchronized so two threads cannot both see null and build two helpers; only the context
	 * from the first call is used, and later contexts are ignored until closeDatabase resets the
	 * instance.
	 */
	public static synchronized DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseHelper(context);
			// Opening here rather than lazily means a new file and its tables are created during
			// the first getInstance call.
			database = instance.getWritableDatabase();
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper calls this only when the database has no schema yet, so plain CREATE
		// TABLE without IF NOT EXISTS does not collide with existing tables.
		createTables(db);
	}

	/**
	 * SQLiteOpenHelper runs onCreate inside a transaction, so if any of the four statements
	 * throws, none of the tables is kept and the open fails.
	 */
	private void createTables(SQLiteDatabase db) {
		// 版本（版本类型 版本号）
		createCommonVersionTable(db);
		// 新闻类型
		createNewsTypeTable(db);
		// 新闻
		createNewsTable(db);
		//重点关注标签
		createEntityTable(db);
	}

	/**
	 * No statements run here, so raising DB_VERSION alone leaves the tables of an existing install
	 * as they were.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private void createCommonVersionTable(SQLiteDatabase db) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("CREATE TABLE ").append(CommonVersionTable.TABLE_NAME);
		buffer.append(" ");
		buffer.append("(");
		// Example output: CREATE TABLE common_version (_id INTEGER PRIMARY KEY
		// AUTOINCREMENT,type_name TEXT,type_version TEXT). Every column but the last carries a
		// trailing comma, so a column inserted in the middle needs its own.
		buffer.append(CommonVersionTable.ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
		buffer.append(CommonVersionTable.TYPE_NAME).append(" TEXT,");
		buffer.append(CommonVersionTable.TYPE_VERSION).append(" TEXT");
		buffer.append(")");
		db.execSQL(buffer.toString());
	}

	private void createNewsTypeTable(SQLiteDatabase db) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("CREATE TABLE ").append(NewsTypeTable.TABLE_NAME);
		buffer.append(" ");
		buffer.append("(");
		// Same layout as common_version; type_id is TEXT, so ids are stored and compared as
		// strings.
		buffer.append(NewsTypeTable.ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
		buffer.append(NewsTypeTable.TYPE_ID).append(" TEXT,");
		buffer.append(NewsTypeTable.TYPE_NAME).append(" TEXT");
		buffer.append(")");
		db.execSQL(buffer.toString());
	}

	private void createNewsTable(SQLiteDatabase db) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("CREATE TABLE ").append(NewsTable.TABLE_NAME);
		buffer.append(" ");
		buffer.append("(");
		// Every data column, view_num included, is declared TEXT, and only the last one, content,
		// lacks the trailing comma; _id is the local row key, separate from news_id.
		buffer.append(NewsTable.ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
		buffer.append(NewsTable.TYPE_ID).append(" TEXT,");
		buffer.append(NewsTable.TITLE).append(" TEXT,");
		buffer.append(NewsTable.IMG_URL).append(" TEXT,");
		buffer.append(NewsTable.RESERVE_THREE).append(" TEXT,");
		buffer.append(NewsTable.RESERVE_TWO).append(" TEXT,");
		buffer.append(NewsTable.RESERVE_ONE).append(" TEXT,");
		buffer.append(NewsTable.VIDEO_IMG_URL).append(" TEXT,");
		buffer.append(NewsTable.VIDEO_URL).append(" TEXT,");
		buffer.append(NewsTable.PDF_URL).append(" TEXT,");
		buffer.append(NewsTable.VIEW_NUM).append(" TEXT,");
		buffer.append(NewsTable.NEWS_ID).append(" TEXT,");
		buffer.append(NewsTable.NEWS_DATE).append(" TEXT,");
		buffer.append(NewsTable.SINGLE_URL).append(" TEXT,");
		buffer.append(NewsTable.AUTHOR).append(" TEXT,");
		buffer.append(NewsTable.CONTENT).append(" TEXT");
		buffer.append(")");
		db.execSQL(buffer.toString());
	}
	
	/**
	 * 重点关注
	 * @param db
	 */
	private void createEntityTable(SQLiteDatabase db) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("CREATE TABLE ").append(EntityTable.TABLE_NAME);
		buffer.append(" ");
		buffer.append("(");
		// Builds CREATE TABLE entity_table (_id INTEGER PRIMARY KEY AUTOINCREMENT,entity_id
		// TEXT,entity_name TEXT,entity_type_name TEXT).
		buffer.append(EntityTable.ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
		buffer.append(EntityTable.ENTITY_ID).append(" TEXT,");
		buffer.append(EntityTable.ENTITY_NAME).append(" TEXT,");
		buffer.append(EntityTable.ENTITY_TYPE_NAME).append(" TEXT");
		buffer.append(")");
		db.execSQL(buffer.toString());
	}

	/**
	 * Produces ALTER TABLE, the table name, ADD COLUMN, the column name and type, then
	 * defaultValue if it is non-null, then a semicolon. defaultValue is appended verbatim after a
	 * space, so it must carry its own keyword; for example addColumn(db, "news", "flag", "TEXT",
	 * "DEFAULT '0'") yields ALTER TABLE news ADD COLUMN flag TEXT DEFAULT '0';.
	 */
	private void addColumn(SQLiteDatabase db, String tableName, String columnName, String type, String defaultValue) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("ALTER TABLE ").append(tableName);
		buffer.append(" ").append("ADD COLUMN ").append(columnName).append(" ").append(type);
		if (defaultValue != null) {
			buffer.append(" ").append(defaultValue);
		}
		buffer.append(";");
		db.execSQL(buffer.toString());
	}

	/**
	 * IF EXISTS makes dropping an absent table a no-op instead of an SQL error.
	 */
	private void dropTable(SQLiteDatabase db, String tableName) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("DROP TABLE IF EXISTS ").append(tableName);
		db.execSQL(buffer.toString());
	}

	public long insert(String tableName, ContentValues values) {
		// Starts at -1, so an exception, including a NullPointerException when database is null,
		// returns the same value SQLiteDatabase.insert uses for a failed insert.
		long result = -1;
		try {
			result = database.insert(tableName, null, values);
		} catch (Exception e) {
			LogUtil.error(TAG, e.toString() + e.getMessage());
		}
		return result;
	}

	public int delete(String tableName, String whereClause, String[] whereArgs) {
		// -1 marks an exception here; a successful call returns the count of rows removed, which
		// is 0 when nothing matches.
		int result = -1;
		try {
			result = database.delete(tableName, whereClause, whereArgs);
		} catch (Exception e) {
			LogUtil.error(TAG, e.toString() + e.getMessage());
		}
		return result;
	}

	public int update(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
		// As with delete, -1 means an exception and 0 means no row matched whereClause.
		int result = -1;
		try {
			result = database.update(tableName, values, whereClause, whereArgs);
		} catch (Exception e) {
			LogUtil.error(TAG, e.toString() + e.getMessage());
		}
		return result;
	}

	public Cursor query(String tableName, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy) {
		// Null on exception, so callers must check for null before reading; a returned cursor
		// belongs to the caller, which must close it.
		Cursor cursor = null;
		try {
			cursor = database.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy);
		} catch (Exception e) {
			LogUtil.error(TAG, e.toString() + e.getMessage());
		}
		return cursor;
	}

	public Cursor queryWithLimit(String tableName, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy, String limit) {
		Cursor cursor = null;
		try {
			// limit is passed as the SQL LIMIT text, for example "10", or "20,10" for 10 rows
			// after skipping 20.
			cursor = database.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
		} catch (Exception e) {
			LogUtil.error(TAG, e.toString() + e.getMessage());
		}
		return cursor;
	}

	public Cursor queryDistinct(boolean distinct, String tableName, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
		Cursor cursor = null;
		try {
			// With distinct true, duplicate result rows collapse, so querying only
			// entity_type_name yields each type name once for EntityTable.parseTypeNames.
			cursor = database.query(distinct, tableName, columns, selection, selectionArgs, groupBy, having, orderBy,
					limit);
		} catch (Exception e) {
			LogUtil.error(TAG, e.toString() + e.getMessage());
		}
		return cursor;
	}

	public void closeDatabase() {
		// Closes the shared handle first, then the helper, and nulls both statics; any wrapper
		// called afterwards logs an exception and returns -1 or null until getInstance runs again.
		if (database != null && database.isOpen()) {
			database.close();
		}
		database = null;
		if (instance != null) {
			instance.close();
		}
		instance = null;
	}

}
