/*
 * Searches the logged-in user's questions by name and by first or second type, one page at a time.
 * The constructor first normalizes the type filters, then builds the form pairs. The background
 * step posts them and parses the reply with QuestionPagedParser. The post step closes the optional
 * progress dialog and shows the error toast or hands the page to the listener.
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

/**
 * 按医生获取问题列表
 */
public class QuestionListByDoctorTask extends BaseTask {
    private Activity activity;
    private int pageIndex;
    private String questionName;
    private String firstTypeId;
    private String secondTypeId;
    private String pageSize = "10";

    public QuestionListByDoctorTask(Activity _activity, String _questionName,
            int _pageIndex, String _firstTypeId, String _secondTypeId) {
        this.activity = _activity;
        this.questionName = _questionName;

        // The two filters are mutually exclusive, because any non-empty first type clears the
        // second type. Examples: ("3", "7") sends first 3 and second empty; ("0", "7") sends both
        // empty, since "0" counts as no first type; (null, "7") sends first empty and second 7.
        if (TextUtils.isEmpty(_firstTypeId)) {
            this.firstTypeId = "";
        } else {
            this.firstTypeId =
                    _firstTypeId.equals("0") ? "" : _firstTypeId;
            _secondTypeId = "";
        }
        // A null second type becomes an empty string, so this pair's value is never null.
        if (TextUtils.isEmpty(_secondTypeId)) {
            this.secondTypeId = "";
        } else {
            this.secondTypeId = _secondTypeId;
        }
        this.pageIndex = _pageIndex;
        params = new ArrayList<NameValuePair>();
        // Sends the doctor's user id under the key userId, not a doctorId.
        BasicNameValuePair pair =
                new BasicNameValuePair("userId", EconApplication.getInstance()
                        .getDoctor().getUserId());
        params.add(pair);
        pair = new BasicNameValuePair("pageSize", pageSize);
        params.add(pair);
        // pageSize "10" parses to 10, so page 1 starts at row 10 and page 4 at row 40.
        pair =
                new BasicNameValuePair("start", String
                        .valueOf(pageIndex * (Integer.parseInt(pageSize))));
        params.add(pair);
        // The server keys are spelled "quession..." and must be sent exactly as written.
        pair = new BasicNameValuePair("quessionName", questionName);
        params.add(pair);
        pair = new BasicNameValuePair("quessionFirstTypeId", firstTypeId);
        params.add(pair);
        pair = new BasicNameValuePair("quessionSecondTypeId", secondTypeId);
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
                "http://api.clinic.example/client/masterQuession/listByDoctor.do";
        response = HttpUtil.postForm(fullUrl, params);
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
