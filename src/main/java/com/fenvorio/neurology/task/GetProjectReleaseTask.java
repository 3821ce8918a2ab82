/*
 * Loads one project release record for the signed-in doctor and the given project, parses it with
 * OpenClassParser and delivers it to the listener. The constructor builds the doctorId and
 * projectId form, and doInBackground posts it to the fixed get path. onPostExecute clears the
 * progress dialog, then either toasts the network error or notifies the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.OpenClassParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class GetProjectReleaseTask extends BaseTask {
    private Activity activity;
    private String projectId;

    public GetProjectReleaseTask(Activity activity, String projectId) {
        this.activity = activity;
        this.projectId = projectId;

        params = new ArrayList<>();
        // The doctor id is captured when the task is constructed, not when it runs.
        BasicNameValuePair lastPair = new BasicNameValuePair("doctorId", EconApplication
                .getInstance().getDoctor().getId());
        params.add(lastPair);
        lastPair = new BasicNameValuePair("projectId", this.projectId);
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
        String path = "/client/projectRelease/get.do";
        response = HttpUtil.postForm("https://api.example" + path, params);
        String errInfo = null;
        if (HttpUtil.isErrorResult(response)) {
            errInfo = "ERROR";
        } else {
            result = parser.parse(response);
            // A failed request and a reply the parser cannot turn into a result both map to
            // "ERROR", so the user sees the same network message for either.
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
            // result is non-null here because a null parse was already turned into "ERROR".
            if (listener != null) {
                listener.onResult(result);
            }
        }
    }

    @Override
    protected void createParser() {
        parser = new OpenClassParser();
    }

}
