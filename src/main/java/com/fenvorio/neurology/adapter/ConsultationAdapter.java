/*
 * Lists consultation requests, showing statuses according to a consult type of 1 or 2 set through
 * setConsultType: type 1 shows a receive status and a pay status, and type 2 shows an invite
 * status and a pay status. getView inflates a row once and caches six text views in a
 * ConsultationViewHolder tag. It then fills in the patient, applying-doctor and appointment-time
 * texts before choosing status labels and background drawables from the entry's string codes. The
 * consult type also decides whether the applying-doctor line is shown, but only when a row is
 * inflated, so it needs to be set before rows are first created.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.PatientDiagnosis;

import java.util.List;

public class ConsultationAdapter extends BaseAdapter {
	private Activity activity;
	private List<PatientDiagnosis> diagnoses;
	/**
	 * Starts at 0. With 0, or any value other than 1 or 2, no status text or background is set and
	 * the doctor line keeps its layout visibility.
	 */
	private int consultType;

	public ConsultationAdapter(Activity activity, List<PatientDiagnosis> diagnoses) {
		this.activity = activity;
		this.diagnoses = diagnoses;
	}

	@Override
	public int getCount() {
		return diagnoses.size();
	}

	@Override
	public Object getItem(int position) {
		return diagnoses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void setConsultType(int consultType){
		this.consultType = consultType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConsultationViewHolder holder;
		if (convertView == null) {
			holder = new ConsultationViewHolder();
			convertView = View.inflate(activity, R.layout.list_item_consultation_patient, null);
			holder.nickView = (TextView)convertView.findViewById(R.id.tv_nick);
			holder.patientInfoView = (TextView)convertView.findViewById(R.id.tv_patientinfo);
			holder.doctorInfoView = (TextView)convertView.findViewById(R.id.tv_doctorinfo);
			holder.statusView = (TextView)convertView.findViewById(R.id.tv_status);
			holder.payStatusView = (TextView)convertView.findViewById(R.id.tv_consult_status);
			holder.consultTimeView = (TextView)convertView.findViewById(R.id.tv_consultation_time);
			// Visibility is applied only here, so a row reused after a later consult type change
			// keeps its earlier setting.
			if(consultType==1){
				holder.doctorInfoView.setVisibility(View.VISIBLE);
			}
			else if(consultType==2){
				holder.doctorInfoView.setVisibility(View.GONE);
			}
			convertView.setTag(holder);
		} else {
			holder = (ConsultationViewHolder)convertView.getTag();
		}
		
		PatientDiagnosis diagnosis = diagnoses.get(position);
		String patientName = diagnosis.getPatientName();
		String age = diagnosis.getAge();
		String sex = diagnosis.getSex();
		String applyName = diagnosis.getApplyName();
		String applyPhone = diagnosis.getApplyCellphone();
		String goodsEntityName = diagnosis.getGoodEntityName();
		String appointDate = diagnosis.getAppointDateStr();
		String receiveStatus = diagnosis.getReceiveStatus();
		String inviteStatus = diagnosis.getInviteStatus();
		String payStatus = diagnosis.getPayStatus();
		
		// Empty fields become empty strings so the joined texts never show "null". Age gets a unit
		// suffix and the phone a " | " prefix, so phone "123" becomes " | 123"; sex and applyName
		// are used as they are.
		age = TextUtils.isEmpty(age) ? "":(age+"岁");
		applyPhone = TextUtils.isEmpty(applyPhone) ? "":(" | " + applyPhone);
		goodsEntityName = TextUtils.isEmpty(goodsEntityName) ? "":goodsEntityName;
		
		holder.nickView.setText(patientName);
		holder.patientInfoView.setText(sex + " " + age + " " + goodsEntityName);
		holder.doctorInfoView.setText("申请医生:"+applyName + applyPhone);
		holder.consultTimeView.setText("预约会诊时间:" + appointDate);
		// Made visible on every bind because type 2 hides it for some invite codes, and a recycled
		// row would otherwise stay hidden.
		holder.payStatusView.setVisibility(View.VISIBLE);
		// Fixes both badges at four ems wide so labels of different lengths line up.
		holder.payStatusView.setEms(4);
		
		holder.statusView.setEms(4);
		if(consultType==1){
			// For type 1, the receive codes "0", "1" and "2" and the pay codes "1", "2" and "0"
			// each set one label; any other code leaves that badge as it was last bound.
			if ("0".equals(receiveStatus)) {
				holder.statusView.setText("未开始");
				holder.statusView.setBackgroundResource(R.drawable.button_gray_shape);
				holder.statusView.setVisibility(View.VISIBLE);
			}
			else if ("1".equals(receiveStatus)) {
				holder.statusView.setText("进行中");
				holder.statusView.setBackgroundResource(R.drawable.button_yellow);
				holder.statusView.setVisibility(View.VISIBLE);
			}
			else if("2".equals(receiveStatus)){
				holder.statusView.setText("已结束");
				holder.statusView.setBackgroundResource(R.drawable.button_gray_shape);
				holder.statusView.setVisibility(View.VISIBLE);
			}
			
			if ("1".equals(payStatus)) {
				holder.payStatusView.setText("已支付");
				holder.payStatusView.setBackgroundResource(R.drawable.button_thin_blue);
			}
			else if("2".equals(payStatus)) {
				holder.payStatusView.setText("支付失败");
				holder.payStatusView.setBackgroundResource(R.drawable.button_gray_shape);
			}
			else if("0".equals(payStatus)){
				holder.payStatusView.setText("未支付");
				holder.payStatusView.setBackgroundResource(R.drawable.button_gray_shape);
			}
		}
		else if(consultType==2){
			// For type 2, any pay code other than "1" or "2" is shown as unpaid.
			if ("1".equals(payStatus)) {
				holder.payStatusView.setText("已支付");
				holder.payStatusView.setBackgroundResource(R.drawable.button_thin_blue);
			}else if ("2".equals(payStatus)) {
				holder.payStatusView.setText("支付失败");
				holder.payStatusView.setBackgroundResource(R.drawable.button_gray_shape);
			}else {
				holder.payStatusView.setText("未支付");
				holder.payStatusView.setBackgroundResource(R.drawable.button_gray_shape);
			}
			
			// Invite codes "0" to "2" hide the pay badge with INVISIBLE, which keeps its space in
			// the layout. Codes "3" and "4" and anything else leave it visible, and every unknown
			// code is shown as finished.
			if ("0".equals(inviteStatus)) {
				holder.statusView.setText("未受理");
				holder.statusView.setBackgroundResource(R.drawable.button_gray_shape);
				holder.payStatusView.setVisibility(View.INVISIBLE);
			} else if ("1".equals(inviteStatus)) {
				holder.statusView.setText("已受理");
				holder.statusView.setBackgroundResource(R.drawable.button_yellow);
				holder.payStatusView.setVisibility(View.INVISIBLE);
			} else if ("2".equals(inviteStatus)) {
				holder.statusView.setText("预约失败");
				holder.statusView.setBackgroundResource(R.drawable.button_gray_shape);
				holder.payStatusView.setVisibility(View.INVISIBLE);
			} else if ("3".equals(inviteStatus)) {
				holder.statusView.setText("预约成功");
				holder.statusView.setBackgroundResource(R.drawable.button_green_shape);
			} else if ("4".equals(inviteStatus)) {
				holder.statusView.setText("进行中");
				holder.statusView.setBackgroundResource(R.drawable.button_thin_green_shape);
			} else {
				holder.statusView.setText("已结束");
				holder.statusView.setBackgroundResource(R.drawable.button_gray_shape);
			}
		}
		return convertView;
	}
	
	class ConsultationViewHolder {
		public TextView nickView;
		public TextView patientInfoView;
		public TextView doctorInfoView;
		public TextView statusView;
		public TextView payStatusView;
		public TextView consultTimeView;
	}
}
