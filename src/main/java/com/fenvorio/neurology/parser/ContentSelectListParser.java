/*
 * Parses a response whose body is a bare JSON array into a ReqPatientList, with fastjson mapping
 * each element to a ReqPatientSelect in its content list.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ReqPatientList;
import com.fenvorio.neurology.bean.ReqPatientSelect;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ContentSelectListParser extends BaseParser {

    @Override
    public BaseBean parse(String content) {
        ReqPatientList list = new ReqPatientList();
        List<ReqPatientSelect> ls = new ArrayList<>();
        // The list is attached before parsing, so an empty array still returns a bean with an
        // empty, non-null content list.
        list.setContentList(ls);

        JSONArray json;
        try {
            // org.json checks the text first; a body that is not an array lands in the catch, and
            // the method returns null.
            json = new JSONArray(content);
            if (json != null && json.length() > 0) {
                List<ReqPatientSelect> list1 = JSON.parseArray(content.toString(), ReqPatientSelect.class);
                ls.addAll(list1);
            }
        } catch (JSONException e) {
            list = null;
            LogUtil.error(tag, e.getMessage());
        }

        return list;
    }

    @Override
    public void handleIntent(Intent i) {
    }

}
