/*
 * Updates the diagnose and baseIllness text of a course-disease record by id. The constructor
 * builds the id, diagnose and baseIllness pairs. The background step posts them, parses the reply
 * with MapIdResultParser and returns "SUCCESS" or "ERROR". The post step dismisses the optional
 * progress dialog and then shows the error toast or passes the result to the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UpdateCourseDiseaseTask extends BaseTask {
    private Activity activity;
    /**
     * A scratch holder reused for each pair; after construction it points at the baseIllness pair.
     */
    private BasicNameValuePair lastPair;
    private String id;
    private String diagnose;
    private String baseIllness;

    /**
     * The arguments arrive as baseIllness then diagnose, but the pairs are sent as diagnose then
     * baseIllness. Both are strings, so a swap at a call site still compiles.
     */
    public UpdateCourseDiseaseTask(Activity _activity, String _id,
            String _baseIllness, String _diagnose) {
        this.activity = _activity;
        this.id = _id;
        this.baseIllness = _baseIllness;
        this.diagnose = _diagnose;
        params = new ArrayList<NameValuePair>();
        lastPair = new BasicNameValuePair("id", this.id);
        params.add(lastPair);
        lastPair = new BasicNameValuePair("diagnose", this.diagnose);
        params.add(lastPair);
        lastPair = new BasicNameValuePair("baseIllness", this.baseIllness);
        params.add(lastPair);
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
                "http://api.clinic.example/client/doctorPatient/updateCourseDisease.do";
        response = HttpUtil.postForm(fullUrl, params);
        // A flagged response skips the parser and keeps "ERROR".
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
        parser = new MapIdResultParser();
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
