/*
 * A tap on a template row asks the activity to run request type 2 for that template, with only its
 * id as the form parameter.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.Mould;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class MouldItemClickListener2 implements AdapterView.OnItemClickListener {
	MouldItemClickListener2(SetMouldActivity paramActivity)
	{
		this.activity=paramActivity;
	}

	final SetMouldActivity activity;

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		Mould mouldTmp = activity.mouldList.get(paramInt);
		// This replaces any earlier parameters, so the request carries only the id.
		activity.requestParams = new ArrayList<NameValuePair>();
		BasicNameValuePair localBasicNameValuePair = new BasicNameValuePair(
				"id", mouldTmp.getId());
		activity.requestParams.add(localBasicNameValuePair);
		// 2 is the value MouldLoadTask treats as the request to fetch one template by id.
		activity.deleteMould(2,mouldTmp);
	}
}
