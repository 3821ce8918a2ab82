/*
 * Feeds a list of question type names into single text rows. A selected position is stored and
 * exposed through its getter and setter. getView only sets the name text, so here the row look
 * does not depend on that position.
 */
package com.fenvorio.neurology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.QuestionTypeBean;

import java.util.List;

public class QuestionTypeAdapter extends BaseAdapter {
    private List<QuestionTypeBean> types;
    private Context context;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Starts at 0; changing it does not refresh the list by itself.
     */
    private int selectedPosition;
    public QuestionTypeAdapter(List<QuestionTypeBean> types, Context context){
        this.types = types;
        this.context = context;
    }
    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the QuestionTypeBean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The row is inflated once, and its root, text and selection marker are cached in the tag;
        // only the text view is written on each bind.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_text, null);
            viewHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.rootLayout);
            viewHolder.contentView = (TextView)convertView.findViewById(R.id.itemContent);
            viewHolder.selectedView = convertView.findViewById(R.id.selectedView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        QuestionTypeBean variable = types.get(position);
        viewHolder.contentView.setText(variable.getQuestionTypeName());
        return convertView;
    }

/**
 * Per-row cache stored as the view's tag.
 */
class ViewHolder{
    public TextView contentView;
    private LinearLayout rootLayout;
    private View selectedView;
}
}
