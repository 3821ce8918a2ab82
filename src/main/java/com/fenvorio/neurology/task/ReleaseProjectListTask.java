/*
 * Loads one page of released projects for the signed-in doctor, filtered by project name, and
 * parses it with OpenClassListParser. The constructor computes the start offset from the page
 * index and a page size of 10, then builds the form. doInBackground posts it and treats a failed
 * request or a null parse as "ERROR". onPostExecute dismisses the progress dialog, then toasts or
 * calls the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.OpenClassListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class ReleaseProjectListTask extends BaseTask {
    private String projectName;
    private Activity activity;
    private int pageSize;
    private int pageIndex;

    public ReleaseProjectListTask(Activity activity, String projectName, String
            projectId, int pageIndex) {
        // Assigned before the start offset below reads it; moving it after the params block would
        // compute start from the int default of 0.
        pageSize = 10;
        this.activity = activity;
        this.projectName = projectName;
        this.pageIndex = pageIndex;

        params = new ArrayList<>();
        BasicNameValuePair lastPair = new BasicNameValuePair("doctorId", EconApplication
                .getInstance().getDoctor().getId());
        params.add(lastPair);
        lastPair = new BasicNameValuePair("projectName", this.projectName);
        params.add(lastPair);
        lastPair = new BasicNameValuePair("pageSize", pageSize + "");
        params.add(lastPair);
        // The offset counts items: pageIndex 2 with pageSize 10 gives start 20. By operator
        // precedence the multiplication happens before string concatenation, so the value sent is
        // "20", not "2" followed by "10".
        lastPair = new BasicNameValuePair("start", this.pageIndex * pageSize + "");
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
        String path = "/client/projectRelease/releaseProjectList.do";
        response = HttpUtil.postForm("https://api.example" + path, params);
        String errInfo = null;
        if (HttpUtil.isErrorResult(response)) {
            errInfo = "ERROR";
        } else {
            result = parser.parse(response);
            // A reply that parses to null is shown to the user as a network error.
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
        parser = new OpenClassListParser();
    }

}
