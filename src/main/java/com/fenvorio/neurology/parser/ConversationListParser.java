/*
 * Converts a paged conversation response into an EconConversationMsgListResultBean holding the
 * paging values and one EconConversationBean per supported row. Paging keys and row fields are
 * read with get methods. So unlike the chat list parser, any missing key or malformed nested
 * object makes the whole result null rather than partial.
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

public class ConversationListParser extends BaseParser{

	@Override
	public void handleIntent(Intent intent) {

	}

	@Override
	public BaseBean parse(String json) {
		
		JSONObject object = null;	
		EconConversationMsgListResultBean listResultBean = new EconConversationMsgListResultBean();
		List<EconConversationBean> msgList = new ArrayList<EconConversationBean>();
		listResultBean.setConversationMsgList(msgList);
		try {
			object = new JSONObject(json);
			
			if (null != object) {
			    listResultBean.setTotal(object.getString("total"));
			    listResultBean.setPage(object.getString("page"));
			    // "records" must be an int or a string that parses as one: getInt converts "12" to
			    // 12 but throws on "abc".
			    listResultBean.setRecords(object.getInt("records"));
			    JSONArray array = object.getJSONArray("rows");
			    if (null != array && array.length() > 0) {
			        for (int i = 0; i < array.length(); i++) {
			        	JSONObject object2 = array.getJSONObject(i);
			        	String msgType = object2.getString("type");
			        	
			            EconConversationBean bean = new EconConversationBean();
			            bean.setDoctorId(object2.getString("doctorId"));
			            bean.setBigImage(object2.getString("bigImage"));
			            bean.setSmallImage(object2.getString("smallImage"));
			        
			            bean.setConsultTime(object2.getString("consultTime"));

			            // Type "4" rows carry an encoded object in "descriptorInfo", which is
			            // parsed for the question name, url and two flags. For any other type the
			            // same field is stored as plain message text.
			            if ("4".equals(msgType)) {
			            	String news = object2.getString("descriptorInfo");		
			            	JSONObject newsObject =  new JSONObject(news);
			            	if (null != newsObject) {
			            		bean.setQuesstionName(newsObject.getString("quesstionName"));
			            		bean.setUrl(newsObject.getString("url"));
			            		bean.setNewFlag(newsObject.getBoolean("newFlag"));
			            		bean.setDoctorreadEnable(newsObject.getBoolean("doctorreadEnable"));
			            	}
						} else {
				            bean.setMsgText(object2.getString("descriptorInfo"));
						}
			            // These fields, like everything above, are read before the type check. A
			            // row that is later skipped must still contain them, or the whole parse
			            // fails.
			            bean.setMasterConsultId(object2.getString("masterConsultId"));
			            bean.setMsgSenderName(object2.getString("operateName"));

			            int type = 0;
						// Wire type "4" is stored as 3, while "1" and "2" keep their number. For
						// example, a row with type "4" ends up with msgType 3.
						if ("2".equals(msgType)) {
							type = 2;
						} else if ("1".equals(msgType)) {
							type = 1;
						} else if ("4".equals(msgType)) {
							type = 3;
						} else {
							LogUtil.error(tag, "暂不支持的消息类型："+msgType);
							continue;
						}
			            bean.setMsgType(type);
			            bean.setMsgSenderImg(object2.getString("userImg"));
			            
			            // 只有"0"表示非本人发送
			            String isSelf = object2.getString("isSelf");
			            // The flag starts true, so any value other than "0" or "1", such as an
			            // empty string, also counts as sent by this user.
			            boolean flag = true;
			            if ("1".equals(isSelf)) {
							flag = true;
						} else if("0".equals(isSelf)) {
							flag = false;
						}
			            bean.setIsSender(flag);
			            
			            msgList.add(bean);

			        }
			    }
			}
		} catch (JSONException e) {
			e.printStackTrace();
			listResultBean = null;
		}
		
		return listResultBean;
	}

}
