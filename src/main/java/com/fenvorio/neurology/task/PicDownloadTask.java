/*
 * Supplies a full-size picture for a message, reading a cached copy first and downloading only
 * when that fails. The cache file is EconDoctor/pics/imgMsg/big/<picId>.jpg under the storage
 * root, decoded sampled to 480 by 800. On a miss the image is fetched from the image host plus
 * picUrl. A non-null download is saved to the same cache file, so the next call for that id can
 * skip the network. The bean goes to the listener; failures show the image error toast.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.ImageHandleBean;
import com.fenvorio.neurology.util.BitmapUtil;
import com.fenvorio.neurology.util.HttpUtil;
import com.fenvorio.neurology.util.StorageUtils;

public class PicDownloadTask extends BaseTask
{
    private Activity activity;

    private String picUrl;

    /**
     * Used only to build the cache file name, so two pictures sharing an id share one cache file.
     */
    private String picId;

    private Bitmap bitmap;

    public PicDownloadTask(Activity activity, String picId, String picUrl)
    {
        this.activity = activity;
        this.picId = picId;
        this.picUrl = picUrl;
    }

    @Override
    protected void createParser()
    {

    }

    @Override
    protected String doInBackground(Void... params)
    {
        return downloadPic(params);
    }

    @Override
    protected void onPostExecute(String result)
    {
        handleResult(result);
    }

    /**
     * No progress dialog is created, so handleResult has nothing to dismiss.
     */
    @Override
    protected void onPreExecute()
    {
        /**
         * no progress default
         */
        super.onPreExecute();
    }

    protected String downloadPic(Void... params)
    {
        try
        {
            ImageHandleBean bean = new ImageHandleBean();
            // For picId "42" the cache path is sdCardRoot + "/EconDoctor/pics/imgMsg/big/42.jpg".
            // A null return sends the task to the network.
            bitmap = BitmapUtil.decodeSampledBitmap(StorageUtils.sdCardRoot + "/EconDoctor" + "/pics/" + "imgMsg/big/" + picId + ".jpg", 480.0F, 800.0F);

            if (bitmap == null)
            {
                this.bitmap = HttpUtil.downloadBitmap("http://img.medapp.example" + this.picUrl);
                bean.setBitmap(bitmap);
                // A null download is not saved but still ends in "SUCCESS", so the listener can
                // receive a bean whose bitmap is null.
                if (this.bitmap != null)
                {
                    StorageUtils.saveBitmap(bitmap, "imgMsg/big/", picId + ".jpg");
                }
                this.result = bean;
                return "SUCCESS";
            }
            else
            {
                bean.setBitmap(bitmap);
                this.result = bean;
                return "SUCCESS";
            }
        }
        catch (Exception e1)
        {
            return "ERROR";
        }
    }

    protected void handleResult(String result)
    {
        if ("ERROR".equals(result))
        {
            showToast(activity, activity.getString(R.string.imgErrorMsgStr), Toast.LENGTH_LONG);
        }
        else
        {
            if (getListener() != null)
            {
                getListener().onResult(this.result);
            }

        }

    }

}
