/*
 * Fetches a page of chat messages and passes the parsed message list to the listener. The
 * three-argument constructor sends uid, a size of 10, client "1", id and chatId. The four-argument
 * form sends doctorId, patientId, a size of 15, client "1" and id. requestInBackground uses the
 * patient endpoint only when chatType equals "patient", so the endpoint depends on chatType, not
 * on which constructor was used. The background step returns "SUCCESS" for a non-error response
 * with a non-null parse result, and handleResult dismisses any dialog before showing the error
 * toast or forwarding the result.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.ChatMessageListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MessageListTask extends BaseTask {

    private Activity activity;

    private String chatType;
    private String id;
    private String patientId;

    public MessageListTask(Activity activity, String chatType, String id) {
        this.activity = activity;
        this.chatType = chatType;
        this.id = id;
        params = new ArrayList<NameValuePair>();

        // uid is read from EconApplication at construction, so a doctor must already be set there.
        NameValuePair tempParams = new BasicNameValuePair("uid", EconApplication.getInstance()
                .getDoctor().getId());
        params.add(tempParams);

        tempParams = new BasicNameValuePair("size", "10");
        params.add(tempParams);

        tempParams = new BasicNameValuePair("client", "1");
        params.add(tempParams);

        tempParams = new BasicNameValuePair("id", this.id);
        params.add(tempParams);

        // The chatType value itself is sent under the chatId name.
        tempParams = new BasicNameValuePair(chatIdKey, this.chatType);
        params.add(tempParams);
    }
    
    /**
     * This form sends no chatId pair. It replaces uid with doctorId and adds patientId, and it
     * asks for 15 messages instead of 10.
     */
    public MessageListTask(Activity activity, String chatType, String id,String patientId) {
        this.activity = activity;
        this.chatType = chatType;
        this.id = id;
        this.patientId = patientId;
        params = new ArrayList<NameValuePair>();
        
        NameValuePair tempParams = new BasicNameValuePair("doctorId", EconApplication.getInstance()
                .getDoctor().getId());
        params.add(tempParams);

        
        tempParams = new BasicNameValuePair("patientId", this.patientId);
        params.add(tempParams);
        
        tempParams = new BasicNameValuePair("size", "15");
        params.add(tempParams);

        tempParams = new BasicNameValuePair("client", "1");
        params.add(tempParams);

        tempParams = new BasicNameValuePair("id", this.id);
        params.add(tempParams);
        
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

    protected String requestInBackground(Void... nothing) {
        String handleStatus = "ERROR";
        
        // "patient".equals returns false for a null chatType, so a null type falls through to the
        // general message list endpoint.
        if("patient".equals(chatType)) {
            response = HttpUtil.postForm("http://server.example/client/im/patient_message_list.do", params);
        } else {
            response = HttpUtil.postForm("http://server.example/client/im/message_list.do", params);
        }
        
        if (!HttpUtil.isErrorResult(response)) {
            result = parser.parse(response);
            if (result != null) {
                handleStatus = "SUCCESS";
            }
        }
        return handleStatus;

    }

    /**
     * The dialog is closed before either outcome is reported. Without a listener, a successful
     * load produces no callback.
     */
    protected void handleResult(String handleStatus) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if ("ERROR".equals(handleStatus)) {
            // alert error
            showToast(activity, activity.getString(R.string.netErrorMsgStr),
                    Toast.LENGTH_LONG);
        } else {
            if (getListener() != null) {
                getListener().onResult(result);
            }
        }
    }

    @Override
    protected void createParser() {
        parser = new ChatMessageListParser();

    }
    
    /**
     * Used by the first constructor above. As a final field with a constant initializer, it
     * already holds "chatId" when any constructor body runs.
     */
    private final String chatIdKey = "chatId";

}
