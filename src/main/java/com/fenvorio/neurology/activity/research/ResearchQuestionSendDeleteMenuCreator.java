package com.fenvorio.neurology.activity.research;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.util.DensityUtil;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuItem;

// 列表项滑动菜单创建器
class ResearchQuestionSendDeleteMenuCreator implements SwipeMenuCreator {

	final ResearchPatientElvItemActivity activity;
	
	
	ResearchQuestionSendDeleteMenuCreator(ResearchPatientElvItemActivity activity) {
		this.activity = activity;
	}


	@Override
    public void create(SwipeMenu menu) {
        // 类型0添加"发送"和"删除"项，类型1只添加"删除"项
        switch (menu.getViewType()) {
        // Item order sets the index passed to the click listener: send is index 0 and delete is
        // index 1.
        case 0:
            // create "发送" item
            SwipeMenuItem sendItem = new SwipeMenuItem(
                    activity.getApplicationContext());
            // set item background
            sendItem.setBackground(new ColorDrawable(activity.getResources()
                    .getColor(R.color.title_color)));
            // set item width
            sendItem.setWidth(DensityUtil.dpToPx(activity, 70));
            // set item title
            sendItem.setTitle("发送");
            // set item title fontsize
            sendItem.setTitleSize(13);
            // set item title font color
            sendItem.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(sendItem);

            // create "删除" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    activity.getApplicationContext());
            // set item background
            deleteItem.setBackground(new ColorDrawable(activity.getResources()
                    .getColor(R.color.red)));
            // set item title
            deleteItem.setTitle("删除");
            // set item width
            deleteItem.setWidth(DensityUtil.dpToPx(activity, 70));
            // set item title fontsize
            deleteItem.setTitleSize(13);
            // set item title font color
            deleteItem.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(deleteItem);
            
            
            break;
        // With only delete shown, delete is index 0, so the click listener tells this case apart
        // by the menu having one item.
        case 1:
            // create "删除" item
        	SwipeMenuItem deleteItem1 = new SwipeMenuItem(
                    activity.getApplicationContext());
            // set item background
            deleteItem1.setBackground(new ColorDrawable(activity.getResources()
                    .getColor(R.color.red)));
            // set item title
            deleteItem1.setTitle("删除");
            // set item width
            deleteItem1.setWidth(DensityUtil.dpToPx(activity, 70));
            // set item title fontsize
            deleteItem1.setTitleSize(13);
            // set item title font color
            deleteItem1.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(deleteItem1);
            break;

        default:
        	break;
        }
    }
}
