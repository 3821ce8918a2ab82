/*
 * Parses news article lists in two response shapes and can mirror the result into the local
 * database. With format 2 the text is a bare array of articles; otherwise it is an object carrying
 * typeId, articleDate and an articles array. Both shapes map the same eleven article fields onto
 * NewsBean. When saveToDb is set and parsing succeeds, saveNewsList writes the category's articles
 * to the news table and its version to common_version.
 */
package com.fenvorio.neurology.parser;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.db.CommonVersionTable;
import com.fenvorio.neurology.db.NewsTable;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.NewsBean;
import com.fenvorio.neurology.bean.NewsInfoListResultBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListParser extends BaseParser {

	/**
	 * When true, a parse that finishes without a JSONException is also passed to saveNewsList.
	 */
	private boolean saveToDb;
	/**
	 * Only the value 2 selects the bare-array shape; any other value selects the object shape.
	 */
	private int format;

	public NewsListParser(boolean saveToDb, int format) {
		this.saveToDb = saveToDb;
		this.format = format;
	}

	@Override
	public BaseBean parse(String resultStr) {
		JSONArray jsonArray;
		NewsInfoListResultBean newsInfoListResultBean = new NewsInfoListResultBean();
		List<NewsBean> list = new ArrayList<NewsBean>();
		newsInfoListResultBean.setNewsBeanList(list);
		try {
			// format 2: the response is a bare array of articles
			if(format == 2){
				// A null or empty response skips parsing and returns a bean with an empty list.
				if (!TextUtils.isEmpty(resultStr)) {
					JSONArray jsonArray2 = new JSONArray(resultStr);
					if(jsonArray2 != null){
						if (jsonArray2 != null && jsonArray2.length() > 0) {
							for (int i = 0; i < jsonArray2.length(); i++) {
								NewsBean newsBean = new NewsBean();
								// getString throws on any missing key, so one incomplete article
								// ends the loop; articles before it stay in the list.
								String id = jsonArray2.getJSONObject(i).getString("id");
								String title = jsonArray2.getJSONObject(i).getString("title");
								String author = jsonArray2.getJSONObject(i).getString("author");
								String imageUrl = jsonArray2.getJSONObject(i).getString("listurl");
								String createDate = jsonArray2.getJSONObject(i).getString("createDate");
								String singleUrl = jsonArray2.getJSONObject(i).getString("singleUrl");
								String instruction = jsonArray2.getJSONObject(i).getString("instruction");
								
								String pdfUrl = jsonArray2.getJSONObject(i).getString("pdfUrl");
								String bigPic = jsonArray2.getJSONObject(i).getString("bigPic");
								String url = jsonArray2.getJSONObject(i).getString("url");
								String viewNum = jsonArray2.getJSONObject(i).getString("viewNum");
								
								newsBean.setId(id);
								newsBean.setNewsTitle(title);
								newsBean.setAuthor(author);
								newsBean.setImgUrl(imageUrl);
								newsBean.setCreateDate(createDate);
								newsBean.setSingleUrl(singleUrl);
								newsBean.setContent(instruction);
								
								newsBean.setPdfUrl(pdfUrl);
								// bigPic and url become the video image and video address, while
								// listurl above feeds the list image.
								newsBean.setVideoImgUrl(bigPic);
								newsBean.setVideoUrl(url);
								newsBean.setViewNum(viewNum);
								list.add(newsBean);
							}
						}
					}
				}
			}else{
				// Nothing in the format-2 branch sets a type id or list version; only this object
				// shape does.
				if (!TextUtils.isEmpty(resultStr)) {
					JSONObject jsonObject = new JSONObject(resultStr);

					if (jsonObject != null) {
						if (jsonObject.has("typeId")) {
							String typeId = jsonObject.getString("typeId");
							newsInfoListResultBean.setNewsTypeId(typeId);
						}

						if (jsonObject.has("articleDate")) {
							String articleDate = jsonObject
									.getString("articleDate");
							// articleDate becomes the list version, which saveNewsList requires
							// before it writes anything.
							newsInfoListResultBean.setNewsListVersion(articleDate);
						}
						if (jsonObject.has("articles")) {
							jsonArray = jsonObject.getJSONArray("articles");

							if (jsonArray != null && jsonArray.length() > 0) {
								for (int i = 0; i < jsonArray.length(); i++) {
									NewsBean newsInfoBean = new NewsBean();
									String id = jsonArray.getJSONObject(i).getString("id");
									String title = jsonArray.getJSONObject(i).getString("title");
									String author = jsonArray.getJSONObject(i).getString("author");
									String imageUrl = jsonArray.getJSONObject(i).getString("listurl");
									String createDate = jsonArray.getJSONObject(i).getString("createDate");
									String singleUrl = jsonArray.getJSONObject(i).getString("singleUrl");
									String instruction = jsonArray.getJSONObject(i).getString("instruction");
									
									String pdfUrl = jsonArray.getJSONObject(i).getString("pdfUrl");
									String bigPic = jsonArray.getJSONObject(i).getString("bigPic");
									String url = jsonArray.getJSONObject(i).getString("url");
									String viewNum = jsonArray.getJSONObject(i).getString("viewNum");
									
									newsInfoBean.setId(id);
									newsInfoBean.setNewsTitle(title);
									newsInfoBean.setAuthor(author);
									newsInfoBean.setImgUrl(imageUrl);
									newsInfoBean.setCreateDate(createDate);
									newsInfoBean.setSingleUrl(singleUrl);
									newsInfoBean.setContent(instruction);
									
									newsInfoBean.setPdfUrl(pdfUrl);
									newsInfoBean.setVideoImgUrl(bigPic);
									newsInfoBean.setVideoUrl(url);
									newsInfoBean.setViewNum(viewNum);
									list.add(newsInfoBean);
								}
							}
						}
					}
				}
			}

		} catch (JSONException e) {
			LogUtil.error(tag, e.getMessage());
			// Returning here skips saving, so a response that fails midway never touches the
			// database, even when saveToDb is set.
			return newsInfoListResultBean;
		}
		if(saveToDb){
			saveNewsList(newsInfoListResultBean);
		}
		return newsInfoListResultBean;
	}

	@Override
	public void handleIntent(Intent intent) {
	}

	/**
	 * 保存新闻列表数据
	 * 
	 * @param newsInfoBeanResult
	 */
	public void saveNewsList(NewsInfoListResultBean newsInfoBeanResult) {
		// Without a version, nothing is written: neither articles nor the version row.
		if (null == newsInfoBeanResult
				|| TextUtils.isEmpty(newsInfoBeanResult.getNewsListVersion())) {
			return;
		}
		List<NewsBean> newsBeanList = newsInfoBeanResult
				.getNewsBeanList();
		// The same one-element argument array filters news by type_id and common_version by
		// type_name.
		String[] typeIdArgs = new String[] { String
				.valueOf(newsInfoBeanResult.getNewsTypeId()) };

		// Deleting the category's rows before inserting makes each save a replacement. For
		// example, a list of 3 articles for type 5 removes the stored type_id 5 rows and inserts
		// the 3 new ones. An empty list leaves the stored articles untouched.
		if (!isEmpty(newsBeanList)) {
			EconApplication.getInstance()
					.getManager()
					.delete("news", "type_id=?", typeIdArgs);

			for (NewsBean newsInfoBean : newsBeanList) {
				// The parse step never sets a type id on articles, so each one is stamped with the
				// list's type id before conversion.
				newsInfoBean.setTypeId(newsInfoBeanResult.getNewsTypeId());
				ContentValues contentValues = NewsTable
						.toContentValues(newsInfoBean);
				EconApplication.getInstance().getManager()
						.insert("news", contentValues);
			}
		}

		Cursor cursor = EconApplication
				.getInstance()
				.getManager()
				.query("common_version",
						new String[] { "type_name", "type_version" },
						"type_name=?", typeIdArgs, null, null, null);
		// When no version row exists yet for this type, one is inserted, even if the list is
		// empty.
		if (cursor == null || cursor.getCount() < 1) {
			// 保存新闻列表版本信息
			ContentValues contentValues = CommonVersionTable
					.toContentValues(newsInfoBeanResult.getNewsTypeId(),
							newsInfoBeanResult.getNewsListVersion());
			EconApplication
					.getInstance()
					.getManager()
					.insert("common_version",
							contentValues);
		} else {
			// An existing version is updated only when articles were saved as well, so an empty
			// response does not move the version past the stored articles.
			if (cursor.moveToFirst() && !isEmpty(newsBeanList)) {
				ContentValues contentValues = CommonVersionTable
						.toContentValues(newsInfoBeanResult.getNewsTypeId(),
								newsInfoBeanResult.getNewsListVersion());
				EconApplication
						.getInstance()
						.getManager()
						.update("common_version",
								contentValues,
								"type_name=?", typeIdArgs);
			}
		}
		// The cursor is closed after either branch has handled the version row.
		if (cursor != null) {
			cursor.close();
		}

	}
}
