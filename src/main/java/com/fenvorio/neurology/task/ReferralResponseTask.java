/*
 * Answers a referral by id, choosing one of two endpoints from the action code. Only the id pair
 * is sent; the action decides where it goes. After the post, MapIdResultParser turns the reply
 * into the result. handleResult then closes the optional progress dialog and shows the network
 * error toast or calls the listener.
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
 * 
 * 回应转诊
 * 
 *
 */
public class ReferralResponseTask extends BaseTask {
    private Activity activity;
    private String referralId;
    /**
     * Only the value 1 is special; every other value, including 0 and negatives, takes the refusal
     * endpoint.
     */
    private int action;

    public ReferralResponseTask(Activity _activity, String _referralId,
            int _action) {
        this.activity = _activity;
        this.referralId = _referralId;
        this.action = _action;
        params = new ArrayList<NameValuePair>();
        // The action itself is not sent; the server learns it only from the endpoint chosen.
        BasicNameValuePair pair =
                new BasicNameValuePair("id", this.referralId);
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
        // Example: action 1 posts the id to the first referral endpoint, while action 2 or -1
        // posts the same id to the refusal endpoint.
        if (1 == action) {
            String fullUrl =
                    "http://api.clinic.example/client/referral/acciveReferral.do";
            response = HttpUtil.postForm(fullUrl, this.params);
        } else {
            String fullUrl =
                    "http://api.clinic.example/client/referral/refuseReferral.do";
            response = HttpUtil.postForm(fullUrl, this.params);
        }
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
        } else if (null != result && null != listener) {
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
