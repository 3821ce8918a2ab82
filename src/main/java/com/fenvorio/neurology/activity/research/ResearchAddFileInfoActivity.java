/*
 * Shows and edits one record, identified by the "infoId" extra: a remark text and a grid of
 * attached pictures, which are then sent together to the server. onCreate reads the id and
 * initView wires the views, the picture list and adapter, and the upload progress dialog.
 * onActivityResult handles three request codes: returned remark text, a batch of album pictures
 * that uploadPics sends one task each, and picture beans appended to dcPicList. The dialog and the
 * uploadedCount and totalCount fields are shared upload progress state. submitCase sends the
 * remark and the JSON array of picture ids. openGallery opens the pictures full screen at the
 * tapped one.
 */
package com.fenvorio.neurology.activity.research;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.activity.EconConversationGalleryActivity;
import com.fenvorio.neurology.adapter.ResearchFilePicAdapter;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.GalleryBean;
import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicListBean;
import com.fenvorio.neurology.task.CourseDiseaseSaveTask;
import com.fenvorio.neurology.task.PicUploadTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 创建项目患者病历Activity
 * 
 * @ClassName: ResearchAddFileInfoActivity
 * 
 */
public class ResearchAddFileInfoActivity extends BaseActivity {

	GridView imageGrid;
	/**
	 * Pictures attached to the record; the grid adapter shows them, openGallery lists them and
	 * submitCase sends their ids.
	 */
	List<HealthFileDCPicBean> dcPicList;
	ResearchFilePicAdapter picAdapter;
	/**
	 * Record id; may be null if the extra is absent, and is passed as is to every upload task and
	 * to the save task.
	 */
	String infoId;

	TextView remarkText;
	LinearLayout cameraLayout;
	LinearLayout albumLayout;
	static LinearLayout priceLayout;

	/**
	 * A result with this request code carries a SysAlbumPicListBean under "KEY_SYSALBUM".
	 */
	final private int albumRequestCode = 100;

