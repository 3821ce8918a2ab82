/*
 * Handles clicks on the doctor search condition screen. The disease and department views start
 * picker activities for a result, with codes 130 and 100. The title and region views show a popup
 * over a list the activity built earlier. The search button copies the text of every field into an
 * Intent, sets it as the result and finishes, so the calling screen reads the conditions from the
 * returned extras.
 */
package com.fenvorio.neurology.activity.econindex;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvorio.neurology.activity.DeptListActivity;

class DoctorSearchClickListener implements View.OnClickListener
{

    final DoctorSearchConditionActivity activity;

    DoctorSearchClickListener(DoctorSearchConditionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {

        //返回
        if (view == activity.backButton)
        {
            activity.finish();
            return;
        }

        //选择疾病标签
        if (view == activity.diseaseText)
        {
            Intent searchIntent = new Intent(activity, SearchEntityNameActivity.class);
            // Passes the current entityId under the key Entityids. The picked value comes back
            // through onActivityResult with request code 130.
            searchIntent.putExtra("Entityids", activity.entityId);
            activity.startActivityForResult(searchIntent, 130);
            return;
        }

        //选择科室
        if (view == activity.deptLayout)
        {
            Intent intent = new Intent(activity, DeptListActivity.class);
            activity.startActivityForResult(intent, 100);
            return;
        }

        //医师职称
        if (view == activity.professionalTitleText)
        {
            // resultList and selectedList are built by the ranks and province callbacks. Those
            // callbacks attach activity.clickListener to these two views only after a non-empty
            // list arrives.
            activity.showPopup(activity.professionalTitleText, activity.resultList);
            return;
        }

        //地区
        if (view == activity.provinceText)
        {
            activity.showPopup(activity.provinceText, activity.selectedList);
            return;
        }

        //搜索
        if (view == activity.searchButton)
        {
            String nickContent = activity.nickEdit.getText().toString();
            String provinceContent = activity.provinceText.getText().toString();
            String hospitalContent = activity.hospitalEdit.getText().toString();
            String deptContent = activity.deptText.getText().toString();
            String titleContent = activity.professionalTitleText.getText().toString();
            String entityNameContent = activity.diseaseText.getText().toString();

            Intent intent = new Intent();
            intent.putExtra("doctorName", nickContent);
            intent.putExtra("deptName", deptContent);
            intent.putExtra("hospitalName", hospitalContent);
            intent.putExtra("province", provinceContent);
            intent.putExtra("docEntityName", entityNameContent);

            // A null or empty entityId is replaced with an empty string, so the docEntityids extra
            // is never null. Note that the activity's own field is overwritten as well.
            if (TextUtils.isEmpty(activity.entityId))
            {
                activity.entityId = "";
            }

            intent.putExtra("docEntityids", activity.entityId);
            intent.putExtra("professionalRanksName", titleContent);
            // The extras travel with RESULT_CANCELED, so any caller that reads them must accept
            // that code.
            activity.setResult(Activity.RESULT_CANCELED, intent);
            activity.finish();
        }
    }

}
