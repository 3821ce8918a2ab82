/*
 * Handles a tap in the doctor popup list: the chosen doctor becomes the current one, is shown on
 * the screen, and the popup is closed if it is open.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.DoctorForZZ;

class DoctorItemClickListener3 implements AdapterView.OnItemClickListener {
    final ReferralUpdateOpinionActivity activity;

    DoctorItemClickListener3(ReferralUpdateOpinionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One is subtracted from the tapped position to get the doctorList index; status keeps
        // that index, and the update callback later writes the saved opinion into the entry at it.
        this.activity.status = position - 1;
        DoctorForZZ item = (DoctorForZZ) this.activity.doctorList.get(position - 1);
        this.activity.showDoctor(item);
        if(this.activity.doctorPopup.isShowing()) {
            this.activity.doctorPopup.dismiss();
        }

    }
}
