/*
 * Names the news_type table's columns and builds a ContentValues row for it.
 */
package com.fenvorio.neurology.db;

import android.content.ContentValues;

public class NewsTypeTable extends BaseTableColumns {

	public static final String TABLE_NAME = "news_type";

	public static final String TYPE_ID = "type_id";

	public static final String TYPE_NAME = "type_name";

	/**
	 * The first argument is stored in type_id and the second in type_name, despite the parameter
	 * names.
	 */
	public static ContentValues toContentValues(String typeName, String typeVersion) {
		ContentValues values = new ContentValues();
		values.put(TYPE_ID, typeName);
		values.put(TYPE_NAME, typeVersion);
		return values;
	}

}
