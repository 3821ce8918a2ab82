/*
 * Backs the list of the user's own questions, using the same row layout as the library list but a
 * different mark and a request-style button. Taps on that button go to QuestionMineClickListener.
 * The activity field is package-visible for that listener and for MineLoginCallback. The listener
 * invokes showLoginDialog when a login is needed first.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.util.ConfirmDialog;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.List;

public class QuestionMineAdapter extends BaseAdapter {
    private List<QuestionBean> questions;
    Activity activity;


    /**
     * Only the activity and the list reference are kept. The list is read on every getCount and
     * getView, so callers change it and then call notifyDataSetChanged.
     */
    public QuestionMineAdapter(Activity activity, List<QuestionBean> questions, PulldownListView lv_question_mine_list) {
        this.activity = activity;
        this.questions = questions;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // Inflates once per new row and caches the five child views in the tag for reuse.
        if (convertView ==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_question_library, null);
            TextView tv_title = (TextView)convertView.findViewById(R.id.questionTitle);
            TextView iv_info = (TextView)convertView.findViewById(R.id.question_tv_info);
            TextView tv_date = (TextView)convertView.findViewById(R.id.questionDate);
            ImageView iv_add = (ImageView)convertView.findViewById(R.id.questionAdd);
            ImageView iv_flag = (ImageView)convertView.findViewById(R.id.questionMarkImg);
            viewHolder.addView = iv_add;
            viewHolder.titleView = tv_title;
            viewHolder.infoView = iv_info;
            viewHolder.dateView = tv_date;
            viewHolder.markView = iv_flag;
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // Both drawables are set on every bind rather than at inflate, so any recycled row shows
        // them.
        viewHolder.markView.setBackgroundResource(R.drawable.questionaire_mine);
        QuestionBean variable= questions.get(position);
        viewHolder.titleView.setText(variable.getQuestionTitle());
        viewHolder.infoView.setText(variable.getInstruction());
        // Use count with a fixed suffix: 5 shows as "5次使用".
        viewHolder.dateView.setText(variable.getSendNum() + "次使用");
        viewHolder.addView.setBackgroundResource(R.drawable.question_request);

        // Bound afresh each time so the button acts on the question in this position after
        // recycling.
        viewHolder.addView.setOnClickListener(new QuestionMineClickListener(this, variable));

        return convertView;
    }

    /**
     * Opens a confirm dialog with the login prompt. MineLoginCallback later dismisses this same
     * dialog after starting LoginActivity.
     */
    final void showLoginDialog() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.showMessage(activity.getResources().getString(R.string.dialog_content));
        dialog.setListener(new MineLoginCallback(this, dialog));
    }

    class ViewHolder{
        public TextView titleView;
        public TextView infoView;
        public TextView dateView;
        public ImageView addView;
        public ImageView markView;
    }

}
