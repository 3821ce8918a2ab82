/*
 * Binds QuestionBean records to question rows. Each row shows an icon chosen by type, the question
 * title, the patient name, a friendly modification time, a replied or not-replied label, and an
 * optional dot. Row views and their children are cached in a QuestionViewHolder kept in the view
 * tag, so later calls only rebind. getQuestions returns the same list the adapter draws, so a
 * caller that changes it sees the change on the next redraw.
 */
package com.fenvorio.neurology.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.util.DateUtil;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {
    private List<QuestionBean> questions;
    private FragmentActivity context;
    private PulldownListView pulldownListView;

    public QuestionAdapter(FragmentActivity context, List<QuestionBean> questions, PulldownListView mPullDownListView) {
        super();
        this.context = context;
        this.questions = questions;
        this.pulldownListView = mPullDownListView;
    }

    public List<QuestionBean> getQuestions() {
        return questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when questions are inserted before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 加载问题列表项
        QuestionViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new QuestionViewHolder();
            // Inflated only when no view is recycled; the holder keeps the six child views for
            // reuse.
            convertView = View.inflate(context, R.layout.quertion_extend_item, null);
            viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.question_iv_quesetioncheck);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.question_tv_title);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.question_tv_name);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.question_tv_time);
            viewHolder.pointIcon = (ImageView) convertView.findViewById(R.id.question_iv_point);
            viewHolder.startView = (TextView) convertView.findViewById(R.id.question_tv_start);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (QuestionViewHolder) convertView.getTag();
        }
        // 获取问题列表中的item
        QuestionBean questionBean = questions.get(position);
        String question = questionBean.getQuesstionName();
        String patientName = questionBean.getPatientName();
        String instruction = questionBean.getInstruction();
        String modifyDate = questionBean.getModifyDate();
        String isFamily = questionBean.getTypeId();
        
        boolean newFlag = questionBean.isNewFlag();
        boolean doctorreadEnable = questionBean.isDoctorreadEnable();
        // Type "0" selects the questionaire_pc icon, while "1", any other value and null all
        // select questionaire_mine. Calling equals on the literal keeps a null type from throwing.
        if ("0".equals(isFamily)) {
          viewHolder.typeIcon.setBackgroundResource(R.drawable.questionaire_pc);
        } else if("1".equals(isFamily)) {
          viewHolder.typeIcon.setBackgroundResource(R.drawable.questionaire_mine);
        } else {
          viewHolder.typeIcon.setBackgroundResource(R.drawable.questionaire_mine);
        }
        // Both label and colour are set in each branch, so a recycled row does not keep the
        // previous question's state.
        if (newFlag) {
          viewHolder.startView.setText("已答复");
          viewHolder.startView.setTextColor(context.getResources().getColor(R.color.title_color));
        } else {
          viewHolder.startView.setText("未答复");
          viewHolder.startView.setTextColor(Color.BLACK);
        }
        
        // The dot is set visible or gone on every bind, for the same recycling reason.
        if (doctorreadEnable) {
          viewHolder.pointIcon.setVisibility(View.VISIBLE);
        } else {
          viewHolder.pointIcon.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(question);
        viewHolder.nameView.setText(patientName);
        // The raw modification string is passed through DateUtil.formatFriendlyTime before
        // display.
        viewHolder.timeView.setText(DateUtil.formatFriendlyTime(modifyDate));
        return convertView;
    }

    class QuestionViewHolder {
        private ImageView typeIcon;
        private TextView titleView;
        private TextView nameView;
        private TextView timeView;
        private ImageView pointIcon;
        private TextView startView;
    }
}