	private TextView titleText;
	ImageView backButton;
	ImageView rightButton;
	static TextView addPicButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_research_add_file);

		infoId = getIntent().getStringExtra("infoId");

		initView();
	}

	@Override
	protected void initView() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		rightButton = (ImageView) findViewById(R.id.iv_title_right);
		titleText.setText(R.string.title_tv_casehistoryinfo);
		rightButton.setImageResource(R.drawable.btn_done_selector);
		backButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);

		remarkText = (TextView) findViewById(R.id.caseinfo_tv_remark);
		addPicButton = (TextView) findViewById(R.id.tv_add_pic);
		imageGrid = (GridView) findViewById(R.id.caseinfo_gv_image);
		priceLayout = (LinearLayout) findViewById(R.id.casehistory_ll_price);
		cameraLayout = (LinearLayout) findViewById(R.id.caseinfo_ll_paiz);
		albumLayout = (LinearLayout) findViewById(R.id.caseinfo_ll_xiangc);

		remarkText.setOnClickListener(clickListener);
		addPicButton.setOnClickListener(clickListener);
		cameraLayout.setOnClickListener(clickListener);
		albumLayout.setOnClickListener(clickListener);

		// onActivityResult adds to this list and then calls picAdapter.notifyDataSetChanged to
		// refresh the grid.
		dcPicList = new ArrayList<HealthFileDCPicBean>();
		picAdapter = new ResearchFilePicAdapter(dcPicList,
				ResearchAddFileInfoActivity.this, imageGrid);
		imageGrid.setAdapter(picAdapter);
		imageGrid.setOnItemClickListener(new ResearchFileItemClickListener(this));
		imageGrid
				.setOnItemLongClickListener(new ResearchFileItemLongClickListener(this));

		// albumPicList and the dialog must exist before any result arrives, since onActivityResult
		// and uploadPics use them without null checks.
		albumPicList = new ArrayList<SysAlbumPicBean>();
		initUploadDialog();
	}

	/**
	 * A field initializer runs when the activity object is built, before onCreate, so the listener
	 * already exists when initView attaches it.
	 */
	private View.OnClickListener clickListener = new AddFileClickListener(this);

	Dialog uploadDialog;
	TextView uploadedText;
	private TextView totalText;
	/**
	 * Counters for the current upload batch: uploadPics sets totalCount to the number of picked
	 * pictures and resets uploadedCount to 0. Being package-private, they can be updated by other
	 * classes in this package.
	 */
	int totalCount;
	int uploadedCount;
	private List<SysAlbumPicBean> albumPicList;

	private void initUploadDialog() {
		uploadDialog = new Dialog(this, R.style.econLittleProgressBar);
		View progressView = LayoutInflater.from(this).inflate(
				R.layout.dialog_prograss_upload_pic, null);
		uploadDialog.setContentView(progressView);
		uploadDialog.setCanceledOnTouchOutside(false);
		// Neither back nor outside taps close the dialog, so it stays until code dismisses it.
		uploadDialog.setCancelable(false);

		// 获得dialog的window窗口
		Window window = uploadDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float scale = metrics.density;
		// Size is in raw pixels: 600x200 at density 3.0 or more, otherwise 400x120.
		if (scale >= 3.0)// 大分辨率
		{
			window.setLayout(600, 200);
		} else {

			window.setLayout(400, 120);
		}

		uploadedText = (TextView) progressView.findViewById(R.id.uploadedSize);
		totalText = (TextView) progressView.findViewById(R.id.totalSize);
	}

	@Override
	public void initData() {
	}

	@Override
	protected void initEvents() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results without RESULT_OK or without data are ignored for all request codes.
		if (resultCode == RESULT_OK && data != null) {
			// Request code 250: the text returned under "KEY_STRING" replaces the remark.
			if (requestCode == 250) {
				String modifyResult = data
						.getStringExtra("KEY_STRING");
				remarkText.setText(modifyResult);
			} else if (requestCode == albumRequestCode) {

				SysAlbumPicListBean listBean = (SysAlbumPicListBean) data
						.getSerializableExtra("KEY_SYSALBUM");

				if (listBean != null) {
					// Cleared first, so a new pick replaces the previous batch instead of
					// uploading it again.
					albumPicList.clear();
					albumPicList.addAll(listBean.getAlbumPicList());
					uploadPics();
				}
			} else if (requestCode == 999) {

				HealthFileDCBean dcBean = (HealthFileDCBean) data
						.getSerializableExtra("dcBean");

				// Request code 999: the returned pictures are appended, not replaced; an empty
				// list leaves the grid unchanged.
				if (dcBean != null && dcBean.getDcPicList().size() > 0) {
					dcPicList.addAll(dcBean.getDcPicList());
					picAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	final void submitCase() {

		String recode = remarkText.getText().toString();

		// The ids go in list order into a JSON array, sent as its string form; e.g. two pictures
		// give a two-element array, and no pictures give "[]".
		JSONArray array = new JSONArray();
		for (int i = 0; i < dcPicList.size(); i++) {
			array.put(dcPicList.get(i).getId());
		}
		String initDcList = array.toString();

		CourseDiseaseSaveTask task = new CourseDiseaseSaveTask(this, infoId,
				recode, initDcList);
		task.setListener(new ResearchFileSaveCallback(this));
		task.setShowProgress(true);
		task.execute();
	}

	void openGallery(HealthFileDCPicBean picBean) {
		GalleryBean gallery = new GalleryBean();
		List<BaseBean> beans = new ArrayList<BaseBean>();

		// position is the index of the first picture whose big image equals the tapped one's, and
		// stays 0 when none matches or the list is empty; e.g. tapping the third of three distinct
		// images gives 2.
		String current = picBean.getBigImage();
		int position = 0;
		if (dcPicList != null && dcPicList.size() > 0) {
			for (HealthFileDCPicBean b : dcPicList) {
				BaseBean bean = new BaseBean();
				bean.setId(b.getId());
				bean.setContent(b.getBigImage());
				beans.add(bean);
			}
			if (beans.size() > 0) {
				for (int i = 0; i < beans.size(); i++) {
					if (current.equals(beans.get(i).getContent())) {
						position = i;
						break;
					}
				}
			}
		}
		gallery.setImgList(beans);
		gallery.setCurrentItemIndex(position);
		Intent galleryIntent = new Intent(this,
				EconConversationGalleryActivity.class);
		galleryIntent.putExtra("galleryBean", gallery);
		startActivity(galleryIntent);
	}

	private void uploadPics() {
		// Dismiss a dialog left from an earlier batch before the counters are reset.
		if (uploadDialog.isShowing()) {
			uploadDialog.dismiss();
		}

		// With no picked pictures nothing is shown and no task starts.
		if (albumPicList != null && albumPicList.size() > 0) {
			totalCount = albumPicList.size();
			uploadedCount = 0;
			uploadedText.setText(String.valueOf(uploadedCount));
			totalText.setText(String.valueOf(totalCount));

			uploadDialog.show();

			// One task per picture is started in this loop, without waiting for the previous one;
			// each has its own PicUploadCallback and its own progress display turned off, while
			// the shared dialog shows the counts.
			for (int i = 0; i < totalCount; i++) {
				SysAlbumPicBean pic = albumPicList.get(i);

				PicUploadTask task = new PicUploadTask(this,
						pic.getPicPath(), infoId, "ProjectNotPlan");
				task.setShowProgress(false);
				task.setListener(new PicUploadCallback(this));
				task.execute();
			}
		}
	}

}
