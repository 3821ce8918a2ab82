package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.ResearchProjectAdapter;
import com.fenvorio.neurology.bean.ReqPatientSelect;
import com.fenvorio.neurology.task.DictionaryOptionsTask;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择列表（省份、医院、病区、职称）
 *
 */
public class LesionListActivity extends BaseActivity {

    // 适配器
    ResearchProjectAdapter adapter;
    private ImageView emptyView;
    // 上拉刷新控件ListView
    private PulldownListView listView;

    // 标题
    private TextView titleView;

    // 返回图标
    ImageView backView;

    // 从上个页面传递过来的列表类型
    private String taskType;

    // 选项列表
    public List<ReqPatientSelect> items;

    // 搜索框、布局
    private RelativeLayout searchLayout;
    /**
     * Starts null and is read by each loadData call, so setting it before calling loadData changes
     * the query.
     */
    protected String searchKey;

    EditText searchEdit;

    TextView goSearchView;

    ImageView clearView;

    // 省份名字
    private String province = "";

    /*
     *@Description (non-Javadoc)
     * @see com.fenvorio.neurology.activity.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        taskType = getIntent().getStringExtra("TODO_TASK");
        // getStringExtra returns null for a missing key, which replaces the empty-string default.
        province = getIntent().getStringExtra("province");
        // 初始界面
        initViews();
        // 加载数据
        loadData();
    }

    /*
     *@Description (non-Javadoc)
     * @see com.fenvorio.neurology.activity.BaseActivity#initViews()
     */
    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_cernn_text);
        backView = (ImageView) findViewById(R.id.iv_title_back);
        // clickListener is a field initialized at construction, so it already exists here though
        // it is declared further down; the same holds for textWatcher.
        backView.setOnClickListener(clickListener);
        backView.setVisibility(View.VISIBLE);
        listView = (PulldownListView) findViewById(R.id.lv_pulldown);
        // listView.setEmptyView below makes this image appear whenever the adapter is empty.
        emptyView = (ImageView) findViewById(R.id.no_resultId);

        searchLayout = (RelativeLayout) findViewById(R.id.rl_search);
        goSearchView = (TextView) findViewById(R.id.tv_gosearch);
        searchEdit = (EditText) findViewById(R.id.et_searchname);
        searchEdit.addTextChangedListener(textWatcher);
        clearView = (ImageView) findViewById(R.id.iv_clear);
        goSearchView.setOnClickListener(clickListener);
        clearView.setOnClickListener(clickListener);

        /*
        * @Description 界面设置
        */
        //给列表赋值
        items = new ArrayList<ReqPatientSelect>();
        // The adapter is built around the items list just created, the same instance exposed
        // through the public field.
        adapter = new ResearchProjectAdapter(this, items);
        //将适配器与列表绑定起来
        listView.setAdapter(adapter);
        // Pull-to-load and pull-to-refresh are both off, so the list cannot be reloaded by
        // pulling.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        // 设置当列表中没有数据时，显示空图片
        listView.setEmptyView(emptyView);
        // 条目点击
        listView.setOnItemClickListener(new LesionItemClickListener(this));

        // 设置标题
        if ("sf".equals(taskType)) {
            titleView.setText("选择省份");
        } else if ("yy".equals(taskType)) {
            // 设置搜索局部可见
            titleView.setText("选择医院");
            // Only this branch shows the search row and swaps the empty image; a code matching no
            // branch leaves the title as the layout sets it.
            searchLayout.setVisibility(View.VISIBLE);
            emptyView.setImageResource(R.drawable.hos_no_resultid);
        } else if ("bq".equals(taskType)) {
            titleView.setText("选择病区");
        } else if ("zc".equals(taskType)) {
            titleView.setText("选择职称");
        }
    }

    /**
     * 请求服务器
     */
    protected final void loadData() {
        // Each call builds a new task from the current field values.
        DictionaryOptionsTask task = new DictionaryOptionsTask(this,
                taskType, searchKey, province);
        task.setListener(new LesionListCallback(this));
        task.execute();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPostInit() {

    }

    /**
     * 搜索框变化监听
     */
    private TextWatcher textWatcher = new LesionSearchTextWatcher(this);

    // 返回、搜索和清除按钮的点击监听
    private View.OnClickListener clickListener = new LesionSearchClickListener(this);
}
