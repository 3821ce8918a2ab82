/*
 * Parses article types and entity tags, each with a version date, from one response, then stores
 * them locally. parse fills a CommonDataBean first and calls saveCommonData only when parsing
 * finished without a JSONException. saveCommonData passes each list to saveNewsTypes or
 * saveEntityTags, which replace the rows of a table and record the date in common_version. Every
 * database call goes through EconApplication's manager.
 */
package com.fenvorio.neurology.parser;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.db.CommonVersionTable;
import com.fenvorio.neurology.db.EntityTable;
import com.fenvorio.neurology.db.NewsTypeTable;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.CommonDataBean;
import com.fenvorio.neurology.bean.EntityBean;
import com.fenvorio.neurology.bean.NewsTypeBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取文章类别和所有医生列表解析类，解析结果保存到数据库
 *  articletypeDate : "数据库该类别最近一次更新的时间"
 *  entitytagsDate : "数据库该类别最近一次更新的时间"
 *  entityTags :
 *          [{ id : "...",
 *             name : "...",
 *             paramName : "..."
 *          },
 */
public class TypeAndEntityTagsParser extends BaseParser{

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public BaseBean parse(String json) {
    	 //根据服务器接口，在common_version 表中插入服务器传来的类别更新时间
        CommonDataBean commonDataBean = new CommonDataBean();
        
        // Both lists are attached to the bean before parsing, so even the early return hands back
        // the items read up to the error.
        LinkedList<NewsTypeBean> typeList = new LinkedList<NewsTypeBean>();
        LinkedList<EntityBean> entityList = new LinkedList<EntityBean>();
        
        commonDataBean.setEntityList(entityList);
        commonDataBean.setTypeList(typeList);
        
        String typesDate, entityTagsDate;
        try {
			JSONObject object = new JSONObject(json);
			if (null != object) {

			     // Each section is optional because a key is read only when present. A reply with
			     // just "entityTags" leaves the type list empty and the type date unset.
			     if (object.has("articletypeDate")) {
			        typesDate = object.getString("articletypeDate");
			        commonDataBean.setTypeDate(typesDate);
			    }
                //获取新闻类别数据
                if (object.has("articleType")) {
                    JSONArray array = object.getJSONArray("articleType");
                    if (null != array && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            NewsTypeBean typeBean = new NewsTypeBean();
                            // Every element needs "id" and "name". A missing one throws, and the
                            // catch below returns before anything is saved.
                            typeBean.setId(array.getJSONObject(i).getString("id"));
                            typeBean.setName(array.getJSONObject(i)
                                    .getString("name"));
                            typeList.add(typeBean);
                        }
                    }
                }
              //获取所有医生数据
                if (object.has("entitytagsDate")) { 
                    entityTagsDate = object.getString("entitytagsDate");
                    commonDataBean.setEntityDate(entityTagsDate);
                }
                if (object.has("entityTags")) {
                    JSONArray array = object.getJSONArray("entityTags");
                    
                    if (null != array && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            EntityBean entity = new EntityBean();
                            // Entity elements also require "paramName".
                            entity.setId(array.getJSONObject(i).getString("id"));
                            entity.setName(array.getJSONObject(i).getString("name"));
                            entity.setParamName(array.getJSONObject(i).getString("paramName"));
                            entityList.add(entity);
                        }
                    }
                }
				
			} 
		} catch (JSONException e) {
			LogUtil.error(tag,e.toString());
			// This early return skips saveCommonData, so the tables keep their earlier contents
			// even when some items were parsed.
			return commonDataBean;
		}
        // Reached only when no JSONException occurred, so the stored lists come from a reply that
        // parsed without error.
        saveCommonData(commonDataBean);
		return commonDataBean;
    }

    /**
     * 保存各种id和name
     * @param commonDataBean
     */
    private void saveCommonData(CommonDataBean commonDataBean) {
        // Each list is saved on its own, and only when it has items and its date is not empty. For
        // example, three article types without "articletypeDate" are returned to the caller but
        // not written.
        if (null != commonDataBean) {
        	List<NewsTypeBean> typeList = commonDataBean.getTypeList();
        	String typeDate = commonDataBean.getTypeDate();
            if (null != typeList && typeList.size() > 0 && !TextUtils.isEmpty(typeDate)) {      	
            	saveNewsTypes(typeDate, typeList);
            }
            List<EntityBean> entityList = commonDataBean.getEntityList();
            String entityDate = commonDataBean.getEntityDate();
            if (null != entityList && entityList.size() > 0 && !TextUtils.isEmpty(entityDate)) {
            	saveEntityTags(entityDate, entityList);
            }
        }
    }

    /**
     * 保存医生信息
     * @param entityDate 版本号
     * @param entityList 医生列表
     */
	private void saveEntityTags(String entityDate, List<EntityBean> entityList) {
		// Every existing row is deleted before the inserts, so once the loop finishes the table
		// holds only the entities of this reply.
		EconApplication.getInstance().getManager()
	        .delete("entity_table", null, null);    
	    ContentValues values = null;
	    for (EntityBean bean : entityList) {
	        values = EntityTable.toContentValues(
	        		bean.getId(), bean.getName(), bean.getParamName()
	        		);
	        EconApplication.getInstance().getManager()
	            .insert("entity_table", values);
	    }
	    // The version row for entity tags is found by its type_name, and the same string serves as
	    // the where clause of the update below.
	    String selection = "type_name='entityTags'";
	    Cursor cursor = EconApplication
	            .getInstance()
	            .getManager()
	            .query(
	                    "common_version",
	                    new String[] {
	                            "type_name",
	                            "type_version" },
	                    selection, null,
	                    null, null, null);
	    // If the row exists it is updated in place, otherwise a new one is inserted, so repeated
	    // saves update the row instead of adding another.
	    if(null != cursor && cursor.getCount() >= 1){
	        if(cursor.moveToFirst()){

	                values = CommonVersionTable.toVersionContentValues("entityTags",
	                        entityDate);
	                EconApplication.getInstance().getManager()
	                    .update("common_version", values, selection,
	                            null);
	        }
	        
	    } else {
	        values = CommonVersionTable.toVersionContentValues("entityTags",
	                entityDate);
	        EconApplication.getInstance().getManager()
	            .insert("common_version", values);
	        
	    }
	    
	    // The cursor is closed after both branches, so it is released whether the row was updated
	    // or inserted.
	    if(null != cursor){
	        cursor.close();
	    }
	}
	
	/**
	 * 保存文章类型
	 * @param typeDate 版本号
	 * @param typeList 类型名称列表
	 */
	private void saveNewsTypes(String typeDate, List<NewsTypeBean> typeList) {
		// Follows the same replace-then-record steps as saveEntityTags, but for the news_type
		// table and the 'articleType' version row.
		EconApplication.getInstance().getManager()
	        .delete("news_type", null, null);    
	    ContentValues values = null;
	    for (NewsTypeBean bean : typeList) {
	        values = NewsTypeTable.toContentValues(
	        		bean.getId(), bean.getName()
	        		);
	        EconApplication.getInstance().getManager()
	            .insert("news_type", values);
	    }
	    String selection = "type_name='articleType'";
	    Cursor cursor = EconApplication
	            .getInstance()
	            .getManager()
	            .query(
	                    "common_version",
	                    new String[] {
	                            "type_name",
	                            "type_version" },
	                    selection, null,
	                    null, null, null);
	    if(null != cursor && cursor.getCount() >= 1){
	        if(cursor.moveToFirst()){
	        	if (null != typeList && typeList.size() > 0) {
	                values = CommonVersionTable.toContentValues("articleType",
	                        typeDate);
	                EconApplication.getInstance().getManager()
	                    .update("common_version", values, selection,
	                            null);
	        	}
	        }
	        
	    } else {
	        values = CommonVersionTable.toContentValues("articleType",
	                typeDate);
	        EconApplication.getInstance().getManager()
	            .insert("common_version", values);
	        
	    }
	    
	    if(null != cursor){
	        cursor.close();
	    }
	}

}
