/*
 * Supplies the shared _id column name inherited by each table class.
 */
package com.fenvorio.neurology.db;

public class BaseTableColumns {

	public static final String ID = "_id";

}
