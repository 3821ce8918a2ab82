/*
 * Binds a JSON array text to BankBean items with fastjson and wraps them in a BankListBean. If
 * parsing throws, the method returns null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BankBean;
import com.fenvorio.neurology.bean.BankListBean;
import com.fenvorio.neurology.bean.BaseBean;

import java.util.List;

/**
 * 银行列表
 *
 */
public class BankListParser extends BaseParser {

	@Override
	public void handleIntent(Intent intent) {

	}

	@Override
	public BaseBean parse(String json) {
		BankListBean sib = new BankListBean();
		try {
			List<BankBean> list = JSON.parseArray(json, BankBean.class);
			// A null or empty result leaves the bean's list unset rather than setting an empty
			// list.
			if (list != null && list.size() > 0) {
				sib.setList(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
			sib = null;
		}
		return sib;
	}

}
