/*
 * Loads one page of projects for a patient under the logged-in doctor. The doctor id, patient id,
 * page size and start offset are fixed in the constructor. The background step posts them to the
 * project-list endpoint and parses the reply with PatientPlanListParser. The post step dismisses
 * the optional progress dialog and then reports either the network error toast or the parsed list
 * to the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.PatientPlanListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 专案列表
 * 
 */
public class ProjectListTask extends BaseTask {
    private Activity activity;
    private int pageIndex;
    private String patientId;
    /**
     * Sent as the pageSize value. The start offset below uses the literal 10 rather than this
     * field, so the two must change together.
     */
    private String pageSize = "10";

    public ProjectListTask(Activity _activity, String _patientId, int _pageIndex) {
        this.activity = _activity;
        this.patientId = _patientId;
        this.pageIndex = _pageIndex;
        params = new ArrayList<NameValuePair>();
        BasicNameValuePair pair =
                new BasicNameValuePair("doctorId", EconApplication
                        .getInstance().getDoctor().getId());
        params.add(pair);
        pair = new BasicNameValuePair("patientId", patientId);
        params.add(pair);
        pair = new BasicNameValuePair("pageSize", this.pageSize);
        params.add(pair);
        // pageIndex is zero-based: page 0 gives start 0, and page 2 gives 2 * 10 = 20.
        pair =
                new BasicNameValuePair("start", String.valueOf(pageIndex
                        * 10));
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
                "http://api.clinic.example/client/project/getListProjectV25.do";
        response = HttpUtil.postForm(fullUrl, params);
        // A response that HttpUtil flags as an error skips parsing and yields "ERROR".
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
        parser = new PatientPlanListParser();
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
