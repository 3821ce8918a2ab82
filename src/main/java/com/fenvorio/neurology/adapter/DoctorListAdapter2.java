/*
 * Lists doctors as single text rows, showing each doctor's name followed by the value from
 * getModifyDate. A display mode set through setDisplayMode switches rows to a formatted, gray-text
 * variant. The mode is read on every getView, so a change appears the next time the list redraws.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.DoctorForZZ;

import java.util.List;

public  class DoctorListAdapter2 extends BaseAdapter {
    private Activity activity;
    private List<DoctorForZZ> doctors;
    /**
     * Defaults to 0; only the value 1 changes how a row is rendered.
     */
    private int displayMode;

    public DoctorListAdapter2(Activity activity,List<DoctorForZZ> doctors) {
        this.activity = activity;
        this.doctors = doctors;
    }

    @Override
    public int getCount() {
        return doctors.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The row layout is inflated once per new view and its text view is cached in the tag, so
        // later binds of a recycled row skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.list_item_research_project, null);
            TextView tv_nick = (TextView) convertView.findViewById(R.id.project_tv_proname);
            viewHolder.nameView = tv_nick;
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        DoctorForZZ doctorForZZ = doctors.get(position);
        String name = doctorForZZ.getDoctorName();
        String hospital = doctorForZZ.getModifyDate();
        // In mode 1 an empty value is dropped and a present one gets a separator. For example,
        // name "N" with value "V" shows "N | V", while an empty value shows just "N".
        if(displayMode == 1){
            if(TextUtils.isEmpty(hospital)){
                hospital = "";
            }else{
                hospital = " | "+hospital;
            }
            viewHolder.nameView.setTextColor(activity.getResources().getColor(R.color.bg_gray));
        }
        viewHolder.nameView.setText(name+hospital);
        return convertView;
    }

    class ViewHolder{
        private TextView nameView;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
