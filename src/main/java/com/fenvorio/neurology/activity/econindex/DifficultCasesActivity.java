/*
 * Lists difficult cases page by page in a pull-down list, with three tabs, a search box, a
 * department filter and a sort popup. Each query goes through IntractableCaseListTask, with the
 * current keyword, sort field, user id, department id and case type. A load callback hands the
 * parsed page back through onCasesLoaded to fillList. The isRefresh, page and totalRecords fields
 * decide whether a result replaces or extends the shared cases list. Returning activities and the
 * registered broadcast receiver trigger reloadData, which resets paging before asking again. The
 * popup menu dims the window while shown, and its dismiss listener restores full opacity.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.DifficultCaseAdapter;
import com.fenvorio.neurology.bean.DifficultCasesBean;
import com.fenvorio.neurology.bean.DifficultCasesListBean;
import com.fenvorio.neurology.task.IntractableCaseListTask;
import com.fenvorio.neurology.util.DensityUtil;
import com.fenvorio.neurology.util.PhoneUtils;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

public class DifficultCasesActivity extends BaseActivity {

    private PulldownListView listView;

    DifficultCaseAdapter adapter;

    private ImageView emptyView;

    /**
     * The adapter is built on this same list instance, so fillList changes it in place and calls
     * notifyDataSetChanged rather than replacing it.
     */
    List<DifficultCasesBean> cases;

    RelativeLayout menuItemOne;// 菜单item one

    RelativeLayout menuItemTwo;// 菜单item two

    RelativeLayout menuItemThree;// 菜单item three

    private RelativeLayout menuItemFour;// 添加病例

    private TextView menuTextOne;

    private TextView menuTextTwo;

    private TextView menuTextThree;

    private View menuDivider;

    private View popupView;// 菜单栏

    PopupWindow popupWindow;// 菜单弹出框

    private TextView titleText;

    ImageView backButton;

    ImageView rightButton;

    TextView allTab;

    TextView deptTab;

    TextView myTab;

    EditText searchInput;

    TextView descText;

    TextView searchButton;

    ImageView clearButton;

    /**
     * Measured text widths of the tab labels, used as the width of the arrow drawable when it is
     * placed under the all tab or the my tab.
     */
    float allTabWidth;

    float myTabWidth;

    /**
     * A single drawable instance is moved between tabs, so setting its bounds for one tab changes
     * it wherever it is attached.
     */
    Drawable arrowDrawable;

    LinearLayout deptLayout;

    TextView deptText;

    RelativeLayout deptClearLayout;

    /**
     * Passed to every list request; onActivityResult refreshes it from the trimmed search box
     * before a department reload.
     */
    java.lang.String keyword = "";

    /**
     * Sort field sent with each list request, starting at "modifyDate".
     */
    java.lang.String sortField = "modifyDate";

    /** 判断刷新还是加载的 flag **/
    boolean isRefresh = true;

    /** 当前页 **/
    int page = 1;

    /** 总条数 **/
    int totalRecords = 0;

    /**
     * Only compared with the total record count: more than 10 records enables pull-to-load,
     * otherwise it stays off.
     */
    private final int pageSize = 10;

    private IntentFilter filter;

    private BroadcastReceiver receiver;

    /**
     * Starts as "all"; a successful result for request 101 switches it to "my", and every later
     * request carries the new value.
     */
    protected java.lang.String caseType = "all";

    java.lang.String deptName;

    /**
     * Empty until a department is picked; request 101 clears it again.
     */
    java.lang.String deptId = "";

    /**
     * Empty until request 101 fills it with the current doctor's id.
     */
    java.lang.String userId = "";

    /**
     * One listener instance serves the title buttons, tabs, search controls, department controls
     * and popup sort items.
     */
    View.OnClickListener clickListener = new CasesClickListener(this);

    private TextWatcher textWatcher1 = new SearchCaseTextWatcher(this);// 监听搜索框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_difficultcases);

        super.onCreate(savedInstanceState);

        initViews();

        initReceiver();

        // Registered for the single action set in initReceiver and unregistered in onDestroy.
        this.registerReceiver(receiver, filter);

        // The first load shows a progress indicator and uses CasesLoadCallback, while reloadData
        // uses DifficultCasesLoadCallback without progress.
        IntractableCaseListTask task = new IntractableCaseListTask(this,
                keyword, sortField, 0, userId, deptId, caseType);
        task.setShowProgress(true);
        task.setListener(new CasesLoadCallback(this));
        task.execute();
    }
    
    @Override
    protected void onSetupEmpty() {
    } 

    @Override
    public void onClearData() {
    }
    
    @Override
    protected void initViews() {
        titleText = (TextView) this.findViewById(R.id.tv_cernn_text);
        backButton = (ImageView) this.findViewById(R.id.iv_title_back);
        rightButton = (ImageView) this.findViewById(R.id.iv_title_right);

        titleText.setText(R.string.clinic_difficult_case);
        rightButton.setBackgroundResource(R.drawable.add_patient);

        backButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        backButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);

        allTab = (TextView) this.findViewById(R.id.tv_difficult);
        deptTab = (TextView) this.findViewById(R.id.tv_dept_difficult);
        myTab = (TextView) this.findViewById(R.id.tv_my_difficult);
        descText = (TextView) this.findViewById(R.id.tv_desc);
        searchInput = (EditText) this.findViewById(R.id.et_searchname);
        searchInput.addTextChangedListener(textWatcher1);
        clearButton = (ImageView) this.findViewById(R.id.iv_clear);
        searchButton = (TextView) this.findViewById(R.id.tv_gosearch);

        deptLayout = (LinearLayout) this.findViewById(R.id.ll_dept);
        deptText = (TextView) this.findViewById(R.id.tv_dept);
        deptClearLayout = (RelativeLayout) this
                .findViewById(R.id.rl_dept_clear);

        descText.setOnClickListener(clickListener);

        searchButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        allTab.setOnClickListener(clickListener);
        deptTab.setOnClickListener(clickListener);
        myTab.setOnClickListener(clickListener);
        deptLayout.setOnClickListener(clickListener);
        deptClearLayout.setOnClickListener(clickListener);

        emptyView = (ImageView) this.findViewById(R.id.no_resultId);
        listView = (PulldownListView) this
                .findViewById(R.id.difficultCasesListView);

        // Pull-to-load stays off until fillList sees more than pageSize records on a refresh.
        listView.setPullLoadEnable(false);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new CaseItemClickListener2(this));

        listView.setPulldownListViewListener(new PulldownRefreshListener2(this));

        // The list must exist before the adapter is created, because the adapter is given this
        // instance.
        cases = new ArrayList<DifficultCasesBean>();

        adapter = new DifficultCaseAdapter(this, cases);
        // Visible-range display is off for the initial all list and is turned on when request 101
        // switches to the my list.
        adapter.setShowVisibleRange(false);

        listView.setAdapter(adapter);

        initPopupMenu();

        // setCompoundDrawables draws with the bounds already set on the drawable, so the bounds
        // come first. The arrow's width is the rounded all-tab text width, its height is its
        // minimum height plus one, and it sits below the text as the selection marker.
        arrowDrawable = getResources()
                .getDrawable(R.drawable.type_bottom);
        allTabWidth = PhoneUtils.getTextWidth(allTab, getResources()
                .getText(R.string.all_difficultcase).toString());
        myTabWidth = PhoneUtils.getTextWidth(myTab, getResources()
                .getText(R.string.my_difficultcase).toString());
        arrowDrawable.setBounds(0, 0, Math.round(allTabWidth),
                arrowDrawable.getMinimumHeight() + 1);
        allTab.setCompoundDrawables(null, null, null, arrowDrawable);
        deptTab.setCompoundDrawables(null, null, null, null);
        myTab.setCompoundDrawables(null, null, null, null);
    }

    private void initReceiver() {
        filter = new IntentFilter();
        // The receiver only gets broadcasts carrying this action string.
        filter.addAction("ACTION_UPDATE_MYDIFFICULT_LIST_ITEM");
        
        receiver = new DifficultUpdateReceiver(DifficultCasesActivity.this);
    }

    /**
     * Sets isRefresh so that fillList replaces the list instead of appending, and resets page and
     * totalRecords before the request goes out.
     */
    final void reloadData() {
        isRefresh = true;
        totalRecords = 0;
        page = 1;

        IntractableCaseListTask task = new IntractableCaseListTask(this,
                keyword, sortField, 0, userId, deptId, caseType);
        task.setShowProgress(false);
        task.setListener(new DifficultCasesLoadCallback(this));
        task.execute();
    }

    /**
     * 菜单栏：POPUPWINDOW
     */
    private void initPopupMenu() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        popupView = mLayoutInflater.inflate(R.layout.popup_menu_case_layout,
                null);

        menuItemOne = (RelativeLayout) this.popupView
                .findViewById(R.id.rl_managepatient_One);
        menuItemTwo = (RelativeLayout) this.popupView
                .findViewById(R.id.rl_managepatient_two);
        menuItemThree = (RelativeLayout) this.popupView
                .findViewById(R.id.rl_managepatient_thre);
        menuItemFour = (RelativeLayout) this.popupView
                .findViewById(R.id.rl_managepatient_four);

        // The fourth item and its divider are hidden, so the popup shows exactly three sort
        // choices.
        menuItemFour.setVisibility(View.GONE);
        menuTextOne = (TextView) this.popupView
                .findViewById(R.id.tv_managepatient_One);
        menuTextTwo = (TextView) this.popupView
                .findViewById(R.id.tv_managepatient_two);
        menuTextThree = (TextView) this.popupView
                .findViewById(R.id.tv_managepatient_thre);
        menuDivider = (View) this.popupView.findViewById(R.id.v_thre);
        menuDivider.setVisibility(View.GONE);

        menuTextOne.setText("按更新时间");
        menuTextTwo.setText("按发布时间");
        menuTextThree.setText("按评论数");

        menuItemOne.setOnClickListener(clickListener);
        menuItemTwo.setOnClickListener(clickListener);
        menuItemThree.setOnClickListener(clickListener);

        // Width is 205dp converted to pixels, height wraps the content, and the window takes focus
        // so that touches outside it dismiss it.
        popupWindow = new PopupWindow(popupView, DensityUtil.dpToPx(this, 205),
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupView.setOnTouchListener(new DifficultCasesTouchListener(this));
        ColorDrawable dw = new ColorDrawable(getResources().getColor(
                R.color.transparent));

        popupWindow.setBackgroundDrawable(dw);

        // 菜单关闭时恢复背景
        popupWindow.setOnDismissListener(new DismissResetListener());

    }

    final void stopPulldown() {
        // 滑动刷新复位
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    // 供加载回调填充列表
    static void onCasesLoaded(DifficultCasesActivity activity, DifficultCasesListBean bean) {
        activity.fillList(bean);
    }

    /**
     * A null bean is ignored and leaves paging unchanged. On refresh, records "25" gives
     * totalRecords 25, and 25 > 10 enables pull-to-load; records "10" disables it. Load-more
     * appends and updates only page, so the pull-to-load state is not recomputed. Integer.valueOf
     * throws on non-numeric records or page strings.
     */
    void fillList(DifficultCasesListBean bean) {

        if (bean != null) {
            // 下拉刷新
            if (isRefresh) {
                cases.clear();
                cases.addAll(bean.getDifficultCasesList());
                adapter.notifyDataSetChanged();
                totalRecords = Integer.valueOf(bean.getRecords());
                page = Integer.valueOf(bean.getPage());
                if (totalRecords > pageSize) {
                    listView.setPullLoadEnable(true);
                } else {
                    listView.setPullLoadEnable(false);
                }
            } else {// 上拉加载
                cases.addAll(bean.getDifficultCasesList());
                adapter.notifyDataSetChanged();
                page = Integer.valueOf(bean.getPage());
            }
        }
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // An alpha of 1 restores the normal look; the dismiss listener relies on this.
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
        // 重要 ，不设置遮罩层无效哦
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    class DismissResetListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setBackgroundAlpha(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results that carry data are handled; super is called in every case.
        if (resultCode == RESULT_OK && data != null) {
            // 选择科室
            if (requestCode == 100) {
                // The department pick returns its id in "ID" and its name in "deptname", and the
                // clear control is then shown so the filter can be removed.
                deptId = data.getStringExtra("ID");
                deptName = data.getStringExtra("deptname");
                deptText.setText(deptName);
                deptClearLayout.setVisibility(View.VISIBLE);

                keyword = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    keyword = "";
                }
                reloadData();
            }
            // 发布难例
            else if (requestCode == 101) {
                // After a case is published, the screen switches to the my view. It clears the
                // department filter, hides the department row, filters by the current doctor and
                // moves the arrow under the my tab, sized to that tab's text width.
                caseType = "my";
                adapter.setShowVisibleRange(true);
                deptLayout.setVisibility(View.GONE);
                deptText.setText("");
                deptText.setHint("请选择学科");
                deptId = "";
                deptName = "";
                deptClearLayout.setVisibility(View.GONE);
                userId = EconApplication.getInstance().getDoctor().getId();
                arrowDrawable.setBounds(0, 0, Math.round(myTabWidth),
                        arrowDrawable.getMinimumHeight() + 1);
                allTab.setCompoundDrawables(null, null, null, null);
                deptTab.setCompoundDrawables(null, null, null, null);
                myTab.setCompoundDrawables(null, null, null, arrowDrawable);
                reloadData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Guards against unregistering before initReceiver has run; otherwise the receiver set in
        // onCreate is always released here.
        if (receiver != null) {
            this.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

}
