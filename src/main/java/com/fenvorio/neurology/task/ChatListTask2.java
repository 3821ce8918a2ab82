/*
 * Loads one page of conversation entries for the current doctor and passes the parsed list to the
 * listener. The constructor fixes the page size at ten and sets the start offset, then adds one
 * more pair chosen by chatType: "1" sends the target as projectId, and "2" sends it as both name
 * and value. requestInBackground picks the endpoint by the same chatType, posts the parameters,
 * and reports "SUCCESS" only when the response is not an error and the parser returns a non-null
 * result. handleResult dismisses any progress dialog, then shows the network error toast or
 * forwards the result.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.ConversationListParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChatListTask2 extends BaseTask {

    private Activity activity;

    private final String versionKey = "version";
    private final String projectIdKey = "projectId";

    private String chatType;
    private String chatTargetId;// projectId (type 1); used as both key and value for type 2

    private String unusedField;
    /**
     * Fixed page length. Field initializers run before the constructor body, so this is already
     * "10" when the pageSize pair is built.
     */
    private String pageSize = "10";
    private String startIndex;

    public ChatListTask2(String chatType, Activity activity,
            String chatTargetId, String startIndex) {

        this.chatType = chatType;
        this.activity = activity;
        this.chatTargetId = chatTargetId;
        this.startIndex = startIndex;

        params = new ArrayList<NameValuePair>();

        // doctorId comes from the application-wide doctor, so EconApplication must hold a doctor
        // before this task is constructed; getId() on a null doctor throws.
        NameValuePair doctorIdParam = new BasicNameValuePair("doctorId",
                EconApplication.getInstance().getDoctor().getId());
        params.add(doctorIdParam);

        NameValuePair numParam = new BasicNameValuePair("pageSize", pageSize);
        params.add(numParam);

        NameValuePair startParam = new BasicNameValuePair("start", this.startIndex);
        params.add(startParam);

        // The startParam variable is reused for the type-specific pair. The start pair is already
        // in the list, so reassigning the variable does not remove it.
        if ("1".equals(chatType)) {// 项目
            startParam = new BasicNameValuePair(projectIdKey, this.chatTargetId);
        } else if ("2".equals(chatType)) {// 医生。TODO 待定
            startParam = new BasicNameValuePair(this.chatTargetId, this.chatTargetId);
        }
        params.add(startParam);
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
     * chatType selects the endpoint. The status stays "ERROR" when the response is an error or
     * when parsing yields null.
     */
    protected String requestInBackground(Void... nothing) {
        String handleStatus = "ERROR";
        if ("1".equals(chatType)) {// 项目
            response = HttpUtil.postForm("http://server.example/client/consult/chatList.do", params);
        } else if ("2".equals(chatType)) {// 医生 TODO 待定
            response = HttpUtil.postForm("http://server.example", params);
        }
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
        parser = new ConversationListParser();
    }

}
