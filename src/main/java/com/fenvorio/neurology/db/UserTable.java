/*
 * Declares the user table name and its phone_num and nickname column names.
 */
package com.fenvorio.neurology.db;

public class UserTable extends BaseTableColumns {

	public static final String TABLE_NAME = "user";

	public static final String PHONE_NUM = "phone_num";
	
	public static final String NICKNAME = "nickname";

}
