/*
 * Saves a project release application for the signed-in doctor, sending record ids, an apply flag,
 * birthday, age and two prebuilt string lists, and reports the MapIdResultParser result to the
 * listener. Every value comes from the caller as a string and is placed into the form in the
 * constructor. doInBackground posts the form to the save path and turns a failed request or a null
 * parse into "ERROR". onPostExecute dismisses the progress dialog, then toasts or notifies.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class SaveProjectReleaseTask extends BaseTask {
    private String id;
    private String applyFlag;
    private String projectId;
    private String projectReleaseId;
    private String birthday;
    private String age;
    private String prcList;
    private String picIdString;
    private Activity activity;

    /**
     * The eight string arguments after activity map one to one onto form fields of the same names,
     * so callers must pass them in exactly this positional order; swapping two of them still
     * compiles.
     */
    public SaveProjectReleaseTask(Activity activity, String id, String applyFlag, String projectId,
                                  String projectReleaseId, String birthday, String age, String prcList,
                                  String picIdString) {
        this.activity = activity;
        this.id = id;
        this.applyFlag = applyFlag;
        this.projectId = projectId;
        this.projectReleaseId = projectReleaseId;
        this.birthday = birthday;
        this.age = age;
        this.prcList = prcList;
        this.picIdString = picIdString;

        params = new ArrayList<>();
        // The doctor id is read from the application singleton now, so the record is saved under
        // whichever doctor is set when the task is built.
        BasicNameValuePair lastPair = new BasicNameValuePair("doctorId", EconApplication
                .getInstance().getDoctor().getId());
        params.add(lastPair);
        lastPair = new BasicNameValuePair("id", this.id);
        params.add(lastPair);
        lastPair = new BasicNameValuePair("applyFlag", this.applyFlag);
        params.add(lastPair);
        lastPair = new BasicNameValuePair("projectId", this.projectId);
        params.add(lastPair);
        lastPair = new BasicNameValuePair("projectReleaseId", this.projectReleaseId);
        params.add(lastPair);
        lastPair = new BasicNameValuePair("birthday", this.birthday);
        params.add(lastPair);
        lastPair = new BasicNameValuePair("age", this.age);
        params.add(lastPair);
        // prcList and picIdString are sent exactly as given, so any joining or encoding of those
        // lists must be done by the caller.
        lastPair = new BasicNameValuePair("prcList", this.prcList);
        params.add(lastPair);
        lastPair = new BasicNameValuePair("picIdString", this.picIdString);
        params.add(lastPair);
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
        String path = "/client/projectRelease/save.do";
        response = HttpUtil.postForm("https://api.example" + path, params);
        String errInfo = null;
        if (HttpUtil.isErrorResult(response)) {
            errInfo = "ERROR";
        } else {
            result = parser.parse(response);
            // A reply with no parsed result counts as a failure, so the listener only sees a
            // non-null result.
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
        parser = new MapIdResultParser();
    }
}
