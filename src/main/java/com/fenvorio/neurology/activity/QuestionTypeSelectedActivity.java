/*
 * Shows question categories as two linked lists: parent categories on one side and the types of
 * the selected parent on the other. onCreate builds the views and starts QuestionTypeTask, whose
 * result reaches updateTypeList through QuestionTypeListCallback and deliverTypeList.
 * updateTypeList adds a synthetic all-categories parent and an all-of-this-parent entry before
 * filling both adapters. Those adapters share the parentTypes and types lists with this class.
 * Taps on either list and on the back button go to separate listener classes.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.QuestionTypeAdapter;
import com.fenvorio.neurology.adapter.QuestionTypeParentAdapter;
import com.fenvorio.neurology.bean.QuestionTypeBean;
import com.fenvorio.neurology.bean.QuestionTypeListResultBean;
import com.fenvorio.neurology.bean.QuestionTypeParentBean;
import com.fenvorio.neurology.task.QuestionTypeTask;

import java.util.ArrayList;
import java.util.List;

public class QuestionTypeSelectedActivity extends BaseActivity {
	
	private TextView titleText;
	ImageView backButton;
	private ListView parentListView;
	private ListView typeListView;
	
	QuestionTypeParentAdapter parentAdapter;
	QuestionTypeAdapter typeAdapter;
	List<QuestionTypeParentBean> parentTypes;
	List<QuestionTypeBean> types;
	/**
	 * Index of the chosen parent. It starts at 0, the position of the synthetic all-categories
	 * entry that updateTypeList puts first.
	 */
	int selectedParent =0;
	
	protected java.lang.String selectedTypeId;
	private View.OnClickListener backClickListener = new QuestionTypeSelectedClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_type_selected);
		initView();
		QuestionTypeTask task = new QuestionTypeTask("0", this);
		task.setListener(new QuestionTypeListCallback(this));
		task.execute();
		
	}

	// Lets the task callback hand loaded question types to this screen
	static void deliverTypeList(QuestionTypeSelectedActivity activity, QuestionTypeListResultBean resultBean) {
		activity.updateTypeList(resultBean);
	}

	/**
	 * Expects the result's parent list and every parent's type list to be non-null and modifiable,
	 * since it loops over them and inserts into them.
	 */
	void updateTypeList(QuestionTypeListResultBean resultBean) {
		if(resultBean!=null){
			// The synthetic parent gets id "0". Its types are one entry per server parent, copying
			// that parent's id and name.
			QuestionTypeParentBean typeParent_All = new QuestionTypeParentBean();
			typeParent_All.setId("0");
			typeParent_All.setQuestionTypeParentName("全部目录");
			List<QuestionTypeParentBean> parents = resultBean.getQuestionTypeParentList();
			List<QuestionTypeBean> typesAll = new ArrayList<QuestionTypeBean>();
			for(QuestionTypeParentBean typeParent:parents){
				java.lang.String parentName = typeParent.getQuestionTypeParentName();
				QuestionTypeBean type = new QuestionTypeBean();
				type.setId(typeParent.getId());
				type.setQuestionTypeName(parentName);
				typesAll.add(type);
			}
			typeParent_All.setQuestionTypeList(typesAll);
			// Inserted into the result's own list, so the later loop and the adapters see it at
			// index 0.
			resultBean.getQuestionTypeParentList().add(0, typeParent_All);
			List<QuestionTypeParentBean> lst = resultBean.getQuestionTypeParentList();
			// Example: a server parent with id 5, name A and types [x, y] ends with types [A全部目录
			// (id 5), x, y]. The synthetic parent ends with [全部目录 (id 0), A (id 5)].
			for(int parentIndex=0;parentIndex<lst.size();parentIndex ++){
				QuestionTypeBean type_all = new QuestionTypeBean(); 
				type_all.setId(lst.get(parentIndex).getId());
				// The name check is how the synthetic parent is told apart, so its lead entry
				// reads just 全部目录 instead of the name twice.
				if(TextUtils.equals(lst.get(parentIndex).getQuestionTypeParentName(), "全部目录")){
					type_all.setQuestionTypeName(lst.get(parentIndex).getQuestionTypeParentName());
				}else{
					type_all.setQuestionTypeName(lst.get(parentIndex).getQuestionTypeParentName()+"全部目录");
					
				}
				
				lst.get(parentIndex).getQuestionTypeList().add(0, type_all);
				
			}
			parentTypes.clear();
			parentTypes.addAll(lst);
			parentAdapter.notifyDataSetChanged();
			
			// The type list starts out showing the first parent's types, which after the insert
			// are the synthetic parent's.
			if(lst!=null && lst.size()>0){
				types.clear();
				List<QuestionTypeBean> types0 = lst.get(0).getQuestionTypeList();
				types.addAll(types0);
				typeAdapter.notifyDataSetChanged();
			}
			
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	@Override
	protected void initData() {
		
	}

	@Override
	protected void initView() {
		this.titleText = (TextView) this.findViewById(R.id.tv_cernn_text);
		this.titleText.setText(getString(R.string.questionTypeSelectedStr));
		this.backButton = (ImageView) this.findViewById(R.id.iv_title_back);
		
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setImageResource(R.drawable.back);
		this.backButton.setOnClickListener(backClickListener);
		
		parentListView = (ListView) this.findViewById(R.id.questionTypeParent);
		typeListView = (ListView) this.findViewById(R.id.questionType);
		
		parentListView.setOnItemClickListener(new QuestionTypeParentItemClickListener(this));
		typeListView.setOnItemClickListener(new QuestionTypeItemClickListener(this));
		
		// Both lists are created once here and later only cleared and refilled, so the adapters
		// built next keep pointing at them.
		parentTypes = new ArrayList<QuestionTypeParentBean>();
		types = new ArrayList<QuestionTypeBean>();
		parentAdapter = new QuestionTypeParentAdapter(parentTypes, this);
		parentListView.setAdapter(parentAdapter);
		typeAdapter = new QuestionTypeAdapter(types, this);
		typeListView.setAdapter(typeAdapter);
		
	}

	@Override
	public void onReload() {
		
	}

}
