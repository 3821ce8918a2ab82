package com.fenvorio.neurology.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.HealthFilePicAdapter;
import com.fenvorio.neurology.bean.DoctorBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.task.DoctorFetchTask;
import com.fenvorio.neurology.task.LocalPicSelectTask;
import com.fenvorio.neurology.task.PicUploadTask2;
import com.fenvorio.neurology.task.RegisterDoctorTask;
import com.fenvorio.neurology.task.SendCaptchaTask;
import com.fenvorio.neurology.util.BitmapUtil;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.ImageLoader;
import com.fenvorio.neurology.util.ListViewUtils;
import com.fenvorio.neurology.util.PhoneUtils;
import com.fenvorio.neurology.util.SmsCodeObserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

/**
 * The activity is itself the click listener for the form buttons and the picture-picker buttons.
 * The back button, the verify image and the department and lesion rows use the separate
 * clickListener instead.
 */
public class ApplyCopyOfActivity extends BaseActivity implements View.OnClickListener {

    ImageView backButton;
    private TextView titleText;
    private EditText nickEdit;
    private RadioButton boyRadio;
    private RadioButton girlRadio;
    private LinearLayout sexLayout;
    private EditText phoneEdit;
    private EditText verifyCodeEdit;
    EditText econNumberEdit;
    private EditText professionalRankEdit;
    EditText professionalRankNumberEdit;
    private EditText imageCodeEdit;
    private TextView serviceText;
    private CheckBox agreeCheckBox;
    private Button registerButton;
    private LinearLayout verifyLayout;
    private LinearLayout imageCodeLayout;
    private ImageView verifyImage;
    ImageView verifyImageView;
    private Dialog pickDialog;
    private View dialogView;
    private TextView dialogTitleText;
    private TextView pickTitleText;
    private TextView dialogContentText;
    private Button albumButton;
    private Button takePictureButton;
    private Button cancelButton;
    /**
     * These request codes tie each startActivityForResult call to its branch in onActivityResult.
     * Department and lesion results are matched there by the literal codes 110 and 111 instead.
     */
    private final int albumRequestCode = 100;
    private final int cameraRequestCode = 101;
    Button dialogOkButton;
    Button dialogCancelButton;
    /**
     * This is set just before the camera is launched, so the camera branch of onActivityResult can
     * read the file it wrote. It stays null if the camera was never started.
     */
    private File photoFile;
    RelativeLayout deptLayout;
    TextView deptText;
    RelativeLayout notOpenLayout;
    TextView notOpenInfoText;
    
    /**
     * This holds the mode string read from the intent in onCreate. initViews and onCreate both
     * branch on it.
     */
    String todoType;
    TextView sendCodeText;
    String sessionId;
    private SmsCodeObserver verifyCodeTimer;
    Handler handler;
    Runnable timerRunnable;
    protected String extraText;
    protected String deptId;
    /**
     * This is rebuilt from imageList on every passing submit, so ids from earlier attempts never
     * carry over.
     */
    private ArrayList<Object> picIds;
    protected String deptName;
    RelativeLayout lesionLayout;
    TextView lesionText;
    protected String lesionId;
    protected String lesionName;
    private String sexual;
    GridView imageGrid;
    /**
     * Any bean whose smallImage equals "addSmallImage" is a placeholder rather than an uploaded
     * picture. Submission is refused while one is present.
     */
    ArrayList<HealthFileDCPicBean> imageList;
    HealthFilePicAdapter imageAdapter;
    int defaultCode = 100;
    String timeKey = "KEY_TIME";
    Dialog alertDialog;
    View.OnClickListener clickListener;
    int cropRequestCode = 200;

