/*
 * Shows an on/off switch for article push messages. The state is stored in preferences under
 * "newopen" and defaults to on. updateSwitchState redraws the switch from switchOn, writes that
 * value back and sets the matching push tag. NewsPushToggleListener handles the knob and the back
 * button.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.util.PreferenceHelper;
import com.fenvorio.neurology.util.PushTagUtil;

public class SetNewsOpenActivity extends BaseActivity {
    private TextView titleView;

    ImageView backView;

    private ImageView switchBg;

    ImageView switchKnob;

    /**
     * Current switch state, read from preferences in initViews and applied by updateSwitchState.
     */
    boolean switchOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_newopen);

        initViews();
    }

    private View.OnClickListener clickListener = new NewsPushToggleListener(this);

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_cernn_text);
        backView = (ImageView) findViewById(R.id.iv_title_back);

        titleView.setText(R.string.setNewOpen);
        backView.setOnClickListener(clickListener);
        backView.setVisibility(View.VISIBLE);

        switchKnob = (ImageView) findViewById(R.id.setnew_iv_liettle_white);
        switchBg = (ImageView) findViewById(R.id.setnew_iv_right);

        // 从SharePerference中获取
        switchOn = PreferenceHelper.getInstance(this).getBoolean(
                "newopen", true);
        // This runs at startup as well, so just opening the screen writes the preference again and
        // resends the push tag.
        updateSwitchState();
        switchKnob.setOnClickListener(clickListener);
    }

    /**
     * 更新Switch按钮状态
     */
    final void updateSwitchState() {
        // 开
        if (switchOn) {
            switchBg.setBackgroundResource(R.drawable.switch_bg_green);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // On: the knob is aligned with the right and top edges of the background image, over
            // the green background.
            layoutParams1.addRule(RelativeLayout.ALIGN_RIGHT, R.id.setnew_iv_right);
            layoutParams1.addRule(RelativeLayout.ALIGN_TOP, R.id.setnew_iv_right);
            switchKnob.setLayoutParams(layoutParams1);
            PreferenceHelper.getInstance(this).putBoolean("newopen", true);
            // The "article" tag goes with the on state; the off branch sets a different tag
            // instead.
            PushTagUtil.setTag(this, "article");
        } else {// 关
            switchBg.setBackgroundResource(R.drawable.switch_bg_gray);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Off: the knob moves to the left edge over the gray background, and the stored flag
            // becomes false.
            layoutParams2.addRule(RelativeLayout.ALIGN_LEFT, R.id.setnew_iv_right);
            layoutParams2.addRule(RelativeLayout.ALIGN_TOP, R.id.setnew_iv_right);
            switchKnob.setLayoutParams(layoutParams2);
            PreferenceHelper.getInstance(this).putBoolean("newopen", false);
            PushTagUtil.setTag(this, "android_tt_stopPush");
        }
    }

    @Override
    protected void onLoadEnd() {

    }

    @Override
    public void onLoadStart() {

    }
}
