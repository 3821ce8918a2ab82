/*
 * Renders doctor rows whose look is tuned by three settings made from outside: whether a check
 * icon shows, whether the payment and acceptance badges show, and whether the price appears only
 * on the row of the doctor held by the application. getView reads these settings on every bind, so
 * a change takes effect only when rows are rebound, for example after notifyDataSetChanged. Each
 * row joins the department, goodEntityName, province and hospital into display strings, with
 * fallbacks for empty fields.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.DoctorForZZ;

import java.util.List;

public class DoctorListAdapter extends BaseAdapter {
	
	private Activity activity;
	
	private List<DoctorForZZ> doctors;
	
	/**
	 * Defaults to false, so the check icon stays hidden until setCheckable(true) is called.
	 */
	private boolean checkable = false;
	
	/**
	 * 0, the default, hides both status badges; 1 fills them from the row's accept and pay flags.
	 */
	private int statusMode ;
	
	/**
	 * With 1, the price is shown only on the row whose doctorId matches the application's doctor.
	 * With any other value, including the default 0, the price text is set on every row.
	 */
	private int priceMode;

	protected int selectedIndex;

	/**
	 * Constructor
	 * 
	 * @param activity
	 * @param doctors
	 */
	public DoctorListAdapter(Activity activity ,List<DoctorForZZ> doctors) {
		this.activity = activity;
		this.doctors = doctors;
	}
	
	@Override
	public int getCount() {
		return doctors.size();
	}

	@Override
	public Object getItem(int position) {
		return doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DoctorViewHolder viewHolder;
		
		if (convertView == null) {
			viewHolder = new DoctorViewHolder();
			convertView = View.inflate(activity, R.layout.list_item_doctor,null);		
			viewHolder.messageView = (TextView) convertView.findViewById(R.id.tv_message);
			viewHolder.infoView = (TextView) convertView.findViewById(R.id.tv_info);
			viewHolder.addressView = (TextView) convertView.findViewById(R.id.tv_addres);
			viewHolder.moneyView = (TextView) convertView.findViewById(R.id.tv_moneny);
			viewHolder.payStatusView = (TextView) convertView.findViewById(R.id.tv_zhifu);
			viewHolder.acceptStatusView = (TextView) convertView.findViewById(R.id.tv_jieshou);
			viewHolder.remarksView = (TextView) convertView.findViewById(R.id.tv_remarks);
			viewHolder.dividerView = convertView.findViewById(R.id.v_lin);
			viewHolder.checkIconView = (ImageView) convertView.findViewById(R.id.iv_chick);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (DoctorViewHolder)convertView.getTag();
		}
		DoctorForZZ zz = doctors.get(position);
		String doctorId = zz.getDoctorId();
		// Id of the doctor held by the application instance. It is compared with each row's
		// doctorId when priceMode is 1.
		String id = EconApplication.getInstance().getDoctor().getId();
		String deptName = zz.getDeptName();
		
		String goodEntityName = zz.getGoodEntityName();
		String payFlag = zz.getPayFlag();
		String acceptFlag = zz.getAcceptFlag();
		String remark = zz.getRemark();
		boolean cleckflag =zz.isCleckflag();
		String price = zz.getPrice();
		String province = zz.getProvince();
		
		//选中图标
		if(checkable){
			viewHolder.checkIconView.setVisibility(View.VISIBLE);
		}else{
			viewHolder.checkIconView.setVisibility(View.GONE);
		}
		if(cleckflag){
			viewHolder.checkIconView.setImageResource(R.drawable.circle_checked);
		}else{
			viewHolder.checkIconView.setImageResource(R.drawable.radio);
		}
		//信息
		String info = "";
		// When both names are present they are joined with " | ". Otherwise whichever one is
		// non-empty is used, and if both are empty info stays empty. For example, "Neurology" and
		// "Epilepsy" give "Neurology | Epilepsy".
		if(!TextUtils.isEmpty(deptName) && !TextUtils.isEmpty(goodEntityName)){
			info = deptName + " | "+goodEntityName;
		}
		if(TextUtils.isEmpty(deptName) && !TextUtils.isEmpty(goodEntityName)){
			info = goodEntityName;
		}
		if(TextUtils.isEmpty(goodEntityName) && !TextUtils.isEmpty(deptName)){
			info = deptName;
		}
		//金钱
		if(TextUtils.isEmpty(price)){
			price = "0";
		}
		String address = "";
		// A province gets a "|" suffix and is placed before the hospital name, so "Hebei" and
		// "City Hospital" give "Hebei|City Hospital". Without a province, only the hospital name
		// shows.
		if(TextUtils.isEmpty(province)){
			province = "";
			address = "";
		}else{
			address = province+"|";
		}
		
		viewHolder.messageView.setText(zz.getDoctorName());
		viewHolder.infoView.setText(info);
		viewHolder.addressView.setText(address + zz.getHospitalName());
		if(priceMode == 1){ //价格只对当前医生显示
			if(id.equals(doctorId)){
				viewHolder.moneyView.setText("￥" + price);
				viewHolder.moneyView.setVisibility(View.VISIBLE);
			}else{
				viewHolder.moneyView.setVisibility(View.GONE);
			}
		}else{
			viewHolder.moneyView.setText("￥" + price);
		}
		
		// The divider is shown and hidden together with the remark, so an empty remark leaves no
		// stray line.
		if(TextUtils.isEmpty(remark)){
			viewHolder.dividerView.setVisibility(View.GONE);
			viewHolder.remarksView.setVisibility(View.GONE);
		}else{
			viewHolder.remarksView.setText(zz.getRemark());
			viewHolder.remarksView.setVisibility(View.VISIBLE);
			viewHolder.dividerView.setVisibility(View.VISIBLE);
		}
		
		if(statusMode == 0){
			viewHolder.acceptStatusView.setVisibility(View.GONE);
			viewHolder.payStatusView.setVisibility(View.GONE);
		}else if(statusMode == 1){
			
			// acceptFlag "0", "1" and "2" map to not accepted, accepted and rejected. Only
			// accepted gets the yellow background.
			if("0".equals(acceptFlag)){
				viewHolder.acceptStatusView.setText("未接受");
				viewHolder.acceptStatusView.setBackgroundResource(R.drawable.button_gray_shape);
			}else if("1".equals(acceptFlag)){
				viewHolder.acceptStatusView.setText("已接受");
				viewHolder.acceptStatusView.setBackgroundResource(R.drawable.button_yellow);
			}else if("2".equals(acceptFlag)){
				viewHolder.acceptStatusView.setText("已拒绝");
				viewHolder.acceptStatusView.setBackgroundResource(R.drawable.button_gray_shape);
			}
			// A missing pay flag is treated as "0", so the row shows the unpaid badge.
			if(TextUtils.isEmpty(payFlag)){
				payFlag = "0";
			}
			// Pay flag "1" alone gets the blue background; "0" and "2" (payment failed) share the
			// gray one.
			if("0".equals(payFlag)){
				viewHolder.payStatusView.setText("未支付");
				viewHolder.payStatusView.setBackgroundResource(R.drawable.button_gray_shape);
			}else if("1".equals(payFlag)){
				viewHolder.payStatusView.setText("已支付");
				viewHolder.payStatusView.setBackgroundResource(R.drawable.button_thin_blue);
			}else if("2".equals(payFlag)){
				viewHolder.payStatusView.setText("支付失败");
				viewHolder.payStatusView.setBackgroundResource(R.drawable.button_gray_shape);
			}
		}
		return convertView;
	}
	
	
	/**
	 * This setter and the two below only store a value. getView reads it on the next bind, so
	 * visible rows change only after they are redrawn.
	 */
	public void setStatusMode(int statusMode) {
		this.statusMode = statusMode;
	}

	public void setCheckable(boolean checkable){
		this.checkable = checkable;
	}
	
	public void setPriceMode(int priceMode){
		this.priceMode = priceMode;
	}

	/**
	 * Caches every child view of a doctor row. One instance is stored in the tag of each inflated
	 * row.
	 */
	class DoctorViewHolder{
		
		TextView messageView;
		TextView infoView;
		TextView addressView;
		TextView moneyView;
		TextView payStatusView;
		TextView acceptStatusView;
		TextView remarksView;
		View dividerView;
		ImageView checkIconView;
	}
}
