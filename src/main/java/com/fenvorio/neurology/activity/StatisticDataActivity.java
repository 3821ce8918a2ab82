/*
 * Shows four statistic figures and three round progress bars from a GetAllNumberBean passed in the
 * starting Intent. onCreate reads the bean first and only then calls initViews, which fills the
 * text views from it and starts a StatisticDataLoader, given this activity, on a new thread.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.GetAllNumberBean;
import com.fenvorio.neurology.view.RoundProgressBar;

public class StatisticDataActivity extends BaseActivity {
    private TextView iconNumberText;
    private TextView tellNumberText;
    private TextView addNumberText;
    private TextView allNumberText;
    RoundProgressBar circleProgress1;
    RoundProgressBar circleProgress2;
    RoundProgressBar circleProgress3;
    GetAllNumberBean numberBean;
    int progressCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView, because Android rejects window feature
        // requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_statistic_data);
        // Precondition: the Intent must carry extras holding a GetAllNumberBean under
        // "allNumberBean". With no extras this line throws, and a missing entry leaves numberBean
        // null, so initViews throws on first use.
        numberBean = (GetAllNumberBean) this.getIntent().getExtras().getSerializable("allNumberBean");
        initViews();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        iconNumberText = (TextView) findViewById(R.id.icon_tv_number);
        tellNumberText = (TextView) findViewById(R.id.tell_tv_number);
        addNumberText = (TextView) findViewById(R.id.addnumber_tv_number);
        allNumberText = (TextView) findViewById(R.id.all_tv_number);

        circleProgress1 = (RoundProgressBar) findViewById(R.id.round_apla1);
        circleProgress2 = (RoundProgressBar) findViewById(R.id.round_apla2);
        circleProgress3 = (RoundProgressBar) findViewById(R.id.round_apla3);

        iconNumberText.setText(numberBean.getConsultNum());
        tellNumberText.setText(numberBean.getPhoneNum());
        addNumberText.setText(numberBean.getPlusNum());
        // The total is prefixed with U+FFE5, the fullwidth yen/yuan currency sign.
        allNumberText.setText("\uffe5" + numberBean.getTotalNum());

        new Thread(new StatisticDataLoader(this)).start();

    }

    @Override
    public void initEvents() {
    }

}
