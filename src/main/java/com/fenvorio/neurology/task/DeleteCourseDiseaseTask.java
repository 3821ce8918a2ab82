/*
 * Deletes a course-disease record, or a file, by id. The constructor puts only the id pair into
 * params. requestInBackground picks the endpoint from fileType, posts, and parses the reply with
 * MapIdResultParser. handleResult then shows the network error toast or passes the parsed result
 * to the listener. No progress dialog is shown, and the toast uses the application instance, so
 * this task needs no Activity.
 */
package com.fenvorio.neurology.task;

import android.text.TextUtils;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 删除病程
 * 
 */
public class DeleteCourseDiseaseTask extends BaseTask {
    private String id;
    /**
     * Defaults to empty, which selects the course-disease delete endpoint; the one-argument
     * constructor keeps this default.
     */
    private String fileType = "";

    public DeleteCourseDiseaseTask(String _id) {
        this.id = _id;
        params = new ArrayList<NameValuePair>();
        BasicNameValuePair pair = new BasicNameValuePair("id", id);
        params.add(pair);
    }

    /**
     * The file type only chooses the endpoint. It is not sent, so both constructors post the same
     * single id pair.
     */
    public DeleteCourseDiseaseTask(String _id, String _fileType) {
        this.id = _id;
        this.fileType = _fileType;
        params = new ArrayList<NameValuePair>();
        BasicNameValuePair pair = new BasicNameValuePair("id", id);
        params.add(pair);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected String requestInBackground(Void... arg0) {
        String status = "ERROR";
        String fullUrl = "";
        // Example: ("5") or ("5", "") posts id=5 to the course-disease delete endpoint, while
        // ("5", "pic") posts id=5 to the file deletion endpoint.
        if (TextUtils.isEmpty(fileType)) {
            fullUrl =
                    "http://api.clinic.example/client/courseDisease/delete.do";
            response = HttpUtil.postForm(fullUrl, params);
        } else {
            fullUrl =
                    "http://api.clinic.example/client/trade_leads_pic/deleteFile.do";
            response = HttpUtil.postForm(fullUrl, params);
        }
        if (!HttpUtil.isErrorResult(response)) {
            result = parser.parse(response);
            status = result == null ? "ERROR" : "SUCCESS";
        }
        return status;
    }

    protected void handleResult(String status) {
        // Every failure, whether a flagged response or a null parse, ends here with the same long
        // toast.
        if ("ERROR".equals(status)) {
            showToast(EconApplication.getInstance(), EconApplication
                    .getInstance().getString(R.string.netErrorMsgStr),
                    Toast.LENGTH_LONG);
        } else if (null != this.listener) {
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
