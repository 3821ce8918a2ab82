/*
 * Drives a two-sided consultation chat list. Each EconConversationBean becomes one of five row
 * layouts, chosen from which side sent it and its msgType: 1 image, 2 text, 3 question, with
 * questions only on the sender side. getView inflates a layout only for a new row and caches its
 * views in a ConversationViewHolder, then binds header, send status and body for that type. Click
 * and resend listeners hold this adapter and reach the activity and message list through its
 * package-visible fields. formatConsultTime turns each message's time string into the label shown
 * above it.
 */
package com.fenvorio.neurology.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.EconConversationActivity;
import com.fenvorio.neurology.bean.EconConversationBean;
import com.fenvorio.neurology.util.ImageLoader;
import com.fenvorio.neurology.util.LogUtil;
import com.fenvorio.neurology.view.AvatarPlaceholder;
import com.fenvorio.neurology.view.PulldownListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EconConversationAdapter extends BaseAdapter {

    /**
     * Read directly by ImageClickListener to build the gallery list, so it stays package-visible.
     */
    List<EconConversationBean> messages;
    /**
     * Package-visible so the listener classes can start activities and call the resend methods on
     * it.
     */
    EconConversationActivity activity;
    private final int TYPE_TEXT_LEFT = 0;
    private final int TYPE_TEXT_RIGHT = 1;
    private final int TYPE_IMAGE_LEFT = 2;
    private final int TYPE_IMAGE_RIGHT = 3;
    private final int TYPE_QUESTION_RIGHT = 4;
    /**
     * Must equal the number of TYPE_ constants, which run from 0 to 4; ListView sizes its recycler
     * from this count.
     */
    private final int VIEW_TYPE_COUNT = 5;
    private final String logTag = "EconConversationAdapter";
    private ListView listView;

    public EconConversationAdapter(EconConversationActivity activity,
            List<EconConversationBean> messages, PulldownListView listView) {
        this.activity = activity;
        this.messages = messages;
        this.listView = listView;
    }

    @Override
    public int getItemViewType(int position) {
        EconConversationBean message = messages.get(position);
        boolean isSender = message.isSender();
        int msgType = message.getMsgType();
        if (isSender) {
            switch (msgType) {
            case 1: // image message
                return TYPE_IMAGE_RIGHT;
            case 2: // text message
                return TYPE_TEXT_RIGHT;
            case 3: // question message
                return TYPE_QUESTION_RIGHT;
            default:
                break;
            }
        } else {
            switch (msgType) {
            case 1: // image message
                return TYPE_IMAGE_LEFT;
            case 2: // text message
                return TYPE_TEXT_LEFT;
            default:
                break;
            }
        }

        // ListView treats -1 as AdapterView.ITEM_VIEW_TYPE_IGNORE, so such rows are kept out of
        // the recycler.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConversationViewHolder holder = null;
        // A non-null convertView comes from the recycler for this same view type, so its tag is
        // the holder built for that layout.
        if (convertView == null) {
            holder = new ConversationViewHolder();
            int viewType = getItemViewType(position);
            if (viewType < 0) {
                // Returns an empty row view for an unknown message type.
                return new View(activity);
            }
            switch (viewType) {
            case TYPE_TEXT_LEFT: {
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.conversation_msg_text_left, null);
                // Left and right headers fill different holder fields; only right layouts get
                // sendFailIcon and progressBar, which bindSendStatus relies on.
                initLeftHeader(convertView, holder);
                holder.leftText = (TextView) convertView
                        .findViewById(R.id.msg_left_Text);
                break;
            }
            case TYPE_TEXT_RIGHT: {
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.conversation_msg_text_right, null);
                initRightHeader(convertView, holder);
                holder.rightText = (TextView) convertView
                        .findViewById(R.id.msg_right_Text);
                break;
            }
            case TYPE_IMAGE_LEFT: {
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.conversation_msg_img_left, null);
                initLeftHeader(convertView, holder);
                holder.leftImage = (ImageView) convertView
                        .findViewById(R.id.left_iv_msgImg);
                break;
            }
            case TYPE_IMAGE_RIGHT: {
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.conversation_msg_img_right, null);
                initRightHeader(convertView, holder);
                holder.rightImage = (ImageView) convertView
                        .findViewById(R.id.msgImg);
                break;
            }
            case TYPE_QUESTION_RIGHT: {
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.conversation_msg_ques_right, null);
                initRightHeader(convertView, holder);
                holder.quesLayout = (RelativeLayout) convertView
                        .findViewById(R.id.msg_rl_ques);
                holder.questionName = (TextView) convertView
                        .findViewById(R.id.conversatin_tv_questinname);
                holder.readStatus = (TextView) convertView
                        .findViewById(R.id.conversatin_tv_read);
                break;
            }
            default:
                break;
            }

            // convertView is still null here only when the type matched no case.
            if (null != convertView) {
                convertView.setTag(holder);
            }
        } else {
            holder = (ConversationViewHolder) convertView.getTag();
        }

        EconConversationBean message = messages.get(position);
        // The empty first argument makes formatConsultTime compare the message time with the
        // current time, so messages under ten minutes old get an empty label.
        String consultTime = formatConsultTime("", message.getConsultTime());
        // The type is recomputed from the same message, so it matches the layout inflated or
        // recycled above.
        switch (getItemViewType(position)) {
        case TYPE_TEXT_LEFT:
            bindLeftSender(message, holder);
            holder.timeText.setText(consultTime);
            holder.senderName.setText(message.getPatientName());
            holder.leftText.setText(message.getMsgText());
            break;

        case TYPE_TEXT_RIGHT:
            // bindSendStatus runs first because it sets the fail icon visibility, which decides
            // below whether a resend listener is attached.
            bindSendStatus(holder, message);
            holder.timeText.setText(consultTime);

            String MsgSenderName = message.getMsgSenderName();
            // Messages without a stored sender name are shown under the logged-in doctor's family
            // name taken from EconApplication.
            if (TextUtils.isEmpty(MsgSenderName)) {
                holder.senderName.setText(EconApplication.getInstance()
                        .getDoctor().getFamilyname());
            } else {
                holder.senderName.setText(MsgSenderName);
            }

            holder.rightText.setText(message.getMsgText());
            if (holder.sendFailIcon.getVisibility() == View.VISIBLE) {
                holder.sendFailIcon
                        .setOnClickListener(new TextResendListener(this,
                                message));
            }

            break;

        case TYPE_IMAGE_LEFT:
            bindLeftSender(message, holder);
            holder.timeText.setText(consultTime);
            holder.senderName.setText(message.getPatientName());
            this.bindImageBody(holder, message);
            break;
        case TYPE_IMAGE_RIGHT:
            bindSendStatus(holder, message);
            holder.timeText.setText(consultTime);

            String MsgSenderName1 = message.getMsgSenderName();
            if (TextUtils.isEmpty(MsgSenderName1)) {
                holder.senderName.setText(EconApplication.getInstance()
                        .getDoctor().getFamilyname());
            } else {
                holder.senderName.setText(MsgSenderName1);
            }

            if (holder.sendFailIcon.getVisibility() == View.VISIBLE) {
                holder.sendFailIcon.setOnClickListener(new ImageResendListener(
                        this, message));
            }
            String smallImage = message.getSmallImage();
            if (!TextUtils.isEmpty(smallImage)) {
                // The stored value is a relative path, so the image host prefix is added;
                // thumb_default is passed as the default image.
                ImageLoader.displayImage("http://img.host.example" + smallImage,
                        holder.rightImage, R.drawable.thumb_default);
            } else {
                // With no thumbnail, the placeholder is sized by hand as its minimum size times
                // screen density. For example, a 60 by 40 drawable at density 2.0 gives a 120 by
                // 80 pixel view. The cast requires the image to sit in a RelativeLayout.
                float density = activity.getResources().getDisplayMetrics().density;
                Drawable defaultImage = new BitmapDrawable(
                        BitmapFactory.decodeResource(
                                activity.getResources(),
                                R.drawable.thumb_default));
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.rightImage
                        .getLayoutParams();
                lp.height = (int) (density * defaultImage.getMinimumHeight());
                lp.width = (int) (defaultImage.getMinimumWidth() * density);
                holder.rightImage.setLayoutParams(lp);
                holder.rightImage.setImageDrawable(defaultImage);
            }

            // Every right image row gets this listener, so tapping opens the gallery at this
            // image.
            holder.rightImage.setOnClickListener(new ImageClickListener(this,
                    message));

            break;

        case TYPE_QUESTION_RIGHT:
            bindSendStatus(holder, message);
            // Unlike text and image rows, there is no fallback to the doctor's name here.
            holder.senderName.setText(message.getMsgSenderName());
            holder.timeText.setText(consultTime);
            holder.questionName.setText(message.getQuesstionName());
            // newFlag true labels the question as answered; false labels it as unanswered.
            if (message.isNewFlag()) {
                holder.readStatus.setText("已答复");
            } else {
                holder.readStatus.setText("未答复");
            }
            // Tapping the question card opens its page in BrowserQuestonActivity.
            holder.quesLayout.setOnClickListener(new QuestionClickListener(
                    this, message));
            if (holder.sendFailIcon.getVisibility() == View.VISIBLE) {
                holder.sendFailIcon
                        .setOnClickListener(new QuestionResendListener(this,
                                message));
            }
            break;
        default:
            break;
        }
        return convertView;
    }

    /**
     * Looks up the three shared header views in a left-side layout; left rows have no send status
     * views.
     */
    private void initLeftHeader(View convertView, ConversationViewHolder holder) {
        holder.timeText = (TextView) convertView
                .findViewById(R.id.left_tv_middleShowTime);
        holder.avatar = (ImageView) convertView
                .findViewById(R.id.msgSenderImg);
        holder.senderName = (TextView) convertView
                .findViewById(R.id.msg_left_SenderName);
    }

    private void bindLeftSender(EconConversationBean msg,
            ConversationViewHolder holder) {
        String senderUrl = msg.getMsgSenderImg();
        String patientName = msg.getPatientName();
        if (TextUtils.isEmpty(patientName)) {
            // A missing patient name falls back to a single placeholder character, so substring(0,
            // 1) always has a character to take.
            patientName = "患";
        }
        final String initname = patientName.substring(0, 1);
        // Absolute URLs are used as they are; relative paths get the image host prefix.
        if (!TextUtils.isEmpty(senderUrl)) {
            if (!senderUrl.startsWith("http")) {
                senderUrl = "http://img.host.example" + senderUrl;
            }
            // Avatars are cached in memory and on disk and decoded as RGB_565, two bytes per pixel
            // with no alpha.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

            // The loading listener receives the holder and the one-character initial along with
            // the avatar request.
            com.fenvorio.neurology.util.ImageLoader.getInstance().displayImage(senderUrl,
                    holder.avatar, options, new AvatarLoadingListener(this,
                            holder, initname));
        } else {
            AvatarPlaceholder.showInitial(activity, holder.avatar, initname);
        }

        // Set on every bind, replacing any listener left from the row's previous message.
        holder.avatar.setOnClickListener(new AvatarClickListener(this, msg));
    }

    /**
     * 初始化右边的头象
     */
    private void initRightHeader(View convertView, ConversationViewHolder holder) {
        // Right layouts add the fail icon and progress bar on top of the same three header views.
        holder.timeText = (TextView) convertView
                .findViewById(R.id.right_tv_middleShowTime);
        holder.avatar = (ImageView) convertView
                .findViewById(R.id.msgSenderImg);
        holder.senderName = (TextView) convertView
                .findViewById(R.id.msg_right_SenderName);

        holder.sendFailIcon = (ImageView) convertView
                .findViewById(R.id.sendFailImg);
        holder.progressBar = (ProgressBar) convertView
                .findViewById(R.id.progressView);
    }

    /**
     * Shows the small image, or a density-scaled placeholder when there is none, and binds the
     * click target.
     */
    private void bindImageBody(ConversationViewHolder holder,
            EconConversationBean msg) {
        // Mirrors the right-image branch in getView, but fills leftImage.
        String smallImage = msg.getSmallImage();
        if (!TextUtils.isEmpty(smallImage)) {
            ImageLoader.displayImage("http://img.host.example" + smallImage,
                    holder.leftImage, R.drawable.thumb_default);
        } else {
            float density = activity.getResources().getDisplayMetrics().density;
            Drawable defaultImage = new BitmapDrawable(
                    BitmapFactory.decodeResource(
                            activity.getResources(),
                            R.drawable.thumb_default));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.leftImage
                    .getLayoutParams();
            lp.height = (int) (density * defaultImage.getMinimumHeight());
            lp.width = (int) (defaultImage.getMinimumWidth() * density);
            holder.leftImage.setLayoutParams(lp);
            holder.leftImage.setImageDrawable(defaultImage);
        }

        holder.leftImage.setOnClickListener(new ImageClickListener(
                this, msg));
    }

    private void bindSendStatus(ConversationViewHolder holder,
            EconConversationBean msg) {
        // Every status sets both views, so a recycled row never keeps the spinner or fail icon of
        // its previous message; values other than 0, 1 and -1 hide both.
        if (msg.getSendStatus() == 0) { // sent
            holder.sendFailIcon.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        } else if (msg.getSendStatus() == 1) { // sending
            holder.sendFailIcon.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
        } else if (msg.getSendStatus() == -1) { // failed
            holder.sendFailIcon.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
        }else {
            holder.sendFailIcon.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        }

        String msgSenderImg = msg.getMsgSenderImg();
        // Unlike bindLeftSender, the path always gets the host prefix, with default_doctor as the
        // fallback image.
        if (!TextUtils.isEmpty(msgSenderImg)) {
            ImageLoader.displayImage("http://img.host.example" + msgSenderImg,
                    holder.avatar, R.drawable.default_doctor);
        } else {
            holder.avatar.setImageResource(R.drawable.default_doctor);
        }
    }

    /**
     * One holder type serves all five layouts; each layout fills only the fields it has, and the
     * rest stay null.
     */
    class ConversationViewHolder {
        public RelativeLayout quesLayout;
        public TextView questionName;
        public TextView readStatus;
        public TextView timeText;
        public TextView leftText;
        public ImageView leftImage;
        public ImageView avatar;
        public TextView senderName;
        public TextView rightText;
        public ImageView rightImage;
        public ImageView sendFailIcon;
        public ProgressBar progressBar;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SimpleDateFormat")
    private String formatConsultTime(String preTime, String consultTime) {
        String result = "";

        // The date-only format truncates to midnight for counting days; the minute format serves
        // the ten-minute check and the clock time. Fresh local instances are used because
        // SimpleDateFormat is not thread-safe.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = null;
            // An empty time is treated as now, which then falls inside the ten-minute window and
            // yields an empty label.
            if (TextUtils.isEmpty(consultTime)) {
                consultTime = format.format(new Date());
            }
            date = format.parse(consultTime);
            Date lastTime = null;
            if (TextUtils.isEmpty(preTime)) {
                preTime = format.format(new Date());
            }
            lastTime = format.parse(preTime);
            // Counts whole ten-minute steps between the two times, truncated toward zero. A
            // message 25 minutes old gives -2 and gets a label; one 9 minutes old gives 0 and
            // returns the empty result.
            long diff = (date.getTime() - lastTime.getTime()) / (1000 * 60 * 10); // 相隔的10分钟数
            if (Math.abs(diff) < 1) {
                return result;
            }

            date = format1.parse(consultTime);
            String currentDate = format1.format(new Date());
            Date todayDate = format1.parse(currentDate);
            // Both values are midnights, so this counts calendar days: today gives 0, yesterday 1,
            // and a future day a negative number.
            diff = (todayDate.getTime() - date.getTime())
                    / (1000 * 60 * 60 * 24); // 相隔的天数
            Calendar c = Calendar.getInstance();
            c.setTime(format.parse(consultTime));

            // Today and any future day share the today-plus-HH:mm form.
            if (diff <= 0) { // 今天
                result = "今天";
                result = "今天" + " " + twoDigits(c.get(Calendar.HOUR_OF_DAY)) + ":"
                        + twoDigits(c.get(Calendar.MINUTE));
            }

            if (diff == 1) { // 昨天
                result = "昨天";
                result = "昨天" + " " + twoDigits(c.get(Calendar.HOUR_OF_DAY)) + ":"
                        + twoDigits(c.get(Calendar.MINUTE));
            }

            // Older messages show month and day, adding the year when it differs from the current
            // year; Calendar months are zero-based, hence the +1.
            if (diff > 1) { // 其它
                Calendar nowD = Calendar.getInstance();
                nowD.setTime(new Date());
                int year = c.get(Calendar.YEAR);
                if (year == nowD.get(Calendar.YEAR)) { // 当年
                    result = (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日" + " " +  twoDigits(c.get(Calendar.HOUR_OF_DAY)) + ":"
                            + twoDigits(c.get(Calendar.MINUTE));
                } else { // 当年之外
                    result = year + "年" + (c.get(Calendar.MONTH) + 1) + "月"  + c.get(Calendar.DAY_OF_MONTH) + "日" + " " + twoDigits(c.get(Calendar.HOUR_OF_DAY)) + ":"
                            + twoDigits(c.get(Calendar.MINUTE));
                }
            }
        } catch (ParseException e) {
            // An unparseable time leaves result empty, so the row shows no time label.
            LogUtil.error(logTag, "ParseException:" + e);
        }

        return result;
    }

    private String twoDigits(int n) {
        // Pads to two digits: 7 gives "07", while 12 stays "12".
        return (n >= 10) ? String.valueOf(n) : "0" + n;
    }

}
