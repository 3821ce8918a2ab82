/*
 * Transfers a business record to another doctor by posting bussinessId and transferId. The
 * background step sends the two pairs, parses the reply with ZhuanZenListParser, and sets the
 * status. The post step dismisses the optional progress dialog and then either shows the network
 * error toast or passes the parsed result to the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.ZhuanZenListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 转诊给医生
 * 
 */
public class TransferDoctorTask extends BaseTask {
    private Activity activity;
    private String bussinessId;
    private String transferId;

    /**
     * The business id comes first and the transfer id second. Both are plain strings, so swapping
     * them at a call site still compiles.
     */
    public TransferDoctorTask(Activity _activity, String _bussinessId,
            String _transferId) {
        this.activity = _activity;
        this.bussinessId = _bussinessId;
        this.transferId = _transferId;
        params = new ArrayList<NameValuePair>();
        BasicNameValuePair pair =
                new BasicNameValuePair("bussinessId", this.bussinessId);
        params.add(pair);
        pair = new BasicNameValuePair("transferId", this.transferId);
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
                "http://api.clinic.example/client/bussinessResource/transferDoctor.do";
        // this.params is named explicitly because the method parameter of the same name shadows
        // the field.
        response = HttpUtil.postForm(fullUrl, this.params);
        if (!HttpUtil.isErrorResult(response)) {
            result = parser.parse(response);
            // A null parse result counts as failure even when HttpUtil accepted the response.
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
        parser = new ZhuanZenListParser();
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
