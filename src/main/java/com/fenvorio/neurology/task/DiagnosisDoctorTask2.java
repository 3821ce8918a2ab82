/*
 * Either adds doctors to a diagnosis or removes one doctor from it, depending on which constructor
 * built the task, and hands the parsed id map to the listener. Each constructor sets requestPath
 * and its own parameters, and requestInBackground appends that path to the server base URL before
 * posting. The background step reports "SUCCESS" only for a non-error response that parses to a
 * non-null result. handleResult then dismisses any progress dialog and either shows the network
 * error toast or calls the listener field.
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

public class DiagnosisDoctorTask2 extends BaseTask {

    private Activity activity;
    /**
     * Holds the endpoint path chosen by the constructor. It starts with "/" because it is joined
     * directly after the host.
     */
    private String requestPath;

    private String applyId;
    private String diagnosisId;
    private String doctorIds;

    private String doctorDiagnosisId;

    /**
     * Add form: sends applyId, diagnosisId and doctorIds as given, with doctorIds passed as one
     * string value.
     */
    public DiagnosisDoctorTask2(Activity activity, String applyId,
            String diagnosisId, String doctorIds) {
        this.activity = activity;
        this.applyId = applyId;
        this.diagnosisId = diagnosisId;
        this.doctorIds = doctorIds;

        requestPath = "/client/diagnosis/addDoctor.do";
        params = new ArrayList<NameValuePair>();

        NameValuePair pv = new BasicNameValuePair("applyId", this.applyId);
        params.add(pv);

        pv = new BasicNameValuePair("diagnosisId", this.diagnosisId);
        params.add(pv);

        pv = new BasicNameValuePair("doctorIds", this.doctorIds);
        params.add(pv);
    }

    /**
     * Delete form: sends only the doctor-diagnosis id under the name "id"; applyId, diagnosisId
     * and doctorIds stay null.
     */
    public DiagnosisDoctorTask2(Activity activity, String doctorDiagnosisId) {
        this.activity = activity;
        this.doctorDiagnosisId = doctorDiagnosisId;

        requestPath = "/client/diagnosis/deleteDiagnosisDoctor.do";
        params = new ArrayList<NameValuePair>();

        NameValuePair pv = new BasicNameValuePair("id", this.doctorDiagnosisId);
        params.add(pv);
    }

    @Override
    protected String doInBackground(Void... args) {
        return requestInBackground(args);
    }

    @Override
    protected void onPostExecute(String status) {
        handleResult(status);
    }

    @Override
    protected void onPreExecute() {
        if (isShowProgress()) {
            progressDialog = DialogFactory.createProgressDialog(this.activity);
            progressDialog.show();
        }
        super.onPreExecute();
    }

    protected String requestInBackground(Void... arg0) {
        String handleStatus = "ERROR";
        response = HttpUtil.postForm(
                "http://server.example" + requestPath, params);
        if (!HttpUtil.isErrorResult(response)) {
            result = parser.parse(response);
            if (result != null) {
                handleStatus = "SUCCESS";
            }
        }
        return handleStatus;
    }

    protected void handleResult(String handleStatus) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if ("ERROR".equals(handleStatus)) {
            // alert error
            showToast(activity, activity.getString(R.string.netErrorMsgStr),
                    Toast.LENGTH_LONG);
        } else {
            // Checks result again, although "SUCCESS" already means the parse gave a non-null
            // value. The listener field may be unset, in which case nothing is delivered.
            if (result != null) {
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        }
    }

    @Override
    protected void createParser() {
        parser = new MapIdResultParser();
    }

}
