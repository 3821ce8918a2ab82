/*
 * Parses a bare JSON array of plans into a PatientPlan, whose plan list fastjson fills from the
 * array's text.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientPlan;
import com.fenvorio.neurology.bean.Plan;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PatientPlanParser2 extends BaseParser{

    @Override
    public BaseBean parse(String content) {
        PatientPlan patientPlan = new PatientPlan();

        List<Plan> list = new ArrayList<Plan>();
        // The list is set on the bean first, so an empty array returns a PatientPlan with no plans
        // instead of null.
        patientPlan.setPlans(list);
        JSONArray json1;
        try {
            json1 = new JSONArray(content);
            if(json1 != null && json1.length() > 0){
                List<Plan> list2 = JSON.parseArray(json1.toString(), Plan.class);
                list.addAll(list2);
            }
        } catch (JSONException e) {
            // A body that is not a JSON array makes the result null.
            patientPlan = null;
            LogUtil.error(tag, e.getMessage());
        }
        return patientPlan;
    }

    @Override
    public void handleIntent(Intent i) {
    }

}
