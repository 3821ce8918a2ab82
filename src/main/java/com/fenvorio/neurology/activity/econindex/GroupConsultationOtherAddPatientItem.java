/*
 * Shows one group-consultation record as a read-only form. onCreate reads the record id, status
 * and meeting details from the launching Intent, builds the views in initViews, and then starts a
 * ReferralDetailTask whose result goes to a DetailLoadCallback holding this activity. fillForm
 * copies the loaded diagnosis into the views, refills the doctor and picture lists that back their
 * adapters, and makes the inputs uneditable. The receiveStatus extra decides which buttons
 * initViews shows, and openGallery builds the image list for the full-screen gallery.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.activity.EconConversationGalleryActivity;
import com.fenvorio.neurology.adapter.DcPicAdapter;
import com.fenvorio.neurology.adapter.DoctorListAdapter;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.bean.GalleryBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.bean.PatientDiagnosis;
import com.fenvorio.neurology.task.ReferralDetailTask;
import com.fenvorio.neurology.util.ListViewUtils;
import com.fenvorio.neurology.view.MyListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GroupConsultationOtherAddPatientItem extends BaseActivity {
    private TextView titleText;
    private TextView entityView;
    ImageView backButton;
    Button updateButton;
    Button gotoButton;
    private RelativeLayout saveLayout;
    private RadioButton boyRadio;
    private RadioButton girlRadio;
    private TextView addDoctorView;
    private LinearLayout consultationDateLayout;
    private GridView imageGrid;
    private LinearLayout diseaseLayout;
    private TextView consultationDateView;
    private TextView consultationTimeView;
    TextView saveView;
    private TextView priceView;
    private TextView patientNameView;
    private TextView applyNameView;
    private TextView applyDateView;
    private TextView phoneView;
    private TextView firstDateView;
    private DoctorListAdapter doctorAdapter;
    private MyListView doctorListView;
    private EditText ageInput;
    private EditText firstReferralInput;
    private EditText firstReferralIdInput;
    private EditText firstReferralRemarkInput;
    private TextView doctorTitleView;
    private DcPicAdapter imageAdapter;
    /**
     * Consultation date parts from a Calendar; the month is zero-based, so showConsultationDate
     * adds one before displaying it.
     */
    private int consultationYear;
    private int consultationMonth;
    private int consultationDay;

    private int consultationHour;
    private int consultationMinute;
    /**
     * Backing list for doctorAdapter; fillForm clears and refills it in place, then notifies the
     * adapter built on it in initViews.
     */
    List<DoctorForZZ> doctors;
    /**
     * Backing list for imageAdapter, refilled in place by fillForm and read by openGallery to
     * build the gallery list.
     */
    ArrayList<HealthFileDCPicBean> pictures;
    java.lang.String referralId;
    java.lang.String meetingId;
    java.lang.String email;
    java.lang.String password;
    java.lang.String code;
    /**
     * Status string from the Intent; initViews matches it against "0" and "1" to "3" to choose
     * which controls are visible.
     */
    private java.lang.String receiveStatus;
    java.lang.String videoMeetingStatus;
    private java.lang.String title;
    /**
     * Referral date parts, with a zero-based month like the consultation fields; they keep their
     * last values when the referral date string fails to parse.
     */
    private int referralYear;
    private int referralMonth;
    private int referralDay;
    /**
     * The loaded record; it must be assigned before fillForm runs, because fillForm reads it
     * without a null check.
     */
    protected PatientDiagnosis diagnosis;
    protected int itemIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_referral_update_item);
        // Every extra is read before initViews, because initViews puts title into the header and
        // uses receiveStatus to set visibility.
        title = getIntent().getStringExtra("TITLE");
        referralId = getIntent().getStringExtra("ID");
        receiveStatus = getIntent().getStringExtra("receiveStatus");
        videoMeetingStatus = getIntent().getStringExtra("startVideoMeetingStatus");
        meetingId = getIntent().getStringExtra("meetingId");
        email = getIntent().getStringExtra("email");
        password = getIntent().getStringExtra("password");
        code = getIntent().getStringExtra("code");

        initViews();
        // The task loads the record for referralId with list type 2 and a progress indicator, and
        // hands the result to a DetailLoadCallback built around this activity.
        ReferralDetailTask referralDetailTask = new ReferralDetailTask(this, referralId);
        referralDetailTask.setListType(2);
        referralDetailTask.setShowProgress(true);
        referralDetailTask.setListener(new DetailLoadCallback(this));
        referralDetailTask.execute();
        super.onCreate(savedInstanceState);
    }

    /**
     * Left empty: the record is loaded only once, by the task started in onCreate.
     */
    @Override
    public void onDataRefresh() {

    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.tv_cernn_text);
        backButton = (ImageView) findViewById(R.id.iv_title_back);
        titleText.setText(title);
        // clickListener is a field initializer, so it already holds a ButtonClickListener by the
        // time onCreate reaches initViews.
        backButton.setOnClickListener(clickListener);
        backButton.setVisibility(View.VISIBLE);
        updateButton = (Button) findViewById(R.id.bt_update);
        gotoButton = (Button) findViewById(R.id.bt_goto);
        applyNameView = (TextView) findViewById(R.id.tv_apply_name);
        applyDateView = (TextView) findViewById(R.id.tv_apply_date);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        firstDateView = (TextView) findViewById(R.id.tv_first_date);
        firstDateView = (TextView) findViewById(R.id.tv_first_date);
        boyRadio = (RadioButton) findViewById(R.id.boy);
        girlRadio = (RadioButton) findViewById(R.id.girl);
        ageInput = (EditText) findViewById(R.id.et_apply_age);
        diseaseLayout = (LinearLayout) findViewById(R.id.ll_bingzhong);
        entityView = (TextView) findViewById(R.id.tv_entity);
        consultationDateView = (TextView) findViewById(R.id.tv_consultation_date);
        consultationTimeView = (TextView) findViewById(R.id.tv_consultation_time);
        firstReferralInput = (EditText) findViewById(R.id.et_first_referral);
        firstReferralIdInput = (EditText) findViewById(R.id.et_first_referralID);
        firstReferralRemarkInput = (EditText) findViewById(R.id.et_first_referral_remak);
        addDoctorView = (TextView) findViewById(R.id.tv_add_doctor);
        consultationDateLayout = (LinearLayout) findViewById(R.id.ll_consultation_date);
        consultationDateLayout.setVisibility(View.VISIBLE);
        doctorTitleView = (TextView) findViewById(R.id.tv_title_doctor);
        saveLayout = (RelativeLayout) findViewById(R.id.rl_save);

        patientNameView = (TextView) findViewById(R.id.tv_name);


        imageGrid = (GridView) findViewById(R.id.gv_image);
        // The picture list starts empty, and the grid is sized now; fillForm later refills the
        // list and sizes the grid again.
        pictures = new ArrayList<>();
        imageAdapter = new DcPicAdapter(pictures, this, imageGrid);
        imageGrid.setAdapter(imageAdapter);
        ListViewUtils.setListViewHeight(imageGrid);
        updateButton = (Button) findViewById(R.id.bt_update);
        gotoButton = (Button) findViewById(R.id.bt_goto);
        priceView = (TextView) findViewById(R.id.tv_prics);
        saveView = (TextView) findViewById(R.id.tv_save);
        doctorListView = (MyListView) findViewById(R.id.lv_add_doctors);
        doctorListView.setPullLoadEnable(false);
        doctorListView.setPullRefreshEnable(false);
        doctors = new ArrayList<>();
        doctorAdapter = new DoctorListAdapter(this, doctors);
        doctorListView.setAdapter(doctorAdapter);
        addDoctorView.setVisibility(View.GONE);
        doctorListView.setVisibility(View.VISIBLE);
        firstReferralInput.setMovementMethod(ScrollingMovementMethod.getInstance());
        firstReferralIdInput.setMovementMethod(ScrollingMovementMethod.getInstance());
        updateButton.setOnClickListener(clickListener);
        gotoButton.setOnClickListener(clickListener);
        saveView.setOnClickListener(clickListener);
        // Both referral text boxes get the same touch listener, alongside the scrolling movement
        // method set just above.
        firstReferralInput.setOnTouchListener(new FirstReferralTouchListener(this));
        firstReferralIdInput.setOnTouchListener(new FirstReferralTouchListener(this));

        // Status "0" shows the save area and doctor title with all four action controls hidden,
        // and status mode 0 goes to the doctor adapter; statuses "1", "2" and "3" also show the
        // update and goto buttons and use mode 1. Any other value, null included, leaves the
        // layout's own visibility unchanged.
        if ("0".equals(receiveStatus)) {


            doctorAdapter.setStatusMode(0);
            saveLayout.setVisibility(View.VISIBLE);
            doctorTitleView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.GONE);
            saveView.setVisibility(View.GONE);
            updateButton.setVisibility(View.GONE);
            gotoButton.setVisibility(View.GONE);
        } else if ("1".equals(receiveStatus) || "2".equals(receiveStatus) || "3".equals(receiveStatus)) {
            doctorAdapter.setStatusMode(1);
            saveLayout.setVisibility(View.VISIBLE);
            doctorTitleView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.GONE);
            saveView.setVisibility(View.GONE);
            updateButton.setVisibility(View.VISIBLE);
            gotoButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills every view from diagnosis, then turns off editing and clicks so the record can only be
     * viewed.
     */
    final void fillForm() {
        java.lang.String applyDate = diagnosis.getApplyDate();
        java.lang.String applyName = diagnosis.getApplyName();
        java.lang.String applyCellphone = diagnosis.getApplyCellphone();
        java.lang.String newlyReferralDate = diagnosis.getNewlyReferralDate();
        java.lang.String initialReferral = diagnosis.getInitialReferral();
        java.lang.String initialSuggest = diagnosis.getInitialSuggest();
        java.lang.String appointDateStr = diagnosis.getAppointDateStr();
        java.lang.String sex = diagnosis.getSex();
        java.lang.String age = diagnosis.getAge();
        java.lang.String goodEntityName = diagnosis.getGoodEntityName();
        java.lang.String remark = diagnosis.getRemark();
        java.lang.String picMap = diagnosis.getPicMap();

        java.lang.String patientName = diagnosis.getPatientName();
        // Pictures are replaced only when picMap holds a JSON array string; an empty picMap keeps
        // whatever the list already held.
        if (!TextUtils.isEmpty(picMap)) {
            List<HealthFileDCPicBean> picArr = JSON.parseArray(picMap, HealthFileDCPicBean.class);
            pictures.clear();
            pictures.addAll(picArr);
            imageAdapter.notifyDataSetChanged();
            ListViewUtils.setListViewHeight(imageGrid);
        }

        // The sex field is compared with the literal male and female strings; any other value
        // leaves both radio buttons unchecked.
        if ("男".equals(sex)) {
            boyRadio.setChecked(true);
        } else if ("女".equals(sex)) {
            girlRadio.setChecked(true);
        }

        if (TextUtils.isEmpty(sex)) {

        }

        java.lang.String ageStr = age;

        // A non-empty age gets the years unit appended, so "45" shows as "45岁"; a missing age
        // shows as an empty field.
        if (TextUtils.isEmpty(age)) {
            ageStr = "";
        } else {
            ageStr = new StringBuilder(java.lang.String.valueOf(age)).append("岁").toString();
        }


        List<DoctorForZZ> forZZs = diagnosis.getForZZs();

        // An empty or null doctor list from the record keeps the current doctor list unchanged.
        if (forZZs != null && forZZs.size() > 0) {
            doctors.clear();
            doctors.addAll(forZZs);
            ListViewUtils.setListViewHeight(doctorListView);
            doctorAdapter.notifyDataSetChanged();
        }

        // Turning off both focus flags and clearing the hint makes these EditTexts display-only,
        // and the texts set further down still show.
        ageInput.setFocusable(false);
        ageInput.setHint("");
        ageInput.setFocusableInTouchMode(false);
        firstReferralInput.setFocusable(false);
        firstReferralInput.setHint("");
        firstReferralInput.setFocusableInTouchMode(false);
        firstReferralIdInput.setFocusable(false);
        firstReferralIdInput.setHint("");
        firstReferralIdInput.setFocusableInTouchMode(false);
        firstReferralRemarkInput.setFocusable(false);
        firstReferralRemarkInput.setHint("");
        firstReferralRemarkInput.setFocusableInTouchMode(false);

        ///禁止事件
        diseaseLayout.setOnClickListener(null);
        // Clearing these click listeners, and disabling both radio buttons, keeps the date, time,
        // disease and doctor controls from opening their editors.
        consultationDateView.setOnClickListener(null);
        consultationTimeView.setOnClickListener(null);
        addDoctorView.setOnClickListener(null);
        boyRadio.setEnabled(false);
        girlRadio.setEnabled(false);

        // The consultation date and time are both taken from appointDateStr, each parsed with its
        // own pattern.
        setReferralDate(newlyReferralDate);

        setConsultationDate(appointDateStr);
        setConsultationTime(appointDateStr);

        applyNameView.setText(applyName);
        phoneView.setText(applyCellphone);
        applyDateView.setText(applyDate);
        ageInput.setText(ageStr);
        entityView.setText(goodEntityName);
        firstReferralRemarkInput.setText(remark);
        applyNameView.setText(applyName);
        phoneView.setText(applyCellphone);
        applyDateView.setText(applyDate);
        // Overwrites the padded text that setReferralDate just wrote with the raw string from the
        // record, so an empty referral date leaves this view blank.
        firstDateView.setText(newlyReferralDate);
        firstReferralInput.setText(initialReferral);
        firstReferralIdInput.setText(initialSuggest);
        patientNameView.setText(patientName);

        // The grid click listener is attached only after the pictures are loaded; it is created
        // with this activity.
        imageGrid.setOnItemClickListener(new GalleryItemClickListener(this));
    }

    private View.OnClickListener clickListener = new ButtonClickListener(this);

    /**
     * An empty string falls back to today's date. A string that is not "yyyy-MM-dd" is logged, and
     * the fields keep their previous values, which are zero on first use.
     */
    private void setReferralDate(java.lang.String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            Date date = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            referralYear = c.get(Calendar.YEAR);
            referralMonth = c.get(Calendar.MONTH);
            referralDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = sdf.parse(dateStr);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                referralYear = c.get(Calendar.YEAR);
                referralMonth = c.get(Calendar.MONTH);
                referralDay = c.get(Calendar.DAY_OF_MONTH);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        showReferralDate();
    }

    /**
     * Pads the month and the day to two digits; month index 2 with day 7 shows as "-03-07" after
     * the year.
     */
    private void showReferralDate() {
        firstDateView.setText(new StringBuilder().append(this.referralYear)
                .append("-")
                .append((this.referralMonth + 1) < 10 ? "0"
                        + (this.referralMonth + 1) : (this.referralMonth + 1))
                .append("-")
                .append((this.referralDay < 10) ? "0" + this.referralDay
                        : this.referralDay));
    }

    /**
     * SimpleDateFormat.parse reads only from the start of the string, so "yyyy-MM-dd HH:mm" input
     * still yields its date part. On a parse failure the date stays at the current date assigned
     * on the next lines.
     */
    private void setConsultationDate(java.lang.String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        if (TextUtils.isEmpty(dateStr)) {
            date = new Date();
        } else {
            try {
                date = sdf.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        Calendar c = Calendar.getInstance();
        c.setTime(date);
        consultationYear = c.get(Calendar.YEAR);
        consultationMonth = c.get(Calendar.MONTH);
        consultationDay = c.get(Calendar.DAY_OF_MONTH);
        showConsultationDate();
    }

    /**
     * Same formatting as showReferralDate: the zero-based month is increased by one, and month and
     * day are padded to two digits.
     */
    private void showConsultationDate() {
        consultationDateView.setText(new StringBuilder().append(this.consultationYear)
                .append("-")
                .append((this.consultationMonth + 1) < 10 ? "0"
                        + (this.consultationMonth + 1) : (this.consultationMonth + 1))
                .append("-")
                .append((this.consultationDay < 10) ? "0"
                        + this.consultationDay : this.consultationDay));
    }

    /**
     * Expects "yyyy-MM-dd HH:mm". A string without the time part fails to parse, and the current
     * time is shown instead.
     */
    private void setConsultationTime(java.lang.String dateStr) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();

        if (TextUtils.isEmpty(dateStr)) {
            date = new Date();
        } else {
            try {
                date = sdf.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // HOUR_OF_DAY gives a 24-hour value, and both parts are padded, so hour 9 and minute 5
        // display as "09:05".
        consultationHour = c.get(Calendar.HOUR_OF_DAY);
        consultationMinute = c.get(Calendar.MINUTE);
        StringBuilder t = new StringBuilder();
        t.append(consultationHour < 10 ? "0" + consultationHour
                : consultationHour).append(":");
        t.append(consultationMinute < 10 ? "0"
                + consultationMinute : consultationMinute);
        consultationTimeView.setText(t);
    }

    /**
     * Builds the gallery list from pictures, leaving out the placeholder entries whose small image
     * is "addSmallImage".
     */
    void openGallery(HealthFileDCPicBean bean) {
        GalleryBean galleryBean = new GalleryBean();
        List<BaseBean> pics = new ArrayList<>();
        int index = 0;
        java.lang.String originImage = bean.getBigImage();
        if (pictures != null && pictures.size() > 0) {

            for (HealthFileDCPicBean obj : pictures) {
                BaseBean pic = new BaseBean();
                pic.setId(obj.getId());
                pic.setContent(obj.getBigImage());
                // Skipping placeholders shifts the positions, so the start index is searched in
                // the filtered list and not taken from the grid position.
                if (!"addSmallImage".equals(obj.getSmallImage())) {
                    pics.add(pic);
                }
            }

            // The start index is the first entry whose big-image URL equals the tapped one. For
            // pictures A, placeholder, B, tapping B gives the list [A, B] and index 1; if nothing
            // matches, the index stays 0.
            if (pics.size() > 0) {
                for (int i = 0; i < pics.size(); i++) {
                    java.lang.String oriUrl = pics.get(i).getContent();
                    if (originImage.equals(oriUrl)) {
                        index = i;
                        break;
                    }
                }
            }
        }

        // GalleryBean carries the filtered list and the start position to
        // EconConversationGalleryActivity as the "galleryBean" extra.
        galleryBean.setImgList(pics);
        galleryBean.setCurrentItemIndex(index);
        Intent intent = new Intent(this, EconConversationGalleryActivity.class);
        intent.putExtra("galleryBean", galleryBean);
        startActivity(intent);
    }

    /**
     * Left empty: this screen has no loading state of its own to stop.
     */
    @Override
    protected void onStopLoading() {

    }
}
