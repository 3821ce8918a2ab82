/*
 * Parses a paged doctor response object into a DoctorListBean: it reads the total, page and
 * records counts and maps the rows array into DoctorForZZ entries.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.bean.DoctorListBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DoctorListParser extends BaseParser {
    @Override
    public BaseBean parse(String content) {
        DoctorListBean base = new DoctorListBean();
        JSONObject json;
        try {
            json = new JSONObject(content);
            if (json != null) {
                base.setTotal(json.getString("total"));
                // getInt throws when page or records is absent or not numeric, which sends the
                // whole parse to the catch.
                base.setPage(json.getInt("page"));
                base.setRecords(json.getInt("records"));
                JSONArray array = json.getJSONArray("rows");
                if (array != null && array.length() > 0) {
                    List<DoctorForZZ> list = JSON.parseArray(json.getString("rows"), DoctorForZZ.class);
                    if (!isEmpty(list)) {
                        base.getList().addAll(list);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one from fastjson, discards the partly filled bean and
            // returns null.
            base = null;
        }
        return base;
    }

    @Override
    public void handleIntent(Intent i) {
    }

}
