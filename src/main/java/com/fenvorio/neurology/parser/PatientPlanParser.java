/*
 * Binds a top-level JSON array directly to Plan objects with fastjson and wraps them in a
 * PatientPlan.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientPlan;
import com.fenvorio.neurology.bean.Plan;

import java.util.ArrayList;
import java.util.List;

public class PatientPlanParser extends BaseParser {

    @Override
    public BaseBean parse(String resultStr) {
        PatientPlan patientPlan = new PatientPlan();

        List<Plan> list = new ArrayList<Plan>();
        patientPlan.setPlans(list);

        // Any exception is caught here, including fastjson's own parse errors, so invalid input
        // returns null rather than an empty plan.
        try {
            list.addAll(JSON.parseArray(resultStr, Plan.class));
        } catch (Exception e) {
            e.printStackTrace();
            patientPlan = null;
        }

        return patientPlan;
    }

    @Override
    public void handleIntent(Intent intent) {
    }

}
