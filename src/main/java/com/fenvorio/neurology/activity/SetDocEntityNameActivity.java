/*
 * Lets the doctor tick disease entities, grouped by type, that are read from the local
 * "entity_table" database table. onCreate reads the Intent extras, then initView creates typeList
 * and the adapter, then loadData fills typeList. loadData needs the objects from initView, and
 * initView reads titleName, so the extras must come first. Ids passed as a comma list are
 * pre-checked, and the first group is expanded. Child, expand and collapse events and the confirm
 * and back clicks go to separate listener classes that get this activity. loadEntitiesByType
 * starts the save task.
 */
package com.fenvorio.neurology.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.EntityExpandableAdapter;
import com.fenvorio.neurology.db.EntityTable;
import com.fenvorio.neurology.bean.EntityBean;
import com.fenvorio.neurology.bean.EntityTypeBean;
import com.fenvorio.neurology.task.SetDoctorInfoTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *  设置医生的个人资料中的实体名称
 */
public class SetDocEntityNameActivity extends BaseActivity {
	private ExpandableListView expandList;

	private ImageView emptyView;

	List<EntityTypeBean> typeList;
	private TextView titleText;
	TextView rightText;
	View backView;
	EntityExpandableAdapter entityAdapter;
	private EntityTypeBean currentType;
	private List<EntityBean> entityList;

	private java.lang.String titleName, entityIds;
	java.lang.String resultKey;
	private List<java.lang.String> selectedIds;
	/**
	 * Buffers for building the ids and names of the checked entities. This class only declares
	 * them.
	 */
	StringBuffer idBuffer, nameBuffer;

