/*
 * Reads the same paged shape as the question list: total and page as strings, records as an int,
 * and rows turned into QuestionBean objects by fastjson. The rows are appended only when isEmpty
 * does not report the parsed list as empty.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionPagedParser extends BaseParser {

    public QuestionPagedParser() {

    }

    @Override
    public BaseBean parse(String resultStr) {
        QuestionListResultBean questionListResultBean = new QuestionListResultBean();

        List<QuestionBean> list = new ArrayList<QuestionBean>();
        questionListResultBean.setQuestionList(list);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(resultStr);

            if (jsonObject != null) {
                // total, page and records are all required; a missing key, or a records value that
                // cannot be read as a number, ends parsing with null.
                questionListResultBean.setTotal(jsonObject.getString("total"));
                questionListResultBean.setPage(jsonObject.getString("page"));
                questionListResultBean.setRecords(jsonObject.getInt("records"));
                // getString also requires rows; an array value comes back as its JSON text, which
                // fastjson then reads.
                String rows = jsonObject.getString("rows");
                List<QuestionBean> questions = JSON.parseArray(rows, QuestionBean.class);
                if (!isEmpty(questions)) {
                    list.addAll(questions);
                }
            }
        } catch (JSONException e) {
            LogUtil.error(tag, e.getMessage());
            questionListResultBean = null;
        }

        return questionListResultBean;
    }

    @Override
    public void handleIntent(Intent intent) {
    }
}
