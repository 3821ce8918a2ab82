/*
 * Reads the device's image albums from MediaStore and delivers them to a listener as one
 * SysAlbumListBean. The constructor creates the bean and attaches an empty list to it.
 * queryAlbums, called from doInBackground, fills that same list in place with one SysAlbumBean per
 * image bucket. onPostExecute then dismisses the optional progress dialog and passes the bean on.
 * Every path through queryAlbums returns STATUS_SUCCESS, so the listener gets the bean even when
 * no album was found.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.fenvorio.neurology.bean.SysAlbumBean;
import com.fenvorio.neurology.bean.SysAlbumListBean;
import com.fenvorio.neurology.util.DialogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 读取系统相册任务
 * 
 *
 */
public class AlbumLoadTask extends BaseTask{

	/**
	 * 当前的Activity
	 */
	private Activity activity;

	/**
	 * 相册列表
	 */
	private SysAlbumListBean albumListBean;

	/**
	 * 相册列表对象集合
	 */
	private List<SysAlbumBean> albumList;

	public AlbumLoadTask(Activity activity) {
		this.activity = activity;

		// 初始化相册列表对象
		albumListBean = new SysAlbumListBean();
		albumList = new ArrayList<SysAlbumBean>();
		// The list is attached now and filled later by reference, so the bean handed to the
		// listener holds the rows that queryAlbums adds.
		albumListBean.setAlbumList(albumList);
	}

	@Override
	protected void onPreExecute() {

		if (isShowProgress()) {
			// 创建进度框
			progressDialog =
					DialogFactory.createProgressDialog(activity);

			progressDialog.show();
		}

		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... arg0) {
		return queryAlbums();
	}

	@Override
	protected void onPostExecute(String result) {

		// 处理结果
		handleResult(result);
	}

	@Override
	protected void createParser() {
	}

	/**
	 * 查询系统相册
	 * @return
	 */
	protected String queryAlbums(Void... arg0) {
		// 内容解析器
		ContentResolver resolver = activity.getContentResolver();
		// 查询字段
		String[] projection = {MediaStore.Images.Media.BUCKET_ID,// 相册id
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,// 相册名称
				MediaStore.Images.Media.DATA,// 封面
				"COUNT(*) AS " + MediaStore.Images.Media.DATA// 此相册共多少数量
		};

		// The unbalanced parentheses rely on the provider wrapping the selection in parentheses.
		// The final clause then reads ( 1=1 AND mime_type IN (?,?,?)) GROUP BY (bucket_id) ORDER
		// BY (bucket_display_name), which gives one row per bucket, ordered by name.
		String _select =" 1=1";
		_select += " AND mime_type IN (?,?,?)";
		_select += ") GROUP BY (bucket_id)";
		_select += " ORDER BY (bucket_display_name";
		// 后面参数将替换前面语句中的”？”
		String[] selectionArgs = new String[3];
		// These values bind in order to the three ? marks; adding a MIME type needs another ? in
		// the IN list and a larger array.
		selectionArgs[0] = "image/jpg";
		selectionArgs[1] = "image/jpeg";
		selectionArgs[2] = "image/png";
		// result中保存了全部图片信息从中获取Uri
		Cursor result = resolver.query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
				_select, selectionArgs, null);
		// A null or empty cursor skips the loop and falls through to the cleanup below, leaving
		// the album list empty.
		if (result != null && result.getCount() > 0) {

			// 相册对象
			SysAlbumBean albumBean;

			while (result.moveToNext()) {
				// 实例化对象
				albumBean = new SysAlbumBean();

				// Columns are read by their position in the projection: 0 is the bucket id, 1 the
				// name, 2 the path and 3 the COUNT(*) value. A bucket with 12 matching images
				// therefore yields an albumCount of 12.
				albumBean.setDirId(result.getString(0));
				albumBean.setDirName(result.getString(1));
				albumBean.setFirstPicPath(result.getString(2));
				albumBean.setAlbumCount(result.getInt(3));

				// 将相册对象加入到相册集合中
				albumList.add(albumBean);

			}

			result.close();

			return STATUS_SUCCESS;
		}

		if (result != null) {
			// 没有相册时同样释放游标
			result.close();
		}

		return STATUS_SUCCESS;
	}

	/**
	 * 处理结果
	 * @param result
	 */
	protected void handleResult(String result) {
		// The status argument is not examined; dismissal and delivery work the same for every
		// result.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		if (getListener() != null) {
			getListener().onResult(albumListBean);
		}

	}
}
