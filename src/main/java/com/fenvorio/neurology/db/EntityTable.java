/*
 * Names the entity_table table and its columns, builds ContentValues for one row, and turns query
 * cursors into EntityBean lists or lists of type names.
 */
package com.fenvorio.neurology.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.fenvorio.neurology.bean.EntityBean;

import java.util.ArrayList;
import java.util.List;

public class EntityTable extends BaseTableColumns {

	public static final String TABLE_NAME = "entity_table";

	public static final String ENTITY_ID = "entity_id";

	public static final String ENTITY_NAME = "entity_name";
	
	public static String ENTITY_TYPE_NAME = "entity_type_name";

	/**
	 * The first argument goes to entity_id, the second to entity_name and the third to
	 * entity_type_name, whatever the parameter names suggest.
	 */
	public static ContentValues toContentValues(String typeName, String typeVersion, String entity_type_name) {
		ContentValues values = new ContentValues();
		values.put(ENTITY_ID, typeName);
		values.put(ENTITY_NAME, typeVersion);
		values.put(ENTITY_TYPE_NAME, entity_type_name);
		return values;
	}
	
	/**
	 * Reads from the first row until past the last, and a null or empty cursor gives an empty
	 * list. The cursor must contain all three columns, and it is left open for the caller to
	 * close.
	 */
	public static List<EntityBean> parseEntities(Cursor cursor){
		List<EntityBean> entities = new ArrayList<EntityBean>();
		if (cursor != null) {
			// Needed because a fresh cursor sits before its first row; isAfterLast is true at once
			// when the cursor has no rows, so the loop body never runs.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				EntityBean entity = new EntityBean();
				String entity_id = cursor.getString(cursor.getColumnIndex(EntityTable.ENTITY_ID));
				String entity_name = cursor.getString(cursor.getColumnIndex(EntityTable.ENTITY_NAME));
				String entity_type_name = cursor.getString(cursor.getColumnIndex(EntityTable.ENTITY_TYPE_NAME));
				entity.setId(entity_id);
				entity.setName(entity_name);
				entity.setParamName(entity_type_name);
				// Every parsed entity starts unchecked, so no selection state comes back from the
				// table.
				entity.setCheck(false);
				entities.add(entity);
				cursor.moveToNext();
			}
		}
		return entities;
	}

	/**
	 * Returns one entry per row in cursor order, duplicates included; a caller that needs unique
	 * names queries with queryDistinct.
	 */
	public static List<String> parseTypeNames(Cursor cursor) {
		List<String> typeNames = new ArrayList<String>();
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				String typeName = cursor.getString(cursor.getColumnIndex(EntityTable.ENTITY_TYPE_NAME));
				typeNames.add(typeName);
				cursor.moveToNext();
			}
		}
		return typeNames;
	}

}
