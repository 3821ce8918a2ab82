/*
 * Shows doctor comments in a list, each row with a name, a relative time label, the comment text
 * and an avatar loaded through ImageLoader. getView caches the row's views in a CommentViewHolder
 * tag, then passes the stored "yyyy-MM-dd HH:mm" timestamp to formatDate. formatDate turns it into
 * today, yesterday, month-day or year-month-day wording with zero-padded hours and minutes. Avatar
 * paths that are not full URLs are prefixed with a fixed image host before loading.
 */
package com.fenvorio.neurology.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.CommentBean;
import com.fenvorio.neurology.util.ImageLoader;
import com.fenvorio.neurology.util.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
	private final String tag = "CommentInfoAdapter";
	private Activity activity;
	private List<CommentBean> comments;
	private ListView listView;

	public CommentAdapter(Activity activity, List<CommentBean> comments, ListView listView) {
		this.activity = activity;
		this.comments = comments;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		if (convertView == null) {
			holder = new CommentViewHolder();
			convertView = View.inflate(activity, R.layout.list_item_comment, null);
			holder.avatarView = (ImageView)convertView.findViewById(R.id.comment_iv_icon);
			holder.nameView = (TextView)convertView.findViewById(R.id.commnet_tv_name);
			holder.timeView = (TextView)convertView.findViewById(R.id.comment_tv_time);
			holder.contentView = (TextView)convertView.findViewById(R.id.comment_tv_content);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder)convertView.getTag();
		}
			
		CommentBean comment = comments.get(position);
		String content = comment.getCommentContent();
		String time = comment.getCommentDate();
		String name = comment.getDoctorName();
		String doctorUrl = comment.getDoctorUrl();
		
		
		holder.nameView.setText(name);
		// A null or empty time skips formatting and is set on the view unchanged.
		if (!TextUtils.isEmpty(time)) {
			time = formatDate("",time);
		}
		holder.timeView.setText(time);
		holder.contentView.setText(content);
		
		if(!TextUtils.isEmpty(doctorUrl)){
			String doctorHead = doctorUrl;
			// Any URL not starting with "http", which also matches "https", is treated as a path
			// on the image host. A missing URL sets the default doctor drawable directly, so a
			// recycled row does not keep an earlier avatar.
			if (!doctorUrl.startsWith("http")) {
				doctorHead = "http://img.clinic-app.example"+doctorUrl;
			}
			ImageLoader.displayImage(doctorHead, holder.avatarView, R.drawable.default_doctor);
		}else {
			holder.avatarView.setImageResource(R.drawable.default_doctor);
		}
		
		return convertView;
	}
	
	class CommentViewHolder {
		private ImageView avatarView;
		private TextView nameView;
		private TextView timeView;
		private TextView contentView;
	}
	
	/**
	 * 
	 * @param type
	 *            为空时取当前时间,结果不使用
	 * @param date
	 *            格式yyyy-MM-dd HH:mm
	 */
	@SuppressLint("SimpleDateFormat")
	private String formatDate(String type, String date) {
		// When parsing fails, the catch leaves this empty string as the result.
		String result = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			if (TextUtils.isEmpty(date)) {
				date = format.format(new Date());
			}
			if (TextUtils.isEmpty(type)) {
				type = format.format(new Date());
			}
			// The "yyyy-MM-dd" parser reads only the leading date and ignores the time, so date1
			// and date2 are both midnights and their difference counts whole calendar days.
			Date date1 = sdf.parse(date);
			Date date2 = sdf.parse(sdf.format(new Date()));
			// Divides by 86,400,000 ms per day. For example, a comment from yesterday at 23:50
			// viewed shortly after midnight gives diff 1, because only the dates are compared.
			long diff = (date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24);
			Calendar c1 = Calendar.getInstance();
			// The full-pattern parse needs hours and minutes, so a date-only string throws here
			// and yields an empty result.
			c1.setTime(format.parse(date));
			// Zero and negative differences both count as today, so a timestamp later than today
			// is also labelled today.
			if (diff <= 0) {
				result = "今天";
				result = result + " " + zeroPad(c1.get(Calendar.HOUR_OF_DAY)) + ":" + zeroPad(c1.get(Calendar.MINUTE)); // 今天+，时间:小时
			}
			if (diff == 1) {
				result = "昨天";
				result = result + " " + zeroPad(c1.get(Calendar.HOUR_OF_DAY)) + ":" + zeroPad(c1.get(Calendar.MINUTE)); // 昨天+，时间:小时
			}
			// Two or more days back shows month and day, and adds the year only when it differs
			// from the current year.
			if (diff > 1) {
				Calendar now = Calendar.getInstance();
				now.setTime(new Date());

				int year = c1.get(Calendar.YEAR);
				if (year == now.get(Calendar.YEAR)) { // 同一年：今年，月日+时间:小时
					result = (c1.get(Calendar.MONTH) + 1) + "月" + c1.get(Calendar.DAY_OF_MONTH) + "日" + " " + zeroPad(c1.get(Calendar.HOUR_OF_DAY)) + ":"
							+ zeroPad(c1.get(Calendar.MINUTE));
				} else { // 不是同一年：往年，年月日+时间:小时
					result = year + "年" + (c1.get(Calendar.MONTH) + 1) + "月" + c1.get(Calendar.DAY_OF_MONTH) + "日" + " "
							+ zeroPad(c1.get(Calendar.HOUR_OF_DAY)) + ":" + zeroPad(c1.get(Calendar.MINUTE));
				}
			}
		} catch (ParseException e) {
			LogUtil.error("CommentInfoAdapter", "ParseException:" + e);
		}
		return result;
	}
	
	/**
	 * Pads single digits to two characters, so 7 becomes "07" and 12 stays "12".
	 */
	private String zeroPad(int value) {
		String str = "" + value;
		if (value < 10) {
			str = "0" + value;
		}
		return str;
	}
		

}
