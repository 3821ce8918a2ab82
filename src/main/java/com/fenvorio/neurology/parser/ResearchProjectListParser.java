/*
 * Parses a paged project response into a ResearchProjectListBean, with fastjson mapping rows to
 * ResearchProject items.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ResearchProject;
import com.fenvorio.neurology.bean.ResearchProjectListBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResearchProjectListParser extends BaseParser {

    @Override
    public BaseBean parse(String content) {
        ResearchProjectListBean rpb = new ResearchProjectListBean();

        List<ResearchProject> list = new ArrayList<>();
        // The new list is attached before parsing, so a response without rows still returns an
        // empty, non-null project list.
        rpb.setPjList(list);
        JSONObject json;
        try {
            json = new JSONObject(content);
            if (json != null) {
                // records is read as an int, unlike page and total; optInt gives 0 when it is
                // missing or not numeric, so "12" becomes 12 and "abc" becomes 0.
                rpb.setRecords(json.optInt("records"));
                rpb.setPage(json.optString("page"));
                rpb.setTotal(json.optString("total"));

                JSONArray array = json.optJSONArray("rows");

                if (array != null && array.length() > 0) {
                    List<ResearchProject> list1 = JSON.parseArray(array.toString(), ResearchProject.class);
                    list.addAll(list1);
                }

            }
        } catch (JSONException e) {
            // Only text that is not a JSON object leads here.
            rpb = null;
            LogUtil.error(tag, e.getMessage());
        }

        return rpb;
    }

    @Override
    public void handleIntent(Intent i) {
    }

}
