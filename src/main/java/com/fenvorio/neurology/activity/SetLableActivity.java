/*
 * Manages the doctor's labels: loads them into a list, adds or renames them through one shared
 * input dialog, and deletes them after a confirm dialog. The listener classes hold this activity
 * and work through its package-visible fields. currentLable records which label the open dialog
 * acts on, with null meaning a new label. Each change task reloads the whole list on success.
 */
package com.fenvorio.neurology.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.LabelAdapter;
import com.fenvorio.neurology.bean.LableBean;
import com.fenvorio.neurology.bean.LableListBean;
import com.fenvorio.neurology.task.LabelPageTask;
import com.fenvorio.neurology.util.ConfirmDialog;
import com.fenvorio.neurology.util.DialogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签管理：右上角添加，点击改名，长按删除
 */
public class SetLableActivity extends BaseActivity {

	/**
	 * Compared by reference in SetLableClickListener to tell the clicked views apart.
	 */
	View backView, addView;
	private ListView lableListView;
	private ImageView emptyView;
	/**
	 * Shared with the adapter and the item listener, which index it directly by row position.
	 */
	List<LableBean> lables = new ArrayList<LableBean>();
	private LabelAdapter lableAdapter;

	// 添加、改名对话框
	private Dialog renameDialog;
	private TextView dialogTitle;
	EditText nameEdit;
	Button okButton, cancelButton;
	// 当前操作的标签
	LableBean currentLable;
	// 删除确认
	private ConfirmDialog deleteDialog;

	/**
	 * Created during construction, so it already exists when initViews and initDialog attach it to
	 * views.
	 */
	private View.OnClickListener clickListener = new SetLableClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_lable);
		initViews();
		initDialog();
		loadData();
	}

	@Override
	protected void initViews() {
		backView = findViewById(R.id.iv_title_back);
		addView = findViewById(R.id.tv_title_right);
		lableListView = (ListView) findViewById(R.id.setlable_lv_lable);
		emptyView = (ImageView) findViewById(R.id.setlable_iv_noresult);
		lableListView.setEmptyView(emptyView);
		lableAdapter = new LabelAdapter(this, lables);
		lableListView.setAdapter(lableAdapter);
		SetLableItemClickListener itemListener = new SetLableItemClickListener(this);
		lableListView.setOnItemClickListener(itemListener);
		lableListView.setOnItemLongClickListener(itemListener);
		backView.setOnClickListener(clickListener);
		addView.setOnClickListener(clickListener);
	}

	@Override
	protected void initDialog() {
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_alert_input, null);
		dialogTitle = (TextView) dialogView.findViewById(R.id.dialogTitle);
		// The shared alert layout's message text and picture are hidden, leaving the title, the
		// input field and the buttons.
		dialogView.findViewById(R.id.dialogContent).setVisibility(View.GONE);
		dialogView.findViewById(R.id.dialogPic).setVisibility(View.GONE);
		nameEdit = (EditText) dialogView.findViewById(R.id.dialoginfo);
		okButton = (Button) dialogView.findViewById(R.id.dialogOk);
		cancelButton = (Button) dialogView.findViewById(R.id.dialogCancel);
		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		renameDialog = DialogFactory.createCenterDialog(this, dialogView);

		deleteDialog = new ConfirmDialog(this);
		// The confirm callback deletes currentLable, so showDeleteDialog must set it before
		// showing the dialog.
		deleteDialog.setListener(new SetLableDeleteCallback(this));
	}

	/**
	 * 加载标签列表
	 */
	@Override
	protected void loadData() {
		LabelPageTask task = new LabelPageTask(this);
		task.setListener(new SetLableListCallback(this));
		task.execute();
	}

	void showLables(LableListBean bean) {
		// Replaces the contents in place so the adapter keeps its reference; a null result leaves
		// the list empty.
		lables.clear();
		if (bean != null && bean.getLableBeans() != null) {
			lables.addAll(bean.getLableBeans());
		}
		lableAdapter.notifyDataSetChanged();
	}

	void showAddDialog() {
		// null tells the OK handler to create a label instead of renaming one.
		currentLable = null;
		dialogTitle.setText("添加标签");
		nameEdit.setText("");
		renameDialog.show();
	}

	void showRenameDialog(LableBean lable) {
		currentLable = lable;
		dialogTitle.setText("修改标签名称");
		// Prefills the current name so it can be edited.
		nameEdit.setText(lable.getLabelName());
		renameDialog.show();
	}

	void dismissRenameDialog() {
		renameDialog.dismiss();
	}

	void showDeleteDialog(LableBean lable) {
		// Stored so the confirm callback knows which label to delete.
		currentLable = lable;
		deleteDialog.showMessage("确定删除标签“" + lable.getLabelName() + "”吗？");
	}
}
