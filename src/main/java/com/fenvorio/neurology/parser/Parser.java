/*
 * Contract for turning a response string into a BaseBean and for handling an Android Intent.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;

/**
 * 解析者
 */
public interface Parser {

	public BaseBean parse(String response);
	
	public void handleIntent(Intent data);
	
}
