/*
 * Renders a conversation as a chat list. Each EconConversationBean is mapped by its sender flag
 * and message type to one of five row layouts, which is inflated once per recycled view and cached
 * in a ConversationViewHolder. The holder is then filled with the time label, sender name, avatar,
 * text or image. Sent rows also show a progress bar or a failure icon, chosen by bindSendStatus.
 * The avatar, image and failure icon get click listeners from this package, which call back into
 * the activity or open other screens. The message list is shared by reference with those
 * listeners.
 */
package com.fenvorio.neurology.adapter;

import android.annotation.SuppressLint;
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
import com.fenvorio.neurology.activity.research.EconConversationProjectActivity;
import com.fenvorio.neurology.bean.EconConversationBean;
import com.fenvorio.neurology.util.ImageLoader;
import com.fenvorio.neurology.util.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ConversationAdapter extends BaseAdapter {
    // 文本（收消息）
    private final int TYPE_TEXT_LEFT = 0;
    // 文本（发消息）
    private final int TYPE_TEXT_RIGHT = 1;
    // 图像（接收消息）
    private final int TYPE_IMAGE_LEFT = 2;
    // 图像（发消息）
    private final int TYPE_IMAGE_RIGHT = 3;
    // 发送的疑问
    private final int TYPE_QUESTION_RIGHT = 4;
    // 信息类型个数
    private final int VIEW_TYPE_COUNT = 5;

    /**
     * Package-private and held by reference, so the image click listeners in this package walk the
     * same list this adapter draws.
     */
    List<EconConversationBean> messages;
    /**
     * Package-private so the click listeners can start activities from it and call
     * resendTextMessage and resendImage on it.
     */
    EconConversationProjectActivity activity;
    private ListView listView;
    private String sessionId;
    private String projectId;

    private final String LOG_TAG = "EconConversationAdapter";

    public ConversationAdapter(EconConversationProjectActivity activity, String projectId,
            List<EconConversationBean> chatMessages, ListView listView, String sessionId) {
        this.activity = activity;
        this.messages = chatMessages;
        this.listView = listView;
        this.projectId = projectId;
        this.sessionId = sessionId;
    }

    /**
     * Message type 2 maps to text, 1 to image and 3 to question, but only sent messages can be
     * questions. A received type 3, or any other code, falls through to -1. Example: a sent
     * message with type 1 gives TYPE_IMAGE_RIGHT, which is 3. The value -1 equals
     * AdapterView.ITEM_VIEW_TYPE_IGNORE, so the list does not keep such views for reuse.
     */
    @Override
    public int getItemViewType(int position) {
        EconConversationBean message = messages.get(position);
        boolean sender = message.isSender();
        int messageType = message.getMsgType();
        if (sender) {
            // 发送的消息
            switch (messageType) {
            // 文字
            case 2:
                return TYPE_TEXT_RIGHT;
            // 图片
            case 1:
                return TYPE_IMAGE_RIGHT;
            // 疑问
            case 3:
                return TYPE_QUESTION_RIGHT;
            default:
                break;
            }
        } else {
            // 接受的消息
            switch (messageType) {
            // 文字
            case 2:
                return TYPE_TEXT_LEFT;
            // 图片
            case 1:
                return TYPE_IMAGE_LEFT;
            default:
                break;
            }
        }
        return -1;
    }

    /**
     * Views are inflated and cached only when convertView is null. A reused view comes from the
     * same type bucket, so the holder in its tag already has the fields this type needs. Binding
     * runs on every call, which is why the text and image branches reset time, name and status
     * each time.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConversationViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ConversationViewHolder();
            int viewType = getItemViewType(position);
            // For an unknown type no layout is inflated and an empty view is returned.
            if (viewType < 0) {
                return new View(activity);
            }
            // Each case first looks up the fields its side shares, through bindLeftViews or
            // bindRightViews, then the view unique to its layout. Fields belonging to other types
            // stay null in this holder.
            switch (viewType) {
            // 收信息（图片）
            case TYPE_IMAGE_LEFT:
                convertView = LayoutInflater.from(activity).inflate(R.layout.conversation_msg_img_left,
                        null);
                bindLeftViews(convertView, viewHolder);
                viewHolder.leftImageView = (ImageView) convertView.findViewById(R.id.left_iv_msgImg);
                break;
            case TYPE_TEXT_LEFT:
                convertView = LayoutInflater.from(activity).inflate(R.layout.conversation_msg_text_left,
                        null);
                bindLeftViews(convertView, viewHolder);
                viewHolder.leftTextView = (TextView) convertView.findViewById(R.id.msg_left_Text);
                break;
            case TYPE_IMAGE_RIGHT:
                convertView = LayoutInflater.from(activity).inflate(R.layout.conversation_msg_img_right,
                        null);
                bindRightViews(convertView, viewHolder);
                viewHolder.msgImageView = (ImageView) convertView.findViewById(R.id.msgImg);
                break;
            case TYPE_QUESTION_RIGHT:
                convertView = LayoutInflater.from(activity).inflate(R.layout.conversation_msg_ques_right,
                        null);
                bindRightViews(convertView, viewHolder);
                viewHolder.questionLayout = (RelativeLayout) convertView.findViewById(R.id.msg_rl_ques);
                viewHolder.questionNameView = (TextView) convertView
                        .findViewById(R.id.conversatin_tv_questinname);
                viewHolder.readStatusView = (TextView) convertView.findViewById(R.id.conversatin_tv_read);
                break;
            case TYPE_TEXT_RIGHT:
                convertView = LayoutInflater.from(activity).inflate(R.layout.conversation_msg_text_right,
                        null);
                bindRightViews(convertView, viewHolder);
                viewHolder.rightTextView = (TextView) convertView.findViewById(R.id.msg_right_Text);
                break;
            default:
                break;
            }
            // convertView is null here only if no case matched. The tag set here is what lets the
            // branch below recover the holder on reuse.
            if (convertView != null) {
                convertView.setTag(viewHolder);
            }
        } else {
            // The tag was set when this view was first inflated for the same view type.
            viewHolder = (ConversationViewHolder) convertView.getTag();
        }
        EconConversationBean message = messages.get(position);
        // lastTime stays empty, so formatTime compares each message's time with the current time.
        String lastTime = "";
        String currentTime = message.getConsultTime();
        // 时间格式化
        String showTime = formatTime(lastTime, currentTime);

        // The type is computed again from the same message, so it matches the layout chosen above.
        switch (getItemViewType(position)) {
        case TYPE_TEXT_LEFT:
            bindSenderAvatar(message, viewHolder);
            viewHolder.timeView.setText(showTime);
            viewHolder.senderNameView.setText(message.getMsgSenderName());
            viewHolder.leftTextView.setText(message.getMsgText());
            break;
        case TYPE_TEXT_RIGHT:
            // This must run before the fail-icon check below, since it sets that icon's visibility
            // from sendStatus.
            bindSendStatus(viewHolder, message);
            viewHolder.timeView.setText(showTime);
            String msgSenderName = message.getMsgSenderName();
            // When the message carries no sender name, the family name of the doctor held by
            // EconApplication is shown instead.
            if (TextUtils.isEmpty(msgSenderName)) {
                viewHolder.senderNameView.setText(EconApplication.getInstance().getDoctor()
                        .getFamilyname());
            } else {
                viewHolder.senderNameView.setText(msgSenderName);
            }
            viewHolder.rightTextView.setText(message.getMsgText());
            // A resend listener is attached only when bindSendStatus made the fail icon visible,
            // that is, when sendStatus is -1.
            if (viewHolder.sendFailImageView.getVisibility() == View.VISIBLE) {
                viewHolder.sendFailImageView.setOnClickListener(new ResendClickListener(this, message));
            }
            break;
        case TYPE_IMAGE_LEFT:
            bindSenderAvatar(message, viewHolder);
            viewHolder.timeView.setText(showTime);
            viewHolder.senderNameView.setText(message.getMsgSenderName());
            bindImageMessage(viewHolder, message);
            break;
        case TYPE_IMAGE_RIGHT:
            bindSendStatus(viewHolder, message);
            viewHolder.timeView.setText(showTime);
            msgSenderName = message.getMsgSenderName();
            if (TextUtils.isEmpty(msgSenderName)) {
                viewHolder.senderNameView.setText(EconApplication.getInstance().getDoctor()
                        .getFamilyname());
            } else {
                viewHolder.senderNameView.setText(msgSenderName);
            }
            if (viewHolder.sendFailImageView.getVisibility() == View.VISIBLE) {
                // Failed image messages use SendFailClickListener, which calls resendImage rather
                // than resendTextMessage.
                viewHolder.sendFailImageView.setOnClickListener(new SendFailClickListener(this, message));
            }
            // The relative thumbnail path is appended to the fixed host prefix, and thumb_default
            // is passed as the default image.
            String smallImg = message.getSmallImage();
            if (!TextUtils.isEmpty(smallImg)) {
                ImageLoader.displayImage("http://img.media-host.example" + smallImg, viewHolder.msgImageView,
                        R.drawable.thumb_default);
            } else {
                // With no thumbnail path, the placeholder is decoded and the view is sized to the
                // density times the drawable's minimum size. For example, a minimum size of 60 by
                // 80 at density 2.0 gives 120 by 160 pixels.
                float density = activity.getResources().getDisplayMetrics().density;
                Drawable da = new BitmapDrawable(BitmapFactory.decodeResource(activity.getResources(),
                        R.drawable.thumb_default));
                // The cast requires the image's parent in the right-image layout to be a
                // RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.msgImageView
                        .getLayoutParams();
                layoutParams.height = (int) (density * da.getMinimumHeight());
                layoutParams.width = (int) (density * da.getMinimumWidth());
                viewHolder.msgImageView.setLayoutParams(layoutParams);
                viewHolder.msgImageView.setImageDrawable(da);
            }
            // Tapping the thumbnail opens the gallery at this message's image.
            viewHolder.msgImageView.setOnClickListener(new RightImageClickListener(this, message));
            break;
        // Question rows get no data bound here, so their question text and read status views keep
        // whatever the layout provides.
        case TYPE_QUESTION_RIGHT:
            break;
        default:
            break;
        }
        return convertView;
    }

    /**
     * One holder exists per inflated row. Only the fields of that row's layout are filled and the
     * rest stay null, so a field may only be used in the binding branch of the type that filled
     * it.
     */
    class ConversationViewHolder {
        public TextView timeView;
        // 发送者头像
        public ImageView senderImageView;
        // 发送者姓名
        public TextView senderNameView;
        // 消息文字
        public TextView rightTextView;
        public TextView leftTextView;
        // 发送失败
        public ImageView sendFailImageView;
        public ImageView leftImageView;
        public ImageView msgImageView;
        // 疑问的文字
        public TextView questionNameView;
        // 阅读状态
        public TextView readStatusView;
        // 疑问整个布局
        public RelativeLayout questionLayout;
        public ProgressBar progressBar;
    }

    /**
     * 初始化左侧ViewHolder
     */
    private void bindLeftViews(View convertView, ConversationViewHolder viewHolder) {
        // Left rows have no send status, so their fail icon and progress bar stay null.
        viewHolder.timeView = (TextView) convertView.findViewById(R.id.left_tv_middleShowTime);
        viewHolder.senderImageView = (ImageView) convertView.findViewById(R.id.msgSenderImg);
        viewHolder.senderNameView = (TextView) convertView.findViewById(R.id.msg_left_SenderName);
    }

    /**
     * Shows the sender image from the host prefix plus the relative path, or default_doctor when
     * the path is empty. It then makes the avatar open the doctor's profile, passing doctorId
     * exactly as read from the message.
     */
    private void bindSenderAvatar(EconConversationBean message, ConversationViewHolder viewHolder) {
        // 获取头像
        final String doctorId = message.getDoctorId();
        String imgUrl = message.getMsgSenderImg();
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.displayImage("http://img.media-host.example" + imgUrl, viewHolder.senderImageView,
                    R.drawable.default_doctor);
        } else {
            viewHolder.senderImageView.setImageResource(R.drawable.default_doctor);
        }
        viewHolder.senderImageView.setOnClickListener(new DoctorInfoClickListener(this, doctorId));
    }

    /**
     * 初始化右侧ViewHolder
     */
    private void bindRightViews(View convertView, ConversationViewHolder viewHolder) {
        // Right rows add the fail icon and progress bar that bindSendStatus needs. The avatar id
        // is the same one the left layouts use.
        viewHolder.timeView = (TextView) convertView.findViewById(R.id.right_tv_middleShowTime);
        viewHolder.senderImageView = (ImageView) convertView.findViewById(R.id.msgSenderImg);
        viewHolder.senderNameView = (TextView) convertView.findViewById(R.id.msg_right_SenderName);
        viewHolder.sendFailImageView = (ImageView) convertView.findViewById(R.id.sendFailImg);
        viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressView);
    }

    /**
     * 显示小图
     */
    private void bindImageMessage(ConversationViewHolder viewHolder, EconConversationBean message) {
        // When there is no small image the placeholder is shown and this returns early. The else
        // branch below is therefore never reached.
        if (message.getSmallImage() == null || message.getSmallImage().equals("")) {
            // The listener is set even on the placeholder, so tapping it still opens the gallery.
            viewHolder.leftImageView.setImageResource(R.drawable.thumb_default);
            viewHolder.leftImageView.setOnClickListener(new LeftImageClickListener(this, message));
            return;
        }
        // 来的消息
        String smallUrl = message.getSmallImage();
        if (!TextUtils.isEmpty(smallUrl)) {
            ImageLoader.displayImage("http://img.media-host.example" + smallUrl, viewHolder.leftImageView,
                    R.drawable.thumb_default);
        } else {
            viewHolder.leftImageView.setImageResource(R.drawable.thumb_default);
        }
        viewHolder.leftImageView.setOnClickListener(new LeftImageClickListener(this, message));
    }

    /**
     * 根据消息状态确定显示View
     */
    private void bindSendStatus(ConversationViewHolder viewHolder, EconConversationBean message) {
        // Status 1 shows the progress bar and -1 shows the fail icon; 0 and any other value hide
        // both. Both visibilities are set in each branch, so a recycled row does not keep the
        // previous message's state.
        int sendStatus = message.getSendStatus();
        if (sendStatus == 0) {
            viewHolder.sendFailImageView.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.GONE);
        } else if (sendStatus == 1) {
            viewHolder.sendFailImageView.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
        } else if (sendStatus == -1) {
            viewHolder.sendFailImageView.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setVisibility(View.GONE);
        } else {
            viewHolder.sendFailImageView.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.GONE);
        }
        // Right rows also load the sender avatar here, but unlike bindSenderAvatar no click
        // listener is attached.
        String imgUrl = message.getMsgSenderImg();
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.displayImage("http://img.media-host.example" + imgUrl, viewHolder.senderImageView,
                    R.drawable.default_doctor);
        } else {
            viewHolder.senderImageView.setImageResource(R.drawable.default_doctor);
        }
    }

    /**
     * This count must cover every type value from 0 to 4 that getItemViewType returns, or the
     * recycler cannot bucket the views.
     */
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
        // The position serves as the id, so ids shift when messages are inserted before a row.
        return position;
    }

    /**
     * 格式化时间
     */
    @SuppressLint("SimpleDateFormat")
    private String formatTime(String lastTime, String currentTime) {
        // Returns an empty label when currentTime is empty or unparsable, or lies within ten
        // minutes of the reference time. Otherwise it returns 今天 or 昨天 plus HH:mm, M月D日 HH:mm for
        // earlier days this year, or yyyy年M月D日 HH:mm for other years.
        String showTime = "";
        SimpleDateFormat daySdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat minuteSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (TextUtils.isEmpty(currentTime)) {
            return "";
        }
        Date lastDate;
        long minuteGap;
        try {
            // Despite its name, lastDate holds the message's own time. curDate is the reference
            // time, cut to the minute by formatting and reparsing.
            lastDate = minuteSdf.parse(currentTime);
            Date curDate = minuteSdf.parse(TextUtils.isEmpty(lastTime) ? minuteSdf.format(new Date())
                    : lastTime);
            // The divisor is ten minutes in milliseconds, so the gap counts whole ten-minute
            // steps. A message 25 minutes old gives 1,500,000 / 600,000 = 2, while one 9 minutes
            // old gives 0. Truncation toward zero also gives 0 for times up to ten minutes ahead.
            minuteGap = (curDate.getTime() - lastDate.getTime()) / (60 * 10 * 1000);
            // 10分钟间隔之内不显示时间
            if (minuteGap < 1) {
                return showTime;
            }
            // Both dates are cut to local midnight, so dayGap counts calendar days. A message from
            // late yesterday, viewed early today, gives 1 even if fewer than 24 hours have passed.
            lastDate = daySdf.parse(currentTime);
            Date curDate1 = daySdf.parse(daySdf.format(new Date()));
            long dayGap = (curDate1.getTime() - lastDate.getTime()) / (24 * 60 * 60 * 1000);
            Calendar current = Calendar.getInstance();
            // The time is reparsed with minutes, so the hour and minute used below come from the
            // message's full time.
            current.setTime(minuteSdf.parse(currentTime));
            showTime = "";
            // A negative dayGap means a message dated in the future, which is also labelled 今天.
            if (dayGap <= 0) {
                showTime = "今天";
                showTime += " " + padTwoDigits(current.get(Calendar.HOUR_OF_DAY)) + ":"
                        + padTwoDigits(current.get(Calendar.MINUTE));
            }
            if (dayGap == 1) {
                showTime = "昨天";
                showTime += " " + padTwoDigits(current.get(Calendar.HOUR_OF_DAY)) + ":"
                        + padTwoDigits(current.get(Calendar.MINUTE));
            }
            if (dayGap > 1) {
                // 先取当前时间
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                int lastYear = current.get(Calendar.YEAR);
                // 同一年份
                if (lastYear == calendar.get(Calendar.YEAR)) {
                    // MONTH is zero-based, hence the +1. Month and day are not padded, so a label
                    // reads like 3月7日 09:05.
                    showTime = (current.get(Calendar.MONTH) + 1) + "月" + current.get(Calendar.DAY_OF_MONTH)
                            + "日";
                    showTime += " " + padTwoDigits(current.get(Calendar.HOUR_OF_DAY)) + ":"
                            + padTwoDigits(current.get(Calendar.MINUTE));
                } else {
                    showTime = lastYear + "年" + (current.get(Calendar.MONTH) + 1) + "月"
                            + current.get(Calendar.DAY_OF_MONTH) + "日";
                    showTime += " " + padTwoDigits(current.get(Calendar.HOUR_OF_DAY)) + ":"
                            + padTwoDigits(current.get(Calendar.MINUTE));
                }

            }
        } catch (ParseException e) {
            // On failure the label is still empty, because showTime is only filled after every
            // parse has succeeded.
            LogUtil.error(LOG_TAG, "ParseException:" + e);
        }
        return showTime;
    }

    private String padTwoDigits(int i) {
        // Pads single digits, so 7 gives 07 and 12 stays 12.
        return i >= 10 ? i + "" : "0" + i;
    };

}
