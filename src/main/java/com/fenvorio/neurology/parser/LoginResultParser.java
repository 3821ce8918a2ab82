/*
 * Reads "success" and "content" from a login response into a LoginResultBean. An "errno" that is
 * present and not null leaves the bean empty, and a JSON error returns null. handleIntent records
 * the phone number extra when the intent carries the verification-code action.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.LoginResultBean;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResultParser extends BaseParser {
    
    public static final String ACTION_GET_CODE = "com.fenvorio.econuser.logic.GetVerificationCodeLogic.ACTION_GET_CODE";
    
    public static final String KEY_PHONENUM = "GetVerificationCodeLogic.KEY_PHONENUM";
    
    private String phoneNumber;

    @Override
    public void handleIntent(Intent intent) {
        if(ACTION_GET_CODE.equals(intent.getAction())){
            phoneNumber = intent.getStringExtra(KEY_PHONENUM);
        }
    }

    @Override
    public BaseBean parse(String json) {

        JSONObject object = null;
        BaseBean bean = new LoginResultBean();
        
        try {
            object = new JSONObject(json);
            
            if (null != object) {
                // isNull is true both when "errno" is absent and when it is JSON null, so in
                // either case the two fields below are read.
                if (object.isNull("errno")) {
                    // get throws when the key is missing, while a JSON null value becomes the text
                    // "null" through toString.
                    String success = object.get("success").toString();
                    String content = object.get("content").toString();
                    
                    bean.setSuccess(success);
                    bean.setContent(content);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            bean = null;
        }

        return bean;
    }

}
