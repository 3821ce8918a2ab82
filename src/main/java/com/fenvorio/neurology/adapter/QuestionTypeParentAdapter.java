/*
 * Feeds a list of parent question types into text rows and highlights the row at selectedPosition.
 * A caller sets the position with setSelectedPosition and must then make the list redraw. The
 * setter only stores the value, and getView applies it when each row is bound.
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
import com.fenvorio.neurology.bean.QuestionTypeParentBean;

import java.util.List;

public class QuestionTypeParentAdapter extends BaseAdapter {
    private List<QuestionTypeParentBean> parentTypes;
    private Context context;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Defaults to 0, so the first row is highlighted until it is set. A value outside 0..count-1
     * leaves every row unhighlighted.
     */
    private int selectedPosition;
    public QuestionTypeParentAdapter(List<QuestionTypeParentBean> parentTypes, Context context){
        this.parentTypes = parentTypes;
        this.context = context;
    }
    @Override
    public int getCount() {
        return parentTypes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the parent type bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The root layout, text and selection marker are cached once per inflated row and reused
        // when the view is recycled.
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
        QuestionTypeParentBean variable = parentTypes.get(position);
        viewHolder.contentView.setText(variable.getQuestionTypeParentName());

        // Both branches set the background and the marker, so a recycled row never keeps an
        // earlier highlight. With selectedPosition 2, for example, row 2 is white with the marker
        // shown, and rows 0, 1 and 3 are gray.
        if(position == selectedPosition){
            viewHolder.rootLayout.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            viewHolder.selectedView.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected rows
            // keep the same layout.
            viewHolder.selectedView.setVisibility(View.INVISIBLE);
            viewHolder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.gray));
        }


        return convertView;
    }

    class ViewHolder{
        public TextView contentView;
        private LinearLayout rootLayout;
        private View selectedView;
    }
}
