/*
 * Shows one research-project patient: a header with name, sex and age, phone and avatar or
 * initial, above a list of plans, plus a title-bar popup menu with three actions. onCreate reads
 * the patient and project ids from the Intent, then initViews builds the views, the plan adapter
 * and the popup, bindPatientInfo fills the header, and a ProjectPlanListTask hands its result to
 * ResearchPatientPlanCallback. The title buttons, header, add button and popup items all share one
 * click listener, while list rows use a separate item listener. Results from started activities
 * either reload the plans or copy edited patient details back and redraw the header.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.PlanAdapter2;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.bean.Plan;
import com.fenvorio.neurology.task.ProjectPlanListTask;
import com.fenvorio.neurology.util.DensityUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ResearchPatientInfoActivity extends BaseActivity{
	
	private ListView listView;
	ImageView rightButton;
	ImageView backButton;
	private TextView titleText;
	
	/**
	 * Patient passed in through the Intent; the id and flag fields below are copied from it once
	 * in onCreate and are not refreshed when onActivityResult edits it.
	 */
	Patient patient;
	String patientId;
	String patientName;
	String projectId;
	String projectPatientId;
	/**
	 * "1" or "0" selects the title and add-button labels and is also handed to PlanAdapter2; any
	 * other value, null included, leaves the labels from the layout.
	 */
	String havePlanFlag;
	String doctorId;
	boolean	authorizeFlag;
	String projectOwnType;
	
	/**菜单布局*/
	private View popupView;
	/**菜单*/
	PopupWindow popupWindow;
	/**顶部条高度*/
	int titleBarHeight;
	/**顶部标题栏*/
	View titleBar;
	/**布局选项1*/
	RelativeLayout popupItemOne;
	/**布局选项2*/
	RelativeLayout popupItemTwo;
	/**布局选项3*/
	RelativeLayout popupItemThree;
	/**布局选项4，此界面不用*/
	private RelativeLayout popupItemFour;
	/**布局选项1的图标*/
	private ImageView popupIconOne;
	/**布局选项2的图标*/
	private ImageView popupIconTwo;
	/**布局选项3的图标*/
	private ImageView popupIconThree;
	/**布局选项4的图标，此界面不用*/
	private ImageView popupIconFour; 
	/**布局选项1的文字*/
	private TextView popupTextOne;
	/**布局选项2的文字*/
	private TextView popupTextTwo;
	/**布局选项3的文字*/
	private TextView popupTextThree;
	
	public RelativeLayout patientInfoLayout;
	public TextView iconText;
	public ImageView iconImage;
	public TextView nickText;
	public ImageView shareIcon;
	public TextView descText;
	public RelativeLayout phoneLayout;
	public TextView phoneText;
	TextView addButton;
	
	PlanAdapter2 planAdapter;
	List<Plan> planList;
	/**
	 * Created with the activity itself, so a single listener instance serves every clickable view
	 * and popup item set up in initViews and initPopupMenu.
	 */
	private View.OnClickListener clickListener = new ResearchPatientInfoClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_listview);
		// Sum of 50 dp converted to pixels and the status bar height, both via DensityUtil; with a
		// density of 2 and a 48 px status bar this gives 148.
		titleBarHeight = DensityUtil.dpToPx(this, 50.0F) + DensityUtil.getStatusBarHeight(this);
		patient = (Patient) getIntent().getSerializableExtra("patient"); 
		projectId = getIntent().getStringExtra("projectId");
		doctorId = getIntent().getStringExtra("doctorid");
		projectOwnType = getIntent().getStringExtra("projectOwnType");
		// Without a patient extra the ids and flags stay null and authorizeFlag stays false, and
		// the plan task is then built with a null patientId.
		if(patient != null){
			patientId = patient.getId();
			patientName = patient.getPatientName();
			projectPatientId = patient.getProjectPatientId();
			havePlanFlag = patient.getHavePlanFlag();
			authorizeFlag = patient.isAuthorizePatiengFlag();
		}
		// Order matters: initViews needs havePlanFlag from the block above, and bindPatientInfo
		// writes into views that initViews has just looked up.
		initViews();
		bindPatientInfo();
		// Loads the plan list for this patient within this project; the same request is repeated
		// with another callback when request code 100 returns.
		ProjectPlanListTask task = new ProjectPlanListTask(this, patientId, projectId,  projectPatientId);
		task.setListener(new ResearchPatientPlanCallback(this));
		task.execute();
	}
	
	@Override
	protected void initViews() {
		titleBar = findViewById(R.id.TitleBar);
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		rightButton = (ImageView) findViewById(R.id.iv_title_right);
		rightButton.setBackgroundResource(R.drawable.tool);
		rightButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		
		patientInfoLayout = (RelativeLayout) findViewById(R.id.rl_patient_info);
		patientInfoLayout.setVisibility(View.VISIBLE);
		iconText = (TextView) findViewById(R.id.tv_manage_icon);
		iconImage = (ImageView) findViewById(R.id.iv_manage_icon);
		nickText = (TextView) findViewById(R.id.tv_manage_nick);
		descText = (TextView) findViewById(R.id.tv_manage_shuoming);
		phoneLayout = (RelativeLayout) findViewById(R.id.rl_manage_phone);
		phoneText = (TextView) findViewById(R.id.manage_tv_phone);
		
		addButton = (TextView) findViewById(R.id.tv_plan_add);
		addButton.setOnClickListener(clickListener);
		patientInfoLayout.setOnClickListener(clickListener);
		
		// Each flag value sets the add button and the title as a matching pair, so the two labels
		// always describe the same mode.
		if("1".equals(havePlanFlag)){
			addButton.setText("+日常随访");
			titleText.setText("项目阶段");
		}else if("0".equals(havePlanFlag)){
			addButton.setText("+添加记录");
			titleText.setText("患者病程");
		}
			
		listView = (ListView) findViewById(R.id.listview);
		// Starts empty and is shared by reference with the adapter, so plans fill in only after
		// the task's callback runs.
		planList = new ArrayList<Plan>();
		planAdapter = new PlanAdapter2(this, planList, havePlanFlag);
		
		listView.setAdapter(planAdapter);
		listView.setOnItemClickListener(new ResearchPatientPlanItemClickListener(this));
		
		initPopupMenu();
	}
	
	private void initPopupMenu(){
		LayoutInflater inflater = (LayoutInflater) getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.popup_menu_layout, null);
		popupItemOne = (RelativeLayout) popupView.findViewById(R.id.rl_managepatient_One);
		popupItemTwo = (RelativeLayout) popupView.findViewById(R.id.rl_managepatient_two);
		popupItemThree = (RelativeLayout) popupView.findViewById(R.id.rl_managepatient_thre);
		popupItemFour = (RelativeLayout) popupView.findViewById(R.id.rl_managepatient_four);
		// Only three entries are used here: the fourth row is hidden, and all four icons are
		// hidden below so the rows show text only.
		popupItemFour.setVisibility(View.GONE);
		
		popupTextOne = (TextView) popupView.findViewById(R.id.tv_managepatient_One);
		popupTextTwo = (TextView) popupView.findViewById(R.id.tv_managepatient_two);
		popupTextThree = (TextView) popupView.findViewById(R.id.tv_managepatient_thre);
		
		popupIconOne = (ImageView) popupView.findViewById(R.id.iv_managepatient_One);
		popupIconTwo = (ImageView) popupView.findViewById(R.id.iv_managepatient_two);
		popupIconThree = (ImageView) popupView.findViewById(R.id.iv_managepatient_thre);
		popupIconFour = (ImageView) popupView.findViewById(R.id.iv_managepatient_four);
		
		popupIconOne.setVisibility(View.GONE);
		popupIconTwo.setVisibility(View.GONE);
		popupIconThree.setVisibility(View.GONE);
		popupIconFour.setVisibility(View.GONE);
		
		popupTextOne.setText("申请转诊");
		popupTextTwo.setText("申请会诊");
		popupTextThree.setText("分享病历");
		
		popupItemOne.setOnClickListener(clickListener);
		popupItemTwo.setOnClickListener(clickListener);
		popupItemThree.setOnClickListener(clickListener);
		
		// Fixed width of 150 dp and height sized to its content; the last argument makes the
		// window focusable from creation.
		popupWindow = new PopupWindow(popupView,
				DensityUtil.dpToPx(this, 150.0F), ViewGroup.LayoutParams.WRAP_CONTENT,
				true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		popupView.setOnTouchListener(new ReferralDateSetListener(this));		
		// A transparent background still counts as a background, which older Android releases
		// require before an outside touch or the back key will dismiss a PopupWindow.
		ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.transparent));
		popupWindow.setBackgroundDrawable(dw);  // 设置背景有效
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
        popupWindow.setOnDismissListener(new WindowDismissListener());
	}
	
	
	/**
	 * 菜单关闭时恢复窗口透明度
	 */	
	class WindowDismissListener implements PopupWindow.OnDismissListener{

		@Override
		public void onDismiss() {
			// Puts the window back to full opacity after the menu closes, undoing any lower alpha
			// set while it was open.
			setWindowAlpha(1.0F);
		}		
	}
	
    /**
     * Applies the alpha to the whole activity window and adds FLAG_DIM_BEHIND; 1.0 is fully
     * opaque, and the dismiss listener uses that value to restore it.
     */
    public void setWindowAlpha(float bgAlpha) {
    	WindowManager.LayoutParams lp = this.getWindow().getAttributes();
    	lp.alpha = bgAlpha;
        this.getWindow().setAttributes(lp);  
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);  
    }
	
	private void bindPatientInfo(){
		String name = patient.getPatientName();
		String sex = patient.getSex();
		String age = patient.getAge();
		String tel = patient.getCellphone();
		// Fallback initial shown when there is no avatar or it fails to load: for the name "Li" it
		// is "L", and an empty or null name gives the fixed placeholder character.
		String abc = TextUtils.isEmpty(patient.getPatientName()) ? "患" 
				: name.substring(0, 1);
		// The phone row is hidden entirely when there is no number, rather than showing an empty
		// field.
		if(TextUtils.isEmpty(tel)){
			phoneLayout.setVisibility(View.GONE);
		}else{
			phoneLayout.setVisibility(View.VISIBLE);
			phoneText.setText(tel);
		}
		// Adds the unit only to a non-empty age, so "30" becomes "30岁", while an empty age leaves
		// the sex followed by a single space.
		if(!TextUtils.isEmpty(age)){
			age = age + "岁";
		}
		descText.setText(sex + " " + age);
		nickText.setText(name);
		String url = patient.getLocalPic();
		if(!TextUtils.isEmpty(url)){
			iconImage.setVisibility(View.VISIBLE);
			iconText.setVisibility(View.GONE);
			// 相对路径补全为图片服务器地址
			if(url.startsWith("http")){
			}else{
				url = "http://img.patient-images.example" + url;
			}
			// Caches in memory and on disk and decodes as RGB_565, which uses half the memory of
			// ARGB_8888 per pixel at the cost of alpha.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
			// The loading listener receives the fallback initial built above, alongside the image
			// view it will act on.
			ImageLoader.getInstance().displayImage(url, iconImage,  options, new ConsultationDateSetListener(this, abc));
		}else{
			iconImage.setVisibility(View.GONE);
			iconText.setVisibility(View.VISIBLE);
			iconText.setText(abc);
		}
	}

	@Override
	public void refreshData() {
	}

	@Override
	protected void initListeners() {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result that carries no Intent is ignored for both request codes.
		if(data != null){
			if(requestCode == 100){
				// Same query as in onCreate, using the ids taken from the first patient, with its
				// result going to ConsultationFetchCallback.
				ProjectPlanListTask task = new ProjectPlanListTask(this, patientId, projectId,  projectPatientId);
				task.setListener(new ConsultationFetchCallback(this));
				task.execute();
			}else if(requestCode == 101){
				Patient tempPatient = (Patient) data.getSerializableExtra("patient");
				// Copies the edited fields onto the existing object field by field; the id,
				// project-patient id, plan flag and picture path are not copied, so they keep
				// their earlier values.
				patient.setPatientName(tempPatient.getPatientName());
				patient.setNameAbc(tempPatient.getNameAbc());
				patient.setCaseRandom(tempPatient.getCaseRandom());
				patient.setCellphone(tempPatient.getCellphone());
				patient.setSex(tempPatient.getSex());
				patient.setAge(tempPatient.getAge());
				patient.setBirthday(tempPatient.getBirthday());
				patient.setFixedCellPhone(tempPatient.getFixedCellPhone());
				patient.setIdCardNum(tempPatient.getIdCardNum());
				patient.setHeight(tempPatient.getHeight());
				patient.setWeight(tempPatient.getWeight());
				patient.setTemperature(tempPatient.getTemperature());
				patient.setAddress(tempPatient.getAddress());
				patient.setDegreeId(tempPatient.getDegreeId());
				patient.setNationId(tempPatient.getNationId());
				patient.setOccupationId(tempPatient.getOccupationId());
				patient.setDegree(tempPatient.getDegree());
				patient.setNation(tempPatient.getNation());
				patient.setOccupation(tempPatient.getOccupation());
				patient.setClinicNum(tempPatient.getClinicNum());
				patient.setSickNum(tempPatient.getSickNum());
				patient.setBedNum(tempPatient.getBedNum());
				
				// Redraws the header from the updated object; because the picture path is
				// unchanged, the avatar source stays the same.
				bindPatientInfo();
			}
		}
	}
	
}
