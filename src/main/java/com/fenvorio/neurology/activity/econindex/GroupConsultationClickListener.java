/*
 * Handles clicks on the group consultation screen, which has two tabs, other and mine. Each tab
 * has its own list view, item store, page counter and first-page flag. Tab clicks move the arrow
 * drawable under the chosen tab, swap list visibility and set initialLoad. Search and sort clicks
 * read initialLoad to choose which tab to reload: true means the other tab, false means mine.
 * Search and both sort choices reset that tab's paging before loading, and the description text
 * toggles the sort popup.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

/**
 * 点击事件处理
 */
class GroupConsultationClickListener implements View.OnClickListener
{

    final GroupConsultationActivity activity;

    GroupConsultationClickListener(GroupConsultationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        //返回 
        if (view == activity.backButton)
        {
            activity.finish();
        }
        //新增
        else if (view == activity.addButton)
        {
            Intent addIntent = new Intent(activity, GroupConsultationAddActivity.class);
            activity.startActivityForResult(addIntent, 100);
        }
        //选择其他会诊 
        else if (view == activity.otherTab)
        {
            // setCompoundDrawables draws nothing without bounds, so the arrow is given the tab's
            // width first. Its height is set one pixel above its minimum height.
            activity.arrowDrawable.setBounds(0, 0, Math.round(activity.otherTabWidth), activity.arrowDrawable.getMinimumHeight() + 1);
            activity.otherTab.setCompoundDrawables(null, null, null, activity.arrowDrawable);//画到控件底部
            activity.myTab.setCompoundDrawables(null, null, null, null);
            activity.otherList.setVisibility(View.VISIBLE);
            activity.myList.setVisibility(View.GONE);

            // The empty image reflects only what is already loaded for this tab, because switching
            // to the other tab starts no request here.
            if (activity.otherDiagnoses.size() <= 0)
            {
                activity.emptyImage.setVisibility(View.VISIBLE);
            }
            else
            {
                activity.emptyImage.setVisibility(View.GONE);
            }

            // Marks the other tab as current for the search and sort branches below.
            activity.initialLoad = true;
        }

        //选择我的会诊
        else if (view == activity.myTab)
        {
            //无数据时，空页面处理
            if (activity.myDiagnoses.size() <= 0)
            {
                activity.emptyImage.setVisibility(View.VISIBLE);

            }
            else
            {
                activity.emptyImage.setVisibility(View.GONE);
            }

            activity.arrowDrawable.setBounds(0, 0, Math.round(activity.myTabWidth), activity.arrowDrawable.getMinimumHeight() + 1);
            activity.otherTab.setCompoundDrawables(null, null, null, null);
            activity.myTab.setCompoundDrawables(null, null, null, activity.arrowDrawable);//画到控件底部  

            activity.otherList.setVisibility(View.GONE);
            activity.myList.setVisibility(View.VISIBLE);

            // myListReady gates a load of my consultations on switching to this tab. It is cleared
            // before loading, so a repeat switch does not load again unless something sets it
            // back.
            if (activity.myListReady)
            {
                activity.myListReady = false;
                activity.loadMyDiagnoses(true);
            }

            activity.initialLoad = false;
        }

        //下拉显示搜索选择条件分类
        else if (view == activity.descText)
        {
            // Toggles the sort popup. When the popup is shown, it is centred over the screen and
            // setWindowAlpha(0.7F) is applied.
            if (activity.popupWindow.isShowing())
            {
                activity.popupWindow.dismiss();
            }
            else
            {
                activity.popupWindow.showAtLocation(activity.descText, Gravity.CENTER, 0, 0);
                activity.setWindowAlpha(0.7F);
            }
        }
        else if (view == activity.searchText)
        {//搜索
            // The keyword is read only when search is pressed, so typing alone does not requery.
            // The tab's page is reset to 0 and first-page mode is set, so the load starts from the
            // first page.
            activity.searchKeyword = activity.searchEdit.getText().toString();

            if (activity.initialLoad)
            {//搜索其他会诊
                activity.otherPage = 0;
                activity.otherIsFirstPage = true;
                activity.loadOtherDiagnoses(true);
            }
            else
            {//我的会诊
                activity.myPage = 0;
                activity.myIsFirstPage = true;
                activity.loadMyDiagnoses(true);
            }
        }
        //清空搜索内容
        else if (view == activity.clearButton)
        {
            activity.searchEdit.setText("");
            // setText("") fires the text watcher, which makes the clear button visible. The button
            // must therefore be hidden after the text is cleared, not before.
            activity.clearButton.setVisibility(View.GONE);
        }
        //按照申请时间排序
        else if (view == activity.manageTwoLayout)
        {
            if (activity.popupWindow.isShowing())
            {
                activity.popupWindow.dismiss();
            }
            // The popup is dismissed if it is open, and filterValue is set before the load so that
            // the load sees the new sort key. The tab's paging is reset exactly as in a search.
            activity.filterValue = "createDate";

            if (activity.initialLoad)
            {//搜索其他会诊
                activity.otherPage = 0;
                activity.otherIsFirstPage = true;
                activity.loadOtherDiagnoses(true);
            }
            else
            {//我的会诊
                activity.myPage = 0;
                activity.myIsFirstPage = true;
                activity.loadMyDiagnoses(true);
            }
        }
        //按照病人姓名排序
        else if (view == activity.manageThreeLayout)
        {
            if (activity.popupWindow.isShowing())
            {
                activity.popupWindow.dismiss();
            }
            // Same flow as the application-time sort, with patientName as the key.
            activity.filterValue = "patientName";

            if (activity.initialLoad)
            {//搜索其他会诊
                activity.otherPage = 0;
                activity.otherIsFirstPage = true;
                activity.loadOtherDiagnoses(true);
            }
            else
            {//我的会诊
                activity.myPage = 0;
                activity.myIsFirstPage = true;
                activity.loadMyDiagnoses(true);
            }
        }

    }

}
