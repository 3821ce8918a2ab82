/*
 * Applies a choice from the dictionary drop-down: shows the chosen ReqPatientSelect's name in
 * dictionaryText, stores its id as selectedIdValue and closes the popup.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.ReqPatientSelect;

class ManagePatientInfoPatientSelectListener implements AdapterView.OnItemClickListener {
    final ManagePatientInfoActivity activity;

    ManagePatientInfoPatientSelectListener(ManagePatientInfoActivity paramManagePatientInfoActivity) {
        this.activity = paramManagePatientInfoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // The position indexes selectList directly, with no header offset, so the list shown must
        // follow selectList's order.
        this.activity.dictionaryText.setText(((ReqPatientSelect) this.activity.selectList.get(paramInt)).getName());
        this.activity.selectedIdValue = ((ReqPatientSelect) this.activity.selectList.get(paramInt)).getId();
        // The list is the popup's content, so the popup exists whenever an item can be tapped.
        this.activity.popupWindow.dismiss();
    }
}
