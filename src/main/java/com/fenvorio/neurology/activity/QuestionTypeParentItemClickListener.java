/*
 * Switches the question-type group shown by QuestionTypeSelectedActivity. The tapped group is
 * highlighted, the child list is replaced with that group's types, and the group position is
 * saved.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.QuestionTypeBean;
import com.fenvorio.neurology.bean.QuestionTypeParentBean;

import java.util.List;

class QuestionTypeParentItemClickListener implements AdapterView.OnItemClickListener {


    private final QuestionTypeSelectedActivity activity;

    QuestionTypeParentItemClickListener(final QuestionTypeSelectedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.parentAdapter.setSelectedPosition(position);
        activity.parentAdapter.notifyDataSetChanged();
        // types is emptied and refilled in place rather than reassigned, so anything holding that
        // list object sees the new children.
        activity.types.clear();
        QuestionTypeParentBean parentBean = (QuestionTypeParentBean) activity.parentTypes.get(position);
        List<QuestionTypeBean> typeBeans = parentBean.getQuestionTypeList();
        activity.types.addAll(typeBeans);
        activity.typeAdapter.notifyDataSetChanged();
        // This is saved last; QuestionTypeItemClickListener reads it to decide which items get
        // their tag ID set.
        activity.selectedParent = position;
    }
}
