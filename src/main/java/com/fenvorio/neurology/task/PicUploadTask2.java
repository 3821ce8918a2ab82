/*
 * Uploads a picture for the doctor or deletes one by id, choosing the endpoint from picId. An
 * empty picId posts to upload; a non-empty one posts to delete. The long constructor builds an
 * upload form whose pairs depend on which arguments are non-empty. The two-argument constructor
 * sends only the id, for deletion. pushPic parses any non-error reply with MapIdResponseParser.
 * handleResult toasts on "ERROR" and, independently, passes result to the listener whenever it is
 * non-null. No progress dialog is shown.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResponseParser;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PicUploadTask2 extends BaseTask
{
    private Activity activity;

    private String picPath;

    private String picId;

    /**
     * 图片数据
     */
    private String picData;

    /**
     * 图片后缀
     */
    private String picSuffix;

    /**
     * Sent as the "name" pair of an upload.
     */
    private String doctorName;

    @Override
    protected void createParser()
    {
        parser = new MapIdResponseParser();
    }

    public PicUploadTask2(Activity activity, String picId, String doctorName, String picSuffix, String picData)
    {
        this.activity = activity;
        this.picId = picId;
        this.doctorName = doctorName;
        this.picData = picData;
        this.picSuffix = picSuffix;
        params = new ArrayList<NameValuePair>();
        // A non-empty picId given here makes pushPic call delete instead, even though the upload
        // fields are also in the form.
        if (!TextUtils.isEmpty(picId))
        {
            NameValuePair param1 = new BasicNameValuePair("id", this.picId);
            params.add(param1);
        }
        if (!TextUtils.isEmpty(picData))
        {
            // The name goes with the image data: it is added only when picData is non-empty.
            // doctorName itself is not checked.
            NameValuePair param2 = new BasicNameValuePair("name", this.doctorName);
            params.add(param2);
        }

        // className is always "Doctor", whatever else is sent.
        NameValuePair param3 = new BasicNameValuePair("className", "Doctor");
        params.add(param3);

        if (!TextUtils.isEmpty(this.picSuffix))
        {
            if (picSuffix.contains("."))
            {
                // The suffix is cut from its last dot onward and keeps the dot: "photo.JPG"
                // becomes ".JPG". A suffix without a dot, like "jpg", is sent unchanged.
                this.picSuffix = picSuffix.subSequence(this.picSuffix.lastIndexOf(".") ,this.picSuffix.length()).toString();
            }
            NameValuePair param4 = new BasicNameValuePair("suffix", this.picSuffix);
            params.add(param4);
        }

        if (!TextUtils.isEmpty(picData))
        {
            NameValuePair param5 = new BasicNameValuePair("data", this.picData);
            params.add(param5);
        }
    }

    public PicUploadTask2(Activity activity, String picId)
    {
        this.activity = activity;
        this.picId = picId;
        params = new ArrayList<NameValuePair>();
        NameValuePair param1 = new BasicNameValuePair("id", this.picId);
        params.add(param1);
    }

    @Override
    protected String doInBackground(Void... params)
    {
        return pushPic(params);
    }

    @Override
    protected void onPostExecute(String result)
    {
        handleResult(result);
    }

    protected String pushPic(Void... params)
    {
        // Null or empty picId means a new upload. Anything else is a delete request.
        if (TextUtils.isEmpty(picId))
        {
            response = HttpUtil.postForm("http://s.medapp.example/client/trade_leads_pic/upload.do", this.params);
        }
        else
        {
            response = HttpUtil.postForm("http://s.medapp.example/client/trade_leads_pic/delete.do", this.params);
        }

        if (HttpUtil.isErrorResult(response))
        {
            return "ERROR";
        }
        else
        {
            // The parse result is not checked, so a null parse still returns "SUCCESS".
            result = parser.parse(response);
            return "SUCCESS";
        }
    }

    protected void handleResult(String result)
    {
        if ("ERROR".equals(result))
        {
            showToast(activity, activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
        }
        // This check runs even after the error toast. On a fresh task result is still null after
        // "ERROR", so only the toast appears. A "SUCCESS" with a null parse shows neither.
        if (this.result != null)
        {
            if (listener != null)
            {
                listener.onResult(this.result);
            }
        }
    }

}
