/*
 * Lists the doctor's reply templates and supports adding, opening and deleting them through
 * separate listener classes. Each onResume rebuilds the request parameters from the signed-in
 * doctor's id and starts a MouldLoadTask. parseMouldList turns the inherited response text into
 * mouldList, and MouldAdapter reads that shared list directly. saveMould sends a template id to
 * DeleteAnswerTemplateTask, and its callback receives the request code it was given.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.Mould;
import com.fenvorio.neurology.task.DeleteAnswerTemplateTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetMouldActivity extends BaseActivity {
	private TextView titleView;
	View backView;
	private ImageView addView;
	ListView mouldListView;
	MouldAdapter mouldAdapter;
	/**
	 * After parseMouldList this points at the last row parsed, or stays at its previous value if
	 * there were no rows.
	 */
	public Mould selectedMould;
	public List<Mould> mouldList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_mould);
		
		initViews();
		
		initListeners();
	}

	@Override
	protected void onResume() {
		// A fresh list on every resume keeps the doctorId pair from piling up across visits; this
		// requires the application to hold a non-null doctor.
		requestParams = new ArrayList<>();
		BasicNameValuePair pair = new BasicNameValuePair("doctorId", EconApplication.getInstance().getDoctor().getId());
		requestParams.add(pair);
		// Request code 1 with no mould starts a MouldLoadTask, so the list is reloaded each time
		// the screen comes back to the front.
		deleteMould(1, null);
		super.onResume();
	}

	private View.OnClickListener clickListener = new SetMouldBackListener(this);

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.tv_cernn_text);
		backView = (ImageView) findViewById(R.id.iv_title_back);
		titleView.setText(R.string.set_response_manage);
		backView.setOnClickListener(clickListener);
		backView.setVisibility(View.VISIBLE);
		mouldListView = (ListView) findViewById(R.id.set_lv_mould);
		addView = (ImageView) findViewById(R.id.set_iv_addmould);
	}
	
	
	@Override
	public void initListeners() {
		super.initListeners();
		addView.setOnClickListener(new AddMouldClickListener(this));
		mouldListView.setOnItemClickListener(new MouldItemClickListener2(this));
		mouldListView.setOnItemLongClickListener(new MouldItemLongClickListener(this));
	}
	
	
	
	/**
	 * The activity is passed twice to MouldLoadTask, together with the request code and the mould,
	 * which may be null.
	 */
	void deleteMould(int requestCode, Mould mould) {
		new MouldLoadTask(this, this, requestCode, mould).execute();
	}
	
	/**
	 * Returns the "content" field of the last response, or null when the text is not valid JSON or
	 * the field is missing.
	 */
	protected String getContent() {
		JSONObject json;
		String content = null;
		try {
			json = new JSONObject(response);
			if (json != null) {
				content = json.getString("content");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return content;
	}


	/**
	 * A new list replaces the old one on every call, so the rows are never duplicated. If a row
	 * fails to parse, the rows before it are kept and the rest are skipped.
	 */
	final void parseMouldList() {
		mouldList = new ArrayList<Mould>();
		JSONObject json;
		try {
			json = new JSONObject(response);
			if (json != null) {
				JSONArray array = (JSONArray) json.get("rows");
				int length = array.length();
				for (int i = 0; i < length; i++) {
					JSONObject jsonObject = array.getJSONObject(i);
					String content = jsonObject.getString("content");
					String id = jsonObject.getString("id");
					String doctorId = jsonObject.getString("doctorId");
					selectedMould = new Mould();
					selectedMould.setContent(content);
					selectedMould.setId(id);
					selectedMould.setDoctorId(doctorId);
					// Every parsed template starts with its delete icon hidden.
					selectedMould.setShwo(false);
					mouldList.add(selectedMould);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 列表为空时还没有适配器
		if (mouldAdapter != null) {
			mouldAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Reads mouldList on each call, so the list must be set before this adapter is attached. Item
	 * ids are simply positions.
	 */
	class MouldAdapter extends BaseAdapter {
		final SetMouldActivity activity = SetMouldActivity.this;
		
		@Override
		public int getCount() {
			return mouldList.size();
		}
		
		@Override
		public Object getItem(int position) {
			return mouldList.get(position);
		}
		
		@Override
		public long getItemId(int i) {
			return i;
		}
		
		@Override
		public View getView(int i, View view, ViewGroup viewgroup) {
			ViewHolder viewHolder = null;
			// Rows are inflated once and then recycled; the holder saves repeated findViewById
			// calls on reused views.
			if (view == null) {
				viewHolder = new ViewHolder();
				view = View.inflate(getApplicationContext(), R.layout.list_setmould_mould, null);
				viewHolder.deleteView = (ImageView) view.findViewById(R.id.mould_iv_deldte);
				viewHolder.contentView = (TextView) view.findViewById(R.id.mould_tv_message);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			
			// 获取当前数据
			Mould mould = mouldList.get(i);
			viewHolder.contentView.setText(mould.getContent());
			// The delete icon is visible only for templates whose show flag is set.
			if (mould.isShwo()) {
				viewHolder.deleteView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.deleteView.setVisibility(View.GONE);
			}
			// A new listener is bound on every call, so a recycled row never deletes the template
			// it showed before.
			viewHolder.deleteView.setOnClickListener(new MouldDeleteClickListener(this, mould, i));
			return view;
		}
	}
	
	class ViewHolder {
		// 保存控件视图
		TextView contentView;
		ImageView deleteView;
	}
	
	/**
	 * Shows a progress indicator while DeleteAnswerTemplateTask runs with the given template id;
	 * the callback receives the caller's request code.
	 */
	public void saveMould(String mouldId, int requestCode) {
		DeleteAnswerTemplateTask task = new DeleteAnswerTemplateTask(this, mouldId);
		task.setShowProgress(true);
		task.setListener(new MouldDeleteCallback(this, requestCode));
		task.execute();
	}

	@Override
	protected void onLoadEnd() {
		
	}

	@Override
	public void onLoadStart() {
		
	}
	
}
