/*
 * Posts a form to the common list endpoint with two date values and a fixed type, then gives the
 * parsed type-and-entity-tags result to the task's listener. The constructor builds the request
 * parameters. onPreExecute may show a progress dialog, doInBackground does the post and the parse,
 * and onPostExecute dismisses the dialog and then shows a network error toast or delivers the
 * result. Only the status string "ERROR" or "SUCCESS" passes from the background step to the
 * result step; the parsed value travels through the shared result field.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.TypeAndEntityTagsParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ArticleListTask extends BaseTask {
    
    private String articleTypeDate;
    private String entityTagsDate;
    
    private Activity activity;
    
    private final String articleTypeDateKey = "articletypeDate";
    private final String entityTagsDateKey  = "entitytagsDate";
    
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

    /**
     * The status starts at "ERROR", so an error response skips parsing. "SUCCESS" is set once the
     * response passes isErrorResult, whatever parse returns.
     */
    protected String requestInBackground(Void... voids) {
        String handleStatus = "ERROR";
        
        response = HttpUtil.postForm("http://server.example/client/common/list.do", params);
        
        if (!HttpUtil.isErrorResult(response)) {
            
            result = parser.parse(response);  
            handleStatus = "SUCCESS";
        }
        return handleStatus;
    }
    
    /**
     * The dialog is dismissed first so that it closes on both outcomes. The listener is optional
     * and receives the shared result field.
     */
    protected void handleResult(String handleStatus) {
        if (progressDialog != null && progressDialog.isShowing()) {
            
            progressDialog.dismiss();
        }
        if ("ERROR".equals(handleStatus)){
            //alert error
            showToast(activity, activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
        } else {
            if (getListener() != null) {
                getListener().onResult(result);
            }
        }
        
    }
    
    public ArticleListTask(String articleTypeDate, String entityTagsDate,
            Activity activity) {
        
        this.activity = activity;
        this.articleTypeDate = articleTypeDate;
        this.entityTagsDate = entityTagsDate;
        
        // The three pairs are sent in this order. Each date is added as given, so a null date
        // becomes a pair with a null value.
        params = new ArrayList<NameValuePair>();
        
        NameValuePair articleTypeDateParams = new BasicNameValuePair(articleTypeDateKey, this.articleTypeDate);
        params.add(articleTypeDateParams);
        
        NameValuePair entityTagsDateParams = new BasicNameValuePair(entityTagsDateKey, this.entityTagsDate);
        params.add(entityTagsDateParams);
        
        NameValuePair typeParams = new BasicNameValuePair("type", "1");
        params.add(typeParams);
        
    }

    @Override
    protected void createParser() {
        parser = new TypeAndEntityTagsParser();
    }
    
}
