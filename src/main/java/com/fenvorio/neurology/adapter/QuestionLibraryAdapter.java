/*
 * Backs the question-library list. Each row shows a question's title, instruction and use count
 * with a library mark, and its add control gets a fresh QuestionAddClickListener. The activity and
 * patient id are package-visible because that listener and LibraryLoginCallback read them. The
 * listener calls back into showLoginDialog when a login is needed first.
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

import java.util.List;

public class QuestionLibraryAdapter extends BaseAdapter {
    private List<QuestionBean> questions;
    Activity activity;
    String patientId;

    public QuestionLibraryAdapter(List<QuestionBean> questions, Activity activity, String doctorId, String patientId) {
        this.questions = questions;
        this.activity = activity;
        this.patientId = patientId;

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
        // Row views are inflated once and their five children cached in the ViewHolder tag;
        // recycled rows reuse them.
        if (convertView ==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_question_library, null);
            TextView tv_title = (TextView)convertView.findViewById(R.id.questionTitle);
            TextView tv_date = (TextView)convertView.findViewById(R.id.questionDate);
            ImageView iv_add = (ImageView)convertView.findViewById(R.id.questionAdd);
            ImageView iv_flag = (ImageView)convertView.findViewById(R.id.questionMarkImg);
            TextView iv_info = (TextView)convertView.findViewById(R.id.question_tv_info);
            viewHolder.addView = iv_add;
            viewHolder.markView = iv_flag;
            viewHolder.titleView = tv_title;
            viewHolder.dateView = tv_date;
            viewHolder.infoView = iv_info;
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // Set on every bind, not only on inflate, so any recycled row shows the library mark.
        viewHolder.markView.setBackgroundResource(R.drawable.questionaire_pc);
        QuestionBean variable= questions.get(position);
        viewHolder.titleView.setText(variable.getQuestionTitle());
        // Shows the send count followed by a fixed suffix; for example, 3 becomes "3次使用" (used 3
        // times).
        viewHolder.dateView.setText(variable.getSendNum() + "次使用");
        viewHolder.infoView.setText(variable.getInstruction());
        // A new listener on every bind keeps a recycled row's button tied to the question now
        // shown, not the one the row was first built for.
        viewHolder.addView.setOnClickListener(new QuestionAddClickListener(this, variable));
        return convertView;
    }

    /**
     * Shows a confirm dialog with the login prompt text and attaches LibraryLoginCallback, which
     * opens the login screen and dismisses this same dialog.
     */
    final void showLoginDialog() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.showMessage(activity.getResources().getString(R.string.dialog_content));
        dialog.setListener(new LibraryLoginCallback(this, dialog));
    }

    class ViewHolder{
        public TextView titleView;
        public TextView dateView;
        public ImageView addView;
        public ImageView markView;
        public TextView infoView;

    }

}
