/*
 * Collects one file entry for a case history record: a date (today by default), a remark text and
 * a grid of pictures, then saves it. Pictures chosen from the system album are uploaded with one
 * PicUploadTask each, while a dialog that cannot be cancelled shows an uploaded-of-total count.
 * Pictures returned under requestFile are appended to the grid directly. submitCase turns the
 * grid's picture ids into a JSON array and sends it with the date, remark, relationId and record
 * type through CourseDiseaseSaveTask. The "type" extra serves both as the screen title and as the
 * saved record type.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.DcPicAdapter;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.GalleryBean;
import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicListBean;
import com.fenvorio.neurology.task.CourseDiseaseSaveTask;
import com.fenvorio.neurology.task.PicUploadTask;

import java.lang.String;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

public class WriterCaseHistoryAddFileInfoActivity extends BaseActivity {
    /**
     * Request codes handled in onActivityResult; code 250, for the remark result, is handled there
     * too.
     */
    private final int requestAlbum = 100;
    private final int requestFile = 101;
    private String recordType;

    TextView tvDate;
    TextView tvRemark;
    TextView tvSelectPic;
    String relationId;

    LinearLayout priceLayout;
    LinearLayout cameraLayout;
    LinearLayout albumLayout;

    private TextView titleText;
    ImageView backButton;
    ImageView rightDoneButton;

    GridView picGrid;
    List<HealthFileDCPicBean> picList;
    DcPicAdapter picAdapter;

    Dialog uploadDialog;
    private TextView tvTotalSize;
    TextView tvUploadedSize;
    /**
     * Progress counters shown in the upload dialog; uploadAlbumPics resets uploadedCount to 0 and
     * sets totalUploadCount to the number of album pictures.
     */
    int uploadedCount;
    int totalUploadCount;
    private List<SysAlbumPicBean> albumPics;

    // 日历
    private DatePickerDialog dateDialog;
    /**
     * Chosen date held as Calendar fields with a zero-based month; they seed the picker and the
     * date label.
     */
    int dateYear;
    int dateMonth;
    int dateDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before initViews because the title and the saved type both come from
        // recordType.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_patient_casehistory_info);
        relationId = getIntent().getStringExtra("relationId");
        recordType = getIntent().getStringExtra("type");
        initViews();
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.tv_cernn_text);
        backButton = (ImageView) findViewById(R.id.iv_title_back);
        rightDoneButton = (ImageView) findViewById(R.id.iv_title_right);
        titleText.setText(recordType);
        rightDoneButton.setImageResource(R.drawable.btn_done_selector);
        backButton.setOnClickListener(clickListener);
        rightDoneButton.setOnClickListener(clickListener);
        backButton.setVisibility(View.VISIBLE);
        rightDoneButton.setVisibility(View.VISIBLE);

        tvDate = (TextView) findViewById(R.id.caseinfo_tv_day);
        tvRemark = (TextView) findViewById(R.id.caseinfo_tv_remark);
        tvSelectPic = (TextView) findViewById(R.id.casehistory_tv_selectpic);

        picGrid = (GridView) findViewById(R.id.caseinfo_gv_image);
        tvSelectPic = (TextView) findViewById(R.id.casehistory_tv_selectpic);

        priceLayout = (LinearLayout) findViewById(R.id.casehistory_ll_price);
        cameraLayout = (LinearLayout) findViewById(R.id.caseinfo_ll_paiz);
        albumLayout = (LinearLayout) findViewById(R.id.caseinfo_ll_xiangc);

        tvDate.setOnClickListener(clickListener);
        tvRemark.setOnClickListener(clickListener);
        tvSelectPic.setOnClickListener(clickListener);
        cameraLayout.setOnClickListener(clickListener);
        albumLayout.setOnClickListener(clickListener);

        // The adapter is built on this list object, so pictures appear by adding to picList and
        // notifying picAdapter.
        picList = new ArrayList<>();
        picAdapter = new DcPicAdapter(picList, this, picGrid);
        picGrid.setAdapter(picAdapter);

        picGrid.setOnItemClickListener(new FileInfoItemClickListener(
                this));

        picGrid.setOnItemLongClickListener(new FileInfoItemLongClickListener(
                this));
        // initDate writes to tvDate, so it runs after the views are bound; albumPics and the
        // dialog are created here so they exist before any result arrives.
        initDate();
        albumPics = new ArrayList<>();
        initUploadDialog();

    }

    @Override
    public void onPrepareView() {
    }

    @Override
    protected void onLoadData() {
    }

    /**
     * The dialog cannot be dismissed by touch or back, so only an explicit dismiss closes it. Its
     * window gets fixed pixel sizes: 600 by 200 on screens with density 3.0 or higher, 400 by 120
     * otherwise.
     */
    private void initUploadDialog() {
        uploadDialog = new Dialog(this, R.style.econLittleProgressBar);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_prograss_upload_pic, null);
        uploadDialog.setContentView(view);

        uploadDialog.setCanceledOnTouchOutside(false);
        uploadDialog.setCancelable(false);

        Window window = uploadDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (metrics.density >= 3.0) {
            window.setLayout(600, 200);
        } else {
            window.setLayout(400, 120);
        }

        tvUploadedSize = (TextView) view.findViewById(R.id.uploadedSize);
        tvTotalSize = (TextView) view.findViewById(R.id.totalSize);
    }

    /**
     * Three results carry data. Code 250 sets the remark label from the KEY_STRING extra.
     * requestAlbum with RESULT_OK replaces albumPics with the returned list and uploads it.
     * requestFile appends the returned bean's pictures to the grid.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选图面板只随相册、拍照的返回切换，备注编辑返回时不动
        if (requestCode != 250 && priceLayout.getVisibility() == View.VISIBLE) {//价格
            priceLayout.setVisibility(View.GONE);
        } else if (requestCode != 250 && priceLayout.getVisibility() == View.GONE) {
            priceLayout.setVisibility(View.VISIBLE);
        }


        if (requestCode == 250 && data != null) {

            String remark = data.getStringExtra("KEY_STRING");
            tvRemark.setText(remark);
        } else if (requestCode == requestAlbum && resultCode == RESULT_OK && data != null) {
            // 系统相册返回来的数据
            SysAlbumPicListBean bean = (SysAlbumPicListBean) data
                    .getSerializableExtra("KEY_SYSALBUM");

            if (bean != null) {
                // Cleared first so each return uploads only the newly chosen pictures.
                albumPics.clear();
                albumPics.addAll(bean.getAlbumPicList());
                uploadAlbumPics();

            }
        } else if (requestCode == requestFile && data != null) {
            HealthFileDCBean bean = (HealthFileDCBean) data.getSerializableExtra("dcBean");
            picList.addAll(bean.getDcPicList());
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * remark holds the date label text and content holds the remark label text, and they go to the
     * task in that order after relationId. Picture ids enter the JSON array in grid order; with no
     * pictures the string is [].
     */
    final void submitCase() {
        String remark = tvDate.getText().toString();
        String content = tvRemark.getText().toString();
        JSONArray relatedIds = new JSONArray();
        if (picList != null && picList.size() > 0) {
            for (int i = 0; i < picList.size(); i++) {
                relatedIds.put(picList.get(i).getId());
            }
        }

        String refIdString = relatedIds.toString();
        CourseDiseaseSaveTask task = new CourseDiseaseSaveTask(this,
                "", relationId, remark, recordType, content, refIdString, 0);
        task.setListener(new FileInfoSaveCallback(this));
        task.setShowProgress(true);
        task.execute();
    }

    private View.OnClickListener clickListener = new FileInfoClickListener(this);

    /**
     * Builds the viewer list from every picture's id and big image, then opens it at the first
     * entry whose big image equals the tapped one's. With pictures A, B and C and B tapped, the
     * index is 1; if nothing matches it stays 0, and two entries with the same big image both open
     * at the first of them.
     */
    void openPicViewer(HealthFileDCPicBean bean) {
        int showIndex = 0;
        GalleryBean model = new GalleryBean();
        List<BaseBean> bigPath = new ArrayList<>();
        String currentItem = bean.getBigImage();
        if (picList != null && picList.size() > 0) {
            for (HealthFileDCPicBean item : picList) {
                BaseBean pic = new BaseBean();
                pic.setId(item.getId());
                pic.setContent(item.getBigImage());
                bigPath.add(pic);
            }

            if (bigPath.size() > 0) {
                for (int i = 0; i < bigPath.size(); i++) {
                    BaseBean sysAlbumPicBean = bigPath.get(i);
                    if (currentItem.equals(sysAlbumPicBean.getContent())) {
                        showIndex = i;
                        break;
                    }
                }
            }

        }
        model.setImgList(bigPath);
        model.setCurrentItemIndex(showIndex);

        Intent intent = new Intent(
                WriterCaseHistoryAddFileInfoActivity.this,
                EconConversationGalleryActivity.class);
        intent.putExtra("galleryBean", model);
        startActivity(intent);
    }

    /**
     * Built once with dateSetListener; updateDate on every show makes it open on the current
     * dateYear, dateMonth and dateDay.
     */
    final void showDatePicker() {
        if (dateDialog == null) {
            dateDialog = new DatePickerDialog(this, dateSetListener, dateYear, dateMonth,
                    dateDay);
        }
        dateDialog.updateDate(dateYear, dateMonth, dateDay);
        dateDialog.show();
    }

    /**
     * Starts the form on today's date.
     */
    private void initDate() {
        Calendar c = Calendar.getInstance();
        dateYear = c.get(Calendar.YEAR);
        dateMonth = c.get(Calendar.MONTH);
        dateDay = c.get(Calendar.DAY_OF_MONTH);
        updateDateText();
    }

    /**
     * Uses the same year-month-day format with two-digit month and day; dateMonth 0 and dateDay 9
     * give text ending in -01-09.
     */
    final void updateDateText() {
        tvDate.setText(new StringBuilder()
                .append(dateYear).append("-")
                .append(dateMonth + 1 < 10 ? "0" + (dateMonth + 1) : Integer.valueOf(dateMonth + 1))
                .append("-")
                .append(dateDay < 10 ? "0" + dateDay : Integer.valueOf(dateDay)));
    }

    /**
     * Initialized before onCreate runs, so showDatePicker always has a listener to pass.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new FileInfoDateSetListener(this);

    /**
     * A dialog still showing from an earlier batch is dismissed, then the counters are reset and
     * the dialog shows 0 of the new total, such as 0 and 3 for three pictures. All tasks start in
     * one loop, each with its own progress hidden and its own FileUploadCallback. An empty or null
     * list starts nothing and leaves the dialog closed.
     */
    private void uploadAlbumPics() {
        if (uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
        if (albumPics != null && albumPics.size() > 0) {
            totalUploadCount = albumPics.size();
            uploadedCount = 0;
            tvUploadedSize.setText(String.valueOf(uploadedCount));
            tvTotalSize.setText(String.valueOf(totalUploadCount));
            uploadDialog.show();
            for (int i = 0; i < totalUploadCount; i++) {
                SysAlbumPicBean bean = albumPics.get(i);
                PicUploadTask pt = new PicUploadTask(WriterCaseHistoryAddFileInfoActivity.this,
                        bean.getPicPath());
                pt.setShowProgress(false);
                pt.setListener(new FileUploadCallback(WriterCaseHistoryAddFileInfoActivity.this));
                pt.execute();
            }
        }
    }

}
