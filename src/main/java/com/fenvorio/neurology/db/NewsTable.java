/*
 * Names the news table's columns and converts between NewsBean objects and its rows.
 * toContentValues maps a bean's fields to columns for an insert or update, and parseNews walks a
 * query cursor back into beans. The bean's id is written to news_id, while parseNews fills the
 * bean's id from the local _id and its newsId from news_id, so a round trip moves the original id
 * into newsId.
 */
package com.fenvorio.neurology.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.fenvorio.neurology.bean.NewsBean;

import java.util.ArrayList;
import java.util.List;

public class NewsTable extends BaseTableColumns {

	public static final String TABLE_NAME = "news";

	public static final String TYPE_ID = "type_id";

	public static final String IMG_URL = "img_url";

	public static final String TITLE = "title";
	
	public static final String SINGLE_URL = "singleUrl";
	
	public static final String AUTHOR = "author";

	public static final String CONTENT = "content";

	/**
	 * The reserve columns exist in the schema, but toContentValues leaves them out, so rows it
	 * builds store NULL there, and parseNews never reads them.
	 */
	public static final String RESERVE_THREE = "reserve_three";

	public static final String RESERVE_TWO = "reserve_two";

	public static final String RESERVE_ONE = "reserve_one";

	public static final String NEWS_ID = "news_id";

	public static final String VIDEO_IMG_URL = "video_img_url";

	public static final String VIDEO_URL = "video_url";

	public static final String PDF_URL = "pdf_url";

	public static final String VIEW_NUM = "view_num";

	public static final String NEWS_DATE = "news_date";

	/**
	 * Twelve columns are filled, _id is left to SQLite's autoincrement, and a null getter result
	 * is stored as NULL.
	 */
	public static ContentValues toContentValues(NewsBean bean) {
		ContentValues values = new ContentValues();
		values.put(NEWS_ID, bean.getId());
		values.put(VIDEO_IMG_URL, bean.getVideoImgUrl());
		values.put(VIDEO_URL, bean.getVideoUrl());
		values.put(PDF_URL, bean.getPdfUrl());
		values.put(VIEW_NUM, bean.getViewNum());
		values.put(TITLE, bean.getNewsTitle());
		values.put(CONTENT, bean.getContent());
		values.put(TYPE_ID, bean.getTypeId());
		values.put(IMG_URL, bean.getImgUrl());
		// createDate goes to news_date, and parseNews reads it back into createDate.
		values.put(NEWS_DATE, bean.getCreateDate());
		values.put(SINGLE_URL, bean.getSingleUrl());
		values.put(AUTHOR, bean.getAuthor());
		
		return values;
	}

	/**
	 * Reads rows from the first to past the last, and a null or empty cursor yields an empty list.
	 * The cursor needs every column read below, _id included, since a projection without one makes
	 * getColumnIndex return -1 and the read fail; the cursor is not closed here.
	 */
	public static List<NewsBean> parseNews(Cursor cursor) {
		List<NewsBean> news = new ArrayList<NewsBean>();
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				NewsBean bean = new NewsBean();
				// _id is read with getString, so the local row number arrives as text, for example
				// 7 becomes "7".
				String id = cursor.getString(cursor.getColumnIndex(NewsTable.ID));
				String title = cursor.getString(cursor.getColumnIndex(NewsTable.TITLE));
				String content = cursor.getString(cursor.getColumnIndex(NewsTable.CONTENT));
				String typeId = cursor.getString(cursor.getColumnIndex(NewsTable.TYPE_ID));
				String imgUrl = cursor.getString(cursor.getColumnIndex(NewsTable.IMG_URL));
				String newsDate = cursor.getString(cursor.getColumnIndex(NewsTable.NEWS_DATE));
				String author = cursor.getString(cursor.getColumnIndex(NewsTable.AUTHOR));
				String singleUrl = cursor.getString(cursor.getColumnIndex(NewsTable.SINGLE_URL));
				String newsId = cursor.getString(cursor.getColumnIndex(NewsTable.NEWS_ID));
				String videoImgUrl = cursor.getString(cursor.getColumnIndex(NewsTable.VIDEO_IMG_URL));
				String videoUrl= cursor.getString(cursor.getColumnIndex(NewsTable.VIDEO_URL));
				String pdfUrl = cursor.getString(cursor.getColumnIndex(NewsTable.PDF_URL));
				String viewNum = cursor.getString(cursor.getColumnIndex(NewsTable.VIEW_NUM));
				bean.setId(id);
				bean.setNewsTitle(title);
				bean.setContent(content);
				bean.setTypeId(typeId);
				bean.setImgUrl(imgUrl);
				bean.setCreateDate(newsDate);
				bean.setAuthor(author);
				bean.setSingleUrl(singleUrl);
				bean.setNewsId(newsId);
				bean.setVideoImgUrl(videoImgUrl);
				bean.setVideoUrl(videoUrl);
				bean.setPdfUrl(pdfUrl);
				// view_num always comes back as a String, since the column is TEXT and is read
				// with getString.
				bean.setViewNum(viewNum);
				news.add(bean);
				cursor.moveToNext();
			}
		}
		return news;
	}

}
