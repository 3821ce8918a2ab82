/*
 * Supplies the common lifecycle base for the fragments in this package. Subclasses inflate their
 * layout in onCreateView, and their initView runs once the host activity has been created. Each
 * resume and pause reports a page start or end to the MobclickAgent analytics calls. The remaining
 * methods are thin wrappers over the Fragment API for the host activity, resources and starting
 * activities.
 */
package com.fenvorio.neurology.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvorio.neurology.bean.BaseBean;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Base for all fragments here: builds views in onActivityCreated via initView and reports page enter and leave to
 * analytics.
 */
public abstract class BaseFragment extends Fragment {

	protected String cacheKey;
	protected Dialog dialog;
	protected BaseBean baseBean;
	protected List<NameValuePair> params;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView runs after super.onActivityCreated, so getActivity() is set and the host's
		// views can be looked up there.
		initView();	
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	protected abstract void initView();

	public abstract void initData();

	public abstract void initListeners();

	@Override
    public void onResume() {
        super.onResume();
        // The page name is the runtime subclass's simple name, so each subclass is tracked under
        // its own name, such as NewsListFragment.
        com.umeng.analytics.MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }
 
    @Override
    public void onPause() {
        super.onPause();
        // Ends the page opened in onResume; the two calls stay paired across the resume/pause
        // cycle.
        com.umeng.analytics.MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}
	   
    @Override
    public void onDetach() {
        super.onDetach();
    }

	/** 所在的界面 */
	public Activity getHostActivity() {
		// Returns getActivity(), which is null while the fragment is detached.
		return getActivity();
	}

	public Resources getRes() {
		return getResources();
	}

	/** 打开界面 */
	public void startPage(Intent intent) {
		startActivity(intent);
	}

	public void startPageForResult(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}

}
