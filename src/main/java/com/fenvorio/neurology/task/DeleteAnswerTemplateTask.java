/*
 * Asks the server to delete one answer template belonging to the signed-in doctor and reports the
 * parsed reply to the listener. The constructor builds the form from the application's current
 * doctor and the given template id. doInBackground posts it and runs the MapIdResultParser chosen
 * in createParser. onPostExecute dismisses the progress dialog, then either toasts the network
 * error or calls the listener.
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

public class DeleteAnswerTemplateTask extends BaseTask {
    private String templateId;
    private Activity activity;

    public DeleteAnswerTemplateTask(Activity activity, String templateId) {
        this.activity = activity;
        this.templateId = templateId;

        params = new ArrayList<>();
        // The doctor is read from the application singleton when the task is built, so a doctor
        // must already be set by then or getId is called on null.
        BasicNameValuePair lastPair = new BasicNameValuePair("doctorId", EconApplication
                .getInstance().getDoctor().getId());
        params.add(lastPair);
        lastPair = new BasicNameValuePair("id", this.templateId);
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
        String path = "/client/answerTemplate/delete.do";
        response = HttpUtil.postForm("https://api.example" + path, params);
        String errInfo = null;
        if (HttpUtil.isErrorResult(response)) {
            errInfo = "ERROR";
        } else {
            result = parser.parse(response);
            // A reply that parses to null is treated like a network failure, so the listener only
            // receives a non-null result.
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
