/*
 * Sends one chat message to the server for the signed-in doctor and reports the parsed reply. The
 * constructor fixes the form fields, including the sender id taken from the application's doctor.
 * onPreExecute may show a progress dialog, and doInBackground runs sendMessage, which adds an
 * encoded picture for image messages and then posts the form. onPostExecute passes the outcome
 * string to handleResult. sendMessage and handleResult share the inherited params, response and
 * result fields, so handleResult reads the parsed bean that sendMessage stored.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.SendMessageResultParser;
import com.fenvorio.neurology.util.BitmapUtil;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChatMessageSendTask extends BaseTask {

	private final String keyChatId = "chatId";
	private final String keyToId = "toId";
	private final String keyFromId = "fromId";
	private final String keyType = "type";
	private final String keyContent = "content";
	private final String keyClient = "client";

	private final String keyFileSuffix = "fileSuffix";
	private final String keyFileBase64 = "fileBase64";
	private final String keyFileName = "fileName";
	private final String keyQuestionId = "quessionId";

	private Activity activity;

	private String chatId;
	private String toId;
	private String type;
	private String content;

	private String fileSuffix;
	private String filePath;
	private String base64Data;
	private String fileName;
	private String questionId;

	private Bitmap bitmap;

	public ChatMessageSendTask(Activity activity, String chatId, String toId,
			String type, String content, String filePath, String questionId) {
		this.activity = activity;
		this.chatId = chatId;
		this.toId = toId;
		this.type = type;
		this.content = content;
		this.filePath = filePath;
		this.questionId = questionId;

		params = new ArrayList<NameValuePair>();
		NameValuePair pair = new BasicNameValuePair(keyChatId, this.chatId);
		params.add(pair);
		pair = new BasicNameValuePair(keyToId, this.toId);
		params.add(pair);
		// The sender id is read when the task is built, so a doctor must already be set on the
		// application instance, since getId is called on whatever getDoctor returns.
		pair = new BasicNameValuePair(keyFromId, EconApplication.getInstance()
				.getDoctor().getId());
		params.add(pair);
		pair = new BasicNameValuePair(keyType, this.type);
		params.add(pair);
		pair = new BasicNameValuePair(keyContent, this.content);
		params.add(pair);
		pair = new BasicNameValuePair(keyClient, "1");
		params.add(pair);
		pair = new BasicNameValuePair(keyQuestionId, this.questionId);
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
		return this.sendMessage(params);
	}

	@Override
	protected void onPostExecute(String result) {
		this.handleResult(result);
	}

	@Override
	protected void createParser() {
		parser = new SendMessageResultParser();
	}

	protected String sendMessage(Void... v) {
		String result;

		// type "1" is an image message: the picture is attached as Base64
		if (String.valueOf(1).equals(type)) {
			// The suffix is the text after the last dot, so "scan.jpeg" gives "jpeg"; a name with
			// no dot gives lastIndexOf -1, so the whole name "scan" becomes the suffix. The
			// picture is re-encoded as JPEG at quality 80 whatever this suffix says.
			fileName = new File(filePath).getName();
			fileSuffix = fileName.substring(fileName.lastIndexOf(".") + 1);

			bitmap = BitmapUtil.decodeSampledBitmap(filePath, 720f, 1280f);
			ByteArrayOutputStream out = new ByteArrayOutputStream();

			bitmap.compress(CompressFormat.JPEG, 80, out);
			byte[] data = out.toByteArray();
			Log.e("size", String.valueOf(data.length));
			base64Data = Base64.encodeToString(data, Base64.DEFAULT);

			// These three fields are appended after the constructor's seven fixed fields, so an
			// image form carries ten pairs and a text form seven.
			NameValuePair pair = new BasicNameValuePair(keyFileSuffix,
					fileSuffix);
			params.add(pair);
			pair = new BasicNameValuePair(keyFileBase64, base64Data);
			params.add(pair);
			pair = new BasicNameValuePair(keyFileName, fileName);
			params.add(pair);
		}

		response = HttpUtil.postForm(
				"http://s.clinic.example/client/im/send.do", params);

		// Both an HTTP error and a reply the parser turns into null end as "ERROR"; only a
		// non-null parsed bean counts as "SUCCESS".
		if (HttpUtil.isErrorResult(response))
			result = "ERROR";
		else {
			this.result = parser.parse(response);
			if (this.result == null)
				result = "ERROR";
			else {
				// The decoded bitmap is recycled only on success; bitmap stays null for text
				// messages, so the null check also covers that case.
				if (bitmap != null && !bitmap.isRecycled())
					bitmap.recycle();
				result = "SUCCESS";
			}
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
		// The listener is called on error as well as on success, so it must accept a null result,
		// or one this run did not assign when the HTTP call itself failed.
		if (getListener() != null) {
			getListener().onResult(this.result);
		}

	}

}
