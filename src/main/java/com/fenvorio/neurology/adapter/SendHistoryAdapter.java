/*
 * Lists sent-message history. Each row shows a user name, the sent content, the modification date
 * and an avatar. A picture path is turned into a URL and loaded by ImageLoader, and
 * SendHistoryImageListener shows the text initial if loading fails. Without a path, the initial is
 * shown directly. Rows are recycled through a holder kept in the view tag.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.MessageHistoryBean;
import com.fenvorio.neurology.util.ImageLoader;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.List;

/**
 * @Title: SendHistoryAdapter.java 
 * @Package com.fenvorio.neurology.adapter 
 * @Description: (发送历史适配器) 
 */
public class SendHistoryAdapter extends BaseAdapter {
	private Activity activity;
	private List<MessageHistoryBean> messages;
	@SuppressWarnings("unused")
	private PulldownListView listView;

	public SendHistoryAdapter(Activity activity,
			List<MessageHistoryBean> messages, PulldownListView listView) {
		this.activity = activity;
		this.messages = messages;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SendHistoryHolder holder = null;
		if (convertView == null) {
			holder = new SendHistoryHolder();
			convertView = View.inflate(activity,
					R.layout.list_item_manage_send_history, null);
			holder.manageIcon = (TextView) convertView
					.findViewById(R.id.tv_manage_icon);			
			holder.sendIcon = (ImageView) convertView.findViewById(R.id.iv_send_icon);			
			holder.sendNick = (TextView) convertView.findViewById(R.id.tv_send_nick);
			holder.sendContent = (TextView) convertView.findViewById(R.id.tv_send_content);
			holder.sendDay = (TextView) convertView.findViewById(R.id.tv_send_day);
			holder.sendContentAlt = (TextView) convertView.findViewById(R.id.tv_send_content);
			convertView.setTag(holder);
		} else {
			holder = (SendHistoryHolder) convertView.getTag();
		}
		MessageHistoryBean bean = messages.get(position);
		String nick = bean.getUserName();
		// The first character becomes the text avatar; it is empty when the user name is null or empty.
		String firstName = TextUtils.isEmpty(nick) ? "" : nick.substring(0,1);
		String sendIcon = bean.getLocalPic();
		String content = bean.getSendContent();
		String day = bean.getModifyDate();
		String tagName = bean.getTagName();
		if (TextUtils.isEmpty(tagName)) {}
		holder.sendNick.setText(nick);
		holder.sendContent.setText(content);
		holder.sendDay.setText(day);
		// Both branches set the visibility of both views, because a recycled row may have been
		// showing the other one.
		if (!TextUtils.isEmpty(sendIcon)) {
			holder.sendIcon.setVisibility(View.VISIBLE);
			holder.manageIcon.setVisibility(View.GONE);
			
			// A relative path gets a fixed host prefix, and a value already starting with http is
			// used as it is.
			final String finalSendIcon = sendIcon.startsWith("http")?sendIcon:"http://img.clinic-media.example"+sendIcon;
			
			// The listener captures this row's image view, text view and initial, so a failed load
			// switches this row to its text avatar.
			SendHistoryImageListener imageListener = new SendHistoryImageListener(this,
					holder.sendIcon, holder.manageIcon, firstName);
			ImageLoader.displayImage(finalSendIcon, holder.sendIcon, imageListener);			
		} else {
			holder.sendIcon.setVisibility(View.GONE);
			holder.manageIcon.setVisibility(View.VISIBLE);
			holder.manageIcon.setText(firstName);
		}
		
		return convertView;
	}

	/**
	 * Caches the row's child views so each rebind skips the lookups.
	 */
	class SendHistoryHolder {
		public ImageView sendIcon;
		public TextView manageIcon;
		public TextView sendNick;
		public TextView sendContent;
		public TextView sendDay;
		public TextView sendContentAlt;
	}

}
