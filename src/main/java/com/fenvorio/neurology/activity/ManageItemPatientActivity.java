/*
 * Shows one patient's details and a tool menu of actions on that patient. onCreate reads the
 * Patient passed in the Intent and the isAuthority flag, builds the views, grid and popup menu,
 * then starts PatientQueryTask with a PatientQueryCallback that holds this activity. The patient
 * field is not assigned in this file, yet bindPatientData and most action methods read it, so it
 * must be set first; bindPatientData then copies its values into fields and views. Transfer, label
 * and right changes each start a task with a progress indicator and a callback bound to this
 * activity.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.econindex.PopupTouchListener;
import com.fenvorio.neurology.adapter.PatientGotoAdapter;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.task.PatientBindTask;
import com.fenvorio.neurology.task.PatientQueryTask;
import com.fenvorio.neurology.task.PatientReplyTask;
import com.fenvorio.neurology.util.ConfirmDialog;
import com.fenvorio.neurology.util.DensityUtil;
import com.fenvorio.neurology.util.ImageLoader;
import com.fenvorio.neurology.util.ListViewUtils;
import com.fenvorio.neurology.view.AvatarPlaceholder;

public class ManageItemPatientActivity extends BaseActivity {
    ImageView titleBack;
    protected static final String emptyText = null;
    /**
     * Created at construction, before onCreate. The same instance handles the back arrow, the tool
     * button, the tag text and popup rows two to four.
     */
    private View.OnClickListener clickListener = new ManageItemClickListener(this);
    private TextView titleText;
    ImageView titleRightButton;
    View titleBar;
    private GridView itemGridView;
    private PatientGotoAdapter itemAdapter;
    protected String transferDoctorId;
    RelativeLayout patientInfoLayout;
    Patient patient;
    ConfirmDialog confirmDialog;
    String patientId, blockFlag;
    private String userId, tags;
    private String patientName;
    private String age;
    private String sex;
    boolean sendMessageFlag, hasRight;
    String transferId;  //已转诊记录id
    boolean hasAuthority;
    private String flag;
    int contentTopOffset;
    String tagId;
    private String labelName;
    TextView tagsView;
    TextView nickView;
    TextView ageView;
    ImageView patientIcon;
    private Patient intentPatient;
    String nameInitial;
    private View popupView;
    PopupWindow popupWindow;
    RelativeLayout popupOneLayout;
    RelativeLayout popupTwoLayout;
    RelativeLayout popupThreeLayout;
    RelativeLayout popupFourLayout;
    private TextView popupOneText;
    private TextView popupTwoText;
    TextView popupThreeText;
    private TextView popupFourText;
    private View popupOneDivider;
    private View popupTwoDivider;
    private View popupThreeDivider;
    ImageView popupThreeIcon;
    private ImageView popupFourIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manageitem_patient);
        intentPatient = (Patient) getIntent().getSerializableExtra("patient");
        // Pixel offset below a 50 dp bar plus the status bar; e.g. if dpToPx gives 100 px and the
        // status bar is 48 px, the offset is 148.
        contentTopOffset = DensityUtil.dpToPx(this, 50.0f)
                + DensityUtil.getStatusBarHeight(this);
        // Defaults to false when the extra is absent.
        hasAuthority = getIntent().getBooleanExtra("isAuthority", false);
        initViews();
        // intentPatient must be non-null here; the query is keyed by the passed patient's name,
        // tags and patient id.
        PatientQueryTask patientQueryTask = new PatientQueryTask(this, intentPatient.getPatientName(), intentPatient.getTags(), intentPatient.getPatientId());
        patientQueryTask.setShowProgress(true);
        patientQueryTask.setListener(new PatientQueryCallback(this));
        patientQueryTask.execute();
    }

    /**
     * Requires patient to be set. An empty name becomes "患", so the initial below always has one
     * character; an empty age or empty tags become "".
     */
    final void bindPatientData() {
        patientId = patient.getPatientId();
        patientName = patient.getPatientName();
        userId = patient.getUserId();
        blockFlag = patient.getBlockFlag();
        if (TextUtils.isEmpty(patientName)) {
            patientName = "患";
        }
        nameInitial = patientName.substring(0, 1);
        tags = patient.getTags();
        age = patient.getAge();
        sex = patient.getSex();
        sendMessageFlag = patient.isSendMessageFlag();
        transferId = patient.getTransferId();
        if (TextUtils.isEmpty(age)) {
            age = "";
        }
        if (TextUtils.isEmpty(tags)) {
            tags = "";
        } else {
            // ASCII commas become full-width ones for display, e.g. "a,b" shows as "a，b".
            if (tags.contains(",")) {
                tags = tags.replace(",", "，");
            }
        }
        flag = patient.getFlag();
        // "1" grants the right and "0" revokes it; any other flag, null included, leaves hasRight
        // at its previous value.
        if ("1".equals(flag)) {
            hasRight = true;
        } else if ("0".equals(flag)) {
            hasRight = false;
        }
        nickView.setText(patientName);
        // E.g. sex "男" and age "30" give "男   30岁"; an empty age gives "男   岁".
        ageView.setText(sex + "   " + age + "岁");
        tagsView.setText(tags);
        // Runs last because the placeholder path uses the nameInitial set above.
        loadPatientIcon();
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.tv_cernn_text);
        titleRightButton = (ImageView) findViewById(R.id.iv_title_right);
        titleRightButton.setBackgroundResource(R.drawable.tool);
        titleBack = (ImageView) findViewById(R.id.iv_title_back);
        titleText.setText("患者详情");
        titleRightButton.setOnClickListener(clickListener);
        titleBack.setOnClickListener(clickListener);
        titleBack.setVisibility(View.VISIBLE);
        titleRightButton.setVisibility(View.VISIBLE);
        titleBar = findViewById(R.id.MainActivity_TitleBar);

        tagsView = (TextView) findViewById(R.id.tv_manageitem_selectlable);
        tagsView.setOnClickListener(clickListener);
        patientInfoLayout = (RelativeLayout) findViewById(R.id.rl_manageitem_patientinfo);
        patientIcon = (ImageView) findViewById(R.id.iv_manageitem_icon);
        ageView = (TextView) findViewById(R.id.patent_tv_age);
        nickView = (TextView) findViewById(R.id.tv_manageitem_nick);

        itemGridView = (GridView) findViewById(R.id.gv_item_patient);
        itemAdapter = new PatientGotoAdapter(this);
        itemGridView.setAdapter(itemAdapter);
        // Runs after setAdapter, so the helper is given a grid that already has its adapter.
        ListViewUtils.setListViewHeight(itemGridView);
        itemGridView.setOnItemClickListener(new PatientGotoItemClickListener(this));
        // One dialog is kept for the activity's lifetime, and its callback is attached once here.
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setListener(new ConfirmDialogCallback(this));
        initPopupMenu();
    }

    final void initPopupMenu() {
        LayoutInflater inflater = (LayoutInflater) getApplication()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.popup_menu_layout, null);
        popupOneLayout = (RelativeLayout) popupView
                .findViewById(R.id.rl_managepatient_One);
        popupTwoLayout = (RelativeLayout) popupView
                .findViewById(R.id.rl_managepatient_two);
        popupThreeLayout = (RelativeLayout) popupView
                .findViewById(R.id.rl_managepatient_thre);
        popupFourLayout = (RelativeLayout) popupView
                .findViewById(R.id.rl_managepatient_four);
        popupOneText = (TextView) popupView
                .findViewById(R.id.tv_managepatient_One);
        popupTwoText = (TextView) popupView
                .findViewById(R.id.tv_managepatient_two);
        popupThreeText = (TextView) popupView
                .findViewById(R.id.tv_managepatient_thre);
        popupFourText = (TextView) popupView
                .findViewById(R.id.tv_managepatient_four);
        popupOneDivider = popupView.findViewById(R.id.v_one);
        popupTwoDivider = popupView.findViewById(R.id.v_two);
        popupThreeDivider = popupView.findViewById(R.id.v_thre);
        popupThreeIcon = (ImageView) popupView
                .findViewById(R.id.iv_managepatient_thre);
        popupFourIcon = (ImageView) popupView
                .findViewById(R.id.iv_managepatient_four);
        // This runs from initViews(), before bindPatientData(), so transferId, userId,
        // hasRight and blockFlag still hold their initial values here on first creation.
        if (TextUtils.isEmpty(transferId)) {
            popupTwoLayout.setVisibility(View.GONE);
            popupTwoDivider.setVisibility(View.GONE);
        } else {
            popupTwoLayout.setVisibility(View.VISIBLE);
            popupTwoDivider.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(userId)) {
            popupThreeLayout.setVisibility(View.GONE);
            popupThreeDivider.setVisibility(View.GONE);
        } else {
            popupThreeLayout.setVisibility(View.VISIBLE);
            popupThreeDivider.setVisibility(View.VISIBLE);
        }
        // With the right, row four offers removal. Without it, row four offers adding, and row
        // three is hidden even when userId is set, which overrides the check above.
        if (hasRight) {
            popupOneLayout.setVisibility(View.VISIBLE);
            popupOneDivider.setVisibility(View.VISIBLE);
            popupFourText.setText(R.string.title_tv_delrightmanage);
            popupFourIcon.setBackgroundResource(R.drawable.manage_delete);
        } else {
            popupOneLayout.setVisibility(View.GONE);
            popupOneDivider.setVisibility(View.GONE);
            popupFourText.setText(R.string.title_tv_addrightmanage);
            popupFourIcon.setBackgroundResource(R.drawable.manage_add);
            popupThreeLayout.setVisibility(View.GONE);
            popupThreeDivider.setVisibility(View.GONE);
        }
        popupOneText.setText("转诊");
        popupTwoText.setText("已转诊医生");
        popupThreeText.setText("屏蔽");
        // Row one and its divider end up hidden whatever hasRight was, and row one gets no click
        // listener below.
        popupOneLayout.setVisibility(View.GONE);
        popupOneDivider.setVisibility(View.GONE);
        popupTwoLayout.setOnClickListener(clickListener);
        popupThreeLayout.setOnClickListener(clickListener);
        popupFourLayout.setOnClickListener(clickListener);
        // "0" shows the block action and "1" the unblock action; other values keep the text set
        // just above and the layout's own icon.
        if ("0".equals(blockFlag)) {
            popupThreeIcon.setBackgroundResource(R.drawable.manage_cloder);
            popupThreeText.setText("屏蔽");
        } else if ("1".equals(blockFlag)) {
            popupThreeIcon.setBackgroundResource(R.drawable.manage_open);
            popupThreeText.setText("取消屏蔽");
        }
        // 150 dp wide; -2 is WRAP_CONTENT for the height, and the final true makes the popup
        // focusable.
        popupWindow = new PopupWindow(popupView, DensityUtil.dpToPx(this,
                150.0f), -2, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupView.setOnTouchListener(new PopupTouchListener(popupWindow));
        ColorDrawable dw = new ColorDrawable(
                getResources().getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
        // Dismissing restores full window opacity, whatever alpha was set while the popup was
        // showing.
        popupWindow.setOnDismissListener(new AlphaResetListener());
    }

    /**
     * An inner class, so it can call the activity's setWindowAlpha.
     */
    class AlphaResetListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    }

    /**
     * The query runs in mode 3 with the patient's patient id and the current doctor's id. The
     * target doctor id only travels to TransferDoctorCallback; the parameter shadows the field of
     * the same name, which stays unchanged.
     */
    public void transferToDoctor(String transferDoctorId) {
        PatientQueryTask patientTransferTask = new PatientQueryTask(3, this, patient.getPatientId(), EconApplication.getInstance().getDoctor().getId());
        patientTransferTask.setShowProgress(true);
        patientTransferTask.setListener(new TransferDoctorCallback(this, transferDoctorId));
        patientTransferTask.execute();
    }

    final void updatePatientLabel(String label) {
        // Keyed by patient.getId(), not getPatientId(), with an empty last argument; the new label
        // is handed to the callback.
        PatientReplyTask labelTask = new PatientReplyTask(this, label, patient.getId(), "");
        labelTask.setShowProgress(true);
        labelTask.setListener(new PatientLabelCallback(this, label));
        labelTask.execute();
    }

    private void loadPatientIcon() {
        String picUrl = patient.getPicUrl();
        if (!TextUtils.isEmpty(picUrl)) {

            // Paths not starting with "http" get the image host prepended; without any URL, the
            // name initial is drawn instead.
            if (!picUrl.startsWith("http")) {
                picUrl = "http://images.example" + picUrl;
            }

            PatientIconLoadListener listener = new PatientIconLoadListener(
                    this);
            ImageLoader.displayImage(picUrl, patientIcon, listener);
        } else {
            AvatarPlaceholder.showInitial(this, patientIcon, nameInitial);
        }
    }

    protected void updatePatientRight(int i) {
        // Uses the patientId copied by bindPatientData, so it must run after that method; i is
        // forwarded unchanged.
        PatientBindTask updateTask = new PatientBindTask(this, patientId, i);
        updateTask.setShowProgress(true);
        updateTask.setListener(new PatientRightCallback(this));
        updateTask.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data and the request code decide what happens; resultCode is not
        // consulted.
        if (data != null) {
            // Code 1 reloads the patient only when hasRight is true, using the same mode-3 query
            // as transferToDoctor.
            if (requestCode == 1) {
                if (hasRight) {
                    PatientQueryTask patientQueryTask = new PatientQueryTask(3,
                            this, patient.getPatientId(), EconApplication
                            .getInstance().getDoctor().getId());
                    patientQueryTask.setShowProgress(true);
                    patientQueryTask.setListener(new PatientRefreshCallback(this));
                    patientQueryTask.execute();
                }
            } else if (requestCode == 0) {
                // Keys are read as spelled. tagId is overwritten even when the label turns out
                // empty and the method returns before updating the view.
                tagId = data.getStringExtra("tasgID");
                labelName = data.getStringExtra("lableName");
                if (TextUtils.isEmpty(labelName)) {
                    return;
                }
                if (labelName.contains(",")) {
                    labelName = labelName.replace(",", "，");
                }

                // Updates the in-memory patient, so later reads see the new label, and sets the
                // tag text directly.
                patient.setTags(labelName);
                tagsView.setText(labelName);
            }
        }
    }

    public void setWindowAlpha(float alpha) {
        // Alpha 1.0 is fully opaque, and lower values, e.g. 0.7, make the whole window
        // translucent. FLAG_DIM_BEHIND is added on every call and never cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initListener() {

    }
}
