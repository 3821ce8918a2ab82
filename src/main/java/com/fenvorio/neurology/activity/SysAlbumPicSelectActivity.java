/*
 * Shows the photos of one system album in a grid for selection. onCreate reads the album id from
 * the "KEY_ID" extra and builds the grid and its empty backing list in initViews. It then starts a
 * SysAlbumTask with a progress display, whose result goes to a SysAlbumPicLoadCallback holding
 * this activity. showPicList appends a loaded list to that backing list and refreshes the adapter.
 * The back and done buttons in the title bar share one click listener.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.SysAlbumPicAdapter;
import com.fenvorio.neurology.bean.SysAlbumPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicListBean;
import com.fenvorio.neurology.task.SysAlbumTask;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class SysAlbumPicSelectActivity extends BaseActivity {

    private java.lang.String albumId;

    private TextView titleText;
    ImageView backButton;
    ImageView rightButton;

    private GridView picGridView;
    List<SysAlbumPicBean> picList;
    SysAlbumPicAdapter picAdapter;

    /**
     * Built at field initialisation, before onCreate, so initViews can attach it to both title
     * buttons.
     */
    private View.OnClickListener clickListener = new SysAlbumPicClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysalbum_select);

        // 接收相册ID
        albumId = getIntent().getStringExtra("KEY_ID");

        // Runs before the task starts, so picList and picAdapter exist before any loaded result
        // can be shown.
        initViews();

        // 加载系统图库
        SysAlbumTask task = new SysAlbumTask(this, albumId);
        task.setShowProgress(true);
        task.setListener(new SysAlbumPicLoadCallback(this));
        task.execute();
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.tv_cernn_text);
        backButton = (ImageView) findViewById(R.id.iv_title_back);
        rightButton = (ImageView) findViewById(R.id.iv_title_right);

        titleText.setText("照片选择");
        rightButton.setImageResource(R.drawable.btn_done_selector);
        backButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        backButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);

        picGridView = (GridView) findViewById(R.id.sysAlbumPicGridView);
        // Universal Image Loader pauses image loading while the grid is scrolled and while it is
        // flung (both flags are true), and resumes when scrolling stops.
        picGridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
                .getInstance(), true, true));
        picGridView.setOnItemClickListener(new SysAlbumPicItemClickListener(
                this));

        picList = new ArrayList<SysAlbumPicBean>();
        // picList is handed to the adapter here; showPicList later appends to this same list
        // object and calls notifyDataSetChanged.
        picAdapter = new SysAlbumPicAdapter(picList, this, picGridView);
        picGridView.setAdapter(picAdapter);
    }

    @Override
    protected void initData() {
    }

    /**
     * A null bean is ignored. Otherwise items are appended without clearing, so a second call adds
     * to whatever is already shown.
     */
    void showPicList(SysAlbumPicListBean listBean) {
        if (listBean != null) {
            picList.addAll(listBean.getAlbumPicList());
            picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initEvents() {

    }

}
