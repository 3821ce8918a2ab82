/*
 * Lists patients by name for selection, one text row per ReqPatientSelect. Recycled rows are
 * reused through a ViewHolder stored in the view tag.
 */
package com.fenvorio.neurology.adapter;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.ReqPatientSelect;

import java.util.List;

/**
 * 新版本选择患者适配器
 * 
 */
public class PatientSelectAdapter2 extends BaseAdapter
{

	private List<ReqPatientSelect> patients;
	private FragmentActivity context;

	public PatientSelectAdapter2(FragmentActivity context, List<ReqPatientSelect> patients)
	{
		this.context = context;
		this.patients = patients;
	}

	/**
	 * 获取数量
	 * 
	 * @return
	 */
	@Override
	public int getCount()
	{
		return patients.size();
	}

	/**
	 * 获取指定列表项
	 * 
	 * @return
	 */
	@Override
	public Object getItem(int position)
	{
		return patients.get(position);
	}

	/**
	 * 获取列表项id
	 * 
	 * @return
	 */
	@Override
	public long getItemId(int position)
	{
		// The id is the position, so it changes when the list is reordered.
		return position;
	}

	/**
	 * 视图组件缓存对象
	 * 
	 */
	private class ViewHolder
	{
		TextView nameText;
	}

	/**
	 * 获取列表视图
	 */
	@SuppressLint(
	{ "DefaultLocale", "ViewHolder" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		ViewHolder holder = null;
		// Only a fresh row is inflated and searched for its text view; a recycled row carries the
		// holder set in its tag here.
		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.list_item_text, null);
			holder = new ViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.itemContent);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// getName() must not return null here, since trim() is called on it; surrounding spaces
		// are dropped.
		holder.nameText.setText(patients.get(position).getName().trim());
		
		// Margins are set in pixels, 3 above and 3 below, and are reapplied on every bind, so new
		// and recycled rows look the same.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);  
        lp.setMargins(0, 3, 0, 3);  
        holder.nameText.setLayoutParams(lp);  
        

		return convertView;
	}
}
