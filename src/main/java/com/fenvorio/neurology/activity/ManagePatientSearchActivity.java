/*
 * Builds a patient search form whose clickable views all share one click listener, and which
 * offers two dropdown popups for picking a begin and an end value. Each dropdown is a ListView
 * created in code, filled with the values 5 to 100 in steps of 5, and shown inside a single reused
 * PopupWindow anchored under its text view. Picks made in other screens come back through
 * onActivityResult and fill in the label or project selection. The listener objects are built with
 * this activity and handle the clicks.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.PatientSelectAdapter2;
import com.fenvorio.neurology.bean.ReqPatientSelect;

import java.util.ArrayList;
import java.util.List;

/**
 * The package-private fields, such as searchText, keyword, ageRange and sexFilter, are not set in
 * this class.
 */
public class ManagePatientSearchActivity extends BaseActivity{

    java.lang.String searchText = "";
    private Button searchOutButton;
    LinearLayout labelLayout;
    private TextView labelListText;
    LinearLayout projectLayout;
    private TextView projectText;
    RadioButton boyRadio;
    RadioButton girlRadio;
    TextView beginText;
    EditText nameEdit;
    EditText endityEdit;
    TextView endText;
    Button searchButton;
    ListView beginListView;
    private List<ReqPatientSelect> beginList;
    private List<ReqPatientSelect> endList;
    ListView endListView;
    PopupWindow popupWindow;
    private ReqPatientSelect selectItem;
    java.lang.String pageTitle;
    java.lang.String keyword;
    java.lang.String labelId;
    protected java.lang.String projectId;
    java.lang.String labelName;
    java.lang.String projectName;
    java.lang.String ageRange;
    java.lang.String sexFilter;
    private TextView titleText;
    ImageView backImage;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_reqpatient);

        initView();
    }

    @Override
    protected void initView(){
        titleText = (TextView) findViewById(R.id.tv_cernn_text);
        backImage = (ImageView) findViewById(R.id.iv_title_back);
        titleText.setText(R.string.manage_patient_search);
        backImage.setOnClickListener(clickListener);
        backImage.setVisibility(View.VISIBLE);
        beginText = (TextView) findViewById(R.id.search_tv_bigin);
        endText = (TextView) findViewById(R.id.search_tv_end);
        boyRadio = (RadioButton) findViewById(R.id.register_boy);
        girlRadio = (RadioButton) findViewById(R.id.register_girl);
        labelLayout = (LinearLayout) findViewById(R.id.search_rl_lable);
        labelListText = (TextView) findViewById(R.id.search_tv_lablelist);
        projectLayout = (LinearLayout) findViewById(R.id.search_rl_classproject);
        projectText = (TextView) findViewById(R.id.search_tv_classproject);
        searchButton = (Button) findViewById(R.id.search_bt_patient);
        searchOutButton = (Button) findViewById(R.id.search_bt_patientOUT);
        nameEdit = (EditText) findViewById(R.id.manage_et_reqname);
        endityEdit = (EditText) findViewById(R.id.search_et_reqendity);

        labelLayout.setOnClickListener(clickListener);
        projectLayout.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        beginText.setOnClickListener(clickListener);
        endText.setOnClickListener(clickListener);
        searchOutButton.setOnClickListener(clickListener);
        beginList = new ArrayList<ReqPatientSelect>();
        // Only a placeholder: the loops below replace selectItem with a new object for every entry
        // they add.
        selectItem = new ReqPatientSelect();

        // Keeps only the multiples of 5 from 1 to 100, so the list holds 20 entries named "5",
        // "10", ... "100".
        for (int i = 1; i <= 100; i++){
            if(i % 5 == 0){
                selectItem = new ReqPatientSelect();
                selectItem.setName(i + "");
                beginList.add(selectItem);
            }
        }
        // Built in code, not taken from the layout, because it becomes the popup's content in
        // showPopup.
        beginListView = new ListView(this);
        bindList(beginList, beginText, beginListView);


        // A separate list and ListView from the begin ones, so each dropdown has its own adapter
        // and item listener.
        endList = new ArrayList<ReqPatientSelect>();

        for (int i = 1; i <= 100; i++){
            if(i % 5 == 0){
                selectItem = new ReqPatientSelect();
                selectItem.setName(i+"");
                endList.add(selectItem);
            }
        }
        endListView = new ListView(this);
        bindList(endList, endText, endListView);


    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so this listener
     * already exists when initView attaches it to the views.
     */
    private View.OnClickListener clickListener = new SearchPageClickListener(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // data is null when the launched screen returns without an Intent, and then neither
        // selection changes.
        if(data != null){
            // Request code 140 fills the label selection, and 150 fills the project selection.
            if(requestCode == 140){
                labelId = data.getStringExtra("tasgID");
                labelName = data.getStringExtra("lableName");
                // A missing or empty name is shown as an empty label. The id is stored as
                // received, even if it is null.
                if(TextUtils.isEmpty(labelName)){
                    labelName = "";
                }
                labelListText.setText(labelName);
            }else if(requestCode == 150){
                projectId = data.getStringExtra("projectid");
                projectName = data.getStringExtra("projectname");
                projectText.setText(projectName);
            }
        }
    }

    final void showPopup(TextView spinner, ListView listView) {
        // The popup is created only once. Its width comes from the anchor passed on the first
        // call, and its height is fixed at 300 pixels, so later calls keep that size.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);

            popupWindow.setWidth(spinner.getWidth());
            popupWindow.setHeight(300);

            // Outside-touchable and focusable together let a tap outside the popup, or the back
            // key, close it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }
        // The content is swapped on every call, so the one popup serves both the begin list and
        // the end list.
        popupWindow.setContentView(listView);
        popupWindow.showAsDropDown(spinner, 0, 0);
    }

    private void bindList(List<ReqPatientSelect> list, TextView spinner, ListView listView) {

        listView.setBackgroundResource(R.drawable.listview_background);
        listView.setDivider(null);
        listView.setSelector(getResources().getDrawable(R.drawable.list_selector));
        listView.setVerticalScrollBarEnabled(false);
        PatientSelectAdapter2 adapter = new PatientSelectAdapter2(this, list);
        listView.setAdapter(adapter);

        // The item listener gets the anchor text view and the same backing list, so a tapped
        // position can be matched to its ReqPatientSelect and shown on that text view.
        listView.setOnItemClickListener(new SearchPopupItemClickListener(this, spinner, list));
    }

    @Override
    protected void initData() {}

    @Override
    public void refreshData() {}
}
