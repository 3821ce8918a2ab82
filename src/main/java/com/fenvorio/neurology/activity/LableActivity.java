/*
 * Label picker: onCreate reads the source page name and a comma-separated id string from the
 * Intent, builds the grid around the shared lables list, attaches item, finish and select-all
 * listeners, then runs a LabelPageTask whose LableListCallback gets this activity. The grid
 * adapter and markSelected both work on that same list, so its entries carry the selection state
 * through setShow. Coming back with request code 100 reruns the load.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.LabelAdapter2;
import com.fenvorio.neurology.bean.LableBean;
import com.fenvorio.neurology.task.LabelPageTask;

import java.util.ArrayList;
import java.util.List;

public class LableActivity extends BaseActivity {

    
    //来源页面
    java.lang.String fromActivity;
    GridView gridView;
    // 源数据
    List<LableBean> lables = new ArrayList<LableBean>();
    /**
     * Built in initViews around the lables list above, so the adapter and markSelected share the
     * same entries.
     */
    public LabelAdapter2 lableAdapter;
    ImageView backView;

    // 完成按钮
    private Button finishButton;
    // 标题
    private TextView titleView;
    // 设置标签
    TextView rightView;
    // 所有标签显示
    private RelativeLayout allLayout;
    ImageView allIcon;
    // 所有标签显示 标记是否全选
    boolean allSelected = false;
    // 标签列表为空时显示
    private ImageView emptyView;


    /**
     * selectMode lives only in this field and is public through this getter and the setter below,
     * so objects outside the activity can read or change it.
     */
    public int getSelectMode() {
        return selectMode;
    }
    /**
     * selectMode 选择模式
     */
    private int selectMode;
    public void setSelectMode(int mode) {
        this.selectMode = mode;
    }
    private java.lang.String tagIds;
    //选择的ID
    java.lang.String selectedIds;
    //选中的Names
    java.lang.String selectedNames;

    // 标题栏按钮点击监听
    private View.OnClickListener clickListener = new LableClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lable);
        fromActivity = getIntent().getStringExtra("activity");
        // Comma-separated label ids for markSelected. The id string is read before initViews,
        // which must run before initListeners because the listeners go on views that initViews
        // looks up.
        tagIds = getIntent().getStringExtra("tagids");
        // 初始界面
        initViews();
        // 监听事件
        initListeners();
        // 加载标签数据
        loadLables();
    }

    /*
     * @Description 加载标签数据
     */
    private void loadLables() {
        LabelPageTask task = new LabelPageTask(this);
        task.setShowProgress(true);
        task.setListener(new LableListCallback(this));
        task.execute();
    }

    /*
     * (non-Javadoc)
     * @see com.fenvorio.neurology.activity.BaseActivity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    /*
    * @Description 回填已选择的标签信息,将传入的标签id对应的标签标记为选中
    */
    final void markSelected() {
        // Does nothing when the list is empty or no ids were passed; labels that do not match are
        // left as they are rather than cleared.
        if (lables != null && lables.size() > 0 && !TextUtils.isEmpty(tagIds)) {
            // For example tagIds "3,7" gives {"3","7"}, and labels with ids 1, 3 and 7 end with 3
            // and 7 marked shown.
            java.lang.String[] allTabIds = tagIds.split(",");
            //遍历所有的标签,和所有选择的标签id
            for (LableBean tabBean : lables) {
                java.lang.String tabId = tabBean.getId();
                //遍历已经选择的所有标签
                for (int i = 0; i < allTabIds.length; i++) {
                    if (tabId == allTabIds[i] || tabId.equals(allTabIds[i])) {
                        //如果相等
                        tabBean.setShow(true);
                    }
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.fenvorio.neurology.activity.BaseActivity#initViews()
     */
    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_cernn_text);
        rightView = (TextView) findViewById(R.id.tv_title_right);
        backView = (ImageView) findViewById(R.id.iv_title_back);
        titleView.setText(R.string.title_tv_selectlable);
        rightView.setText(R.string.right_tv_set);
        rightView.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
        rightView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        allLayout=(RelativeLayout) findViewById(R.id.lable_rl_allable);
        finishButton = (Button) findViewById(R.id.lable_bt_finish);
        gridView = (GridView) findViewById(R.id.lable_lv_item);
    // 添加到适配器
    lableAdapter=new LabelAdapter2(this,lables);
        gridView.setAdapter(lableAdapter);
        // lables is still the empty list from construction at this point, because loadLables runs
        // after initViews.
        if (lables!=null&&lables.size()>0) {
            finishButton.setVisibility(View.VISIBLE);
        }
        // Only the "MyManageFragment" source shows the all-labels row, and allIcon is looked up
        // only here, so it stays null for other sources.
        if ("MyManageFragment".equals(fromActivity) || "MyManageFragment" == fromActivity) {//如果是界面来自管理,显示所有标签
            allLayout.setVisibility(View.VISIBLE);
            allIcon=(ImageView) findViewById(R.id.allable_iv_icon);
        } else {
            allLayout.setVisibility(View.GONE);
            //设置当列表中没有数据时，显示空图片
            gridView.setEmptyView(emptyView);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.fenvorio.neurology.activity.BaseActivity#initListeners()
     */
    @Override
    public void initListeners() {
        super.initListeners();
        // Listeners are attached for every source; the all-labels row gets its toggle listener
        // even when initViews has hidden it.
        gridView.setOnItemClickListener(new LableItemClickListener(this));
        finishButton.setOnClickListener(new LableDoneClickListener(this));
        // 所有标签显示
        allLayout.setOnClickListener(new LableSelectToggleListener(this));
    }
    @Override
    protected void initData() {
    }

    @Override
    public void onPostInit() {
    }

    /*
    @Description (non-Javadoc)
    @see com.fenvorio.neurology.activity.BaseActivity#onActivityResult(int,
     * int, android.content.Intent)
    */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 reloads the labels whatever the result code, building a new task each
        // time.
        if (requestCode == 100) {
            loadLables();
        }
    }
}
