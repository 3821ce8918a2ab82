/*
 * Holds the action names for in-app broadcasts and the keys under which two of them carry a
 * payload.
 */
package com.fenvorio.neurology.util;

public class BroadcastConstants {

	/**
	 * A receiver matches the exact action text, so changing a value stops delivery to anything
	 * registered under the old one; all nine action values in the class differ from each other.
	 */
	public static final String ACTION_JPUSH_MESSAGE="com.fenvorio.neurology.util.EconBroadcastContent.JPUSH_ACTION_PUSHMESSAGE";
	public static final String EXTRA_JPUSH_MESSAGE="KEY_JPUSH_MESSAGE";

	public static final String ACTION_NEW_MSG = "com.fenvorio.neurology.util.EconBroadcastContent.ACTION_NEW_MSG_NOTIFY";
	public static final String ACTION_NEW_PROJECT_MSG = "com.fenvorio.neurology.util.EconBroadcastContent.ACTION_NEW_MSG_PROJECT_NOTIFY";

	public static final String ACTION_MYSERVICE_UNREAD_MSG = "com.fenvorio.neurology.util.EconBroadcastContent.ACTION_MYSERVICE_UNREAD_MSG_NOTIFY";
	public static final String ACTION_OPEN_CLINIC = "com.fenvorio.neurology.util.EconBroadcastContent.ACTION_OPEN_CLINIC_NOTIFY";
	public static final String EXTRA_PROJECT_PATIENT_ITEM = "PROJECT_PATIENT_ITEM";
	
	/**
	 * These four are bare names without the package-style prefix used above, yet they share the
	 * same action namespace and must stay distinct from it.
	 */
	public static final String ACTION_UPDATE_CONVERSATION_LIST="ACTION_UPDATE_CONVERSATION_LIST";
	public static final String ACTION_UPDATE_CONVERSATION_LIST_ITEM="ACTION_UPDATE_CONVERSATION_LIST_ITEM";
	public static final String ACTION_UPDATE_OPENCLASS_LIST_ITEM="ACTION_UPDATE_OPENCLASS_LIST_ITEM";
	public static final String ACTION_UPDATE_MYDIFFICULT_LIST_ITEM = "ACTION_UPDATE_MYDIFFICULT_LIST_ITEM";
}
