/*
 * Handles a pick in a dropdown popup. The chosen ReqPatientSelect's name is shown in the given
 * TextView, its id is stored in the activity's selectedLabel, and the popup is dismissed. Each
 * instance is bound to one TextView and its item list.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvorio.neurology.bean.ReqPatientSelect;

import java.util.List;

class DoctorSearchDropdownItemClickListener implements AdapterView.OnItemClickListener
{

    final DoctorSearchConditionActivity activity;
    private final TextView textView;
    /**
     * This is a raw list: every element must be a ReqPatientSelect, or the casts below throw
     * ClassCastException.
     */
    private final List items;

    DoctorSearchDropdownItemClickListener(DoctorSearchConditionActivity activity, TextView textView, List items)
    {
        this.activity = activity;
        this.textView = textView;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3)
    {
        textView.setText(((ReqPatientSelect)items.get(arg2)).getName());
        activity.selectedLabel = ((ReqPatientSelect)items.get(arg2)).getId();
        activity.popupWindow.dismiss();
    }

}
