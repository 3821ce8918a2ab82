/*
 * Fetches the article tag list from the server and hands it to the listener wrapped in a
 * NewsSearchTypeListBean. The constructor fixes the single form field, doInBackground posts it and
 * parses the reply straight into NewsSearchTypeBean objects with fastjson, and onPostExecute
 * either shows the network error toast or wraps the parsed list. The list passes from the
 * background step to the result step through the beans field.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.NewsSearchTypeBean;
import com.fenvorio.neurology.bean.NewsSearchTypeListBean;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ArticleTagListTask extends BaseTask {
    /**
     * Built fresh on each successful run and only used to carry beans to the listener.
     */
    private NewsSearchTypeListBean result4;
    private Activity activity;
    private List<NewsSearchTypeBean> beans;

    public ArticleTagListTask(Activity activity) {
        this.activity = activity;

        params = new ArrayList<>();
        // The request carries only type set to "1"; no doctor, page or search data is sent.
        BasicNameValuePair lastPair = new BasicNameValuePair("type", "1");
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
        String path = "/client/articleTag/list.do";
        response = HttpUtil.postForm("https://api.example" + path, params);
        String errInfo = null;
        if (HttpUtil.isErrorResult(response)) {
            errInfo = "ERROR";
        } else {
            // No parser object is involved, since createParser sets nothing, so beans is the only
            // output of this step.
            beans = JSON.parseArray(response, NewsSearchTypeBean.class);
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
        else {
            // 调用回调类中的方法
            if (listener != null) {
                result4 = new NewsSearchTypeListBean();
                // With a null or empty list the wrapper reaches the listener without beans set, so
                // the listener must cope with the bean's default.
                if (null != beans && beans.size() > 0)
                    result4.setBeans(beans);
                listener.onResult(result4);

            }
        }
    }

    @Override
    protected void createParser() {
        // the response is parsed directly with fastjson
    }

}
