package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng share service (ShareUtils.shareService). There is no share platform here:
 * share(...) keeps what the app shares as {title, content, picUrl, url}, readable through getShared();
 * getConfig() gives the settings that hold the SSO handlers.
 */
public class UMSocialService {

	private final SocializeConfig config = new SocializeConfig();
	private final List<String[]> shared = new ArrayList<String[]>();

	public SocializeConfig getConfig() {
		return config;
	}

	public void share(Activity activity, String title, String content, String picUrl, String url) {
		shared.add(new String[] { title, content, picUrl, url });
	}

	public List<String[]> getShared() {
		return shared;
	}
}
