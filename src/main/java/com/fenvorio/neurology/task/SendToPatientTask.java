/*
 * Sends a message from the signed-in doctor to patients and reports the MapIdResultParser result
 * to the listener. The short constructor targets the given patientIds. The long one adds patient
 * name, tag ids, primary symptom, age range, sex and project id to the same form. Both send a
 * fixed tagId field. doInBackground posts the form and treats a failed request or a null parse as
 * "ERROR", and onPostExecute then toasts or notifies.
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

public class SendToPatientTask extends BaseTask {
    /**
     * A scratch reference shared by both constructors while they build params.
     */
    private BasicNameValuePair lastPair;
    private Activity activity;
    private String patientIds;
    private String status;
    private String content;
    private String patientName;
    private String tagIds;
    private String primarySymptom;
    private String beginAge;
    private String endAge;
    private String sex;
    private String projectId;

    /**
     * Builds the minimal form: doctorId, patientIds, tagId, status and content, in that order.
     */
    public SendToPatientTask(Activity activity, String patientIds, String status, String content) {
        this.activity = activity;
        this.patientIds = patientIds;
        this.status = status;
        this.content = content;

        params = new ArrayList<>();
        lastPair = new BasicNameValuePair("doctorId", EconApplication
                .getInstance().getDoctor().getId());
        params.add(lastPair);
        lastPair = new BasicNameValuePair("patientIds", this.patientIds);
        params.add(lastPair);
        // tagId gets the same fixed value from either constructor; caller-supplied tag ids travel
        // separately as tagIds in the longer form.
        lastPair = new BasicNameValuePair("tagId", "");
        params.add(lastPair);
        lastPair = new BasicNameValuePair("status", this.status);
        params.add(lastPair);
        lastPair = new BasicNameValuePair("content", this.content);
        params.add(lastPair);
    }

    /**
     * The first five form fields match the short constructor in order, and seven filter fields
     * follow, with the age bounds passed as strings in whatever format the caller uses.
     */
    public SendToPatientTask(Activity activity, String patientIds, String status, String content
           , String patientName, String tagIds, int pageIndex, String primarySymptom,
                             String beginAge, String endAge, String sex, String projectId) {
        this.activity = activity;
        this.patientIds = patientIds;
        this.status = status;
        this.content = content;

        // These filter fields stay null after the short constructor, but they are only read while
        // params is being built, so that leaves the short request unaffected.
        this.tagIds = tagIds;
        this.patientName = patientName;
        this.primarySymptom = primarySymptom;
        this.beginAge = beginAge;
        this.endAge = endAge;
        this.sex = sex;
        this.projectId = projectId;

        params = new ArrayList<>();
        lastPair = new BasicNameValuePair("doctorId", EconApplication
                .getInstance().getDoctor().getId());
        params.add(lastPair);
        lastPair = new BasicNameValuePair("patientIds", this.patientIds);
        params.add(lastPair);
        lastPair = new BasicNameValuePair("tagId", "");
        params.add(lastPair);
        lastPair = new BasicNameValuePair("status", this.status);
        params.add(lastPair);
        lastPair = new BasicNameValuePair("content", this.content);
        params.add(lastPair);
        lastPair = new BasicNameValuePair("patientName", this.patientName);
        params.add(lastPair);
        lastPair = new BasicNameValuePair("tagIds", this.tagIds);
        params.add(lastPair);
        lastPair = new BasicNameValuePair("primarySymptom", this.primarySymptom);
        params.add(lastPair);
        lastPair = new BasicNameValuePair("beginAge", this.beginAge);
        params.add(lastPair);
        lastPair = new BasicNameValuePair("endAge", this.endAge);
        params.add(lastPair);
        lastPair = new BasicNameValuePair("sex", this.sex);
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
        String path = "/client/doctorPatient/sendToPatient.do";
        response = HttpUtil.postForm("https://api.example" + path, params);
        String errInfo = null;
        if (HttpUtil.isErrorResult(response)) {
            errInfo = "ERROR";
        } else {
            result = parser.parse(response);
            // A null parse is reported as "ERROR", so the listener only receives a non-null
            // result.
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
        // Dismissing first applies to both outcomes, and the null check covers runs where no
        // dialog was created here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if ("ERROR".equals(errInfo)) {
            showToast(activity, activity.getString(R.string.netErrorMsgStr),
                    Toast.LENGTH_LONG);
        } else {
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
