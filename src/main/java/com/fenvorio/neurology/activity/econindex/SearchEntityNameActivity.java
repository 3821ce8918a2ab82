/*
 * Shows disease entities grouped by type in an expandable list, with a search bar and a done
 * button. Entries whose ids arrived in the launching intent start ticked. initViews builds the
 * empty type list and adapter. loadEntities then fills that list from the local entity table with
 * one query per distinct type name. It marks entries that match the comma-separated selected ids,
 * then notifies the adapter. Clicks, text changes, child clicks and group expand and collapse are
 * handled by separate listener classes that read this activity's package-visible fields.
 */
package com.fenvorio.neurology.activity.econindex;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.EntityExpandableAdapter;
import com.fenvorio.neurology.bean.EntityBean;
import com.fenvorio.neurology.bean.EntityTypeBean;
import com.fenvorio.neurology.db.EntityTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注病种
 */
public class SearchEntityNameActivity extends BaseActivity {

	private TextView title;
	EntityExpandableAdapter entityAdapter;
	private ExpandableListView entityListView;
	private ImageView emptyView;
	TextView rightButton;
	View backButton;
	private RelativeLayout searchLayout;
	private EntityTypeBean currentType;
	List<EntityTypeBean> typeList;
	List<EntityBean> entityList;
	EditText searchInput;
	ImageView clearButton;
	TextView searchButton;
	/**
	 * Comma-separated ids from the launching intent, such as 3,7, which loadEntities splits to
	 * pre-tick entries.
	 */
	String selectedIds;
	StringBuffer idBuffer;
	StringBuffer nameBuffer;
	private java.lang.String titleText;
	private List<java.lang.String> selectedIdList;
	/**
	 * Read from the cheakOnly extra, and true when the extra is absent.
	 */
	boolean checkOnly = true;

	/**
	 * 输入监听
	 */
	private TextWatcher textWatcher = new SearchEntityTextWatcher(this);

	private android.view.View.OnClickListener clickListener = new EntityNameClickListener(this);

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_set_docentityname);
		selectedIds = getIntent().getStringExtra("Entityids");
		titleText = getIntent().getStringExtra("TITLE");
		// The intent key is spelled cheakOnly, so a sender must use exactly that key.
		checkOnly = getIntent().getBooleanExtra("cheakOnly", true);
		initViews();
		// initViews must run first, since loadEntities adds to typeList and notifies
		// entityAdapter, which it creates.
		loadEntities();
	}

	private void loadEntities() {
		/** 关注病种 */
		selectedIdList = new ArrayList<java.lang.String>();
		// A null or empty id string leaves the selection list empty, so nothing is pre-ticked.
		if(!TextUtils.isEmpty(selectedIds)){
			String[] splitSelectIds = selectedIds.split(",");
			for (String id : splitSelectIds) {
				selectedIdList.add(id);
			}
		}
		// The distinct type names form the groups, and the first argument asks for distinct rows.
		Cursor typeCursor = EconApplication.getInstance().getManager().queryDistinct(
				true,
				"entity_table",
				new String[] { EntityTable.ENTITY_TYPE_NAME },
				null,
				null, null, null, null, null);
		List<String> types = EntityTable.parseTypeNames(typeCursor);
		String typeName = null;
		if(types != null && types.size() > 0){
			for (String str : types) {
				typeName = str;
				currentType = new EntityTypeBean();
				// Each type gets its own query for the id, name and type columns of rows with that
				// type name.
				Cursor cursor = EconApplication.getInstance().getManager().query("entity_table",
						new String[] {"entity_id","entity_name",EntityTable.ENTITY_TYPE_NAME},
						EntityTable.ENTITY_TYPE_NAME + "='" + typeName + "'",
						null, null, null, null);

				entityList = EntityTable.parseEntities(cursor);
				currentType.setParamName(typeName);
				// A type with no entities keeps its name but gets no entity list, and it is still
				// added as a group.
				if(entityList != null && entityList.size() > 0){
					currentType.setEntitynames(entityList);
				}
				typeList.add(currentType);
			}
		}
		// Only the type cursor is closed here.
		if(typeCursor != null){
			typeCursor.close();
		}
		// Pre-ticking runs only when both types and selected ids exist. Each entity is compared
		// with every selected id, so a duplicated id just sets the same flag again.
		if(typeList != null && typeList.size() > 0){
			if(selectedIdList != null && selectedIdList.size() > 0 ){
				for (EntityTypeBean oldType : typeList) {
					List<EntityBean> oldEntitys = oldType.getEntitynames();
					for (EntityBean oldEntity : oldEntitys) {
						String id = oldEntity.getId();
						for (String selectId : selectedIdList) {
							if (selectId.equals(id) || selectId == id ) {
								oldEntity.setCheck(true);
							}
						}
					}
				}
			}
		}
		// One notify after all groups are built refreshes the list in a single pass.
		entityAdapter.notifyDataSetChanged();
	}

	@Override
	protected void initViews() {
		/** 标题 */
		title = (TextView) findViewById(R.id.tv_cernn_text);
		/** 完成 */
		rightButton = (TextView) findViewById(R.id.tv_title_right);
		// The back view is cast to ImageView, though the field holds it as a plain View.
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		// Without a TITLE extra, the screen uses a default heading.
		if(TextUtils.isEmpty(titleText)){
			title.setText("擅长病种");
		}else{
			title.setText(titleText);
		}
		rightButton.setText(R.string.set_tv_rightwanc);
		rightButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		rightButton.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		/** 搜索栏 */
		searchLayout = (RelativeLayout) findViewById(R.id.rl_searchname);
		searchLayout.setVisibility(View.VISIBLE);
		/** 输入框 */
		searchInput = (EditText) findViewById(R.id.et_searchname);
		/** 清除搜索条件 */
		clearButton = (ImageView) findViewById(R.id.iv_clear);
		/** 搜索按钮 */
		searchButton = (TextView) findViewById(R.id.tv_gosearch);
		searchInput.addTextChangedListener(textWatcher);
		searchButton.setOnClickListener(clickListener);
		clearButton.setOnClickListener(clickListener);

		/** 病种/专家列表 */
		entityListView = (ExpandableListView) findViewById(R.id.set_el_entity_item);
		emptyView = (ImageView) findViewById(R.id.no_research_resultId);
		entityListView.setEmptyView(emptyView);
		// The adapter shares typeList, so the groups added later by loadEntities appear after the
		// notify.
		typeList = new ArrayList<EntityTypeBean>();
		entityAdapter = new EntityExpandableAdapter(SearchEntityNameActivity.this, typeList);
		entityListView.setAdapter(entityAdapter);
		entityList = new ArrayList<EntityBean>();
		// Child clicks and group expand and collapse go to listener classes that receive this
		// activity.
		entityListView.setOnChildClickListener(new EntityChildClickListener(SearchEntityNameActivity.this));

		entityListView
				.setOnGroupExpandListener(new EntityGroupExpandListener(this));
		entityListView
				.setOnGroupCollapseListener(new EntityGroupCollapseListener(this));

	}

	@Override
	protected void onRestartHook() {

	}

	@Override
	public void onPauseHook() {
		
	}

}
