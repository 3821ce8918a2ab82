/*
 * Reads a paged list response. The records, page and total values are copied as strings onto an
 * OpenClassListBean, and the rows array is bound to OpenClassBean objects with fastjson. Malformed
 * text logs the error and yields null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.OpenClassBean;
import com.fenvorio.neurology.bean.OpenClassListBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenClassListParser extends BaseParser {

    public OpenClassListParser() {

    }

    @Override
    public BaseBean parse(String resultStr) {
        OpenClassListBean openClassListBean = new OpenClassListBean();

        List<OpenClassBean> list = new ArrayList<OpenClassBean>();
        openClassListBean.setList(list);

        JSONObject jsonObject = null;
        JSONArray jsonArray = null;
        try {
            jsonObject = new JSONObject(resultStr);

            if (jsonObject != null) {

            	// optString and optJSONArray do not throw on absent keys, so a response without
            	// rows gives a bean with paging fields and an empty list.
            	openClassListBean.setRecords(jsonObject.optString("records"));
            	openClassListBean.setPage(jsonObject.optString("page"));
            	openClassListBean.setTotal(jsonObject.optString("total"));
                jsonArray = jsonObject.optJSONArray("rows");

                if (jsonArray != null && jsonArray.length() > 0) {
                    // The rows array is turned back into JSON text for fastjson, which maps each
                    // element onto an OpenClassBean by field name.
                    list.addAll(JSON.parseArray(jsonArray.toString(), OpenClassBean.class));
                }
            }
        } catch (JSONException e) {
            LogUtil.error(tag, e.getMessage());
            openClassListBean = null;
        }

        return openClassListBean;
    }

    @Override
    public void handleIntent(Intent intent) {
    }
}
