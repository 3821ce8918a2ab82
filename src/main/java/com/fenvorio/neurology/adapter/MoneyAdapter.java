/*
 * Lists income orders. Each row shows the patient name, creation date, price with a currency sign,
 * order number, and a status badge. The badge text and background are chosen from the order's
 * service class. Rows are recycled through a holder kept in the view tag.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.MoneyManager;

import java.util.List;

public class MoneyAdapter extends BaseAdapter {
	private Activity activity;
	private List<MoneyManager> entries;

	public MoneyAdapter(Activity activity, List<MoneyManager> entries) {
		this.activity = activity;
		this.entries = entries;
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MoneyHolder moneyHolder = null;
		if (convertView == null) {
			moneyHolder = new MoneyHolder();
			convertView = View.inflate(activity, R.layout.list_item_money, null);
			moneyHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			moneyHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			moneyHolder.dateView = (TextView) convertView.findViewById(R.id.tv_time);
			moneyHolder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
			moneyHolder.orderNoView = (TextView) convertView.findViewById(R.id.tv_orderN);
			
			convertView.setTag(moneyHolder);
		} else {
			moneyHolder = (MoneyHolder) convertView.getTag();
		}
		MoneyManager manager = entries.get(position);
		String nick = manager.getPatientName();
		String price = manager.getPrice();
		String orderNo = manager.getOrderNo();
		
		String status = manager.getServiceClass();// 订单类型
		// The badge width is fixed at three ems, so both two-character labels render at the same
		// width.
		moneyHolder.statusView.setEms(3);
		// Only two service-class values are matched. For any other value, including null, neither
		// the badge text nor its background is set here.
		if ("diagnosis".equals(status)) {//会诊
			moneyHolder.statusView.setText("会诊");
			moneyHolder.statusView.setBackgroundResource(R.drawable.button_thin_green_shape);
		} else if ("referral".equals(status)) {//转诊
			moneyHolder.statusView.setText("转诊");
			moneyHolder.statusView.setBackgroundResource(R.drawable.button_fen_shape);
		}
		
		moneyHolder.dateView.setText(manager.getCreateDate());
		moneyHolder.nameView.setText(nick);
		// A null or empty price is shown as zero; for example, null becomes ￥0.
		if (TextUtils.isEmpty(price)) {
			price = "0";
		}
		moneyHolder.priceView.setText("￥"+price);
		moneyHolder.orderNoView.setText("订单号"+orderNo);
		
		return convertView;
	}

	class MoneyHolder {
		TextView nameView;
		TextView dateView;
		TextView priceView;
		TextView orderNoView;
		TextView statusView;
	}

}
