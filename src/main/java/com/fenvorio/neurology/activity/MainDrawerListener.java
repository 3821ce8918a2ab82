/*
 * Animates the drawer slide. The menu view scales and fades in while the content view is pushed
 * aside and shrunk. The state, opened and closed callbacks do nothing.
 */
package com.fenvorio.neurology.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * @Description: drawerListener
 */
class MainDrawerListener implements DrawerLayout.DrawerListener {

	final MainActivity activity;

	MainDrawerListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerStateChanged(int newState) {

	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {

		// The content is always child 0 of the static mainDrawer; the sliding drawer view is the
		// menu.
		View mContent = MainActivity.mainDrawer.getChildAt(0);
		View mMenu = drawerView;

		// scale goes from 1 when closed to 0 when fully open, so rightScale falls from 1.0 to 0.8;
		// at slideOffset 0.5, rightScale is 0.9.
		float scale = 1 - slideOffset;
		float rightScale = 0.8f + scale * 0.2f;

		// Every drawer view needs a non-null tag; "LEFT" picks the left-menu animation and any
		// other value the right one.
		if (drawerView.getTag().equals("LEFT")) {

			// The menu scale goes from 0.7 to 1.0 and its alpha from 0.1 to 1.0 as the drawer
			// opens.
			float leftScale = 1 - 0.3f * scale;

			ViewHelper.setScaleX(mMenu, leftScale);
			ViewHelper.setScaleY(mMenu, leftScale);
			ViewHelper.setAlpha(mMenu, 0.1f + 0.9f * (1 - scale));

			// The content moves right by the menu width times slideOffset and shrinks around its
			// left-middle point.
			ViewHelper.setTranslationX(mContent, mMenu.getMeasuredWidth() * (1 - scale));
			ViewHelper.setPivotX(mContent, 0);
			ViewHelper.setPivotY(mContent, mContent.getMeasuredHeight() / 2);

			mContent.invalidate();
			ViewHelper.setScaleX(mContent, rightScale);
			ViewHelper.setScaleY(mContent, rightScale);
		} else {
			// For the right drawer the content moves left by the menu width times slideOffset and
			// shrinks around its right-middle point.
			ViewHelper.setTranslationX(mContent, -mMenu.getMeasuredWidth() * slideOffset);
			ViewHelper.setPivotX(mContent, mContent.getMeasuredWidth());
			ViewHelper.setPivotY(mContent, mContent.getMeasuredHeight() / 2);

			mContent.invalidate();
			ViewHelper.setScaleX(mContent, rightScale);
			ViewHelper.setScaleY(mContent, rightScale);

		}
	}

	@Override
	public void onDrawerOpened(View drawerView) {
	}

	@Override
	public void onDrawerClosed(View drawerView) {
	}
}
