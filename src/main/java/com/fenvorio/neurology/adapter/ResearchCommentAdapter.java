/*
 * Binds research comments to rows for a ResearchInfoActivity, showing the author's name, the date,
 * an avatar and an optional sign icon. A comment without a commentDoctorId is shown as plain text;
 * one with a doctor id is shown inside a reply block under that doctor's name. Tapping the text or
 * the reply block opens the reply editor for the comment's author, and tapping the avatar opens
 * that author's profile. The click listeners reach the activity through the package-visible
 * activity field.
 */
package com.fenvorio.neurology.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.research.ResearchInfoActivity;
import com.fenvorio.neurology.bean.ResearchCommentBean;
import com.fenvorio.neurology.util.ImageLoader;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.List;

public class ResearchCommentAdapter extends BaseAdapter {
	private PulldownListView listView;
	/**
	 * Read by the click listeners in this package to start activities and receive the editor's
	 * result.
	 */
	ResearchInfoActivity activity;
	private List<ResearchCommentBean> comments;

	public ResearchCommentAdapter(ResearchInfoActivity activity,List<ResearchCommentBean> comments, PulldownListView listView) {
		this.activity = activity;
		this.comments = comments;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return this.comments.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.comments.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView=View.inflate(this.activity, R.layout.list_item_research_comment, null);
			viewHolder.avatar=(ImageView) convertView.findViewById(R.id.comment_iv_icon);
			viewHolder.nameView=(TextView) convertView.findViewById(R.id.commnet_tv_name);
			viewHolder.timeView=(TextView) convertView.findViewById(R.id.comment_tv_time);
			viewHolder.signView=(ImageView) convertView.findViewById(R.id.comment_iv_tongtong);
			viewHolder.contentView=(TextView) convertView.findViewById(R.id.comment_tv_content);
			viewHolder.replyLayout=(LinearLayout) convertView.findViewById(R.id.comment_ll_reply);
			viewHolder.replyNameView=(TextView) convertView.findViewById(R.id.comment_tv_replyname);
			viewHolder.replyInfoView=(TextView) convertView.findViewById(R.id.comment_tv_replyinfo);
			
			// Starting state for a new row; every bind below sets the visibility of both views
			// again, depending on commentDoctorId.
			viewHolder.replyLayout.setVisibility(View.GONE);
			viewHolder.contentView.setVisibility(View.VISIBLE);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		ResearchCommentBean bean=this.comments.get(position);
		String researchId=bean.getResearchId();
		String comment=bean.getComment();
		String commentDate=bean.getCommentDate();
		String commentUserName=bean.getCommentUserName();
		String commentUserId=bean.getCommentUserId();
		String commentDoctorId=bean.getCommentDoctorId();
		String commentDoctorName=bean.getCommentDoctorName();
		String doctorPic=bean.getDoctorPic();
		boolean sign=bean.isSign();
		
		viewHolder.nameView.setText(commentUserName);
		viewHolder.timeView.setText(commentDate);
		// Both branches set visibility, so a recycled row does not keep the previous comment's
		// sign icon.
		if (sign) {
			viewHolder.signView.setVisibility(View.VISIBLE);
		}else {
			viewHolder.signView.setVisibility(View.GONE);
		}
		
		if (!TextUtils.isEmpty(doctorPic)) {
			String url=doctorPic;
			// A path that does not start with "http" gets the media host prefix; an empty path
			// falls through to the default doctor drawable.
			if (!url.startsWith("http")) {
				url="http://media.example"+url;
			}
			ImageLoader.displayImage(url, viewHolder.avatar, R.drawable.default_doctor);
		}else {
			viewHolder.avatar.setImageResource(R.drawable.default_doctor);
		}
		
		// A null or empty doctor id marks a top-level comment whose text goes into contentView;
		// otherwise the same comment text becomes the reply body under the doctor's name.
		if (TextUtils.isEmpty(commentDoctorId)) {
			viewHolder.replyLayout.setVisibility(View.GONE);
			viewHolder.contentView.setVisibility(View.VISIBLE);
			viewHolder.contentView.setText(comment);
			// New listeners are set on every bind and replace those from the row's previous item,
			// so a tap always targets this position's comment.
			viewHolder.contentView.setOnClickListener(new CommentReplyClickListener(this,commentUserName,researchId,commentUserId));
		}else {
			viewHolder.replyLayout.setVisibility(View.VISIBLE);
			viewHolder.contentView.setVisibility(View.GONE);
			viewHolder.replyNameView.setText(commentDoctorName);
			viewHolder.replyInfoView.setText(comment);
			// Like the plain-text handler, this one receives the comment author's name and id, not
			// the replied-to doctor's.
			viewHolder.replyLayout.setOnClickListener(new CommentReplyLayoutClickListener(this,commentUserName,researchId,commentUserId));
		}
		
		// The avatar opens the profile of the comment's author, identified by commentUserId.
		viewHolder.avatar.setOnClickListener(new CommentDoctorInfoClickListener(this,commentUserId));
		
		return convertView;
	}

	class ViewHolder {
		private ImageView avatar; // 头像
		private TextView nameView; // 名字
		private TextView timeView; //时间
		private ImageView signView;
		private TextView contentView; //评论内容
		private LinearLayout replyLayout; //被回复者布局
		private TextView replyNameView; //被回复者姓名
		private TextView replyInfoView; //被回复者回复内容
	}
}
