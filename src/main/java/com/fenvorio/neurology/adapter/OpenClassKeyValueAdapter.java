/*
 * Shows editable key/value rows for a list of KeyValueBean and keeps the beans in step with the
 * edits. Each row's EditText gets one TextWatcher when it is inflated. The watcher writes typed
 * text into the bean at the holder's current position, which getView updates on every bind.
 * getValuesJson also copies text from EditTexts still attached, found by an id equal to their
 * position, and then serializes the whole list with fastjson.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.KeyValueBean;

import java.util.List;

public class OpenClassKeyValueAdapter extends BaseAdapter {
	private Activity activity;
	private List<KeyValueBean> list;
	/**
	 * Kept so that getValuesJson can find the row EditTexts by id.
	 */
	private ListView listView;

	public OpenClassKeyValueAdapter(Activity activity, List<KeyValueBean> list,
			ListView listView) {
		this.activity = activity;
		this.list = list;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OpenClassKeyValueViewHolder holder = null;

		if (convertView == null) {
			holder = new OpenClassKeyValueViewHolder();
			convertView = View.inflate(activity,
					R.layout.list_item_openclass_keyvalue, null);
			holder.keyView = (TextView) convertView.findViewById(R.id.tv_key);
			holder.valueView = (EditText) convertView
					.findViewById(R.id.et_value);
			// The final local copy lets the anonymous watcher read the holder, whose position
			// field changes each time the row is recycled.
			final OpenClassKeyValueViewHolder watched = holder;
			// Added once per inflated row; adding it on every bind would stack several watchers on
			// a recycled EditText.
			holder.valueView.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// The range check skips writes while position is -1, which getView sets around
					// setText so that loading a value does not write it into the wrong bean.
					if (watched.position >= 0 && watched.position < list.size()) {
						list.get(watched.position).setValue(s.toString());
					}
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (OpenClassKeyValueViewHolder) convertView.getTag();
		}

		KeyValueBean keyValue = list.get(position);
		String name = keyValue.getName();
		String value = keyValue.getValue();

		holder.keyView.setText(name);
		// Bean values are written into the fields on every bind; edits are copied into the
		// bean of the row's current position as they are typed.
		holder.position = -1;
		holder.valueView.setText(value);
		holder.position = position;
		// The EditText id is set to the row position so getValuesJson can find it with
		// listView.findViewById(i); it is set on every bind so recycled rows follow their position.
		holder.valueView.setId(position);
		return convertView;
	}
	
	/**
	 * Returns "" when the list is null or empty, and otherwise the JSON array of all beans. A row
	 * without an attached EditText keeps the value already in its bean, last written by the
	 * watcher.
	 */
	public String getValuesJson() {
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				// findViewById searches the list's current children, so only rows now on screen
				// match.
				EditText valueView = (EditText) listView.findViewById(i);
				if (valueView != null) {
					list.get(i).setValue(valueView.getText().toString());
				}
			}
			return JSON.toJSONString(list);
		}
		return "";
	}

	class OpenClassKeyValueViewHolder {
		public TextView keyView;
		public EditText valueView;
		/**
		 * -1 means no item is bound, and the watcher ignores text changes in that state.
		 */
		public int position = -1;
	}
	
}
