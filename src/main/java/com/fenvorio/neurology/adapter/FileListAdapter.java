/*
 * Lists file names from KeyValueBean items in a ListView. Each recycled row keeps its name
 * TextView in a FileViewHolder tag, and the position doubles as the item id.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.KeyValueBean;

import java.util.List;

public class FileListAdapter extends BaseAdapter {
    private List<KeyValueBean> items;
    private Activity context;

    public FileListAdapter(Activity context, List<KeyValueBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Because the position is the id, ids change when items are inserted or removed before a
        // row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new FileViewHolder();
            // Inflated only when no view is recycled. The holder in the tag spares a findViewById
            // lookup on later binds.
            convertView = View.inflate(context, R.layout.list_item_file, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_filename);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FileViewHolder) convertView.getTag();
        }
        String name = items.get(position).getName();
        viewHolder.nameView.setText(name);
        return convertView;
    }

    class FileViewHolder {
        public TextView nameView;
    }
}
