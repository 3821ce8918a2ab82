/*
 * Saves a comment on a research item and passes the parsed id map to the listener. The constructor
 * takes the comment's author from the application-wide logged-in doctor, and the doctor it
 * concerns from the doctorId and doctorName arguments, along with the research id and the comment
 * text. requestInBackground posts these six fields to the research save endpoint. It reports
 * "SUCCESS" only for a non-error response that parses to a non-null result. handleResult dismisses
 * any progress dialog, then shows the network error toast on "ERROR" or calls the listener field
 * with the result.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SaveResearchCommentTask extends BaseTask {
    
    private Activity activity;
    private String researchId;
    private String doctorId;
    private String doctorName;
    private String comment;
    
    /**
     * Form field names shared by all instances. The commentUser pairs describe the author, and the
     * commentDoctor pairs describe the doctor named by the caller.
     */
    private final static String researchIdKey         = "researchId";
    private final static String commentUserIdKey      = "commentUserId";
    private final static String commentUserNameKey    = "commentUserName";
    private final static String commentDoctorIdKey    = "commentDoctorId";
    private final static String commentDoctorNameKey  = "commentDoctorName";
    private final static String commentKey            = "comment";
    
    public SaveResearchCommentTask(Activity activity,String researchId,
            String doctorId,String doctorName,
            String comment) {
        
        this.activity = activity;
        this.researchId = researchId;
        this.doctorName = doctorName;
        this.doctorId = doctorId;
        this.comment = comment;
        
        params = new ArrayList<NameValuePair>();
        
        NameValuePair researchIdparam = new BasicNameValuePair(researchIdKey, this.researchId);
        params.add(researchIdparam);
        
        // The author's id and family name are read from EconApplication at construction, so a
        // doctor must already be set there. A later change of doctor does not alter this request.
        NameValuePair comentUserIdParam = new BasicNameValuePair(commentUserIdKey, EconApplication.getInstance().getDoctor().getId());
        params.add(comentUserIdParam);
        
        NameValuePair commentUserNameParam = new BasicNameValuePair(commentUserNameKey, EconApplication.getInstance().getDoctor().getFamilyname());
        params.add(commentUserNameParam);
        
        // doctorId and doctorName are sent exactly as passed; a null argument becomes a pair with
        // a null value.
        NameValuePair commentDoctorIdParam = new BasicNameValuePair(commentDoctorIdKey, this.doctorId);
        params.add(commentDoctorIdParam);
        
        NameValuePair commentDoctorNameParam = new BasicNameValuePair(commentDoctorNameKey, this.doctorName);
        params.add(commentDoctorNameParam);
        
        NameValuePair commentParam = new BasicNameValuePair(commentKey, this.comment);
        params.add(commentParam);
        
        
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
    
    /**
     * A null parse result counts as failure, so the caller sees the same network error toast as
     * for a failed post.
     */
    protected String requestInBackground(Void... nothing) {
        String handleStatus = "ERROR";
        response = HttpUtil.postForm("http://server.example/client/research/save.do", params);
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
            //alert error
            showToast(activity, activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
        } else {
            // The listener is optional. With none set, a saved comment produces no callback and no
            // message.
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
