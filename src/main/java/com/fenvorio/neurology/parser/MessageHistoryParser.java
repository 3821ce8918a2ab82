/*
 * Maps a paged message-history response into a MessageHistoryListBean, copying total, page and
 * records and appending each rows entry to the bean's own list.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.MessageHistoryBean;
import com.fenvorio.neurology.bean.MessageHistoryListBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageHistoryParser extends BaseParser {

	@Override
	public BaseBean parse(String response) {

		MessageHistoryListBean bean = new MessageHistoryListBean();

		try {
			JSONObject json = new JSONObject(response);

			if (json != null) {

				// getString and getInt throw when a key is missing, and records must be a number
				// or numeric text; the error is only logged and the partly filled bean is still
				// returned.
				bean.setTotal(json.getString("total"));
				bean.setPage(json.getString("page"));
				bean.setRecords(json.getInt("records"));

				List<MessageHistoryBean> messageHistoryBeans = JSON
						.parseArray(json.getString("rows"),
								MessageHistoryBean.class);
				// Items are appended only when the parsed list passes the inherited isEmpty check.
				if (!isEmpty(messageHistoryBeans)) {

					bean.getBeans().addAll(messageHistoryBeans);

				}

			}

		} catch (JSONException e) {

			LogUtil.error(tag, e.toString());
		}

		return bean;
	}

	@Override
	public void handleIntent(Intent data) {

	}

}
