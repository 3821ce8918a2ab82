/*
 * Saves a new course-disease entry for a doctor-patient relation, with values such as sickNum,
 * bedNum, hospitalDay, outHospitalDiagnostic, diagnosticLevel and the hospital start and end
 * dates. The constructor copies every value into form pairs. The background step posts them, and
 * MapIdResultParser turns the reply into the result. The post step closes the optional progress
 * dialog and then shows the error toast or notifies the listener.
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

/**
 * The constructor takes eleven arguments, ten of them strings in a fixed order. Callers must match
 * positions exactly, because two swapped string values still compile.
 */
public class SaveCourseDiseaseTask extends BaseTask {
    private Activity activity;
    private String courseDiseaseTime;
    private String courseDiseaseType;
    private String sickNum;
    private String bedNum;
    private String hospitalDay;
    private String outHospitalDiagnostic;
    private String diagnosticLevel;
    private String hospitalStartDate;
    private String hospitalEndDate;
    private String relationId;
    /**
     * Key of the first pair. The relation id is sent under this name, followed by the fixed
     * relation type.
     */
    private final String relationIdKey = "relationId";

    public SaveCourseDiseaseTask(Activity _activity, String _relationId,
            String _courseDiseaseTime, String _courseDiseaseType,
            String _sickNum, String _bedNum, String _hospitalDay,
            String _outHospitalDiagnostic, String _diagnosticLevel,
            String _hospitalStartDate, String _hospitalEndDate) {
        this.courseDiseaseTime = _courseDiseaseTime;
        this.courseDiseaseType = _courseDiseaseType;
        this.sickNum = _sickNum;
        this.bedNum = _bedNum;
        this.hospitalDay = _hospitalDay;
        this.outHospitalDiagnostic = _outHospitalDiagnostic;
        this.diagnosticLevel = _diagnosticLevel;
        this.hospitalStartDate = _hospitalStartDate;
        this.hospitalEndDate = _hospitalEndDate;
        this.activity = _activity;
        this.relationId = _relationId;
        params = new ArrayList<NameValuePair>();
        BasicNameValuePair pair =
                new BasicNameValuePair(relationIdKey, relationId);
        params.add(pair);
        // The relation type is a constant rather than an argument, so every saved entry is tied to
        // a doctorPatient relation.
        pair = new BasicNameValuePair("relationType", "doctorPatient");
        params.add(pair);
        pair =
                new BasicNameValuePair("courseDiseaseTime", courseDiseaseTime);
        params.add(pair);
        pair =
                new BasicNameValuePair("courseDiseaseType", courseDiseaseType);
        params.add(pair);
        pair = new BasicNameValuePair("sickNum", sickNum);
        params.add(pair);
        pair = new BasicNameValuePair("bedNum", bedNum);
        params.add(pair);
        pair = new BasicNameValuePair("hospitalDay", hospitalDay);
        params.add(pair);
        pair =
                new BasicNameValuePair("outHospitalDiagnostic",
                        outHospitalDiagnostic);
        params.add(pair);
        pair =
                new BasicNameValuePair("diagnosticLevel", diagnosticLevel);
        params.add(pair);
        // The date values are sent as given, under keys ending in "Str"; this code does no date
        // formatting.
        pair =
                new BasicNameValuePair("hospitalStartDateStr",
                        hospitalStartDate);
        params.add(pair);
        pair = new BasicNameValuePair("hospitalEndDateStr", hospitalEndDate);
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

    /**
     * The pairs come from the field this.params, which the Void parameter of the same name shadows
     * here.
     */
    protected String requestInBackground(Void... params) {
        String status = "ERROR";
        String fullUrl =
                "http://api.clinic.example/client/courseDiseaseEntity/save.do";
        response = HttpUtil.postForm(fullUrl, this.params);
        if (!HttpUtil.isErrorResult(response)) {
            result = parser.parse(response);
            // A reply that parses to null counts as a failed save even when HttpUtil accepted it.
            status = null == result ? "ERROR" : "SUCCESS";
        }
        return status;
    }

    protected void handleResult(String status) {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if ("ERROR".equals(status)) {
            showToast(activity, activity
                    .getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
        } else if (null != getListener()) {
            getListener().onResult(result);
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
