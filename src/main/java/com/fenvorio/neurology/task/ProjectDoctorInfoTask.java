/*
 * Fetches project release information for the signed-in doctor, choosing between two server paths
 * by release status, and hands the OpenClassApplyParser result to the listener. The constructor
 * both builds the form and fixes path, so doInBackground only posts to whatever the constructor
 * chose. onPostExecute then dismisses the progress dialog and either toasts or notifies.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.OpenClassApplyParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class ProjectDoctorInfoTask extends BaseTask {
    private String projectId;
    private String projectReleaseId;
    private String releaseStatus;
    private Activity activity;
    /**
     * Set in the constructor and read by doInBackground; both branches assign it, so it is never
     * null by the time the request is made.
     */
    private String path;

    public ProjectDoctorInfoTask(Activity activity, String projectId, String projectReleaseId, String releaseStatus) {
        this.activity = activity;
        this.projectId = projectId;
        this.projectReleaseId = projectReleaseId;
        this.releaseStatus = releaseStatus;

        params = new ArrayList<>();
        BasicNameValuePair lastPair = new BasicNameValuePair("doctorId", EconApplication
                .getInstance().getDoctor().getId());
        params.add(lastPair);
        lastPair = new BasicNameValuePair("projectId", this.projectId);
        params.add(lastPair);

        // For example, releaseStatus "2" posts doctorId, projectId and projectReleaseId to
        // getDetail, while "1", null or any other value posts only doctorId and projectId to
        // getDoctorInfo and ignores projectReleaseId. The match is exact string equality, so "02"
        // or " 3" takes the second path.
        if ("2".equals(this.releaseStatus) || "3".equals(this.releaseStatus)) {
            path = "/client/projectRelease/getDetail.do";
            lastPair = new BasicNameValuePair("projectReleaseId", this.projectReleaseId);
            params.add(lastPair);
        } else {
            path = "/client/projectRelease/getDoctorInfo.do";
        }
    }

    @Override
    protected void onPreExecute() {
        if (isShowProgress()) {
            progressDialog = DialogFactory.createProgressDialog(activity);
            progressDialog.show();
        }
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... arg0) {
        response = HttpUtil.postForm("https://api.example" + path, params);
        String errInfo = null;
        if (HttpUtil.isErrorResult(response)) {
            errInfo = "ERROR";
        } else {
            result = parser.parse(response);
            // A null parse is reported as "ERROR", so the listener is not given a null result.
            if (result == null) {
                errInfo = "ERROR";
            } else {
                errInfo = "SUCCESS";
            }
        }
        return errInfo;
    }

    @Override
    protected void onPostExecute(String errInfo) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if ("ERROR".equals(errInfo)) {
            showToast(activity, activity.getString(R.string.netErrorMsgStr),
                    Toast.LENGTH_LONG);
        } else {
            // 调用回调类中的方法
            if (listener != null) {
                listener.onResult(result);
            }
        }
    }

    @Override
    protected void createParser() {
        parser = new OpenClassApplyParser();
    }

}
