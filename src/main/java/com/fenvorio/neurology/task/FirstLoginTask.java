/*
 * Submits a first-login request with the user name, code and password, and passes the parsed reply
 * to the listener. The values are fixed into the form in the constructor. doInBackground posts
 * them and parses the reply with MapIdResultParser. onPostExecute then shows the network error
 * toast, calls the listener, or does nothing.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class FirstLoginTask extends BaseTask {

    private String userName;
    private String code;
    private String password;
    private Activity activity;

    public FirstLoginTask(Activity activity, String userName, String code, String password) {
        this.activity = activity;
        this.userName = userName;
        this.code = code;
        this.password = password;

        params = new ArrayList<>();
        // Fields are sent in the order userName, code, password, each exactly as the caller passed
        // it.
        BasicNameValuePair lastPair = new BasicNameValuePair("userName",
                this.userName);
        params.add(lastPair);
        lastPair = new BasicNameValuePair("code", this.code);
        params.add(lastPair);
        lastPair = new BasicNameValuePair("password", this.password);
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
        String path = "/client/user/firstlogin.do";
        response = HttpUtil.postForm("https://api.example" + path, params);
        String errInfo = null;
        if (HttpUtil.isErrorResult(response)) {
            errInfo = "ERROR";
        } else {
            // A null parse result still returns "SUCCESS"; the null case is only filtered in
            // onPostExecute.
            result = parser.parse(response);
            errInfo = "SUCCESS";
        }
        return errInfo;
    }

    @Override
    protected void onPostExecute(String errInfo) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // There are three outcomes: "ERROR" shows the toast, a non-null result reaches the
        // listener, and a successful post whose reply parsed to null ends silently with neither
        // toast nor callback.
        if ("ERROR".equals(errInfo)) {
            showToast(activity, activity.getString(R.string.netErrorMsgStr),
                    Toast.LENGTH_LONG);
        } else if (result != null) {
            // 调用回调类中的方法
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
