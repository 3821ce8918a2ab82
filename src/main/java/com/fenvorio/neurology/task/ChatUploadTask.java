/*
 * Sends a consult chat message for a project, optionally with an attached image, and passes the
 * parsed send result to the listener. The constructor builds the text fields: projectId, the main
 * doctor's id, the upload type, the description, a fixed className of "consult" and an isAuthority
 * flag. When the type is "1", requestInBackground reads the file at filePath, decodes it and
 * re-encodes it as JPEG, and appends suffix, Base64 data and file name before posting. The status
 * string returned from the background step decides whether handleResult shows a network error
 * toast or calls the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.SendConsultResultParser;
import com.fenvorio.neurology.util.BitmapUtil;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChatUploadTask extends BaseTask {

    private Activity activity;

    private final String projectIdKey = "projectId";
    private final String doctorIdKey = "doctorId";
    private final String typeKey = "Type";
    private final String descriptorInfoKey = "descriptorInfo";

    private final String suffixKey = "suffix";
    private final String dataKey = "data";
    private final String nameKey = "name";
    private final String classNameKey = "className";
    private final String questionIdKey = "quessionId";
    private final String isAuthorityKey = "isAuthority";
    private final String versionKey = "version";

    private String projectId;
    private String uploadType;
    private String descriptorInfo;

    private String filePath;

    private String fileDataEncoded;

    private Bitmap bitmap;
    private String fileNameWithExt;
    private String fileName;
    private String fileSuffixName;
    private String fileSuffix;
    private String fileBase64;

    private String userId;
    private String isAuthority;

    public ChatUploadTask(Activity activity, String projectId,
            String filePath, String uploadType, String descriptorInfo) {
        this.activity = activity;
        this.projectId = projectId;
        this.uploadType = uploadType;
        this.descriptorInfo = descriptorInfo;
        this.filePath = filePath;
        // isAuthority is "1" when EconApplication has a helper doctor and "0" when it has none.
        if (EconApplication.getInstance().getHelperDoctor() == null) {
            this.userId = EconApplication.getInstance().getDoctor().getId();
            this.isAuthority = "0";
        } else {
            this.userId = EconApplication.getInstance().getHelperDoctor()
                    .getId();
            this.isAuthority = "1";
        }
        params = new ArrayList<NameValuePair>();

        NameValuePair pv = new BasicNameValuePair(projectIdKey,
                this.projectId);
        params.add(pv);

        // doctorId always takes the main doctor's id, even when a helper doctor is present.
        pv = new BasicNameValuePair(doctorIdKey, EconApplication.getInstance()
                .getDoctor().getId());
        params.add(pv);

        pv = new BasicNameValuePair(typeKey, this.uploadType);
        params.add(pv);

        pv = new BasicNameValuePair(descriptorInfoKey,
                this.descriptorInfo);
        params.add(pv);

        pv = new BasicNameValuePair(classNameKey, "consult");
        params.add(pv);

        pv = new BasicNameValuePair(isAuthorityKey, isAuthority);
        params.add(pv);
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
        // Image work runs here, in the background step, not in the constructor. For any other
        // upload type, only the constructor's fields are posted.
        if (String.valueOf(1).equals(uploadType)) {
            File file = new File(filePath);
            fileNameWithExt = file.getName();
            // Takes the text after the last dot, so "scan.v2.png" gives "png". With no dot,
            // lastIndexOf returns -1, the substring starts at 0, and the whole name is used.
            fileSuffix = fileNameWithExt.substring(fileNameWithExt
                    .lastIndexOf(".") + 1);
            // The file is decoded through BitmapUtil with 720 and 1280 as arguments.
            bitmap = BitmapUtil.decodeSampledBitmap(filePath, 720.0F, 1280.0F);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // JPEG quality 80 on the 0–100 scale. The data field carries these re-encoded bytes,
            // not the file's original bytes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            byte[] bytes = outputStream.toByteArray();
            Log.e("size", bytes.length + "");
            // Base64.DEFAULT breaks the output into lines, so the data value contains newline
            // characters.
            fileBase64 = Base64.encodeToString(bytes, Base64.DEFAULT);

            NameValuePair pv = new BasicNameValuePair(suffixKey, fileSuffix);
            params.add(pv);
            pv = new BasicNameValuePair(dataKey, fileBase64);
            params.add(pv);
            pv = new BasicNameValuePair(nameKey, fileNameWithExt);
            params.add(pv);
        }

        response = HttpUtil.postForm("http://server.example/client/consult/chatTogether.do", params);
        if (!HttpUtil.isErrorResult(response)) {
            result = parser.parse(response);
            if (result != null) {
                // Frees the decoded bitmap's pixels once a non-null result has been parsed. bitmap
                // stays null when no image was attached, so the check skips it.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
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
        parser = new SendConsultResultParser();
    }

}
