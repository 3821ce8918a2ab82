/*
 * Loads a page of video lectures, either as a filtered listing or as a text search, and passes the
 * NewsListParser result to the listener. Each constructor builds its own form, and the search
 * constructor also sets searchMode to 2. doInBackground picks the server path from searchMode.
 * createParser reads onlyMine and searchMode, so it builds the intended parser only if it runs
 * after a constructor has set them. onPostExecute calls the listener on every run, not only on
 * success.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.NewsListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class VideoLectureListTask extends BaseTask {
    private String pageNumber;
    private String typeId;
    private String articleDate;
    private Activity activity;
    private boolean onlyMine;
    private String searchValue;

    /**
     * Form field names shared by both constructors, so both send the same spellings.
     */
    private final String pageNumberKey = "pageNumber";
    private final String typeIdKey = "typeId";
    private final String articleDateKey = "articleDate";
    private final String versionKey = "version";
    private final String searchValueKey = "searchValue";
    private final String typeKey = "type";
    /**
     * 0 selects the list path and 2 the search path; the listing constructor keeps the 0 default.
     */
    private int searchMode = 0;

    public VideoLectureListTask(Activity activity, String pageNumber,
                                String typeId, String articleDate, boolean onlyMine) {
        this.activity = activity;
        this.pageNumber = pageNumber;
        this.typeId = typeId;
        this.articleDate = articleDate;
        this.onlyMine = onlyMine;

        params = new ArrayList<>();
        BasicNameValuePair lastPair = new BasicNameValuePair(pageNumberKey,
                this.pageNumber);
        params.add(lastPair);
        lastPair = new BasicNameValuePair(typeIdKey, this.typeId);
        params.add(lastPair);
        lastPair = new BasicNameValuePair(articleDateKey, this.articleDate);
        params.add(lastPair);
        // The listing form includes version "v3"; the search form does not.
        lastPair = new BasicNameValuePair(versionKey, "v3");
        params.add(lastPair);
    }

    public VideoLectureListTask(Activity activity, String pageNumber,
                                String searchValue, boolean onlyMine) {
        this.activity = activity;
        this.pageNumber = pageNumber;
        this.searchValue = searchValue;
        this.onlyMine = onlyMine;
        this.searchMode = 2;

        params = new ArrayList<>();
        BasicNameValuePair lastPair = new BasicNameValuePair(pageNumberKey,
                this.pageNumber);
        params.add(lastPair);
        lastPair = new BasicNameValuePair(searchValueKey, this.searchValue);
        params.add(lastPair);
        // The search form sends type "1" in place of typeId and articleDate.
        lastPair = new BasicNameValuePair(typeKey, "1");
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
        String path = "";
        // Any searchMode other than 2, including the default 0, uses the list path.
        if (searchMode == 2)
            path = "/client/videoLectures/listBySearch.do";
        else
            path = "/client/videoLectures/list.do";
        response = HttpUtil.postForm("https://api.example" + path, params);
        String errInfo = null;
        if (HttpUtil.isErrorResult(response)) {
            errInfo = "ERROR";
        } else {
            result = parser.parse(response);
            // A null parse still counts as "SUCCESS" here.
            errInfo = "SUCCESS";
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
        }
        // the listener is notified on errors as well
        if (getListener() != null) {
            getListener().onResult(result);
        }
    }

    @Override
    protected void createParser() {
        parser = new NewsListParser(onlyMine, searchMode);
    }

}
