/*
 * Names the common_version table and its two columns, declares several string constants, and
 * builds ContentValues rows pairing a type name with a version string.
 */
package com.fenvorio.neurology.db;

import android.content.ContentValues;

public class CommonVersionTable extends BaseTableColumns {

	public static final String TABLE_NAME = "common_version";

	public static final String TYPE_NAME = "type_name";

	public static final String TYPE_VERSION = "type_version";

	// 所有广告图版本
	public static final String ADVERTISEMENTS = "advertisements";

	// 医院 版本
	public static final String AREA_HOSPITALS = "areaHospitals";
	
	//文章分类
	public static final String ARTICLE_TYPE ="articleType";

	// 版本类型
		public static final String ENTITY_TAGS = "entityTags";
	
	// 支付配置表
	public static final String PAYS_INFO = "paysInfo";


	/**
	 * Both builders put the first argument under type_name and the second under type_version, so
	 * toContentValues and toVersionContentValues give equal maps for the same inputs; a null
	 * argument is stored as SQL NULL.
	 */
	public static ContentValues toContentValues(String typeName, String typeVersion) {
		ContentValues values = new ContentValues();
		values.put(TYPE_NAME, typeName);
		values.put(TYPE_VERSION, typeVersion);
		return values;
	}

	public static ContentValues toVersionContentValues(String type, String version) {
		ContentValues values = new ContentValues();
		values.put(TYPE_NAME, type);
		values.put(TYPE_VERSION, version);
		return values;
	}

}
