/*
 * Receives the option dictionaries loaded by DictionaryTagTask and prepares the popup lists of
 * ManagePatientInfoUpdataActivity. Education, nation, occupation and marriage come from the
 * ReqPatientList result, and relation uses six fixed entries. Each data list and its ListView are
 * created only while still null, then setupListView binds them to their text field, and
 * loadDemographicData runs last. The activity is reached through the
 * ManagePatientInfoClickListener2 that created this callback.
 */
package com.fenvorio.neurology.activity;

import android.widget.ListView;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ReqPatientList;
import com.fenvorio.neurology.bean.ReqPatientSelect;
import com.fenvorio.neurology.callback.ResultListener;

import java.util.ArrayList;

  class PatientOptionsCallback extends ResultListener {
    final ManagePatientInfoClickListener2 clickListener;
    
	PatientOptionsCallback(ManagePatientInfoClickListener2 clickListener){
	    this.clickListener=clickListener;
	  }

	@Override
	public void handleBean(BaseBean baseBean) {
		// The base handler runs first. The cast below expects the task to deliver a ReqPatientList
		// and throws ClassCastException otherwise.
		super.handleBean(baseBean);
		ReqPatientList rpl = (ReqPatientList) baseBean;
		
		// Lists are filled only while null, so later responses leave the first data in place,
		// while setupListView is still called on each response.
		if (clickListener.activity.degreeList == null) {
			clickListener.activity.degreeList = new ArrayList<ReqPatientSelect>();
			clickListener.activity.degreeList.addAll(rpl.getEducationalLis());
		}
		// The ListView is created once and then reused on later responses.
		if (clickListener.activity.popupListView2 == null) {
			clickListener.activity.popupListView2 = new ListView(clickListener.activity);
		}
		clickListener.activity.setupListView(clickListener.activity.degreeList, clickListener.activity.degreeText, clickListener.activity.popupListView2);
		
		if (clickListener.activity.nationList == null) {
			clickListener.activity.nationList = new ArrayList<ReqPatientSelect>();
			clickListener.activity.nationList.addAll(rpl.getNationlList());
		}
		if (clickListener.activity.popupListView3 == null) {
			clickListener.activity.popupListView3 = new ListView(clickListener.activity);
		}
		clickListener.activity.setupListView(clickListener.activity.nationList, clickListener.activity.nationText, clickListener.activity.popupListView3);
		if (clickListener.activity.dictionaryList == null) {
			clickListener.activity.dictionaryList = new ArrayList<ReqPatientSelect>();
			clickListener.activity.dictionaryList.addAll(rpl.getOccupationList());
		}
		if (clickListener.activity.dictionaryListView == null) {
			clickListener.activity.dictionaryListView = new ListView(clickListener.activity);
		}
		clickListener.activity.setupListView(clickListener.activity.dictionaryList, clickListener.activity.occupationText, clickListener.activity.dictionaryListView);
		
		if (clickListener.activity.marriageList == null) {
			clickListener.activity.marriageList = new ArrayList<ReqPatientSelect>();
			clickListener.activity.marriageList.addAll(rpl.getMarriageList());
		}
		if (clickListener.activity.popupListView4 == null) {
			clickListener.activity.popupListView4 = new ListView(clickListener.activity);
		}
		clickListener.activity.setupListView(clickListener.activity.marriageList, clickListener.activity.marriageText, clickListener.activity.popupListView4);
		
		// 与患者本人关系的六个固定选项，每次重建列表
		clickListener.activity.relationList = new ArrayList<ReqPatientSelect>();
		
		// Only names are set on these entries, and SelectItemClickListener records the relation by
		// name rather than by id.
		ReqPatientSelect reqPatientSelect1 = new ReqPatientSelect();
		reqPatientSelect1.setName("\u592b\u59bb");
		clickListener.activity.relationList.add(reqPatientSelect1);
		
		ReqPatientSelect reqPatientSelect2 = new ReqPatientSelect();
		reqPatientSelect2.setName("\u7236\u5b50");
		clickListener.activity.relationList.add(reqPatientSelect2);
		
		ReqPatientSelect reqPatientSelect3 = new ReqPatientSelect();
		reqPatientSelect3.setName("\u7236\u5973");
		clickListener.activity.relationList.add(reqPatientSelect3);
		
		ReqPatientSelect reqPatientSelect4 = new ReqPatientSelect();
		reqPatientSelect4.setName("\u6bcd\u5b50");
		clickListener.activity.relationList.add(reqPatientSelect4);
		
		ReqPatientSelect reqPatientSelect5 = new ReqPatientSelect();
		reqPatientSelect5.setName("\u6bcd\u5973");
		clickListener.activity.relationList.add(reqPatientSelect5);
		
		ReqPatientSelect reqPatientSelect6 = new ReqPatientSelect();
		reqPatientSelect6.setName("\u5176\u4ed6");
		clickListener.activity.relationList.add(reqPatientSelect6);
		// Unlike the other four, the relation ListView is replaced on every response.
		clickListener.activity.popupListView = new ListView(clickListener.activity);
		clickListener.activity.setupListView(clickListener.activity.relationList, clickListener.activity.linkRelationText, clickListener.activity.popupListView);
		// Runs after all five lists have been bound to their text fields.
		clickListener.activity.loadDemographicData();
	}
	
	
}
