/*
 * Builds a message list from the "rows" array of a chat response, turning each row into an
 * EconConversationBean. The result bean and its list are created and linked before parsing, so a
 * JSON error still returns the bean, holding only the rows converted before the error. Rows with
 * an unsupported "type" are logged and dropped.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.EconConversationBean;
import com.fenvorio.neurology.bean.EconConversationMsgListResultBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析“获取所有消息”的Json数据
 */
public class ChatMessageListParser extends BaseParser{
	@Override
	public void handleIntent(Intent intent) {
	}

	@Override
	public BaseBean parse(String json) {
		JSONObject object = null;
		EconConversationMsgListResultBean listResultBean = new EconConversationMsgListResultBean();
		// The list is handed to the result bean before parsing, so an empty or missing "rows"
		// array still yields a bean whose list is this empty list.
		List<EconConversationBean> msgList = new ArrayList<EconConversationBean>();
		listResultBean.setConversationMsgList(msgList);
		
		try {
			object = new JSONObject(json);
		      if(null != object){
		           // optJSONArray gives null when "rows" is missing or not an array, which leaves
		           // the list empty instead of failing.
		           JSONArray array = object.optJSONArray("rows");
		            if(null != array && array.length() > 0){
		                for (int i = 0; i < array.length(); i++) {
		                    // getString throws when a key is absent, so one row missing any of
		                    // these fields ends the whole loop through the catch below.
		                    JSONObject itemObject = array.getJSONObject(i);
		                    
		                    EconConversationBean bean  = new EconConversationBean();
		                    bean.setId(itemObject.getString("id"));
		                    
		                    bean.setBigImage(itemObject.getString("bigImage"));
		                    bean.setSmallImage(itemObject.getString("smallImage"));
		                    bean.setConsultTime(itemObject.getString("consultTime"));
		                    bean.setMasterConsultId(itemObject.getString("chatId"));
		                    bean.setMsgText(itemObject.getString("content"));
		                    
		                    String msgType = itemObject.getString("type");
		                    int type = 0;
		                    // Wire types map one to one: "1", "2" and "3" become 1, 2 and 3. Type
		                    // 3 rows also carry a nested object under "json", whose question name,
		                    // url and two flags are copied.
		                    if("2".equals(msgType)){
		                    	type = 2;
		                    }else if("1".equals(msgType)){
		                    	type = 1;
		                    }else if("3".equals(msgType)){
		                    	type = 3;
								// The "json" value is encoded text, so it is parsed a second time.
								// Malformed nested text raises JSONException and ends the loop.
								String news = itemObject.getString("json");		
								JSONObject newsObject =  new JSONObject(news);
								if (null != newsObject) {
									bean.setQuesstionName(newsObject.getString("quesstionName"));
									bean.setUrl(newsObject.getString("url"));
									bean.setNewFlag(newsObject.getBoolean("newFlag"));
									bean.setDoctorreadEnable(newsObject.getBoolean("doctorreadEnable"));
								}
		                    }else{
		                    	LogUtil.error(tag, "暂不支持的消息类型："+msgType);
		                        // The skip comes after the common fields were set, so that work is
		                        // discarded and the row never reaches the list.
		                        continue;
		                    }
		                    bean.setMsgType(type );
		                    bean.setMsgSenderImg(itemObject.getString("fromImage"));
                            
		                    bean.setPatientName(itemObject.getString("fromName"));;
		                    bean.setPatientId(itemObject.getString("fromId"));
		                    // Only "1" marks the row as sent by this client. Any other value, such
		                    // as "0" or "2", gives false.
		                    String senderFlag = itemObject.getString("client");
		                    if("1".equals(senderFlag)){
		                        bean.setIsSender(true);
		                    }else{
		                        bean.setIsSender(false);
		                    }
		                    
		                    msgList.add(bean);
		                }
		            }
		      }
		} catch (JSONException e) {
			LogUtil.error(tag, e.getMessage());
		}
		return listResultBean;
	}
}
