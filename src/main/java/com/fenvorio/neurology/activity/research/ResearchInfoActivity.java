/*
 * Shows the details of one research doctor passed in the launching intent and the comment list for
 * that doctor. onCreate reads the serializable "doctor" extra, binds the views, fills the header
 * fields from that object, then starts two background tasks keyed by its id. showComments either
 * replaces the comment list (while firstPage is true) or appends to it. It turns on
 * pull-to-load-more only when the reported total exceeds one page. The comments list is shared
 * with the adapter, so every change to it is followed by notifyDataSetChanged.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.ResearchCommentAdapter;
import com.fenvorio.neurology.bean.ResearchCommentBean;
import com.fenvorio.neurology.bean.ResearchCommentListBean;
import com.fenvorio.neurology.bean.ResearchDoctor;
import com.fenvorio.neurology.task.CommentListTask;
import com.fenvorio.neurology.task.ResearchDetailTask;
import com.fenvorio.neurology.util.ImageLoader;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

public class ResearchInfoActivity extends BaseActivity {
	ResearchDoctor doctor;
	String doctorId;
	ImageView backButton;
	private TextView titleText;
	
	PulldownListView commentList;
	private ResearchCommentAdapter commentAdapter;
	private List<ResearchCommentBean> comments;
	
	TextView sendButton;
	EditText commentInput;
	
	boolean firstPage = true;
	int page = 1;
	int records = 0;
	private ImageView emptyView;
	private final int pageSize = 10;
	
	private EditText projectContentEdit;
	private TextView projectText;
	private TextView hospitalText;
	private TextView nameText;
	private ImageView doctorIcon;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires extras with a "doctor" entry; if the entry is missing, doctor is null and the
		// next line throws.
		doctor = (ResearchDoctor) getIntent().getExtras().getSerializable("doctor");
		doctorId = doctor.getId();
		// The layout must be set before initViews, because findViewById searches the current
		// content view.
		setContentView(R.layout.activity_research_doctor_info);
		
		initViews();
		fillDoctorInfo();
		loadData();
    	
    }
    
	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		titleText.setText(R.string.title_tv_research_doc);
		backButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		
		doctorIcon = (ImageView) findViewById(R.id.research_iv_doctoricon);
		nameText = (TextView) findViewById(R.id.research_tv_name);
		hospitalText = (TextView) findViewById(R.id.research_tv_hospt);
		projectText = (TextView) findViewById(R.id.research_tv_project);
		projectContentEdit = (EditText) findViewById(R.id.research_et_project_content);
		sendButton = (TextView) findViewById(R.id.coment_tv_sendBtn);
		commentInput = (EditText) findViewById(R.id.coment_et_input);
		sendButton.setOnClickListener(clickListener);
		
		commentList = (PulldownListView) findViewById(R.id.research_pull_comment);
		emptyView = (ImageView) findViewById(R.id.no_resultId);
		commentList.setEmptyView(emptyView);
		// Load-more starts off; showComments enables it once the first page reports more records
		// than pageSize.
		commentList.setPullLoadEnable(false);
		commentList.setPulldownListViewListener(new ResearchInfoRefreshListener(this));
		
		// The adapter holds this same list instance, so showComments edits it in place rather than
		// replacing it.
		comments = new ArrayList<ResearchCommentBean>();
		commentAdapter = new ResearchCommentAdapter(this, comments, commentList);
		commentList.setAdapter(commentAdapter);
	}
	
	final void fillDoctorInfo() {
		loadDoctorPic();
		
		String name = doctor.getCreateUserName();
		String hospt = doctor.getHosptialName();
		String project = doctor.getProjectName();
		String content = doctor.getProjectContent();
		projectContentEdit.setText(content);

		nameText.setText(name);
		hospitalText.setText(hospt);
		projectText.setText(project);
	}

	private synchronized void loadDoctorPic() {
		String path = doctor.getDoctorPic();
		doctor.getCreateUserId();
		if (!TextUtils.isEmpty(path)) {
			// A non-empty relative path is appended to a fixed image host prefix; a null or empty
			// path falls back to the default doctor drawable.
			ImageLoader.displayImage("http://img.clinic.example" + path, doctorIcon, R.drawable.default_doctor);
		} else {
			doctorIcon.setImageResource(R.drawable.default_doctor);
		}
	}
	
	
	protected void loadData() {
		CommentListTask task = new CommentListTask(0, doctorId, this);
		task.setListener(new ResearchInfoCommentsCallback(this));
		task.execute();
		// Both tasks start right after each other with no ordering between them, so either
		// listener may be called first.
		ResearchDetailTask task2 = new ResearchDetailTask(doctorId, this);
		task2.setListener(new ResearchInfoDoctorCallback(this));
		task2.execute();
	}
	
	/**
	 * Example: with firstPage true and records "25", 25 > 10 enables load-more; "10" leaves it off
	 * because the test is strictly greater. Integer.valueOf throws NumberFormatException if
	 * records or page is not a numeric string.
	 */
	void showComments(ResearchCommentListBean bean) {
		commentList.stopRefresh();
		commentList.stopLoadMore();
		if (firstPage) {
			comments.clear();
			comments.addAll(bean.getRcList());
			commentAdapter.notifyDataSetChanged();
			records = Integer.valueOf(bean.getRecords());
			page = Integer.valueOf(bean.getPage());
			if (records > pageSize) {
				commentList.setPullLoadEnable(true);// 显示加载更多
			} else {
				commentList.setPullLoadEnable(false);// 不显示加载更多
			}
		} else {
			comments.addAll(bean.getRcList());
			commentAdapter.notifyDataSetChanged();
			page = Integer.valueOf(bean.getPage());
		}
	}
	
	/**
	 * Field initializers run when the activity is constructed, before onCreate, so this listener
	 * already exists when initViews attaches it.
	 */
	private View.OnClickListener clickListener = new ResearchInfoClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with non-null result data reloads the comments; resultCode is not
		// checked.
		if (data != null && requestCode == 1) {
			CommentListTask task = new CommentListTask(0, doctorId, this);
			task.setListener(new ResearchInfoPagedCommentsCallback(this));
			task.execute();
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void setListeners() {

	}

	@Override
	public void initData() {

	}

}
