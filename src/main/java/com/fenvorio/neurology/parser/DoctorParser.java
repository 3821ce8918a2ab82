/*
 * Parses a doctor response through one shared instance. parse reads the success field; when it is
 * the text false, the result carries only that flag and an error message. Otherwise map.doctor
 * becomes a new DoctorBean, and if map.helperDoctor is present a HelperDoctor is stored on the
 * application object as a side effect. Empty input or any JSONException yields null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorBean;
import com.fenvorio.neurology.bean.HelperDoctor;
import com.fenvorio.neurology.callback.LoginResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorParser extends BaseParser{

	
	public static final String ACTION_LOGIN = "com.fenvorio.econuser.logic.LoginLogic.ACTION_LOGIN";
	public static final String KEY_PHONE_NUMBER = "com.fenvorio.econuser.logic.LoginLogic.KEY_PHONE_NUMBER";
	public static final String KEY_VERIFICATION_CODE = "com.fenvorio.econuser.logic.LoginLogic.KEY_VERIFICATION_CODE";
	
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static DoctorParser instance;
	private LoginResultListener listener;
	public LoginResultListener getListener() {
		return listener;
	}

	public void setListener(LoginResultListener listener) {
		this.listener = listener;
	}


	/**
	 * Private, so instances come only from getInstance.
	 */
	private DoctorParser(){
		
	}
	
	public static DoctorParser getInstance(){
		if(instance == null){
			instance = new DoctorParser();
		}
		return instance;
	}
	
	
	
	
	
	@Override
	public BaseBean parse(String response) {
		BaseBean bean = new DoctorBean();
		HelperDoctor helpBean = new HelperDoctor();
		
		// TextUtils.isEmpty treats null and an empty string alike, so both return null without
		// parsing.
		if(TextUtils.isEmpty(response)){
			bean = null;
			
		}else{
			try {
				JSONObject json = new JSONObject(response);
				if(json != null){
					// get throws JSONException when success is missing, which makes parse return
					// null; toString lets a JSON boolean false match the string comparison below.
					String success = json.get("success").toString();
					((DoctorBean) bean).setSuccess(success);
					if("false".equals(success)){
						String content = json.get("content").toString();
						
						// An empty content value is replaced by a fixed network-error message, so
						// the caller always has text to show.
						if(TextUtils.isEmpty(content)){
							((DoctorBean) bean).setContent("网络连接出错，请检查网络连接！");
						}else{
							((DoctorBean) bean).setContent(content);
						}
						
					}else{
					
					
					
					JSONObject map = json.getJSONObject("map");
					// Replaces the placeholder bean, which drops the success flag set earlier;
					// that is why it is set again on the new object.
					bean = JSON.parseObject(map.getString("doctor"), DoctorBean.class);
					((DoctorBean) bean).setSuccess(success);
					
					if(map.has("helperDoctor")){//有可能没有帮助人的信息
						
						// The helper is published to the application only when the key exists;
						// when it is absent, the application's helper is not touched here.
						helpBean = JSON.parseObject(map.getString("helperDoctor"), HelperDoctor.class);
						helpBean.setSuccess(success);
						
						//保存帮助人的信息到全局的application中
						EconApplication.getInstance().setHelperDoctor(helpBean);
					}
						
					}
				}		
			} catch (JSONException e) {
				e.printStackTrace();
				bean = null;
				
			}
		}	
		return bean;
	}

	@Override
	public void handleIntent(Intent data) {
		
	
	}
	


}
