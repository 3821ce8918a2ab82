/*
 * Asks the server for a project's maximum patient serial number, scoped by the logged-in doctor,
 * the project id and the project's ownership type. The constructor gathers the three pairs.
 * requestInBackground posts them and lets PatientNumberParser turn the reply into the result.
 * handleResult closes the optional progress dialog and then routes either to the network error
 * toast or to the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.PatientNumberParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 查询一个项目中当前所有患者中的最大入组编号
 * 
 */
public class MaxPatientSerialNumberTask extends BaseTask {
    private Activity activity;
    private String projectId;
    private String projectOwnType;

    /**
     * The Activity supplies the context for the progress dialog and for the error string shown on
     * failure.
     */
    public MaxPatientSerialNumberTask(Activity _activity, String _projectId,
            String _projectOwnType) {
        this.activity = _activity;
        this.projectId = _projectId;
        this.projectOwnType = _projectOwnType;
        params = new ArrayList<NameValuePair>();
        // doctorId always comes from the application's current doctor, not from the caller.
        BasicNameValuePair pair =
                new BasicNameValuePair("doctorId", EconApplication
                        .getInstance().getDoctor().getId());
        params.add(pair);
        pair = new BasicNameValuePair("projectId", this.projectId);
        params.add(pair);
        pair = new BasicNameValuePair("projectOwnType", this.projectOwnType);
        params.add(pair);
    }

    @Override
    protected void onPreExecute() {
        if (isShowProgress()) {
            progressDialog =
                    DialogFactory.createProgressDialog(this.activity);
            progressDialog.show();
        }
        super.onPreExecute();
    }

    protected String requestInBackground(Void... arg0) {
        String status = "ERROR";
        String fullUrl =
                "http://api.clinic.example/client/projectPatient/getMaxPatientSerialNumber.do";
        response = HttpUtil.postForm(fullUrl, params);
        // Status stays "ERROR" unless HttpUtil accepts the response and the parser returns a
        // non-null object, so "SUCCESS" guarantees the listener a result.
        if (!HttpUtil.isErrorResult(response)) {
            result = parser.parse(response);
            status = null == result ? "ERROR" : "SUCCESS";
        }
        return status;
    }

    protected void handleResult(String status) {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if ("ERROR".equals(status)) {
            showToast(this.activity, activity
                    .getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
        } else if (null != listener) {
            listener.onResult(result);
        }
    }

    @Override
    protected void createParser() {
        parser = new PatientNumberParser();
    }

    @Override
    protected String doInBackground(Void... params) {
        return requestInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

}
