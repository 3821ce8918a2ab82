/*
 * Shows one difficult case as a web page in a WebView and offers edit and share controls depending
 * on how the screen was opened. The case bean and a check type come from the launching intent. The
 * check type decides whether editing is offered, and the bean's publish status and type decide the
 * share button and the file entry. The page address is built from the bean's detail path plus the
 * current doctor's id. When an edit returns, the page is reloaded. WebView lifecycle calls are
 * forwarded from the activity, and the view is torn down in onDestroy.
 */
package com.fenvorio.neurology.activity.econindex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.activity.MainActivity;
import com.fenvorio.neurology.bean.DifficultCasesBean;

public class DifficultCasesDetailsActivity extends BaseActivity {

    TextView editButton;
    
    TextView shareButton;
    
    TextView titleText;

    ImageView backButton;
    
    RelativeLayout fileLayout;

    private RelativeLayout rootLayout;

    private WebView webView;

    private java.lang.String detailUrl;// 详情URL。

    java.lang.String caseId;

    private java.lang.String checkType;

    DifficultCasesBean caseBean;

    private View.OnClickListener clickListener = new DifficultCasesDetailsClickListener(DifficultCasesDetailsActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_difficultcases_details);

        super.onCreate(savedInstanceState);

        // The bean is read from "KEY_DIFFICULT_CASES" and the check type from "checkdifficult";
        // getId is called on the bean right after, so the extra must be present.
        caseBean = (DifficultCasesBean) getIntent().getSerializableExtra("KEY_DIFFICULT_CASES");
        checkType = getIntent().getStringExtra("checkdifficult");

        caseId = caseBean.getId();

        initViews();

        // The detail path is appended to a fixed host, and "&uid=" plus the doctor's id is added
        // after it.
        detailUrl = "https://s.casehub.example" + caseBean.getDetailUrl()
                + "&uid="
                + EconApplication.getInstance().getDoctor().getId();
        webView.loadUrl(detailUrl);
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
        editButton = (TextView) this.findViewById(R.id.tv_title_right);
        shareButton = (TextView) this.findViewById(R.id.tv_title_fenxiang);
        
        editButton.setText(R.string.set_edit);

        editButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);

        titleText.setText(R.string.clinic_difficult_case);

        backButton.setOnClickListener(clickListener);

        backButton.setVisibility(View.VISIBLE);

        // Edit is offered only for "my". Share is shown for "my" cases only when they are
        // published, and is always shown for other check types.
        if ("my".equals(checkType)) {
            editButton.setVisibility(View.VISIBLE);
            if(caseBean.isPublishStatus()){
                shareButton.setVisibility(View.VISIBLE);
            }
            else
            {
                shareButton.setVisibility(View.GONE);
            }
        } else {
            editButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
        }
        
        rootLayout = (RelativeLayout) this.findViewById(R.id.rootLayout);
        fileLayout = (RelativeLayout) this.findViewById(R.id.casesFileLayout);
        
        fileLayout.setOnClickListener(clickListener);;
        
        // The file entry is made visible only for intract type "1"; for other types it keeps the
        // visibility from the layout.
        if(caseBean != null && "1".equals(caseBean.getIntractType()))
        {
            fileLayout.setVisibility(View.VISIBLE);
        }

        webView = (WebView) this.findViewById(R.id.detailsWeb);

        initWebView();
    }

    /**
     * @Description 初始化WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        
        // Caching is off, so each load and reload fetches the page again. JavaScript, scripted
        // window opening and zoom are enabled.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(true);
        webView.setWebViewClient(new DifficultCasesDetailsWebClient(DifficultCasesDetailsActivity.this));
        webView.setWebChromeClient(new DifficultCasesDetailsChromeClient(DifficultCasesDetailsActivity.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //修改难例
        if (resultCode == RESULT_OK && data != null) {
            // An edit result shows the share button when "open" is "true" and reloads the page in
            // any case, so the edited content appears.
            if (requestCode == 101) {
                java.lang.String open = data.getStringExtra("open");
                if(!TextUtils.isEmpty(open) && "true".equals(open))
                {
                    shareButton.setVisibility(View.VISIBLE);
                }
                webView.reload();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarding pause and resume lets the WebView pause and resume its own processing along
        // with the activity.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        // make sure to destroy webview when you don't use it to free some memory
        rootLayout.removeView(webView);
        webView.removeAllViews();
        webView.destroy();

        super.onDestroy();
    }

    /**
     * @Description 返回键：需要时先打开主界面，再关闭本页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean flag = false;
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            // When the "back_main" extra is true, the main screen is started before finishing;
            // back is always consumed here, and other keys go to the superclass.
            if (getIntent().getBooleanExtra("back_main", false)) {
                Intent intentMain = new Intent(this, MainActivity.class);
                this.startActivity(intentMain);
            }
            finish();

            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;

    }

}
