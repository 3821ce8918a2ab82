/*
 * Shows one image full screen with zoom. onCreate builds the title bar and zoom view, reads a
 * message id and image URL from the launching Intent, then starts a PicDownloadTask with both. The
 * result comes back through an ImageBrowseLoadCallback that holds this activity, so it can reach
 * the zoomView and progressBar fields kept here. The back arrow's listener is likewise a separate
 * class given this activity.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.task.PicDownloadTask;
import com.fenvorio.neurology.view.gallery.ZoomImageView;

/**
 * 图片浏览
 * 
 */
public class ImageBrowseActivity extends BaseActivity {

    // 标题
    private TextView tvTitle;
    // 返回按钮
    ImageView ivBack;
    // 放大图片控件
    ZoomImageView zoomView;
    // 显示进度条
    ProgressBar progressBar;
    // 图片地址
    private String imageUrl;
    private String messageId;

    /*
     * (non-Javadoc)
     * @see com.fenvorio.neurology.activity.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse);

        // 初始界面
        initViews();

        // 从上一个页面获得传递过来的参数
        messageId = getIntent().getStringExtra("KEY_MESSAGE_ID");
        // Both extras must be read before loadImage, because the task receives them in its
        // constructor; a missing key yields null.
        imageUrl = getIntent().getStringExtra("KEY_IMG_MESSAGE_URL");

        // 加载并显示图片
        loadImage();
    }

    /*
     * (non-Javadoc)
     * @see com.fenvorio.neurology.activity.BaseActivity#initViews()
     */
    @Override
    protected void initViews() {
        tvTitle = (TextView) findViewById(R.id.tv_cernn_text);
        ivBack = (ImageView) findViewById(R.id.iv_title_back);
        tvTitle.setText(R.string.big_image);
        ivBack.setOnClickListener(backClickListener);
        ivBack.setVisibility(View.VISIBLE);

        zoomView = (ZoomImageView) findViewById(R.id.zoomImageView);
        // MATRIX scale type lets the view place and scale the image through its own matrix instead
        // of a fixed fit.
        zoomView.setScaleType(ImageView.ScaleType.MATRIX);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    /*
     * (non-Javadoc)
     * @see com.fenvorio.neurology.activity.BaseActivity#initData()
     */
    @Override
    protected void initData() {
    }

    @Override
    public void onPostInit() {
    }

    /**
     * Field initializers run when the activity is constructed, so this listener already exists
     * when onCreate calls initViews, even though it is declared below it.
     */
    private View.OnClickListener backClickListener = new ImageBrowseClickListener(this);

    /**
     * 加载并显示图片
     */
    private void loadImage() {
        PicDownloadTask task = new PicDownloadTask(this, messageId, imageUrl);
        task.setListener(new ImageBrowseLoadCallback(this));
        task.execute();
    }

}
