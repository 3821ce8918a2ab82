/*
 * Pushes a set of questions to a patient under a project, along with visibility, type, stage and
 * gather date, and reports the parsed reply. The constructor derives pushType from visibleAble and
 * builds every form field, including the current doctor's user and doctor ids. fetch posts and
 * parses the reply, and handleResult either toasts a network error through the application context
 * or calls the listener.
 */
package com.fenvorio.neurology.task;

import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SaveQuestionTask extends BaseTask {

	private String patientId;
	private String questionIds;
	private String visibleAble;
	private String projectId;
	private String typeId;
	private String executeStage;
	private String gatherDate;

	private String pushType;

	public SaveQuestionTask(String patientId, String questionIds,
			String visibleAble,String typeId,String executeStage,String gatherDate,
			String projectId) {
		this.patientId = patientId;
		this.questionIds = questionIds;
		this.typeId=typeId;
		this.executeStage=executeStage;
		this.gatherDate=gatherDate;
		this.visibleAble = visibleAble;
		this.projectId = projectId;
		
		// pushType follows visibleAble: "true" gives "1" and "false" gives "0". Any other value,
		// null included, leaves pushType null.
		if ("true".equals(this.visibleAble)) {
			pushType = "1";
		} else if ("false".equals(this.visibleAble)) {
			pushType = "0";
		}


		params = new ArrayList<NameValuePair>();
		NameValuePair param1 = new BasicNameValuePair("patientId",
				this.patientId);
		params.add(param1);
		// Both the user id and the doctor id come from the doctor currently held by the
		// application.
		NameValuePair param2 = new BasicNameValuePair("userId",
				EconApplication.getInstance().getDoctor().getUserId());
		params.add(param2);
		NameValuePair param3 = new BasicNameValuePair("doctorId",
				EconApplication.getInstance().getDoctor().getId());
		params.add(param3);
		NameValuePair param5 = new BasicNameValuePair("pushType", pushType);
		params.add(param5);
		// The key is spelled "quesstionIds" and is sent as is, so it must match the name the
		// server reads.
		NameValuePair param6 = new BasicNameValuePair("quesstionIds",
				this.questionIds);
		params.add(param6);
		NameValuePair param7 = new BasicNameValuePair("visibleAble",
				this.visibleAble);
		params.add(param7);
		NameValuePair param8 = new BasicNameValuePair("typeId",
				this.typeId);
		params.add(param8);
		// typeName is always sent as "1", whatever typeId is.
		NameValuePair param9 = new BasicNameValuePair("typeName",
				"1");
		params.add(param9);
		NameValuePair param10 = new BasicNameValuePair("executeStage",
				this.executeStage);
		params.add(param10);
		NameValuePair param11 = new BasicNameValuePair("gatherDate",
				this.gatherDate);
		params.add(param11);
		NameValuePair param12 = new BasicNameValuePair("projectId",
				this.projectId);
		params.add(param12);
	}

	@Override
	protected String doInBackground(Void... params) {
		return fetch(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected String fetch(Void... params) {

		response = HttpUtil.postForm(
				"http://s.service.example/client/quessionPush/saveQuessionByPatient.do", this.params);

		// 处理异常
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		} else {
			result = parser.parse(response);
			// Unlike the delete task, a null parse is not turned into an error here; the listener
			// receives it as is.
			return "SUCCESS";
		}
	}

	@Override
	protected void createParser() {
		parser = new MapIdResultParser();
	}

	protected void handleResult(String result) {

		if ("ERROR".equals(result)) {
			// No Activity is held, so the toast uses the application context, and no progress
			// dialog is shown.
			showToast(EconApplication.getInstance(),
					EconApplication.getInstance()
							.getString(R.string.netErrorMsgStr),
					Toast.LENGTH_LONG);
		} else {
			if (listener != null) {
				listener.onResult(this.result);
			}
		}
	}

}
