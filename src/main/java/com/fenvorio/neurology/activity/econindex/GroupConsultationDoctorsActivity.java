/*
 * Shows the doctors of a processed consultation request with check marks, keeps a running total of
 * the checked doctors' prices and pays for the selection. The caller supplies "doctors", "KEY_ID"
 * and "orderNum" in the Intent. Every doctor starts checked, and each tap toggles one doctor and
 * resums the total from scratch. Paying sends the comma-joined IDs of the checked doctors with the
 * order number, total and consultation ID, and on success posts a PayedEvent on the default
 * EventBus and closes.
 */
package com.fenvorio.neurology.activity.econindex;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.DoctorListAdapter;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.event.PayedEvent;
import com.fenvorio.neurology.task.GroupConsultationPayTask;
import com.fenvorio.neurology.task.TaskStatusCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 *  会诊申请处理结果后，显示会诊医生，及确认支付
 *
 */
public class GroupConsultationDoctorsActivity extends BaseActivity {

	List<DoctorForZZ> doctors = new ArrayList<DoctorForZZ>();
	DoctorListAdapter doctorAdapter;
	
	/**
	 * The sum of the prices of the currently checked doctors, kept in step with priceView.
	 */
	int totalPrice = 0;  //  会诊总价格
	protected int status;
	
	private TextView titleView; // 抬头
	ImageView backImage;
	TextView saveView;
	String orderNum = "";
	String consultationId; // 需要会诊的申请
	TextView priceView; // 会诊总费用
	private ListView listView;
	
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_consultation_doctors);
		// initViews iterates this list, so callers must provide the "doctors" extra.
		doctors = (List<DoctorForZZ>) getIntent().getSerializableExtra("doctors");
		consultationId = getIntent().getStringExtra("KEY_ID");
		orderNum = getIntent().getStringExtra("orderNum");
		initViews();
		
	}

	@Override
	protected void onCleanup() {
		
	}

	@Override
	public void onRetry() {
		
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.tv_cernn_text);
		backImage = (ImageView) findViewById(R.id.iv_title_back);
		titleView.setText("支付");
		backImage.setOnClickListener(clickListener);
		backImage.setVisibility(View.VISIBLE);
		
		listView = (ListView) findViewById(R.id.lv_doctors);
		priceView = (TextView) findViewById(R.id.tv_prics);
		saveView = (TextView) findViewById(R.id.tv_save);
		saveView.setOnClickListener(clickListener);
		
		// 初始化总价格，并将会诊医生设为被选中
		for (DoctorForZZ doctorForZZ : doctors) {
			// All doctors start checked, and the initial total covers all of them. Each price must
			// be an integer string for parseInt.
			doctorForZZ.setCleckflag(true);
			totalPrice += Integer.parseInt(doctorForZZ.getPrice());
		}
		priceView.setText("合计:￥"+totalPrice);

		doctorAdapter = new DoctorListAdapter(this,doctors);
		doctorAdapter.setStatusMode(1);
		doctorAdapter.setCheckable(true);
		listView.setAdapter(doctorAdapter);
		listView.setOnItemClickListener(new DoctorsItemClickListener());
		
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.tv_save) {  		// 支付
				payConsultationCost();
			} else if (id == R.id.iv_title_back) {
				finish();
			}
		}

		// 支付会诊费用
		private void payConsultationCost() {
			StringBuilder builder = new StringBuilder();
			for (DoctorForZZ doctor : doctors) {
				if (doctor.isCleckflag()) {  // 如果被选中，则上传需要会诊的医生
					String doctorId = doctor.getDoctorId();
					builder.append(doctorId).append(",");
				}
			}
			// Drops the trailing comma. For example, checked IDs a and b give "a,b". With none
			// checked, an empty string is still sent.
			if (builder.length() > 0) {
				builder.setLength(builder.length() -1);
			}
			GroupConsultationPayTask payTask = new GroupConsultationPayTask();
			payTask.setDoctors(builder.toString());
			payTask.setOrderNum(orderNum);
			// The price sent is the bare total of the checked doctors, without the "合计:￥" label.
			payTask.setPrice(String.valueOf(totalPrice));
			payTask.setConsuId(consultationId);
			payTask.setType("");
			payTask.setListener(payStatusCallback);
			payTask.execute();
		}
		
		/**
		 * 支付回调
		 */
		private TaskStatusCallback payStatusCallback = new TaskStatusCallback() {
			
			@Override
			public void onTaskStarted() {
				showProgress();
			}
			
			@Override
			public void onTaskPostExecute(int resultCode, boolean success,
					String errorMsg) {
				dismissDialog();
				// The posted PayedEvent lets other subscribed screens refresh. This screen then
				// closes.
				if (success) { // 支付成功
					// 刷新
					PayedEvent event = new PayedEvent("Payed OK!");
					EventBus.getDefault().post(event);
					showToast("支付成功！");
					finish();
				} else {
					showToast(errorMsg);
				}
			}
		};
	};
	
	/**
	 * 选择会诊医生
	 */
	private class DoctorsItemClickListener implements OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The flag is flipped on the adapter's item, which is the same object held in doctors,
			// so the sum below sees the change.
			DoctorForZZ doctor = (DoctorForZZ) parent.getItemAtPosition(position);
			boolean cleckflag = doctor.isCleckflag();
			doctor.setCleckflag(!cleckflag);
			doctorAdapter.notifyDataSetChanged();
			
			// Recomputes from zero rather than adjusting the old total. For example, 100 and 200
			// both checked give 300, and unchecking the first leaves 200.
			totalPrice = 0;
			// 计算总价格
			for (DoctorForZZ doc : doctors) {
				boolean flag = doc.isCleckflag();
				if (flag) {
					totalPrice += Integer.parseInt(doc.getPrice());
				}
			}
			
			priceView.setText("合计:￥"+totalPrice);
			
		}
		
	}
}
