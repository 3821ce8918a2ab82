/*
 * Shows onboarding pages: GuidePagerAdapter, built on the support fragment manager, feeds a
 * ViewPager, and a CirclePageIndicator follows it. All setup happens in onCreate, and the
 * BaseActivity hooks stay empty.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.GuidePagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

public class GuidePageActivity extends BaseActivity {
	CirclePageIndicator pageIndicator;

	ViewPager viewPager;

	GuidePagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_page);
		pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// The adapter is set above first, because CirclePageIndicator.setViewPager throws when the
		// pager has no adapter.
		pageIndicator.setViewPager(viewPager);
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onRefreshData() {

	}
}
