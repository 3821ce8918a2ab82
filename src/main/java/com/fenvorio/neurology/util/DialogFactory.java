/*
 * Builds three dialog shapes on the app's dialog styles: a full-width sheet anchored to the bottom
 * with a slide animation, a content-sized centred dialog with a zoom animation, and a fixed-size
 * progress box. The first two close on a touch outside. The progress dialog closes neither that
 * way nor with back, so whoever shows it must also dismiss it.
 */
package com.fenvorio.neurology.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.fenvorio.neurology.R;

public class DialogFactory {
	/**
	 * 
	 * @Description 底部滑出dialog
	 * @param context
	 * @param contentView
	 * @return Dialog 自定义dialog
	 */
	public static Dialog createBottomSheetDialog(Context context,
			View contentView) {
		Dialog dialog = new Dialog(context, R.style.econDialog);
		dialog.setContentView(contentView);
		Window dialogWindow = dialog.getWindow();
		// Gravity and size are applied to the window after setContentView; MATCH_PARENT width
		// makes the sheet span the screen while its height follows the content.
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		dialogWindow.setWindowAnimations(R.style.slideUpDownStyle);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}
	
	/**
	 * 
	 *@Description 屏幕正中间显示
	 *@param context
	 *@param contentView
	 *@return
	 */
	public static Dialog createCenterDialog(Context context, View contentView) {
		Dialog dialog = new Dialog(context, R.style.econDialog);
		dialog.setContentView(contentView);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		// WRAP_CONTENT in both directions sizes the centred dialog to its inflated view.
		dialogWindow.setLayout(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		dialogWindow.setWindowAnimations(R.style.zoomStyle);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	
	/**
	 * 
	 *@Description 创建进度对话框
	 *@param context
	 *@return
	 */
	public static Dialog createProgressDialog(Context context ) {
		Dialog dialog = new Dialog(context, R.style.econLittleProgressBar);
		dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_prograss, null));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		// These sizes are raw pixels, not dp: density 3.0 or above gets 600×200 and anything lower
		// 400×120, so the box is larger on denser screens.
		if(context.getResources().getDisplayMetrics().density>=3.0){
			dialogWindow.setLayout(600, 200);
		}else{
			dialogWindow.setLayout(400, 120);
		}
		return dialog;
	}
	
}
