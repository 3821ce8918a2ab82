package com.fenvorio.neurology.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.nineoldandroids.b.a_2;

/**
 * @Description: drawerListener
 */
class MainDrawerListener implements DrawerLayout.b {

	final MainActivity activity;

	MainDrawerListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int newState) {

	}

	@Override
	public void a(View drawerView, float slideOffset) {

		View mContent = MainActivity.mainDrawer.getChildAt(0);
		View mMenu = drawerView;

		// scale goes from 1 when the drawer is closed to 0 when fully open; the content shrinks to
		// 80%, e.g. at offset 0.5 rightScale = 0.9.
		float scale = 1 - slideOffset;
		float rightScale = 0.8f + scale * 0.2f;

		// Only drawers tagged "LEFT" scale and fade the menu itself; getTag() must not be null, or
		// this throws.
		if (drawerView.getTag().equals("LEFT")) {

			// The menu grows from 70% to 100% while its alpha goes from 0.1 to 1.
			float leftScale = 1 - 0.3f * scale;

			a_2.g(mMenu, leftScale);
			a_2.h(mMenu, leftScale);
			a_2.a(mMenu, 0.1f + 0.9f * (1 - scale));

			// The content slides right by the menu width times the offset, pivoting on its left
			// edge at mid-height.
			a_2.i(mContent, mMenu.getMeasuredWidth() * (1 - scale));
			a_2.b(mContent, 0);
			a_2.c(mContent, mContent.getMeasuredHeight() / 2);

			mContent.invalidate();
			a_2.g(mContent, rightScale);
			a_2.h(mContent, rightScale);
		} else {
			// A right drawer slides the content left, pivoting on its right edge instead.
			a_2.i(mContent, -mMenu.getMeasuredWidth() * slideOffset);
			a_2.b(mContent, mContent.getMeasuredWidth());
			a_2.c(mContent, mContent.getMeasuredHeight() / 2);

			mContent.invalidate();
			a_2.g(mContent, rightScale);
			a_2.h(mContent, rightScale);

		}
	}

	@Override
	public void a(View drawerView) {
	}

	@Override
	public void b(View drawerView) {
	}
}
