/*
 * Result code shared by tasks; their failures report -1 instead.
 */
package com.fenvorio.neurology.util;

public class BaseConstants {

	/** 操作（如图片上传）成功的结果码 */
	public static final int RESULT_SUCCESS = 0;
}
