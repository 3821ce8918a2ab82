/*
 * Uploads one picture as Base64 form data and reports the parsed reply to a listener. Six
 * constructors pick the source and the form: three take a file path and three take raw image
 * bytes, setting sourceMode to "999". Each constructor adds className and, depending on the
 * overload, a single infoId, an infoId built as first|second, or a remark. uploadPic decodes the
 * image, re-encodes it as JPEG at quality 100, appends suffix, data and name, and chooses the
 * endpoint from uploadType. handleResult dismisses any progress dialog, shows a toast on failure
 * and calls the listener whenever one is set; getBitmap, setBitmap and recycleBitmap expose the
 * bitmap decoded from a file path.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.PicUploadResultParser;
import com.fenvorio.neurology.util.BitmapUtil;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PicUploadTask extends BaseTask {

	private final String keySuffix = "suffix";
	private final String keyData = "data";
	private final String keyName = "name";
	private final String keyClassName = "className";

	private Activity activity;

	private Bitmap bitmap;
	private Bitmap compressedBitmap;
	private String base64Data;
	private byte[] imageBytes;
	private String filePath;
	private String fileName;
	private String infoIdFirst;
	private String infoIdSecond;
	private String infoId;
	private String suffix;
	private String uploadType;
	// "999" marks an upload from raw image bytes instead of a file path
	private String sourceMode;

	/**
	 * With only a file path no uploadType is set, so uploadPic falls through to the default
	 * endpoint.
	 */
	public PicUploadTask(Activity activity, String filePath) {
		this.activity = activity;
		this.filePath = filePath;

		params = new ArrayList<NameValuePair>();
		NameValuePair pair = new BasicNameValuePair(keyClassName,
				"doctorPatient");
		params.add(pair);
		pair = new BasicNameValuePair("remark", "pic");
		params.add(pair);
	}

	public PicUploadTask(Activity activity, String filePath, String infoId,
			String uploadType) {
		this.activity = activity;
		this.infoId = infoId;
		this.uploadType = uploadType;
		this.filePath = filePath;

		params = new ArrayList<NameValuePair>();
		NameValuePair pair = new BasicNameValuePair(keyClassName,
				"doctorPatient");
		params.add(pair);
		pair = new BasicNameValuePair("infoId", this.infoId);
		params.add(pair);
	}

	public PicUploadTask(Activity activity, String filePath, String infoIdFirst,
			String infoIdSecond, String uploadType) {
		this.activity = activity;
		this.infoIdFirst = infoIdFirst;
		this.infoIdSecond = infoIdSecond;
		this.uploadType = uploadType;
		this.filePath = filePath;

		params = new ArrayList<NameValuePair>();
		NameValuePair pair = new BasicNameValuePair(keyClassName,
				"doctorPatient");
		params.add(pair);
		// String.valueOf and append both turn null into "null", so ids "12" and "34" give "12|34",
		// while a missing first id gives "null|34".
		pair = new BasicNameValuePair("infoId", new StringBuilder(
				String.valueOf(this.infoIdFirst)).append("|")
				.append(this.infoIdSecond).toString());
		params.add(pair);
		pair = new BasicNameValuePair("remark", "pic");
		params.add(pair);
	}

	/**
	 * The byte-array constructors never set filePath; sourceMode "999" keeps uploadPic from
	 * reading it.
	 */
	public PicUploadTask(Activity activity, byte[] imageData) {
		this.activity = activity;
		this.imageBytes = imageData;
		this.sourceMode = "999";

		params = new ArrayList<NameValuePair>();
		NameValuePair pair = new BasicNameValuePair(keyClassName,
				"doctorPatient");
		params.add(pair);
	}

	public PicUploadTask(Activity activity, byte[] imageData, String infoId,
			String uploadType) {
		this.activity = activity;
		this.infoId = infoId;
		this.uploadType = uploadType;
		this.sourceMode = "999";
		this.imageBytes = imageData;

		params = new ArrayList<NameValuePair>();
		NameValuePair pair = new BasicNameValuePair(keyClassName,
				"doctorPatient");
		params.add(pair);
		pair = new BasicNameValuePair("infoId", this.infoId);
		params.add(pair);
	}

	public PicUploadTask(Activity activity, byte[] imageData,
			String infoIdFirst, String infoIdSecond, String uploadType) {
		this.activity = activity;
		this.infoIdFirst = infoIdFirst;
		this.infoIdSecond = infoIdSecond;
		this.uploadType = uploadType;
		this.sourceMode = "999";
		this.imageBytes = imageData;

		params = new ArrayList<NameValuePair>();
		NameValuePair pair = new BasicNameValuePair(keyClassName,
				"doctorPatient");
		params.add(pair);
		pair = new BasicNameValuePair("infoId", new StringBuilder(
				String.valueOf(this.infoIdFirst)).append("|")
				.append(this.infoIdSecond).toString());
		params.add(pair);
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
		return this.uploadPic(params);
	}

	@Override
	protected void onPostExecute(String result) {
		this.handleResult(result);
	}

	@Override
	protected void createParser() {
		parser = new PicUploadResultParser();
	}

	protected String uploadPic(Void... v) {
		String result;

		// A sourceMode left null by the file constructors fails this equals check, so those
		// uploads take the file branch; in this branch decodeSampled also gives the image a
		// quarter turn.
		if ("999".equals(this.sourceMode)) {
			compressedBitmap = decodeSampled(this.imageBytes);
			ByteArrayOutputStream out = new ByteArrayOutputStream();

			compressedBitmap.compress(CompressFormat.JPEG, 100, out);
			byte[] data = out.toByteArray();

			base64Data = Base64.encodeToString(data, Base64.DEFAULT);
			// The suffix is always "jpg" here and the name is the current time in milliseconds, so
			// two uploads started in the same millisecond carry the same name.
			fileName = String.valueOf(System.currentTimeMillis());
			NameValuePair pair = new BasicNameValuePair(keySuffix, "jpg");
			params.add(pair);
			pair = new BasicNameValuePair(keyData, base64Data);
			params.add(pair);
			pair = new BasicNameValuePair(keyName, fileName);
			params.add(pair);
		} else {
			fileName = new File(filePath).getName();
			// As in the chat task, the suffix is the text after the last dot, or the whole name
			// when there is no dot; the data itself is always JPEG.
			suffix = fileName.substring(fileName.lastIndexOf(".") + 1);

			// Only this branch stores into bitmap, so getBitmap and recycleBitmap find nothing for
			// byte-array uploads; the byte branch keeps its image in compressedBitmap.
			bitmap = BitmapUtil.decodeSampledBitmap(filePath, 720f, 1280f);
			ByteArrayOutputStream out = new ByteArrayOutputStream();

			bitmap.compress(CompressFormat.JPEG, 100, out);
			byte[] data = out.toByteArray();
			Log.e("size", String.valueOf(data.length));
			base64Data = Base64.encodeToString(data, Base64.DEFAULT);

			NameValuePair pair = new BasicNameValuePair(keySuffix, suffix);
			params.add(pair);
			pair = new BasicNameValuePair(keyData, base64Data);
			params.add(pair);
			pair = new BasicNameValuePair(keyName, fileName);
			params.add(pair);
		}

		// "ProjectPlan" and "ProjectNotPlan" pick the two project attachment endpoints; any other
		// value, including the null left by both two-argument constructors, posts to the course
		// upload endpoint.
		if ("ProjectPlan".equals(this.uploadType)) {
			response = HttpUtil.postForm(
					"http://s.clinic.example/client/trade_leads_pic/uploadProjectPlanAtt.do",
					params);
		} else if ("ProjectNotPlan".equals(this.uploadType)) {
			response = HttpUtil.postForm(
					"http://s.clinic.example/client/trade_leads_pic/uploadProjectCourseAtt.do",
					params);
		} else {
			response = HttpUtil.postForm(
					"http://s.clinic.example/client/trade_leads_pic/uploadCourse.do",
					params);
		}

		if (HttpUtil.isErrorResult(response))
			result = "ERROR";
		else {
			this.result = parser.parse(response);
			if (this.result == null)
				result = "ERROR";
			else
				result = "SUCCESS";
		}

		return result;
	}

	protected void handleResult(String result) {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		if ("ERROR".equals(result))
			this.showToast(activity,
					activity.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		// The listener runs on failure too, and then receives a null result or one this run did
		// not assign.
		if (getListener() != null) {
			getListener().onResult(this.result);
		}
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * The guard makes a second call, or a call before any file decode, do nothing.
	 */
	public void recycleBitmap() {
		if (bitmap != null && !bitmap.isRecycled())
			bitmap.recycle();
	}

	// Decodes the image downsampled to about 720x1280 and rotated by 90 degrees
	private Bitmap decodeSampled(byte[] image) {
		// The first decode only fills outWidth and outHeight, without allocating pixels, and the
		// sample size is computed from those dimensions.
		Options opts = new Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(image, 0, image.length, opts);

		opts.inJustDecodeBounds = false;
		int width = opts.outWidth;
		int height = opts.outHeight;
		int scale = 1;

		// Landscape images wider than 720 are scaled by width and portrait images taller than 1280
		// by height; 3000x2000 gives 3000/720 = 4, and 1000x2400 gives 2400/1280 = 1. A square
		// image matches neither branch and keeps scale 1 at any size.
		if (width > height && width > 720) {
			scale = opts.outWidth / 720;
		} else if (width < height && height > 1280) {
			scale = opts.outHeight / 1280;
		}
		opts.inSampleSize = scale <= 0 ? 1 : scale;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		Bitmap bitmap = BitmapFactory
				.decodeByteArray(image, 0, image.length, opts);
		Matrix matrix = new Matrix();
		float x = bitmap.getWidth() / 2.0F;
		float y = bitmap.getHeight() / 2.0F;
		// Rotating 90 degrees about the centre swaps width and height, so a 750x500 decode becomes
		// a 500x750 bitmap; createBitmap with filter true smooths the result.
		matrix.setRotate(90, x, y);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);

		return bitmap;
	}

}
