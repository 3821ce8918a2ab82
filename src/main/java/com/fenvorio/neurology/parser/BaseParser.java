/*
 * Default parser that turns a JSON object response into a BaseBean carrying its success and
 * content values, and gives subclasses a log tag and a null-or-empty list check. Malformed input
 * or a missing key yields null instead of an exception.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基类，每个业务层的数据解析对应类需要继承本类
 */
public class BaseParser implements Parser {

    protected String tag;

    public BaseParser() {
        // getClass() returns the runtime subclass, so each subclass logs under its own name.
        tag = getClass().getSimpleName();
    }

    public boolean isEmpty(List<?> list) {
        return list == null || list.size() <= 0;
    }

    @Override
    public void handleIntent(Intent i) {
    }

    @Override
    public BaseBean parse(String content) {
        JSONObject json;
        BaseBean base = null;
        try {
            json = new JSONObject(content);
            base = new BaseBean();
            if (json != null) {
                String success = json.getString("success");
                base.setSuccess(success);
                base.setContent(json.getString("content"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.error(tag, e.getMessage());
            base = null;
        }
        return base;
    }

}