    /**
     * The helpers are built here with a reference to this activity, so they already exist when
     * initViews attaches clickListener and starts timerRunnable.
     */
    public ApplyCopyOfActivity() {
        handler = new ApplyCopyHandler(this);
        timerRunnable = new ApplyTimerRunnable(this);
        clickListener = new ApplyCopyClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_applyfor);
        // The mode must be read before initViews, because initViews chooses listeners and enabled
        // states from it.
        todoType = getIntent().getStringExtra("todo");
        this.initViews();
        // Only modes other than "registerDoctor" and "notClick" skip the remote fetch and get a
        // local placeholder tile.
        if (!"registerDoctor".equals(todoType) && !"notClick".equals(todoType)) {
            notOpenLayout.setVisibility(View.GONE);

            HealthFileDCPicBean healthFileDCPicBean = new HealthFileDCPicBean();
            healthFileDCPicBean.setSmallImage("addSmallImage");
            // Inserting at index size appends, so the placeholder always ends up as the last grid
            // entry.
            imageList.add(imageList.size(), healthFileDCPicBean);
            imageAdapter.notifyDataSetChanged();
            // The grid height is measured again here, because initViews first measured it while
            // the list was still empty.
            ListViewUtils.setListViewHeight(imageGrid);
        } else {
            // The progress indicator is shown, and the result is handed to ApplyCopyOfLoadCallback
            // with this activity.
            final DoctorFetchTask task = new DoctorFetchTask(this);
            task.setShowProgress(true);
            task.setListener(new ApplyCopyOfLoadCallback(this));
            task.execute();
        }
    }

    /**
     * 图片加载并设置到ImageView
     */
    public void showImage(String response, ImageView imageView, String smallImage) {
        // A null or empty response falls back to the default drawable as background. Otherwise the
        // response is concatenated onto a fixed host prefix with no separator added, so it
        // supplies its own path.
        if (!TextUtils.isEmpty(response)) {
            String imageUrl = "http://img.medapp.example" + response;
            ImageLoader.displayImage(imageUrl, imageView, R.drawable.login_add_pic);
        }else {
            imageView.setBackgroundResource(R.drawable.login_add_pic);
        }
    }


    @Override
    protected void initViews() {
        // Back uses the shared clickListener rather than this activity's onClick.
        this.backButton = (ImageView) this
                .findViewById(R.id.iv_title_back);
        this.titleText = (TextView) this.findViewById(R.id.tv_cernn_text);
        titleText.setText(R.string.myecon_applyfor);
        this.backButton.setVisibility(View.VISIBLE);
        this.backButton.setOnClickListener(clickListener);

        // 个人信息
        nickEdit = (EditText) findViewById(R.id.regaster_et_nick);
        boyRadio = (RadioButton) findViewById(R.id.register_boy);
        girlRadio = (RadioButton) findViewById(R.id.register_girl);
        sexLayout = (LinearLayout) findViewById(R.id.regaster_ll_sex);
        phoneEdit = (EditText) findViewById(R.id.regaster_et_phone);
        sendCodeText = (TextView) findViewById(R.id.register_tv_code);
        verifyCodeEdit = (EditText) findViewById(R.id.regaster_et_YZnumber);
        econNumberEdit = (EditText) findViewById(R.id.regaster_et_econ);
        lesionText = (TextView) findViewById(R.id.tv_lesion);
        lesionLayout = (RelativeLayout) findViewById(R.id.rl_lesion);
        deptText = (TextView) findViewById(R.id.tv_dept);
        deptLayout = (RelativeLayout) findViewById(R.id.rl_dept);
        professionalRankEdit = (EditText) findViewById(R.id.regaster_et_zhicheng);
        professionalRankNumberEdit = (EditText) findViewById(R.id.regaster_et_zhicheng_number);
        verifyImageView = (ImageView) findViewById(R.id.register_iv_YZ);
        imageCodeEdit = (EditText) findViewById(R.id.regaster_et_YZ);
        serviceText = (TextView) findViewById(R.id.regaster_tv_fuwu);
        agreeCheckBox = (CheckBox) findViewById(R.id.regaster_cb_check);
        registerButton = (Button) findViewById(R.id.regaster_bt_regaster);
        notOpenLayout = (RelativeLayout) findViewById(R.id.rl_apply_notopen);
        notOpenInfoText = (TextView) findViewById(R.id.tv_apply_notopeninfo);
        verifyLayout = (LinearLayout) findViewById(R.id.ll_yanzheng);
        imageCodeLayout = (LinearLayout) findViewById(R.id.ll_image_code);
        verifyImage = (ImageView) findViewById(R.id.iv_yanzheng);
        // These three views use clickListener, not onClick. The "notClick" branch below detaches
        // them again.
        verifyImageView.setOnClickListener(clickListener);
        deptLayout.setOnClickListener(clickListener);
        lesionLayout.setOnClickListener(clickListener);

        imageGrid = (GridView) findViewById(R.id.gv_image);
        // imageList and the adapter are created here, and onCreate relies on both being non-null
        // once initViews returns.
        imageList = new ArrayList<HealthFileDCPicBean>();
        imageAdapter = new HealthFilePicAdapter(imageList, this);
        imageGrid.setAdapter(imageAdapter);
        ListViewUtils.setListViewHeight(imageGrid);

        // Stored values are filled in before the mode branch, so "notClick" shows them locked and
        // "registerDoctor" keeps the prefilled phone fixed.
        fillDoctorInfo();
        // The observer receives verifyCodeEdit and a main-thread Handler, and onDestroy
        // unregisters it.
        verifyCodeTimer = new SmsCodeObserver(this, new Handler(), verifyCodeEdit);

        // This is read-only mode. The register, send-code and service views get no listener, and
        // the grid gets no item listeners, so nothing on the form can be edited or submitted.
        if ("notClick".equals(todoType)) {
            notOpenLayout.setVisibility(View.GONE);
            registerButton.setText("您的资料已提交，正在等待审核");
            nickEdit.setEnabled(false);
            phoneEdit.setEnabled(false);
            econNumberEdit.setEnabled(false);
            deptText.setEnabled(false);
            professionalRankEdit.setEnabled(false);
            professionalRankNumberEdit.setEnabled(false);
            verifyCodeEdit.setEnabled(false);
            agreeCheckBox.setEnabled(false);
            boyRadio.setEnabled(false);
            girlRadio.setEnabled(false);

            sendCodeText.setVisibility(View.GONE);
            verifyLayout.setVisibility(View.GONE);
            imageCodeLayout.setVisibility(View.GONE);
            verifyImage.setVisibility(View.GONE);
            registerButton.setBackgroundResource(R.drawable.button_gray_shape);
            verifyImageView.setOnClickListener(null);
            deptLayout.setOnClickListener(null);
            lesionLayout.setOnClickListener(null);
        } else if ("registerDoctor".equals(todoType)) {
            // The phone field is locked here, so only the stored contact number from
            // fillDoctorInfo can be sent. Grid taps go to PicItemClickListener, while the default
            // branch uses ApplyImageClickListener.
            phoneEdit.setEnabled(false);
            sendCodeText.setOnClickListener(this);
            serviceText.setOnClickListener(this);
            sexLayout.setOnClickListener(this);
            registerButton.setOnClickListener(this);

            imageGrid.setOnItemClickListener(new PicItemClickListener(this));
            imageGrid.setOnItemLongClickListener(new ApplyImageLongClickListener(this));
        } else {
            sendCodeText.setOnClickListener(this);
            serviceText.setOnClickListener(this);
            sexLayout.setOnClickListener(this);
            registerButton.setOnClickListener(this);

            imageGrid.setOnItemClickListener(new ApplyImageClickListener(this));
            imageGrid.setOnItemLongClickListener(new ApplyImageLongClickListener(this));
        }

        // Each call to initViews starts timerRunnable on a new plain thread.
        new Thread(timerRunnable).start();
    }

    private void fillDoctorInfo() {
        // The doctor is read from the application-wide instance. When it is null, every field
        // stays blank.
        DoctorBean doctor = EconApplication.getInstance().getDoctor();
        if (doctor != null) {
            phoneEdit.setText(doctor.getContactway());
            nickEdit.setText(doctor.getFamilyname());

            sexual = doctor.getSexual();
            // Sex must equal exactly "男" or "女". Any other value leaves both radios unchecked, and
            // the sex check then blocks submission.
            if ("男".equals(sexual)) {
                boyRadio.setChecked(true);
            } else if ("女".equals(sexual)) {
                girlRadio.setChecked(true);
            }

            // The hospital name goes into econNumberEdit, which is the value sent as the hospital
            // at submit.
            econNumberEdit.setText(doctor.getHospitalName());
            deptText.setText(doctor.getDeptName());
            // deptId is kept so submit has an id even if the user never opens the department
            // picker.
            deptId = doctor.getDeptId();
            professionalRankEdit.setText(doctor.getProfessionalRanksName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The checks run in order, and the first failure shows a toast and returns. The empty
            // check uses the untrimmed phone, so "   " passes it, is trimmed to "" and then fails
            // the mobile-number check.
            case R.id.register_tv_code: {
                String userName = phoneEdit.getText().toString();
                String imageCode = imageCodeEdit.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    showToast(ApplyCopyOfActivity.this,
                            getString(R.string.tv_logintel_number_tixing), 1);
                    return;
                }
                if (!PhoneUtils.isMobileNumber(userName.trim())) {
                    showToast(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT);
                    return;
                }
                // 图片验证码
                if (TextUtils.isEmpty(imageCode)) {
                    showToast(getApplicationContext(), "", Toast.LENGTH_SHORT);
                    return;
                }
                // 图片验证码
                if (imageCode.length() != 4) {
                    showToast(getApplicationContext(), "", Toast.LENGTH_SHORT);
                    return;
                }

                // The trimmed phone, the image code and the sessionId currently held in the field
                // are sent. ApplyCopyOfCaptchaCallback handles the result.
                SendCaptchaTask task = new SendCaptchaTask(ApplyCopyOfActivity.this, userName.trim(), imageCode,
                        sessionId);
                task.setShowProgress(false);
                task.setListener(new ApplyCopyOfCaptchaCallback(ApplyCopyOfActivity.this));
                task.execute();
            }
                break;
            case R.id.regaster_tv_fuwu: {// 服务协议
                // The service agreement opens in BrowserActivity with a page path relative to
                // whatever base BrowserActivity applies.
                Intent intent = new Intent(ApplyCopyOfActivity.this, BrowserActivity.class);
                intent.putExtra("KEY_FROM_SOURCE", "SERVICE_LIST_ITEM");
                intent.putExtra("KEY_URL", "/doctoragreement.html");
                startActivity(intent);
            }
                break;
            // Each field is read first, and then the checks run in screen order. The first empty
            // or invalid value shows a toast and returns without submitting.
            case R.id.regaster_bt_regaster: {
                // 姓名
                String nameString = nickEdit.getText().toString();
                // 性别单选
                String sexString = "";
                if (boyRadio.isChecked()) {
                    sexString = "男";
                }
                // Girl is tested second, so it would win if both radios were checked. With neither
                // checked, sexString stays empty and fails the check below.
                if (girlRadio.isChecked()) {
                    sexString = "女";
                }
                // 手机号
                String phoneString = phoneEdit.getText().toString();
                // 验证码
                String verifyCodeString = verifyCodeEdit.getText().toString();
                // 医院
                String econNumberString = econNumberEdit.getText().toString();
                // 科室
                String deptString = deptText.getText().toString();
                // 职称
                String professionalRankString = professionalRankEdit.getText().toString();
                // 职称编号
                String professionalRankNumberString = professionalRankNumberEdit.getText().toString();

                if (TextUtils.isEmpty(nameString)) {
                    showToast(ApplyCopyOfActivity.this, "", Toast.LENGTH_SHORT);
                    return;
                }
                // 性别
                if (TextUtils.isEmpty(sexString)) {
                    showToast(ApplyCopyOfActivity.this, "", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(phoneString)) {
                    showToast(ApplyCopyOfActivity.this, "请输入手机号", Toast.LENGTH_SHORT);
                    return;
                }
                // 手机号是否符合规范
                if (!PhoneUtils.isMobileNumber(phoneString)) {
                    showToast(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(verifyCodeString)) {
                    showToast(ApplyCopyOfActivity.this, "", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(econNumberString)) {
                    showToast(ApplyCopyOfActivity.this, "", Toast.LENGTH_SHORT);
                    return;
                }

                if (TextUtils.isEmpty(deptString)) {
                    showToast(ApplyCopyOfActivity.this, "", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(professionalRankString)) {
                    showToast(ApplyCopyOfActivity.this, "", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(professionalRankNumberString)) {
                    showToast(ApplyCopyOfActivity.this, "", Toast.LENGTH_SHORT);
                    return;
                }
                // 协议
                if (!agreeCheckBox.isChecked()) {
                    showToast(ApplyCopyOfActivity.this, "", Toast.LENGTH_SHORT);
                    return;
                }

                // flag turns false as soon as any placeholder bean is found. For example,
                // [uploaded, placeholder] is refused, while an empty list passes with no picture
                // ids.
                boolean flag = true;
                for (HealthFileDCPicBean healthFileDCPicBean : imageList) {
                    if ("addSmallImage".equals(healthFileDCPicBean.getSmallImage())) {
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    picIds = new ArrayList<Object>();
                    if(imageList != null && imageList.size() > 0) {
                        for (HealthFileDCPicBean healthFileDCPicBean : imageList) {
                            if (!"addSmallImage".equals(healthFileDCPicBean.getSmallImage())) {
                                picIds.add(healthFileDCPicBean.getPicId());
                            }
                        }
                    }

                    // The ids are serialized as a JSON array string. With no pictures this is
                    // "[]".
                    JSONArray picArrayIds = new JSONArray(picIds);
                    // deptId comes from fillDoctorInfo or the department result. lesionId and
                    // lesionName stay null unless a lesion result has arrived.
                    RegisterDoctorTask task = new RegisterDoctorTask(ApplyCopyOfActivity.this, nameString, sexString,
                            phoneString, econNumberString,
                            deptString, deptId, professionalRankString, professionalRankNumberString,
                            picArrayIds.toString(), verifyCodeString, lesionId, lesionName);
                    // RegisterResultCallback also receives the department text that was shown at
                    // submit time.
                    task.setListener(new RegisterResultCallback(ApplyCopyOfActivity.this, deptString));
                    task.execute();
                } else {
                    showToast(ApplyCopyOfActivity.this, "请上传证件图片，以便快速加入我们", Toast.LENGTH_SHORT);
                    return;
                }
            }
                break;
            case R.id.albumSelectBtn: {
                // 打开手机中的相册
                Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(innerIntent, albumRequestCode);
                if (pickDialog.isShowing()) {
                    pickDialog.dismiss();
                }
            }
                break;

            case R.id.takePictureBtn: {
                // 打开拍照
                File savedir = new File(Environment
                        .getExternalStorageDirectory() + "/econ/");
                if (!savedir.exists()) {
                    savedir.mkdirs();
                }
                photoFile = new File(savedir, System.currentTimeMillis() + ".jpg");
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes its full image to photoFile, which is why the camera result
                // branch reads the file and not the returned intent.
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                intent1.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(intent1, cameraRequestCode);
                if (pickDialog.isShowing()) {
                    pickDialog.dismiss();
                }
            }
                break;
            case R.id.cancelBtn: {
                // isShowing is checked first, so dismiss is only called on a visible dialog.
                if (pickDialog.isShowing()) {
                    pickDialog.dismiss();
                }
            }
                break;
            default:
                break;
        }
    }

    // 弹出提示对话框
    final void showAlertDialog(final String infoStr) {
        // 初始化 View
        dialogView = LayoutInflater.from(ApplyCopyOfActivity.this).inflate(R.layout.dialog_alert, null);
        dialogTitleText = (TextView) dialogView.findViewById(R.id.dialogTitle);
        dialogContentText = (TextView) dialogView.findViewById(R.id.dialogContent);
        dialogOkButton = (Button) dialogView.findViewById(R.id.dialogOk);
        dialogCancelButton = (Button) dialogView.findViewById(R.id.dialogCancel);

        // 设置显示内容
        dialogTitleText.setText(getString(R.string.dialogTitleStr));
        dialogContentText.setText(infoStr);

        // 绑定事件监听
        dialogOkButton.setOnClickListener(clickListener);
        dialogCancelButton.setOnClickListener(clickListener);

        alertDialog = DialogFactory.createCenterDialog(ApplyCopyOfActivity.this, dialogView);
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The album branch needs an OK result and a non-null intent. LocalPicSelectTask receives
        // the picked Uri with 720 by 1280 bounds, and ApplyCopyImageCallback handles its result.
        if (requestCode == albumRequestCode && resultCode == Activity.RESULT_OK && data != null) {

            Uri selectedImage = data.getData();

            // 压缩并上传相册中选择的图片
            LocalPicSelectTask task = new LocalPicSelectTask(
                    this, selectedImage, 720.0F, 1280.0F, "", false);
            task.setListener(new ApplyCopyImageCallback(ApplyCopyOfActivity.this));
            task.execute();

        } else if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {

            if (photoFile != null) {
                // 通过文件获取bitmap对象
                String path = photoFile.getAbsolutePath();
                // Camera shots are sampled to 720 by 1080, a lower height bound than the 1280 used
                // for album picks.
                Bitmap bitmap = BitmapUtil.decodeSampledBitmap(path, 720.0F,
                        1080.0F);
                // A path ending in "/econ/123.jpg" yields the file name "123.jpg" and the
                // extension "jpg".
                String fileName = path.substring(path.lastIndexOf("/") + 1);
                String ext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // The image is re-encoded as JPEG at quality 80. Base64.DEFAULT inserts line
                // breaks into the resulting string.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80,
                        bos);
                String base64 = Base64.encodeToString(
                        bos.toByteArray(), Base64.DEFAULT);

                uploadPicture(null, base64, bitmap, fileName,
                        ext);
            }
        } else if (data != null && requestCode == 110) {

            deptId = data.getStringExtra("ID");
            deptName = data.getStringExtra("deptname");
            deptText.setText(deptName);
        } else if (data != null && resultCode == Activity.RESULT_OK && requestCode == 111) {

            lesionId = data.getStringExtra("ID");
            lesionName = data.getStringExtra("name");
            lesionText.setText(lesionName);
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    final void uploadPicture(String picId, String base64, final Bitmap bitmap, String fileName, String ext) {

        // The task receives null where a picture id could go, along with the file name, the
        // extension and the Base64 body. The progress indicator is shown, and UploadPicCallback
        // receives the bitmap.
        PicUploadTask2 uploadTask = new PicUploadTask2(ApplyCopyOfActivity.this, null, fileName, ext, base64);
        uploadTask.setShowProgress(true);
        uploadTask.setListener(new UploadPicCallback(ApplyCopyOfActivity.this, bitmap));
        uploadTask.execute();
    }

    final void showImageSelectDialog() {
        // The picker is built once and reused on later calls. Its three buttons route to this
        // activity's onClick, through the albumSelectBtn, takePictureBtn and cancelBtn cases.
        if (pickDialog == null) {
            dialogView = LayoutInflater.from(ApplyCopyOfActivity.this).inflate(R.layout.dialog_conversation_image_select, null);
            pickDialog = DialogFactory.createBottomSheetDialog(this, dialogView);

            pickTitleText = (TextView) dialogView.findViewById(R.id.titleText);
            pickTitleText.setText("");
            albumButton = (Button) dialogView.findViewById(R.id.albumSelectBtn);
            takePictureButton = (Button) dialogView.findViewById(R.id.takePictureBtn);
            cancelButton = (Button) dialogView.findViewById(R.id.cancelBtn);

            albumButton.setOnClickListener(this);
            takePictureButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
        }

        pickDialog.show();
    }

    @Override
    protected void onDataReady() {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onDestroy() {

        // The SMS observer is unregistered before super.onDestroy. The null check covers an
        // activity destroyed before initViews created it.
        if (verifyCodeTimer != null) {
            verifyCodeTimer.unregister();
        }

        super.onDestroy();
    }
}
