/*
 * Toggles the delete mark of a picture on long press in the add-patient grid, then redraws the
 * grid; the last position is left alone.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.HealthFileDCPicBean;

class PicItemLongClickListener2 implements AdapterView.OnItemLongClickListener {

        final ReferralMyAddPatientItem activity;

        PicItemLongClickListener2(ReferralMyAddPatientItem activity) {
            this.activity = activity;
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            // the last entry is the add-picture item
            if(position == this.activity.picList.size() - 1) {
                // Returning false leaves the long press unconsumed, so the placeholder's mark is
                // never toggled.
                return false;
            } else {
                HealthFileDCPicBean item = (HealthFileDCPicBean)this.activity.picList.get(position);
                // The flag is flipped, so a second long press undoes the first.
                if(item.isShowDelete()) {
                    item.setShowDelete(false);
                } else {
                    item.setShowDelete(true);
                }

                this.activity.picAdapter.notifyDataSetChanged();
                // Returning true consumes the long press.
                return true;
            }
        }
    }
