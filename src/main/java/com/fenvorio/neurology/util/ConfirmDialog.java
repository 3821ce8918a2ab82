/*
 * Wraps an alert layout in a centred dialog with a fixed title, a message and two buttons whose
 * clicks reach an optional ActionListener through ButtonClickListener. Build it with an Activity,
 * optionally set a listener, then call showMessage or showWithButtons; either button closes it.
 * The no-argument constructor leaves the dialog null, so show and dismiss calls on such an
 * instance do nothing.
 */
package com.fenvorio.neurology.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.callback.ActionListener;

/**
 * 自定义Dialog
 *
 */
public class ConfirmDialog {

	
	public static ConfirmDialog instance =null;
	private Dialog dialog;
	private View contentView;
	private TextView titleView,messageView;
	/**
	 * Package-private so ButtonClickListener can compare the clicked view against them by
	 * identity.
	 */
	Button okButton,cancelButton;
	ActionListener listener ;
	
	private RelativeLayout cancelLayout, okLayout;
	private View dividerView;
	
	public void setListener(ActionListener listener) {
		this.listener = listener;
	}
	
	public ConfirmDialog(Activity act){
		
		contentView =LayoutInflater.from(act).inflate(R.layout.dialog_alert, null);
		titleView =(TextView)contentView.findViewById(R.id.dialogTitle);
		messageView =(TextView)contentView.findViewById(R.id.dialogContent);
		okButton = (Button)contentView.findViewById(R.id.dialogOk);
		cancelButton = (Button)contentView.findViewById(R.id.dialogCancel);
		cancelLayout =(RelativeLayout)contentView.findViewById(R.id.dialog_rl_Cancel);
		okLayout =(RelativeLayout)contentView.findViewById(R.id.dialog_rl_Ok);
		dividerView=contentView.findViewById(R.id.verticalLine);
		
		titleView.setText(act.getString(R.string.dialogTitleStr));
		// The clickListener field initializer runs before this constructor body, so the listener
		// is already built here although it is declared further down.
		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		
		dialog = DialogFactory.createCenterDialog(act, contentView);
		
	} 
	
	private View.OnClickListener clickListener=new  ButtonClickListener(this) ;
	
	public ConfirmDialog(){};
	
	
	public void dismiss(){
		if(dialog!=null&&dialog.isShowing())
			  dialog.dismiss();	
	}
	public void showMessage(String mes){
		if(dialog!=null){
			messageView.setText(mes);
			dialog.show();
		}
		
	}
	public void showWithButtons(String mes, String btnRight, String btnLeft) {
		if (dialog != null) {
			messageView.setText(mes);
			// A null or empty label keeps whatever text the button already has, so only the given
			// labels change.
			if (!TextUtils.isEmpty(btnRight)) {
				okButton.setText(btnRight);
			}
			if (!TextUtils.isEmpty(btnLeft)) {
				cancelButton.setText(btnLeft);
			}
			dialog.show();
		}

	}
	/**
	 * With the listener cleared, both buttons only dismiss the dialog.
	 */
	public void clearListener(){
		
		if(listener!=null)
			listener=null;
	}

}
