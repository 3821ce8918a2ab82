/*
 * Detail screen for one project release. The intent supplies the name, ids, reject reason and
 * flag, and GetProjectReleaseTask fetches the details by projectId for OpenClassDetailCallback.
 * The flag chooses the bottom apply area: "1" hides it, "2" shows an in-review state, "3" shows
 * the reject views and a continue-apply label, and "4" shows a plain apply label. Any other flag,
 * including null, leaves the layout defaults. onActivityResult changes the openLayout and apply
 * state after request codes 2 and 10 return successfully.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.FileListAdapter;
import com.fenvorio.neurology.bean.KeyValueBean;
import com.fenvorio.neurology.task.GetProjectReleaseTask;
import com.fenvorio.neurology.util.ListViewUtils;

import java.util.ArrayList;

public class OpenClassItemActivity extends BaseActivity {

	
	TextView projectCodeText;
	TextView projectTypeText;
	TextView beginTimeText;
	TextView endTimeText;
	TextView declareUnitText;
	TextView organizeUnitText;
	TextView leaderText;
	TextView casesText;
	TextView codeRuleText;
	TextView infoText;
	TextView askText;
	ListView fileList;
	private TextView outTitleText;
	TextView outInfoText;
	private LinearLayout applyLayout;
	RelativeLayout openLayout;
	private TextView openEconText;
	
	String rejectReason;
	ArrayList<KeyValueBean> fileItems;
	FileListAdapter fileAdapter;
	TextView applyText;
	private TextView titleText;
	TextView shareText;
	ImageView backButton;

	String projectName;
	String projectId;
	String projectReleaseId;
	/**
	 * The default is overwritten in onCreate by the intent extra, which is null when absent.
	 */
	String flag = "4";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_openclass_item);
		projectName = getIntent().getStringExtra("ProjectName");
		projectId = getIntent().getStringExtra("projectId");
		projectReleaseId = getIntent().getStringExtra("projectReleaseId");
		rejectReason = getIntent().getStringExtra("rejectReason");
		flag = getIntent().getStringExtra("flag");
		initViews();
		// The title is set in initViews from projectName, so the extras must be read before
		// initViews runs.
		loadDetail();
		super.onCreate(savedInstanceState);
	}
	
	private void loadDetail(){
		GetProjectReleaseTask task = new GetProjectReleaseTask(this,projectId);
		task.setShowProgress(true);
		task.setListener(new OpenClassDetailCallback(this));
		task.execute();
	}

	@Override
	protected void onViewReady() {
	}

	@Override
	protected void initViews() {
		titleText = (TextView)findViewById(R.id.tv_cernn_text);
		
		shareText = (TextView)findViewById(R.id.tv_title_right);
		backButton = (ImageView)findViewById(R.id.iv_title_back);
		titleText.setText(projectName);
		shareText.setText("分享");
		shareText.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		shareText.setVisibility(View.VISIBLE);
		
		applyLayout = (LinearLayout)findViewById(R.id.ll_apply);
		openLayout = (RelativeLayout)findViewById(R.id.rl_open);
		openEconText = (TextView)findViewById(R.id.tv_openecon);
		applyText = (TextView)findViewById(R.id.tv_apply);
		projectCodeText = (TextView)findViewById(R.id.tv_project_code);
		projectTypeText = (TextView)findViewById(R.id.tv_project_type);
		beginTimeText = (TextView)findViewById(R.id.tv_begin_time);
		endTimeText = (TextView)findViewById(R.id.tv_end_time);
		declareUnitText = (TextView)findViewById(R.id.tv_sbdw);
		organizeUnitText = (TextView)findViewById(R.id.tv_zzdw);
		leaderText = (TextView)findViewById(R.id.tv_fzr);
		casesText = (TextView)findViewById(R.id.tv_bls);
		codeRuleText = (TextView)findViewById(R.id.tv_code_rule);
		infoText = (TextView)findViewById(R.id.tv_project_info);
		askText = (TextView)findViewById(R.id.tv_project_ask);
		outTitleText = (TextView)findViewById(R.id.tv_outtitle);
		outInfoText = (TextView)findViewById(R.id.tv_outinfo);
		// Flag "1" hides the whole apply area together with the reject-reason title and text.
		if("1".equals(flag)){
			applyLayout.setVisibility(View.GONE);
			outTitleText.setVisibility(View.GONE);
			outInfoText.setVisibility(View.GONE);
		}
		else if("2".equals(flag)){
			// The open layout appears only when the current doctor's type is "3" or "4". The type
			// is read from the EconApplication singleton.
			if("3".equals(EconApplication.getInstance().getDoctor().getType())||"4".equals(EconApplication.getInstance().getDoctor().getType())){
				openLayout.setVisibility(View.VISIBLE);
			}else{
				openLayout.setVisibility(View.GONE);
			}
			applyLayout.setVisibility(View.VISIBLE);
			applyText.setText("审 核 中");
			outTitleText.setVisibility(View.GONE);
			outInfoText.setVisibility(View.GONE);
		}
		else if("3".equals(flag)){
			applyLayout.setVisibility(View.VISIBLE);
			outTitleText.setVisibility(View.VISIBLE);
			outInfoText.setVisibility(View.VISIBLE);
			applyText.setText("继 续 申 请");
		}
		else if("4".equals(flag)){
			applyLayout.setVisibility(View.VISIBLE);
			outTitleText.setVisibility(View.GONE);
			outInfoText.setVisibility(View.GONE);
			applyText.setText("申     请");
		}
		// fileItems starts empty and is shared with fileAdapter. The height computed here reflects
		// that empty list.
		fileItems = new ArrayList<KeyValueBean>();
		fileList = (ListView)findViewById(R.id.lv_file);
		fileAdapter = new FileListAdapter(this,fileItems);
		fileList.setAdapter(fileAdapter);
		ListViewUtils.setListViewHeight(fileList);

		fileList.setOnItemClickListener(new OpenClassAttachmentClickListener(this));
		applyText.setOnClickListener(clickListener);
		openLayout.setOnClickListener(clickListener);
	}

	private View.OnClickListener clickListener = new OpenClassItemClickListener(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 matters only for doctor type "3". The open layout is shown, and its text
		// depends on whether the register type equals "1".
		if(requestCode==2&&resultCode==RESULT_OK){
			
			if("3".equals(EconApplication.getInstance().getDoctor().getType())){
				openLayout.setVisibility(View.VISIBLE);
				if ("1".equals(EconApplication.getInstance().getDoctor().getRegisterType())) {
					openEconText.setText("您的资料已成功提交,后台审核中");
				} else {
					openEconText.setText("您尚未通过实名认证，现在去认证");
				} 
			}
		}
		// Request code 10 moves the screen into the in-review state. The flag field becomes "2",
		// so later reads of flag see that state.
		if(requestCode==10&&resultCode==RESULT_OK){
			if("3".equals(EconApplication.getInstance().getDoctor().getType())||"4".equals(EconApplication.getInstance().getDoctor().getType())){
				openLayout.setVisibility(View.VISIBLE);
			}else{
				openLayout.setVisibility(View.GONE);
			}
			applyLayout.setVisibility(View.VISIBLE);
			applyText.setText("审 核 中");
			flag="2";
		}
	}

	@Override
	public void onPageReset() {
	}
}
