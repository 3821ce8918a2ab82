/*
 * Loads a picture the user picked on the device and packs it into an ImageHandleBean for the
 * listener. The file path comes either straight from path or from the DATA column of a content
 * Uri. The file is decoded with BitmapUtil sampled to width by height. Its name, suffix, bitmap
 * and path are stored in the inherited result. handleResult closes any progress dialog, then shows
 * a fixed failure toast or passes the bean on.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.fenvorio.neurology.bean.ImageHandleBean;
import com.fenvorio.neurology.util.BitmapUtil;
import com.fenvorio.neurology.util.DialogFactory;

public class LocalPicSelectTask extends BaseTask {

	private Activity activity;

	private Uri uri;

	/**
	 * Target size handed to BitmapUtil.decodeSampledBitmap along with height.
	 */
	private float width;

	private float height;

	private String path;

	/**
	 * When true, path is used and uri is ignored. When false, uri must resolve through the content
	 * resolver.
	 */
	private boolean usePath;

	public LocalPicSelectTask(Activity activity, Uri uri, float width,
			float height, String path, boolean usePath) {
		this.activity = activity;
		this.uri = uri;
		this.width = width;
		this.height = height;
		this.path = path;
		this.usePath = usePath;
	}

	@Override
	protected void createParser() {
	}

	@Override
	protected String doInBackground(Void... params) {
		return readSelectedPic(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		 if (isShowProgress())
		 {
		 progressDialog = DialogFactory.createProgressDialog(activity);
		 progressDialog.show();
		 }
		super.onPreExecute();
	}

	protected String readSelectedPic(Void... param) {
		try {
			String picturePath = null;

			if (usePath) {
				picturePath = path;
			} else {
				String[] projection = { MediaStore.Images.Media.DATA };
				Cursor cursor = activity.getContentResolver().query(uri,
						projection, null, null, null);
				// A null cursor or one with no rows ends the task as "ERROR" before anything is
				// decoded.
				if (cursor == null || !cursor.moveToFirst()) {
					return "ERROR";
				}
				int index = cursor.getColumnIndex(projection[0]);
				picturePath = cursor.getString(index);
				cursor.close();
			}
			Bitmap bitmap = BitmapUtil.decodeSampledBitmap(picturePath, width, height);
			ImageHandleBean bean = new ImageHandleBean();
			// Name is the text after the last slash, and suffix the text after the last dot.
			// "/sdcard/DCIM/a.b.jpg" gives "a.b.jpg" and "jpg". A name without a dot gives
			// lastIndexOf -1, so the suffix becomes the whole name.
			String picName = picturePath.substring(picturePath
					.lastIndexOf("/") + 1);
			String picsuf = picName.substring(picName.lastIndexOf(".") + 1,
					picName.length());
			bean.setPicname(picName);
			bean.setPicsuf(picsuf);
			bean.setBitmap(bitmap);
			bean.setPicturePath(picturePath);
			result = bean;
		} catch (Exception e) {
			e.printStackTrace();
			return "ERROR";
		}
		return "SUCCESS";
	}

	protected void handleResult(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if ("ERROR".equals(result)) {
			Toast.makeText(activity, "选择本地相册失败，请重新选择！",
					Toast.LENGTH_LONG).show();
		} else {
			// The listener receives the ImageHandleBean set in readSelectedPic.
			if (getListener() != null) {
				getListener().onResult(this.result);
			}

		}
	}

}
