/*
 * Lists the device's system photo albums and passes a photo selection back to its caller. onCreate
 * builds the list in initViews and starts an AlbumLoadTask with progress shown, handing its
 * results to a SysAlbumLoadCallback that holds this activity. Item clicks go to
 * SysAlbumItemClickListener. When a result arrives for request code 3000 with RESULT_OK and data,
 * the selection is forwarded to the caller and this screen closes.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.SysAlbumAdapter;
import com.fenvorio.neurology.bean.SysAlbumBean;
import com.fenvorio.neurology.bean.SysAlbumPicListBean;
import com.fenvorio.neurology.task.AlbumLoadTask;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class SysAlbumShowActivity extends BaseActivity {

    private TextView titleText;
    ImageView backButton;

    private View.OnClickListener clickListener;

    private ListView albumListView;
    List<SysAlbumBean> albumList;
    SysAlbumAdapter albumAdapter;

    /**
     * Matched in onActivityResult. That method's parameter has the same name, so the field is
     * reached there as this.requestCode.
     */
    private final int requestCode = 3000;

    public SysAlbumShowActivity() {
        // Built in the constructor, so the listener already exists when onCreate calls initViews.
        clickListener = new SysAlbumBackClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysalbum_show);

        initViews();

        // 开始加载系统图库
        AlbumLoadTask task = new AlbumLoadTask(this);
        task.setShowProgress(true);
        task.setListener(new SysAlbumLoadCallback(this));
        task.execute();
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.tv_cernn_text);
        backButton = (ImageView) findViewById(R.id.iv_title_back);

        titleText.setText("相册选择");
        backButton.setOnClickListener(clickListener);
        backButton.setVisibility(View.VISIBLE);

        albumListView = (ListView) findViewById(R.id.sysAlbumListView);
        // 滚动时暂停加载图片
        albumListView.setOnScrollListener(new PauseOnScrollListener(
                ImageLoader.getInstance(), true, true));
        albumListView
                .setOnItemClickListener(new SysAlbumItemClickListener(this));

        albumList = new ArrayList<SysAlbumBean>();

        albumAdapter = new SysAlbumAdapter(albumList, this, albumListView);
        albumListView.setAdapter(albumAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, a non-OK result or null data leaves this screen open. In every
        // case super.onActivityResult still runs afterwards.
        if ((requestCode == this.requestCode) && (resultCode == RESULT_OK)) {
            if (null != data) {
                // The SysAlbumPicListBean under "KEY_SYSALBUM" is copied into a new Intent under
                // the same key and returned with RESULT_OK, so the selection passes through this
                // screen to whoever started it. A missing extra is forwarded as null.
                SysAlbumPicListBean listBean = (SysAlbumPicListBean) data
                        .getSerializableExtra("KEY_SYSALBUM");
                Intent i = new Intent();
                i.putExtra("KEY_SYSALBUM", listBean);
                this.setResult(RESULT_OK, i);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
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
