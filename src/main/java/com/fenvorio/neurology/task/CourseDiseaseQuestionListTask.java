/*
 * Fetches one page of course-disease questions for a doctor-patient relation. The constructor
 * builds every form pair up front. The background step posts them to the question-list endpoint
 * and parses the reply with QuestionPagedParser. The post step closes any progress dialog and then
 * either shows the network error toast or hands the parsed result to the listener. The status
 * string "ERROR" or "SUCCESS" links the two steps, and the parsed object travels in the inherited
 * result field.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.QuestionPagedParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CourseDiseaseQuestionListTask extends BaseTask {
    private Activity activity;
    private int pageIndex;
    /**
     * Kept as a string because it is sent as a form value. It is also parsed back to an int for
     * the start offset, so it must stay a decimal number.
     */
    private String pageSize = "10";
    private String relationId;
    private String patientId;
    private String doctorId;

    public CourseDiseaseQuestionListTask(Activity _activity, int _pageIndex,
            String _relationId, String _patientId, String _doctorId) {
        this.activity = _activity;
        this.pageIndex = _pageIndex;
        this.relationId = _relationId;
        this.patientId = _patientId;
        this.doctorId = _doctorId;
        params = new ArrayList<NameValuePair>();
        // A null or empty doctorId falls back to the logged-in doctor's id, so getDoctor() must
        // return a doctor in that case.
        BasicNameValuePair pair =
                TextUtils
                        .isEmpty(this.doctorId) ? new BasicNameValuePair(
                        "doctorId", EconApplication.getInstance().getDoctor()
                                .getId()) : new BasicNameValuePair("doctorId",
                        this.doctorId);
        params.add(pair);
        pair = new BasicNameValuePair("pageSize", pageSize);
        params.add(pair);
        // Offset of the first row: page 0 gives start 0, and page 3 gives 3 * 10 = 30.
        pair =
                new BasicNameValuePair("start", String
                        .valueOf(pageIndex * (Integer.parseInt(pageSize))));
        params.add(pair);
        // This task always sends projectId as an empty string.
        pair = new BasicNameValuePair("projectId", "");
        params.add(pair);
        pair = new BasicNameValuePair("relationId", relationId);
        params.add(pair);
        pair = new BasicNameValuePair("patientId", this.patientId);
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

    protected String requestInBackground(Void... params) {
        String status = "ERROR";
        String fullUrl =
                "http://api.clinic.example/client/courseDisease/quessionListByCourseDisease.do";
        response = HttpUtil.postForm(fullUrl, this.params);
        // If HttpUtil flags the response as an error, or the parser returns null, status stays
        // "ERROR".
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
        parser = new QuestionPagedParser();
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
