package com.fenvorio.neurology.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvorio.neurology.bean.BaseBean;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Base for all fragments here: builds views in d via initView and reports page enter and leave to
 * analytics.
 */
public abstract class BaseFragment extends Fragment {

	protected String cacheKey;
	protected Dialog dialog;
	protected BaseBean baseBean;
	protected List<NameValuePair> params;

	@Override
	public void a(Activity activity) {
		super.a(activity);
	}
	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.a(inflater, container, savedInstanceState);
	}

	/**
	 * initView runs here rather than at view creation, so subclasses may look up views through the
	 * activity.
	 */
	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
		initView();	
	}

	@Override
	public void h() {
		super.h();
	}

	protected abstract void initView();

	public abstract void initData();

	public abstract void initListeners();

	/**
	 * Page analytics are keyed by the concrete subclass's simple name, so renaming a fragment
	 * class changes its reported page.
	 */
	@Override
    public void I() {
        super.I();
        com.umeng.analytics.e.a(this.getClass().getSimpleName());
    }
 
    @Override
    public void J() {
        super.J();
        com.umeng.analytics.e.b(this.getClass().getSimpleName());
    }
	@Override
	public void i() {
		super.i();
	}

	@Override
	public void j() {
		super.j();
	}

	@Override
	public void K() {
		super.K();
		
	}
	   
    @Override
    public void g() {
        super.g();
    }

}
