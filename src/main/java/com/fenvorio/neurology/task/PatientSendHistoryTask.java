/*
 * Requests one page of the send history between the signed-in doctor and a patient, parses it with
 * MessageHistoryParser and hands it to the listener. The constructor turns the page index into a
 * start offset using a fixed page size of 10, then builds the form. doInBackground posts it and
 * flags either a failed request or a null parse as "ERROR". onPostExecute dismisses the progress
 * dialog, then toasts or notifies.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MessageHistoryParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class PatientSendHistoryTask extends BaseTask {
    /**
     * Only a scratch reference used while filling params in the constructor.
     */
    private BasicNameValuePair lastPair;
    private int start;
    private String cellphone;
    private String patientId;
    private Activity activity;

    public PatientSendHistoryTask(Activity activity, int pageIndex,
                                  String cellphone, String patientId) {
        this.activity = activity;
        this.cellphone = cellphone;
        this.patientId = patientId;
        // With the page size fixed at 10, pageIndex 0 gives start 0 and pageIndex 3 gives start
        // 30, so the first page is index 0; passing 1 for the first page would skip ten entries.
        this.start = pageIndex * 10;

        params = new ArrayList<>();
        lastPair = new BasicNameValuePair("doctorId", EconApplication
                .getInstance().getDoctor().getId());
        params.add(lastPair);
        lastPair = new BasicNameValuePair("cellphone", this.cellphone);
        params.add(lastPair);
        lastPair = new BasicNameValuePair("patientId", this.patientId);
        params.add(lastPair);
        // Must stay equal to the multiplier used for start, or pages will overlap or leave gaps.
        lastPair = new BasicNameValuePair("pageSize", "" + 10);
        params.add(lastPair);
        lastPair = new BasicNameValuePair("start", start + "");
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
        String path = "/client/doctorPatient/listSendHistoryPage.do";
        response = HttpUtil.postForm("https://api.example" + path, params);
        String errInfo = null;
        if (HttpUtil.isErrorResult(response)) {
            errInfo = "ERROR";
        } else {
            result = parser.parse(response);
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
            if (listener != null) {
                listener.onResult(result);
            }
        }
    }

    @Override
    protected void createParser() {
        parser = new MessageHistoryParser();
    }

}