	private View.OnClickListener clickListener = new EntityConfirmClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_docentityname);

		// All three extras are read before initView, which uses titleName when setting the title.
		resultKey = getIntent().getStringExtra("forresult");
		titleName = getIntent().getStringExtra(
				"titlename");
		entityIds = getIntent().getStringExtra(
				"Entityids");
		initView();
		loadData();
	}

	protected void loadData() {
		selectedIds = new ArrayList<java.lang.String>();

		/** 拿到传递过来的 实体名的ids */
		if (!TextUtils.isEmpty(entityIds)) {
			// An extra such as "3,7" becomes the selected ids "3" and "7". Entities with these ids
			// are ticked at the end of loadData.
			java.lang.String[] ids = entityIds.split(",");
			for (java.lang.String id : ids) {
				selectedIds.add(id);
			}
		}
		java.lang.String deptName = EconApplication.getInstance().getDoctor()
				.getDeptName();
		// Gets the type names equal to the doctor's department name, grouped by type name and
		// ordered by entity_id. At most one group, the department's own, can come from here.
		Cursor infoCursor = EconApplication
				.getInstance()
				.getManager()
				.query("entity_table",
						new java.lang.String[] { EntityTable.ENTITY_TYPE_NAME,
								"entity_id" },
						EntityTable.ENTITY_TYPE_NAME + "=?",
						new java.lang.String[] { java.lang.String.valueOf(deptName) },
						EntityTable.ENTITY_TYPE_NAME,
						null, "entity_id");
		List<java.lang.String> typeNames = EntityTable.parseTypeNames(infoCursor);
		Cursor cursor = null;
		// Each type name becomes one group. Its children come from a second query on the same
		// table, filtered by that type name.
		if (typeNames != null && typeNames.size() > 0) {
			for (java.lang.String typeName : typeNames) {
				currentType = new EntityTypeBean();

				 cursor = EconApplication
						.getInstance()
						.getManager()
						.query("entity_table",
								new java.lang.String[] { "entity_id",
										"entity_name",
										EntityTable.ENTITY_TYPE_NAME }, EntityTable.ENTITY_TYPE_NAME + "=?",
										new java.lang.String[] { java.lang.String.valueOf(typeName) }, null,
										null,null);
				entityList = EntityTable.parseEntities(cursor);
				currentType.setParamName(typeName);
				// A type with no entities keeps the default children list of EntityTypeBean.
				if (entityList != null && entityList.size() > 0) {
					currentType.setEntitynames(entityList);
				}
				typeList.add(currentType);
			}
		} else if (TextUtils.isEmpty(titleName)) {
			if(infoCursor!=null){
				infoCursor.close();
			}
			Cursor infoCursor1 = EconApplication
					.getInstance()
					.getManager()
					.queryDistinct(true,
							"entity_table",
							new java.lang.String[] { EntityTable.ENTITY_TYPE_NAME },
							null, null, null, null, null, null);
			List<java.lang.String> typeNames1 = EntityTable.parseTypeNames(infoCursor1);
			if (typeNames1 != null && typeNames1.size() > 0) {
				for (java.lang.String typeName : typeNames1) {
					currentType = new EntityTypeBean();
					entityList = EntityTable.parseEntities(EconApplication
							.getInstance()
							.getManager()
							.query("entity_table",
									new java.lang.String[] {
											"entity_id",
											"entity_name",
											EntityTable.ENTITY_TYPE_NAME },
									EntityTable.ENTITY_TYPE_NAME + "=?",
									new java.lang.String[] { java.lang.String.valueOf(typeName) }, null, null,
									null));
					currentType.setParamName(typeName);
					if (entityList != null && entityList.size() > 0) {
						currentType.setEntitynames(entityList);
					}
					typeList.add(currentType);
				}
				
			}
			if (infoCursor1 != null) {
				infoCursor1.close();
			}
		}

		if (infoCursor != null) {
			infoCursor.close();
		}
		if (cursor != null) {
			cursor.close();
		}
		
		if (typeList != null && typeList.size() > 0) {
			// Each selected id is compared with each entity's id, and matches are ticked. For
			// example, selected "7" ticks the entity whose getId() is "7" in any group.
			if (selectedIds != null && selectedIds.size() > 0) {
				Iterator<EntityTypeBean> iterator = typeList.iterator();
				while (iterator.hasNext()) {
					List<EntityBean> beans = iterator.next().getEntitynames();
					for (EntityBean entity : beans) {
						java.lang.String id = entity.getId();
						for (java.lang.String childID : selectedIds) {
							if (childID.equals(id) || childID == id) {
								entity.setCheck(true);
							}
						}
					}

				}
			}
			/** 第一组默认展开 */
			expandList.expandGroup(0);
		}
		// Redraws the list once after all groups and check marks are set.
		entityAdapter.notifyDataSetChanged();
	}

	/**
	 * 设置我的擅长疾病界面
	 */
	@Override
	protected void initView() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		rightText = (TextView) findViewById(R.id.tv_title_right);
		backView = (ImageView) findViewById(R.id.iv_title_back);

		/** title的名称 */
		if (TextUtils.isEmpty(titleName)) {
			titleText.setText(R.string.set_tv_addpatient_skilled);
		}
		titleText.setText("擅长病种");
		rightText.setText(R.string.set_tv_rightwanc);
		rightText.setOnClickListener(clickListener);
		backView.setOnClickListener(clickListener);
		rightText.setVisibility(View.VISIBLE);
		backView.setVisibility(View.VISIBLE);

		expandList = (ExpandableListView) findViewById(R.id.set_el_entity_item);
		emptyView = (ImageView) findViewById(R.id.no_research_resultId);
		expandList.setEmptyView(emptyView);

		// typeList and the adapter are created here, so loadData must run after initView.
		typeList = new ArrayList<EntityTypeBean>();
		entityAdapter = new EntityExpandableAdapter(this, typeList);
		expandList.setAdapter(entityAdapter);

		entityList = new ArrayList<EntityBean>();
		expandList.setOnChildClickListener(new EntityChildClickListener(this));
		expandList.setOnGroupExpandListener(new EntityGroupExpandListener(this));
		expandList
				.setOnGroupCollapseListener(new EntityGroupCollapseListener(
						this));

	}

	@Override
	public void initData() {

	}

	/**
	 * 保存
	 * 
	 * @param ids
	 * @param name
	 */
	public void loadEntitiesByType(java.lang.String ids, java.lang.String name) {
		SetDoctorInfoTask task = new SetDoctorInfoTask(ids, this);
		task.setListener(new EntitySaveCallback(this, ids, name));
		task.execute();
	}

	@Override
	protected void initDialog() {

	}

}
