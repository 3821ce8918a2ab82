/*
 * Turns a top-level JSON array of case-history records into a HealthCaseHistoryListBean, with one
 * HealthCaseHistoryBean per element. Fields are read with optString, so a missing key becomes an
 * empty string. An element that is not an object, or text that is not an array, makes the whole
 * result null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthCaseHistoryBean;
import com.fenvorio.neurology.bean.HealthCaseHistoryListBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthCaseHistoryListParser extends BaseParser {

    @Override
    public BaseBean parse(String json) {
        JSONArray array = null;
        HealthCaseHistoryListBean listBean = new HealthCaseHistoryListBean();
        List<HealthCaseHistoryBean> listbeans = new ArrayList<HealthCaseHistoryBean> ();
        listBean.setBeans(listbeans);
        
        try {
            array = new JSONArray(json);
            if(null != array && array.length() >0){
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    if(null != obj){
                        HealthCaseHistoryBean bean = new HealthCaseHistoryBean();
                        bean.setId(obj.optString("id"));
                        // Server keys are renamed here: "courseDiseaseTime" fills caseTime and
                        // "courseDiseaseType" fills caseType, while id and hospitalStartDateStr
                        // keep their names.
                        bean.setCaseTime(obj.optString("courseDiseaseTime"));
                        bean.setCaseType(obj.optString("courseDiseaseType"));
                        bean.setHospitalStartDateStr(obj.optString("hospitalStartDateStr"));
                        listbeans.add(bean);
                    }
                }
            }
        } catch (JSONException e) {
            LogUtil.error(tag, e.getMessage());
            listBean = null;
        }

        return listBean;
    }

    @Override
    public void handleIntent(Intent intent) {

    }
}
