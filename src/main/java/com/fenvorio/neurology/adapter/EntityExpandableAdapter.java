/*
 * Shows entity types as groups of an expandable list, with each group's entity names as child rows
 * marked checked or unchecked from EntityBean.isCheck. A caller changes check state on the beans
 * and the sort direction through setSort, and both show on the next redraw. Group headers are
 * recycled, while child rows are inflated fresh on each call. getGroup, getChild and the id
 * methods return null or 0, so a caller resolves a tapped position against its own list.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.EntityBean;
import com.fenvorio.neurology.bean.EntityTypeBean;

import java.util.List;

/**
 * 实体选择适配器
 */
public class EntityExpandableAdapter extends BaseExpandableListAdapter {
    // 是否升序
    private boolean ascending = true;
    // 当前选中的分组
    private int selectedGroup;
    private Activity activity;
    private List<EntityTypeBean> entityTypes;

    public EntityExpandableAdapter(Activity activity, List<EntityTypeBean> entityTypes) {
        this.activity = activity;
        this.entityTypes = entityTypes;
    }

    @Override
    public int getGroupCount() {
        return entityTypes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        EntityTypeBean item = entityTypes.get(groupPosition);
        // The size of getEntitynames is the number of child rows, and getChildView casts each
        // element to EntityBean.
        int childSize = item.getEntitynames().size();
        return childSize;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // Every id is 0, so ids are declared unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        RelativeLayout view;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            view = (RelativeLayout) inflater.inflate(R.layout.header_item, null);
        } else {
            view = (RelativeLayout) convertView;
        }
        TextView textView = (TextView) view.findViewById(R.id.textItem);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_updown);
        // Only the header at selectedGroup gets an arrow, pointing down when ascending and up
        // otherwise. selectedGroup starts at 0, so the first header shows the down arrow before
        // setSort is called.
        if (selectedGroup == groupPosition) {
            if (ascending) {
                imageView.setImageResource(R.drawable.project_down);
            } else {
                imageView.setImageResource(R.drawable.project_up);
            }
        }
        // 显示文本名称
        textView.setText(entityTypes.get(groupPosition).getParamName());
        // 是否粗体
        textView.getPaint().setFakeBoldText(true);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        EntityBean entityBean;
        // convertView is ignored and a new row is inflated on each call, so nothing carries over
        // between children.
        View view = View.inflate(activity, R.layout.list_item_setentity, null);

        TextView textView = (TextView) view.findViewById(R.id.list_tv_setentity);
        ImageView imageView = (ImageView) view.findViewById(R.id.list_iv_setentity);
        // An element that is not an EntityBean would throw ClassCastException here.
        entityBean = (EntityBean)entityTypes.get(groupPosition).getEntitynames().get(childPosition);

        textView.setText(entityBean.getName());
        if (entityBean.isCheck()) {
          imageView.setImageResource(R.drawable.circle_checked);
        } else {
          imageView.setImageResource(R.drawable.radio);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be selected, so child clicks reach the list's child-click listener.
        return true;
    }

    /**
     * 获取排序方式
     */
    public boolean isAscending() {
        return ascending;
    }

    /**
     * 设置排序方式
     */
    public void setSort(boolean ascending, int selectedGroup) {
        // This only stores the values; the header arrows change when the list next redraws its
        // groups.
        this.ascending = ascending;
        this.selectedGroup = selectedGroup;
    }

    class EntityViewHolder {
        public TextView titleView;
        public CheckBox checkBox;
    }
}
