/*
 * Binds referral records to rows that show the patient's name, the patient's details and the other
 * doctor, and varies the rest by list type. In the applied list the accept and reject controls
 * appear only for pending records. In the invited list those controls are hidden and a colored
 * status badge is shown instead. Each bind attaches fresh accept and reject listeners. Their
 * callbacks then refresh the activity or drop the rejected row from diagnoses.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.PatientDiagnosis;

import java.util.List;

/**
 * 会转诊列表的adapter
 */
public class ReferralPatientAdapter extends BaseAdapter{
    /**
     * Package-visible: the click listeners and their callbacks reach the activity and the list
     * through the adapter, and the reject callback removes entries from this list directly.
     */
    Activity activity;
    List<PatientDiagnosis> diagnoses;
    /**
     * 标识是申请列表还是受邀列表1为申请列表
     */
    private int referralType;
    public ReferralPatientAdapter(Activity activity,List<PatientDiagnosis> diagnoses,int referralType) {
        this.activity = activity;
        this.diagnoses = diagnoses;
        this.referralType = referralType;
    }

    @Override
    public int getCount() {
        return diagnoses.size();
    }

    @Override
    public Object getItem(int position) {
        return diagnoses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Six child views are found once per inflated row and cached in the tag for recycled rows.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.list_item_referral_patient, null);
            TextView tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
            TextView tv_patientinfo = (TextView) convertView.findViewById(R.id.tv_patientinfo);
            TextView tv_doctorinfo = (TextView) convertView.findViewById(R.id.tv_doctorinfo);
            TextView tv_accept = (TextView) convertView.findViewById(R.id.tv_ok);
            TextView tv_reject = (TextView) convertView.findViewById(R.id.tv_out);
            TextView tv_status = (TextView) convertView.findViewById(R.id.tv_flag);
            viewHolder.nameView = tv_nick;
            viewHolder.patientInfoView = tv_patientinfo;
            viewHolder.doctorView = tv_doctorinfo;
            viewHolder.okView = tv_accept;
            viewHolder.outView = tv_reject;
            viewHolder.flagView = tv_status;
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        PatientDiagnosis diagnosis = diagnoses.get(position);
        String name = diagnosis.getPatientName();
        String age = diagnosis.getAge();
        String sex = diagnosis.getSex();
        String doctor = diagnosis.getDoctorName();
        String phone = diagnosis.getCellphone();
        String doctorOffice = diagnosis.getGoodEntityName();
        String status = diagnosis.getReferralFlag();
        // Age gets a years suffix, so "40" becomes "40岁"; empty or null becomes "".
        if(TextUtils.isEmpty(age)){
            age = "";
        }else{
            age += "岁";
        }
        // A present phone gets a separator so it reads after the doctor's name; doctor D with
        // phone P ends as "D | P".
        if(TextUtils.isEmpty(phone)){
            phone = "";
        }else{
            phone =  " | "+phone;
        }
        if(TextUtils.isEmpty(doctorOffice)){
            doctorOffice = "";
        }

        viewHolder.nameView.setText(name);
        // For example, sex "M", age "40岁" and office "Neurology" give "M 40岁 Neurology"; empty
        // parts leave their spaces in place.
        viewHolder.patientInfoView.setText(sex+" "+age +" "+ doctorOffice);
        // Type 1 labels the doctor as the applying doctor. Status "0" shows accept and reject, and
        // status "1" hides them.
        if(referralType == 1){
            viewHolder.doctorView.setText("申请医生:" + doctor + phone);
            if("0".equals(status)){
                viewHolder.okView.setVisibility(View.VISIBLE);
                viewHolder.outView.setVisibility(View.VISIBLE);
            }else if("1".equals(status)){
                viewHolder.okView.setVisibility(View.GONE);
                viewHolder.outView.setVisibility(View.GONE);
            }

        }else if(referralType == 2){
            viewHolder.doctorView.setText("受邀医生:" + doctor + phone);
            viewHolder.okView.setVisibility(View.GONE);
            viewHolder.outView.setVisibility(View.GONE);
            viewHolder.flagView.setVisibility(View.VISIBLE);
            if("0".equals(status)){
                viewHolder.flagView.setText("未接受");
                viewHolder.flagView.setBackgroundResource(R.drawable.button_gray_shape);
            }else if("1".equals(status)){
                viewHolder.flagView.setText("已接受");
                viewHolder.flagView.setBackgroundResource(R.drawable.button_yellow);
            }else if("2".equals(status)){
                viewHolder.flagView.setText("已拒绝");
                viewHolder.flagView.setBackgroundResource(R.drawable.button_gray_shape);
            }
            // Fixes the badge width at four ems so every status label takes the same space.
            viewHolder.flagView.setEms(4);
        }

        // Listeners are attached for both types; in type 2 the controls are GONE, so they cannot
        // be tapped.
        viewHolder.okView.setOnClickListener(new ReferralAcceptClickListener(this, diagnosis));

        // The position is passed so the reject callback can look up the record when the click
        // happens.
        viewHolder.outView.setOnClickListener(new ReferralRejectClickListener(this, diagnosis, position));

        return convertView;
    }
    class ViewHolder{
        public TextView nameView;
        public TextView patientInfoView;
        public TextView doctorView;
        public TextView okView;
        public TextView outView;
        public TextView flagView;
    }
}
