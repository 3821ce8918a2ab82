/*
 * Supplies a strip of date pages to a ViewPager, each a cell one seventh of the screen wide
 * showing the day of month and the month number. Each cell gets its position as its view id and a
 * DateClickListener. The listener uses those ids, the pager and the owning ClinicFragment to move
 * the highlight and start a data load. The middle date is highlighted whenever its page is
 * created.
 */
package com.fenvorio.neurology.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.fragment.ClinicFragment;

import java.util.Date;
import java.util.List;

/**
 * 日期Pager
 */
public class DatePagerAdapter extends PagerAdapter {
    /** 日期集合 */
    List<Date> dates;
    /** 选择时间回调 */
    ClinicFragment fragment;
    /** 父容器   */
    ViewPager pager;
    /**
     * 页数
     */
    public int count;
    /**
     * 选中的日期
     */
    public int selectedPosition;

    /**
     * Overrides the page count taken from the list; it must not exceed dates.size(), since
     * instantiateItem indexes dates by position.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Only stores the value; instantiateItem highlights the middle position instead.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public DatePagerAdapter(ClinicFragment fragment, List<Date> dates, ViewPager pager) {
        super();
        this.dates = dates;
        this.fragment = fragment;
        this.pager = pager;
        count = dates.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * 判断页面视图是否对应该对象
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 必须实现，类似于ListView适配器中的getView方法,用于完成对每个页面的视图的创建
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view= LayoutInflater.from(fragment.getActivity()).inflate(R.layout.date_viewpager_item, null);
        TextView tvDay = (TextView)view.findViewById(R.id.date_tv_day);
        TextView tvMonth = (TextView)view.findViewById(R.id.date_tv_month);
        
        Date d = dates.get(position);
        // Date.getDate gives the day of month, and getMonth is zero-based, hence the +1: month
        // index 0 shows "1.".
        tvDay.setText(d.getDate()+"");
        tvMonth.setText((d.getMonth()+1)+".");
        
        DisplayMetrics dm = new DisplayMetrics();
        fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Integer division happens before the float conversion, so a 1080 px wide screen gives 154
		// and seven cells can leave a few pixels unused.
		float width = dm.widthPixels/7;//屏幕宽度分为7格
        // The height is a fixed 100 pixels and is not scaled for screen density.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)width, 100);
        view.setLayoutParams(lp);
        // 设置位置为ID
        view.setId(position);
        
        // With 15 dates the cell at position 7 starts selected; with an even count the later of
        // the two middle cells is chosen, so 14 dates also gives 7.
        if (position == dates.size()/2) {//中间一项默认选中
        		view.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.Blue));
        		tvMonth.setVisibility(View.VISIBLE);
		}else {
			tvMonth.setVisibility(View.INVISIBLE);
			 view.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.bg_gray));
		}
        
        view.setOnClickListener(new DateClickListener(this, position));
        
        // 添加到容器中
        container.addView(view);
        // 返回当前的view
        return view;
    }
    
    /**
     * Removes nothing, so created pages stay in the container and can still be found by
     * DateClickListener's id lookup.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    /**
     * 返回-2(POSITION_NONE),数据变化时重建页面
     */
    @Override
    public int getItemPosition(Object object){
    		// Each rebuilt page goes through instantiateItem again, so a refresh moves the
    		// highlight back to the middle date.
    		return -2;
    };
}
