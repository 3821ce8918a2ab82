/*
 * Lists the questions of a project plan in a pull-down list, pages through them, and lets the user
 * pick a plan date and send the plan. onCreate reads the project and patient extras, builds the
 * views, seeds the date fields with today and starts ProjectQuestionListTask for the current page.
 * Its QuestionListCallback receives the activity, and showQuestions either replaces or extends the
 * list according to the refreshing flag. The helper listener classes get this activity and can
 * reach page, refreshing, the id fields and year, month and day through package access. The date
 * helpers read month as a 0-based index.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.ProjectPlanQuestionAdapter;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.task.ProjectQuestionListTask;
import com.fenvorio.neurology.util.ConfirmDialog;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ProjectPlanQuestionActivity extends BaseActivity {
	private TextView titleText;
	ImageView backButton;
	RadioButton shouRadio;
	RadioButton fuRadio;
	RadioButton suifRadio;
	RadioButton zhuyuanRadio;
	private LinearLayout questionTopLayout;

	TextView addButton;
	TextView outButton;
	private DatePickerDialog datePicker;
	private String dateText;

	String projectId;
	String patientId;
	String projectMainId;
	String haveFlag;
	String questionIds = "";
	String sendType;
	String planTime;
	String planType;
	private ImageView emptyView;
	List<QuestionBean> questionList;
	ProjectPlanQuestionAdapter questionAdapter;
	private PulldownListView questionListView;
	/**
	 * True means the next result replaces the list; false means it is appended as a further page.
	 */
	boolean refreshing = true;
	int page = 0;
	/**
	 * Compared with the server's total record count to decide whether pulling up for more is
	 * offered.
	 */
	private final int pageSize = 10;
	int year;
	int month;
	int day;
	TextView dateTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras are read before setContentView and initViews because initViews uses haveFlag
		// and projectMainId; super.onCreate is called last, after the first request has started.
		projectId = getIntent().getStringExtra("projectId");
		patientId = getIntent().getStringExtra("PatientId");
		projectMainId = getIntent().getStringExtra("ProjectMainId");
		haveFlag = getIntent().getStringExtra("have");
		setContentView(R.layout.activity_project_plan_question);
		initViews();
		initDate();
		loadQuestions();
		super.onCreate(savedInstanceState);
	}

	final void loadQuestions() {
		ProjectQuestionListTask questionListTask = new ProjectQuestionListTask(
				this, projectId, page);
		questionListTask.setListener(new QuestionListCallback(this));
		questionListTask.execute();
	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		titleText.setText(R.string.title_project_plan_question);
		backButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		questionListView = (PulldownListView) findViewById(R.id.pll_questions);
		addButton = (TextView) findViewById(R.id.tv_question_add);
		outButton = (TextView) findViewById(R.id.tv_question_out);
		dateTextView = (TextView) findViewById(R.id.tv_plan_SFtime);
		shouRadio = (RadioButton) findViewById(R.id.rb_plan_Shou);
		fuRadio = (RadioButton) findViewById(R.id.rb_plan_Fu);
		suifRadio = (RadioButton) findViewById(R.id.rb_plan_suif);
		zhuyuanRadio = (RadioButton) findViewById(R.id.rb_plan_zhuyuan);
		questionTopLayout = (LinearLayout) findViewById(R.id.rl_plan_question_top);
		emptyView = (ImageView) findViewById(R.id.no_iv_resultId);

		// Loading more stays off until a refresh reports more than pageSize records.
		questionListView.setPullLoadEnable(false);
		questionListView.setEmptyView(emptyView);

		dateTextView.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
		outButton.setOnClickListener(clickListener);
		questionList = new ArrayList<QuestionBean>();
		questionAdapter = new ProjectPlanQuestionAdapter(
				ProjectPlanQuestionActivity.this, questionList);
		questionListView.setAdapter(questionAdapter);
		questionListView.setPulldownListViewListener(new ProjectPlanPulldownListener(this));
		questionListView.setOnItemClickListener(new QuestionItemClickListener(this));
		// With "0", the top layout is shown only for projectMainId "jczl", hidden for any other
		// non-empty id and left untouched when the id is empty; "1" hides it; any other value
		// keeps the layout's default.
		if ("0".equals(haveFlag)) {
			if (!TextUtils.isEmpty(projectMainId)) {
				if ("jczl".equals(projectMainId)) {
					questionTopLayout.setVisibility(View.VISIBLE);
				} else {
					questionTopLayout.setVisibility(View.GONE);
				}
			}
		} else if ("1".equals(haveFlag)) {
			questionTopLayout.setVisibility(View.GONE);
		}
	}

	final void showSendDialog() {
		ConfirmDialog confirm = new ConfirmDialog(this);
		confirm.showWithButtons("发送给患者？", "发送", "不发送");
		// The submit listener is attached after the dialog is shown and receives this activity.
		confirm.setListener(new ProjectPlanSubmitListener(this));
	}

	void showQuestions(QuestionListResultBean datas) {
		// Both indicators are stopped, so the call works whether a refresh or a load-more started
		// the request.
		questionListView.stopLoadMore();
		questionListView.stopRefresh();
		if (refreshing) {
			QuestionListResultBean listResultBean = datas;
			questionList.clear();
			questionList.addAll(listResultBean.getQuestionList());
			questionAdapter.notifyDataSetChanged();
			// records and page arrive as strings and are parsed here; a non-numeric value throws
			// NumberFormatException. For example, records "23" is more than 10 and enables loading
			// more, while "8" disables it.
			int totalCount = Integer.valueOf(listResultBean.getRecords());
			// The page number comes from the response rather than being counted up locally.
			page = Integer.valueOf(listResultBean.getPage());
			if (totalCount > pageSize) {
				questionListView.setPullLoadEnable(true);
			} else {
				questionListView.setPullLoadEnable(false);
			}
		} else {
			// The appending path keeps the current load-more setting and updates only the page.
			QuestionListResultBean listResultBean = datas;
			questionList.addAll(listResultBean.getQuestionList());
			questionAdapter.notifyDataSetChanged();
			page = Integer.valueOf(listResultBean.getPage());
		}
	}

	final void showDatePicker() {
		// One dialog is created and reused; updateDate moves it to the current fields on every
		// call.
		if (datePicker == null) {
			datePicker = new DatePickerDialog(this, dateSetListener, year,
					month, day);
		}
		datePicker.updateDate(year, month, day);
		datePicker.show();
	}

	private void initDate() {
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is 0-based, so January is 0; updateDateText adds 1 when displaying it.
		month = calendar.get(Calendar.MONTH);// 默认减一
		day = calendar.get(Calendar.DAY_OF_MONTH);
		updateDateText();
	}

	final void updateDateText() {
		// Month and day are zero-padded to two digits: month index 2 with day 5 gives "03" and
		// "05", and month index 10 with day 15 gives "11" and "15".
		dateText = year
				+ "-"
				+ (month + 1 < 10 ? "0" + (month + 1) : Integer
						.valueOf(month + 1))
				+ "-"
				+ (day < 10 ? "0" + day : day);
		dateTextView.setText(dateText);
	}

	private View.OnClickListener clickListener = new ProjectPlanClickListener(
			this);

	/**
	 * Created at construction, before showDatePicker can pass it to a new dialog.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new ProjectPlanDateSetListener(this);

	@Override
	protected void onLoadData() {
	}

	@Override
	public void onRefreshData() {
	}

}
