/*
 * Lists message templates. Each row shows a template's content and shows or hides a delete icon
 * according to the template's isShwo flag. Rows are recycled through a holder kept in the view
 * tag.
 */
package com.fenvorio.neurology.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.Mould;

import java.util.List;

/**
 * 模板适配器
 */
public class MouldAdapter extends BaseAdapter {
	private Context context;
	private List<Mould> moulds;

	public MouldAdapter(Context context, List<Mould> moulds) {
		this.context = context;
		this.moulds = moulds;
	}
	
	/**
	 * Replaces the backing list without notifying. The caller must call notifyDataSetChanged
	 * afterwards for the list to redraw with the new data.
	 */
	public void setMoulds(List<Mould> moulds) {
		this.moulds = moulds;
	}

	@Override
	public int getCount() {
		return moulds.size();
	}

	@Override
	public Object getItem(int position) {
		return moulds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MouldHolder mouldHolder = null;
		if (convertView == null) {
			mouldHolder = new MouldHolder();
			convertView = View.inflate(context, R.layout.list_setmould_mould, null);
			mouldHolder.deleteView = (ImageView) convertView.findViewById(R.id.mould_iv_deldte);
			mouldHolder.messageView = (TextView) convertView.findViewById(R.id.mould_tv_message);
			convertView.setTag(mouldHolder);
		} else {
			mouldHolder = (MouldHolder) convertView.getTag();
		}
		Mould mould = moulds.get(position);
		String message = mould.getContent();
		mouldHolder.messageView.setText(message);
		// Both branches set the icon's visibility, because a recycled row keeps whatever state the
		// previous template left.
		if (!mould.isShwo()) {
			mouldHolder.deleteView.setVisibility(View.GONE);
		} else {
			mouldHolder.deleteView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class MouldHolder {
		TextView messageView;
		ImageView deleteView;
	}

}
