/*
 * Turns a bare JSON array of hospital objects into a ReqPatientList, copying each element's
 * hospitalName and id by hand into a ReqPatientSelect.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ReqPatientList;
import com.fenvorio.neurology.bean.ReqPatientSelect;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HospitalListParser extends BaseParser {

    @Override
    public BaseBean parse(String content) {

        ReqPatientList list = new ReqPatientList();
        List<ReqPatientSelect> ls = new ArrayList<>();
        list.setContentList(ls);
        JSONArray json;
        try {
            json = new JSONArray(content);
            if (json != null && json.length() > 0) {
                for (int i = 0; i < json.length(); i++) {
                    // getJSONObject throws when an element is not an object, so one bad element
                    // discards the whole list and the method returns null.
                    JSONObject jsonObject = json.getJSONObject(i);
                    ReqPatientSelect sub = new ReqPatientSelect();

                    if (jsonObject != null) {
                        // optString gives an empty string for a missing key, so an element without
                        // hospitalName or id is still added with blank values.
                        sub.setName(jsonObject.optString("hospitalName"));
                        sub.setId(jsonObject.optString("id"));
                        ls.add(sub);
                    }

                }

            }
        } catch (JSONException e) {
            LogUtil.error(tag, e.getMessage());
            list = null;
        }

        return list;
    }

    @Override
    public void handleIntent(Intent i) {
    }

}
