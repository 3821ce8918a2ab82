/*
 * Shows a free-call screen for one patient. onCreate reads the picture path, patient id, name and
 * phone from the launching Intent. initViews then binds the title bar, both avatars, the name and
 * phone texts and the call button, and starts both photo loads; fillPatientInfo writes the texts
 * afterwards. The back arrow and the call button share one CallPhoneClickListener that holds this
 * activity. The doctor's name and photo come from the application-wide doctor object, not from the
 * Intent.
 */
package com.fenvorio.neurology.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.view.AvatarPlaceholder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenvorio.neurology.util.ImageLoader;

public class ManageGoToPhoneActivity extends BaseActivity {

    private TextView titleText;
    ImageView titleBack;
    ImageView patientIcon;

    AnimationDrawable loadingAnimation;
    ImageView gotoPhoneImage;
    Button gotoPhoneButton;
    String patientId;
    /**
     * Built during construction, before onCreate, so it already exists when initViews attaches it
     * to both the back arrow and the call button.
     */
    private View.OnClickListener clickListener = new CallPhoneClickListener(this);
    private String picUrl;
    String patientName;
    private TextView patientNameView;
    private TextView patientPhone;
    private String phone;
    private ImageView doctorIcon;     //医生的头像
    private TextView doctorName;      //医生的名字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_gotophone);
        picUrl = getIntent().getStringExtra("picurl");
        // The extra keys are read exactly as spelled here; the sender must use the same strings,
        // or these fields stay null.
        patientId = getIntent().getStringExtra("pantientid");
        patientName = getIntent().getStringExtra("pantientname");
        phone = getIntent().getStringExtra("phone");
        // initViews already loads the patient photo, which reads patientName, so the extras must
        // be read first; fillPatientInfo then needs the views that initViews found.
        initViews();
        fillPatientInfo();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.tv_cernn_text);
        titleBack = (ImageView) findViewById(R.id.iv_title_back);
        titleText.setText("免费电话呼叫");
        titleBack.setOnClickListener(clickListener);
        titleBack.setVisibility(View.VISIBLE);
        gotoPhoneImage = (ImageView) findViewById(R.id.manage_iv_gotophone);
        patientIcon = (ImageView) findViewById(R.id.patient_iv_icon);
        doctorIcon = (ImageView) findViewById(R.id.doctor_iv_icon);
        doctorName= (TextView) findViewById(R.id.doctor_tv_name);
        patientNameView= (TextView) findViewById(R.id.patient_tv_name);
        patientPhone =(TextView) findViewById(R.id.patient_tv_callphone);
        gotoPhoneButton = (Button) findViewById(R.id.gotophone_bt_goto);
        gotoPhoneButton.setOnClickListener(clickListener);

        loadPatientPhoto();
        loadDoctorPhoto();
    }

    private void fillPatientInfo(){
        patientNameView.setText(patientName);
        patientPhone.setText(phone);
        // Reads the doctor held by the application object, which must be non-null by the time this
        // screen opens.
        doctorName.setText(EconApplication.getInstance().getDoctor().getFamilyname());
    }

    private void loadPatientPhoto() {
        // Needs a non-empty patientName: an empty string makes substring throw, and a null name
        // fails on the call itself.
        String nameInitial = patientName.substring(0, 1);
        if (!TextUtils.isEmpty(picUrl)) {
            if (!picUrl.startsWith("http")) {
                picUrl = "http://images.example" + picUrl;
            }

            // Caches in memory and on disk; RGB_565 stores two bytes per pixel instead of four and
            // has no alpha, which halves decoded bitmap memory.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

            ImageLoader.getInstance().displayImage(picUrl, patientIcon, options, new PhotoLoadListener(this, nameInitial));
        } else {
            AvatarPlaceholder.showInitial(this, patientIcon, nameInitial);
        }
    }

    private synchronized void loadDoctorPhoto(){
        String docPicUrl = EconApplication.getInstance().getDoctor().getPicUrl();

        if(!TextUtils.isEmpty(docPicUrl)){
            // Unlike the patient path, the host is always prepended here, with no check for an
            // existing scheme.
            String avatar = "http://images.example" + docPicUrl;
            ImageLoader.displayImage(avatar, doctorIcon, R.drawable.default_doctor);
        }else{
            doctorIcon.setImageResource(R.drawable.default_doctor);
        }
    }

    @Override
    public void initListener() {

    }
}
