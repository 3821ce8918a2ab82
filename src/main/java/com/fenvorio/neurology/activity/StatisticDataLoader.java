/*
 * Animates three ring progress bars from a loop. A shared counter rises to 100 in 10 ms steps, and
 * each ring stops at its share of the three counts.
 */
package com.fenvorio.neurology.activity;

import android.text.TextUtils;

/**
 * 圆环进度动画：图文、电话、加号各占三项总数的百分比，从 0 逐步涨到该值
 */
class StatisticDataLoader implements Runnable {

	final StatisticDataActivity activity;

	StatisticDataLoader(StatisticDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int consult = toInt(activity.numberBean.getConsultNum());
		int phone = toInt(activity.numberBean.getPhoneNum());
		int plus = toInt(activity.numberBean.getPlusNum());
		int sum = consult + phone + plus;
		// Integer percentages of the sum, truncated: counts 3, 1 and 2 give 50, 16 and 33; a sum
		// of 0 gives 0 for all three.
		int consultRate = sum == 0 ? 0 : consult * 100 / sum;
		int phoneRate = sum == 0 ? 0 : phone * 100 / sum;
		int plusRate = sum == 0 ? 0 : plus * 100 / sum;
		// progressCount lives on the activity, so a second run resumes from its current value. The
		// loop also stops once the screen is finishing.
		while (activity.progressCount < 100 && !activity.isFinishing()) {
			activity.progressCount++;
			// RoundProgressBar 可在子线程设置进度
			activity.circleProgress1.setProgress(Math.min(activity.progressCount, consultRate));
			activity.circleProgress2.setProgress(Math.min(activity.progressCount, phoneRate));
			activity.circleProgress3.setProgress(Math.min(activity.progressCount, plusRate));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt ends the animation where it stands.
				return;
			}
		}
	}

	/**
	 * Empty, null or non-numeric counts are treated as 0; surrounding spaces are trimmed first.
	 */
	private int toInt(String num) {
		if (TextUtils.isEmpty(num)) {
			return 0;
		}
		try {
			return Integer.parseInt(num.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
