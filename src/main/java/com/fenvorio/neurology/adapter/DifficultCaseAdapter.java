/*
 * Lists difficult-case posts, each row showing a title, recommended names, a short share date, a
 * comment count and an optional visibility tag. Rows are inflated once, and their five TextViews
 * are cached in a holder kept as the view tag. The tag appears only after
 * setShowVisibleRange(true). Changing that flag does not refresh the list by itself, so rows
 * already drawn change only when they are next bound.
 */
package com.fenvorio.neurology.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.DifficultCasesBean;
import com.fenvorio.neurology.util.DateUtil;

import java.util.List;

public class DifficultCaseAdapter extends BaseAdapter {

    private Activity activity;
    private List<DifficultCasesBean> cases;
    /**
     * False by default, which hides the status tag on every row.
     */
    private boolean showVisibleRange;

    public DifficultCaseAdapter(Activity activity,
            List<DifficultCasesBean> cases) {
        this.activity = activity;
        this.cases = cases;
    }

    @Override
    public int getCount() {
        return cases.size();
    }

    @Override
    public Object getItem(int position) {
        return cases.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DifficultCaseViewHolder holder;
        if (convertView == null) {
            holder = new DifficultCaseViewHolder();
            convertView = View.inflate(activity,
                    R.layout.list_item_difficultcase, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.goodNames = (TextView) convertView
                    .findViewById(R.id.goodEntityNames);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.reviewCount = (TextView) convertView
                    .findViewById(R.id.reviewSize);
            holder.statusTag = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (DifficultCaseViewHolder) convertView.getTag();
        }
        DifficultCasesBean bean = cases.get(position);
        String visibleRange = bean.getVisibleRange();
        // Every branch sets visibility explicitly, because a recycled row may still show the tag
        // of an earlier item.
        if (!showVisibleRange)
        {
            holder.statusTag.setVisibility(View.GONE);
        } else {
            // Range "1" and any unknown value hide the tag; "2" shows the department label on a
            // thin green shape, and "3" shows the ward label on a filled green shape. Calling
            // equals on the literal sends a null range to the final hiding branch instead of
            // throwing.
            if ("1".equals(visibleRange))
            {
                holder.statusTag.setVisibility(View.GONE);
            } else if ("2".equals(visibleRange))
            {
                holder.statusTag.setVisibility(View.VISIBLE);
                holder.statusTag.setText("科室");
                holder.statusTag.setBackgroundResource(R.drawable.button_thin_green_shape);
            } else if ("3".equals(visibleRange))
            {
                holder.statusTag.setVisibility(View.VISIBLE);
                holder.statusTag.setText("病区");
                holder.statusTag.setBackgroundResource(R.drawable.button_green_shape);
            } else 
            {
                holder.statusTag.setVisibility(View.GONE);
            }
        }
       
        // Fixes the tag width at three ems, whichever label or background it shows.
        holder.statusTag.setEms(3);
        holder.title.setText(bean.getTitle());
        // INVISIBLE rather than GONE keeps the view's space in the layout when a case has no
        // names.
        if (TextUtils.isEmpty(bean.getGoodEntityNames())) {
            holder.goodNames.setVisibility(View.INVISIBLE);
        } else {
            holder.goodNames.setText(bean.getGoodEntityNames());
            holder.goodNames.setVisibility(View.VISIBLE);
        }

        // The share time goes straight to DateUtil's short formatter.
        holder.date.setText(DateUtil.formatDateShort(bean.getShareTime()));
        holder.reviewCount.setText("评论：" + bean.getCommentsNum());
        return convertView;
    }

    class DifficultCaseViewHolder {
        private TextView title;
        private TextView goodNames;
        private TextView date;
        private TextView reviewCount;
        private TextView statusTag;
    }

    /**
     * Only stores the flag; rows already on screen keep their old tag state until they are bound
     * again.
     */
    public void setShowVisibleRange(boolean _showVisibleRange) {
        this.showVisibleRange = _showVisibleRange;
    }
}
