/*
 * Text entry screen: onCreate takes a title and an initial text from the Intent, then initViews
 * puts them in the title bar and the edit box. The done and back icons are wired to one shared
 * InputEditClickListener built with this activity, which can reach etContent.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;

/**
 * 文字输入页面
 *
 */
public class InputEditActivity extends BaseActivity {

    //标题
    private TextView tvTitle;

    private String titleStr = "神内医生";

    //初始化的文字内容
    String contentStr;

    EditText etContent;

    ImageView ivRight;

    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_edit);
        // Both extras are read before initViews because it displays them; getStringExtra returns
        // null for a missing key, and that null overwrites the default title.
        titleStr = getIntent().getStringExtra("KEY_TITLE");
        contentStr = getIntent().getStringExtra("KEY_STRING");
        // 初始界面
        initViews();
    }

    /*
     * (non-Javadoc)
     * @see com.fenvorio.neurology.activity.BaseActivity#initViews()
     */
    @Override
    protected void initViews() {
        etContent = (EditText) findViewById(R.id.et_content);
        tvTitle = (TextView) findViewById(R.id.tv_cernn_text);
        ivRight = (ImageView) findViewById(R.id.iv_title_right);
        ivBack = (ImageView) findViewById(R.id.iv_title_back);

        tvTitle.setText(titleStr);

        // A null or empty content leaves the box as the layout defines it.
        if (!TextUtils.isEmpty(contentStr)) {
            etContent.setText(contentStr);
        }

        ivRight.setImageResource(R.drawable.btn_done_selector);
        ivRight.setOnClickListener(clickListener);
        ivBack.setOnClickListener(clickListener);
        ivRight.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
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
     * 标题栏完成和返回按钮的点击监听
     */
    private View.OnClickListener clickListener = new InputEditClickListener(this);

    /**
     * onStop and onDestroy only call the superclass.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
