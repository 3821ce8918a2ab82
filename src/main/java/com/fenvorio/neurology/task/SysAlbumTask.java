/*
 * Lists the JPEG and PNG images in one media-store bucket and hands them to the listener as a
 * SysAlbumPicListBean. The constructor wires an empty picList into albumPicList, so the background
 * query fills the same list the listener later receives. No network request or parser is involved.
 * After any progress dialog is dismissed, the listener gets the bean whether or not any image was
 * found.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.fenvorio.neurology.bean.SysAlbumPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicListBean;
import com.fenvorio.neurology.util.DialogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取系统相册图片列表的异步线程
 * */
public class SysAlbumTask extends BaseTask {

	// 要查询系统相册的activity
	private Activity activity = null;
	// 相册的id
	private String bucketId;
	// arraylist中存放sysalbumpic
	private SysAlbumPicListBean albumPicList;

	private List<SysAlbumPicBean> picList;

	public SysAlbumTask(Activity activity, String bucketId) {
		this.activity = activity;
		this.bucketId = bucketId;

		albumPicList = new SysAlbumPicListBean();

		// albumPicList holds this same list object, so adding to picList during the query fills
		// the bean passed to the listener.
		picList = new ArrayList<SysAlbumPicBean>();
		albumPicList.setAlbumPicList(picList);
	}

	@Override
	protected void createParser() {

	}

	@Override
	protected void onPreExecute() {
		if (isShowProgress()) {
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		return querySysAlbum(params);
	}

	/**
	 * 查询系统相册列表
	 * 
	 * @param params
	 * @return
	 */
	protected String querySysAlbum(Void... params) {
		ContentResolver contentResolver = activity.getContentResolver();
		final String[] projImage = { MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DISPLAY_NAME };

		// The four placeholders match the four selectArgs in order: the bucket id, then the three
		// MIME types.
		final String whereClause = MediaStore.Images.Media.BUCKET_ID
				+ " = ? " + " AND " + MediaStore.Images.Media.MIME_TYPE
				+ " IN (?,?,?)";
		final String[] selectArgs = { bucketId, "image/jpg", "image/jpeg",
				"image/png" };
		Cursor cur = contentResolver.query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projImage,
				whereClause, selectArgs, null);
		// A null or empty cursor still returns SUCCESS with an empty list, and the cursor is
		// closed whenever one exists.
		if (cur == null || cur.getCount() <= 0) {
			if (cur != null) {
				cur.close();
			}
			return "SUCCESS";
		}
		while (cur.moveToNext()) {
			SysAlbumPicBean bean = new SysAlbumPicBean();
			// Columns are read by index in projImage order: 0 is the file path and 1 the display
			// name.
			bean.setPicPath(cur.getString(0));
			bean.setPicName(cur.getString(1));
			picList.add(bean);
		}

		cur.close();

		return "SUCCESS";
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	protected void handleResult(String resultStr) {

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// The listener is notified regardless of resultStr, because querySysAlbum only returns
		// SUCCESS.
		if (getListener() != null) {
			getListener().onResult(albumPicList);
		}

	}
}
