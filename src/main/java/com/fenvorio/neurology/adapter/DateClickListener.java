/*
 * Handles a tap on one date page of a DatePagerAdapter. The tapped page turns blue with its month
 * shown, and the ClinicFragment reloads clinic data for that date. Every other page that can be
 * found turns gray with its month hidden. Pages are located by the ids that
 * DatePagerAdapter.instantiateItem sets equal to their positions.
 */
package com.fenvorio.neurology.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenvorio.neurology.R;

import java.text.SimpleDateFormat;

class DateClickListener implements View.OnClickListener {
    final DatePagerAdapter adapter;
    private final int position;

    DateClickListener(final DatePagerAdapter adapter,
                      final int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View source){
        // Loops up to adapter.count; a page that was never instantiated returns null from the
        // lookup and is skipped.
        for (int i = 0; i < adapter.count; i++) {
            if (i == position) {
				View view = adapter.pager.findViewById(i);
				if (view != null) {
					view.setBackgroundColor(adapter.fragment.getActivity().getResources().getColor(R.color.Blue));
					TextView tvMonth = (TextView) view.findViewById(R.id.date_tv_month);
					tvMonth.setVisibility(View.VISIBLE);
					// The data load happens only when the tapped page is found, and it passes the
					// date formatted as "yyyy-MM-dd" with false as the second argument.
					adapter.fragment.loadClinicData(new SimpleDateFormat("yyyy-MM-dd")
							.format(adapter.dates.get(position)), false);
				}
			} else {
				View view = adapter.pager.findViewById(i);
				if (view != null) {
					TextView tvMonth = (TextView) view.findViewById(R.id.date_tv_month);
					tvMonth.setVisibility(View.INVISIBLE);
					view.setBackgroundColor(adapter.fragment.getActivity().getResources().getColor(R.color.bg_gray));
				}
			}
        }
    }
}
