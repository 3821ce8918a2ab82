/*
 * Shows the details of one case together with its comments, all inside a single header view of a
 * pull-down list. Creating the activity starts two independent requests, one for the case detail
 * and one for the comments. Their callbacks fill the views through fillCaseDetail and through
 * onCommentsLoaded and fillComments. Pictures from the detail sit in a one-row grid whose width is
 * computed from the picture count, and tapping one opens a gallery at the matching index. Results
 * from reply and edit screens reload the comments or the detail respectively.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.activity.EconConversationGalleryActivity;
import com.fenvorio.neurology.adapter.CommentAdapter;
import com.fenvorio.neurology.adapter.DcPicAdapter;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.CommentBean;
import com.fenvorio.neurology.bean.CommentListBean;
import com.fenvorio.neurology.bean.DifficultCasesDetailsBean;
import com.fenvorio.neurology.bean.GalleryBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.task.CaseCommentListTask;
import com.fenvorio.neurology.task.CaseDetailTask;
import com.fenvorio.neurology.util.ListViewUtils;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

public class DifficultMyCasesDetailsActivity extends BaseActivity {

    /**
     * Set by the detail callback; fillCaseDetail reads it without a null check, so it must be
     * assigned first.
     */
    DifficultCasesDetailsBean caseDetail;

    java.lang.String caseId;

    /**
     * Shared with picAdapter, which is built on this instance, so it is filled in place.
     */
    List<HealthFileDCPicBean> pictures;

    private List<CommentBean> comments;

    /** 判断刷新还是加载的 flag **/
    boolean isRefresh = true;

    /** 当前页 **/
    int page = 1;

    /** 总条数 **/
    private int totalRecords = 0;

    /**
     * On a comment refresh, more than 10 records enables pull-to-load.
     */
    private final int pageSize = 10;

    private DcPicAdapter picAdapter;

    private CommentAdapter commentAdapter;

    private PulldownListView pulldownList;

    private LinearLayout headerView;

    private TextView sourceText;

    private TextView timeText;

    private TextView caseTitleText;

    private TextView doctorText;

    private TextView deptText;

    private TextView entityText;

    private TextView contentText;

    private GridView imageGrid;

    private ListView commentList;

    private TextView titleText;

    ImageView backButton;

    TextView editButton;

    ImageView commentButton;

    private java.lang.String checkType;

    private View.OnClickListener clickListener = new DifficultMyCasesClickListener(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.difficult_case_comment_main);

        super.onCreate(savedInstanceState);

        caseId = getIntent().getStringExtra("ID");
        checkType = getIntent().getStringExtra("checkdifficult");

        // initViews must run before the requests, because the callbacks write into the views and
        // lists it creates.
        initViews();
        requestDetail();
        reloadComments();
    }

    /**
     * 请求详情
     */
    private void requestDetail() {

        // This request shows a progress indicator; the comment request sets none.
        CaseDetailTask task = new CaseDetailTask(this, caseId);
        task.setShowProgress(true);
        task.setListener(new DifficultMyCasesDetailCallback(
                DifficultMyCasesDetailsActivity.this));
        task.execute();
    }

    final void fillCaseDetail() {
        java.lang.String source = caseDetail.getSource();
        java.lang.String caseContent = caseDetail.getCaseContent();
        java.lang.String title = caseDetail.getTitle();
        java.lang.String gtentity = caseDetail.getGoodEntityName();
        java.lang.String files = caseDetail.getFiles();
        java.lang.String docname = caseDetail.getDoctorName();
        java.lang.String hos = caseDetail.getDeptName();
        java.lang.String times = caseDetail.getTime();

        // Each value gets a fixed text prefix; a null field is shown as the text "null" after the
        // prefix.
        java.lang.String commin = "来源：" + source;
        java.lang.String dept = "科室：" + hos;
        java.lang.String entityname = "主症：" + gtentity;
        java.lang.String doctorname = "分享医生：" + docname;

        sourceText.setText(commin);
        timeText.setText(times);
        caseTitleText.setText(title);
        doctorText.setText(doctorname);
        deptText.setText(dept);
        entityText.setText(entityname);
        contentText.setText(caseContent);
        if (!TextUtils.isEmpty(files)) {

            // The files field holds a JSON array of picture objects, parsed with fastjson.
            List<HealthFileDCPicBean> list = JSON.parseArray(files,
                    HealthFileDCPicBean.class);
            // Pictures are replaced, so reloading after an edit (request 101) shows them once.
            pictures.clear();
            pictures.addAll(list);
            picAdapter.notifyDataSetChanged();

            // The grid width is count × 60dp + (count − 1) × 10px + 20px. For example, 3 pictures
            // at density 2 give 360 + 20 + 20 = 400px, with 120px columns.
            float density = getResources().getDisplayMetrics().density;
            // item宽度
            int picWidth = (int) (60 * density);
            // 间隔宽度
            int intervalWidth = (int) (10);
            // 两边间隔
            float sideWidth = 20;
            // grideView宽度
            int gridViewWidth = (int) (pictures.size() * 60 * density
                    + (pictures.size() - 1) * intervalWidth + sideWidth);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    gridViewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            imageGrid.setLayoutParams(params);
            imageGrid.setColumnWidth(picWidth);
            imageGrid.setHorizontalSpacing(intervalWidth);
            imageGrid.setStretchMode(GridView.NO_STRETCH);
            // Setting the column count to the picture count with no stretch keeps all pictures in
            // one row at a fixed size.
            imageGrid.setNumColumns(pictures.size());

        }
    }

    @Override
    protected void initViews() {
        titleText = (TextView) this.findViewById(R.id.tv_cernn_text);
        backButton = (ImageView) this.findViewById(R.id.iv_title_back);
        editButton = (TextView) this.findViewById(R.id.tv_title_right);

        titleText.setText(R.string.clinic_difficult_case);
        editButton.setText(R.string.set_edit);

        editButton.setOnClickListener(clickListener);

        if ("my".equals(checkType)) {
            editButton.setVisibility(View.VISIBLE);
        } else {
            editButton.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(clickListener);
        backButton.setVisibility(View.VISIBLE);

        pulldownList = (PulldownListView) this
                .findViewById(R.id.difficultPulldown);
        // Load-more stays off until fillComments finds more than pageSize comments.
        pulldownList.setPullLoadEnable(false);
        pulldownList.setPullRefreshEnable(true);

        commentButton = (ImageView) this.findViewById(R.id.iv_comment);
        commentButton.setOnClickListener(clickListener);

        // Inflated with no parent and then added as the list header; all detail and comment views
        // are looked up inside it.
        headerView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.activity_difficultcases_app_details, null);

        sourceText = (TextView) headerView.findViewById(R.id.tv_case_comin);
        timeText = (TextView) headerView.findViewById(R.id.tv_case_time);
        caseTitleText = (TextView) headerView.findViewById(R.id.tv_case_title);
        doctorText = (TextView) headerView.findViewById(R.id.tv_case_docname);
        deptText = (TextView) headerView.findViewById(R.id.tv_case_dept);
        entityText = (TextView) headerView.findViewById(R.id.tv_case_entity);
        contentText = (TextView) headerView.findViewById(R.id.tv_case_remack);

        imageGrid = (GridView) headerView.findViewById(R.id.gv_image);
        // The comment ListView sits inside the header. Its height is fixed by
        // ListViewUtils.setListViewHeight after each fill, so all comments show.
        commentList = (ListView) headerView.findViewById(R.id.lv_comment);

        pictures = new ArrayList<HealthFileDCPicBean>();

        picAdapter = new DcPicAdapter(
                pictures, this, imageGrid);
        imageGrid.setAdapter(picAdapter);

        comments = new ArrayList<CommentBean>();
        commentAdapter = new CommentAdapter(
                this, comments, commentList);
        commentList.setAdapter(commentAdapter);

        // The pull-down list holds only this header, with a null adapter, so it scrolls the header
        // while providing pull-to-refresh.
        pulldownList.addHeaderView(headerView);
        pulldownList.setAdapter(null);

        pulldownList
                .setPulldownListViewListener(new DifficultMyCasesPulldownListener(this));

        imageGrid.setOnItemClickListener(new DifficultMyCasesPicItemClickListener(
                this));

    }

    // 供图片点击回调打开大图
    static void showGallery(DifficultMyCasesDetailsActivity activity, HealthFileDCPicBean file) {
        activity.openGallery(file);
    }

    /**
     * Converts every picture into a BaseBean with its id and big-image address. The current index
     * is the first entry whose big-image string equals the tapped one, so duplicate images resolve
     * to the earliest copy. With no match or no pictures, the index stays 0. Tapping the third of
     * three distinct pictures gives index 2.
     */
    void openGallery(HealthFileDCPicBean file) {
        GalleryBean gb = new GalleryBean();

        // 全部图片列表
        List<BaseBean> galleryList = new ArrayList<BaseBean>();

        int currentIndex = 0;

        java.lang.String currentContent = file.getBigImage();

        if (pictures != null && pictures.size() > 0) {
            for (HealthFileDCPicBean pic : pictures) {

                BaseBean bean = new BaseBean();
                bean.setId(pic.getId());
                bean.setContent(pic.getBigImage());

                galleryList.add(bean);
            }

            if (galleryList.size() > 0) {
                for (int i = 0; i < galleryList.size(); i++) {
                    if (currentContent.equals(galleryList.get(i).getContent())) {
                        currentIndex = i;
                        break;
                    }
                }
            }
        }

        gb.setImgList(galleryList);
        gb.setCurrentItemIndex(currentIndex);

        Intent intent = new Intent(DifficultMyCasesDetailsActivity.this,
                EconConversationGalleryActivity.class);
        intent.putExtra("galleryBean", gb);
        startActivity(intent);
    }

    /**
     * Resets both pull states so the header and footer indicators stop, whichever gesture started
     * the request.
     */
    final void finishPulldown() {
        // 滑动刷新复位
        pulldownList.stopRefresh();
        pulldownList.stopLoadMore();
    }

    // 供评论加载回调填充列表
    static void onCommentsLoaded(DifficultMyCasesDetailsActivity activity, CommentListBean bean) {
        activity.fillComments(bean);
    }

    /**
     * Same replace-or-append rule as a paged list. The inner ListView's height is recomputed after
     * every non-null result, so the header grows to fit all loaded comments; a null bean changes
     * nothing.
     */
    void fillComments(CommentListBean bean) {
        if (bean != null) {
            // 下拉刷新
            if (isRefresh) {
                comments.clear();
                comments.addAll(bean.getRcList());
                commentAdapter.notifyDataSetChanged();
                totalRecords = Integer.valueOf(bean.getRecords());
                page = Integer.valueOf(bean.getPage());
                if (totalRecords > pageSize) {
                    pulldownList.setPullLoadEnable(true);
                } else {
                    pulldownList.setPullLoadEnable(false);
                }
            } else {// 上拉加载
                comments.addAll(bean.getRcList());
                commentAdapter.notifyDataSetChanged();
                page = Integer.valueOf(bean.getPage());
            }
            ListViewUtils.setListViewHeight(commentList);
        }
    }

    /**
     * Resets paging and marks the next result as a refresh, so fillComments replaces the comment
     * list instead of appending.
     */
    final void reloadComments() {
        isRefresh = true;
        totalRecords = 0;
        page = 1;

        CaseCommentListTask task = new CaseCommentListTask(this, caseId, 0);

        task.setListener(new DifficultMyCasesCommentCallback(
                DifficultMyCasesDetailsActivity.this));
        task.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A reply result (100) reloads only the comments, and an edit result (101) reloads only
        // the detail; other codes and non-OK results are passed straight to super.
        if (resultCode == RESULT_OK && data != null) {
            // 添加回复
            if (requestCode == 100) {
                reloadComments();
            }
            // 更新难例详情
            else if (requestCode == 101) {
                requestDetail();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onSetupEmpty() {
    } 

    @Override
    public void onClearData() {
    }
}
