/*
 * Dispatches broadcasts to MainActivity by their action string. The four actions do these things:
 * replace a fragment by tag, reload doctor data for unread messages, mark the clinic as opened and
 * refresh the clinic fragment, and update the research filter for a project. Any other action is
 * ignored.
 */
package com.fenvorio.neurology.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.fragment.ClinicFragment;

/**
 * @Description: booadcast
 */
class MainBroadcastReceiver extends BroadcastReceiver {

    final MainActivity activity;

    MainBroadcastReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.fenvorio.neurology.activity.MainActivity.ACTION_RESET_FRAGMENT".equals(action)) {
            // The tag comes straight from the "Fragment_Tag" extra; it is null if the sender left
            // it out.
            String tag = intent.getStringExtra("Fragment_Tag");
            activity.replaceFragment(tag);
        } else if ("com.fenvorio.neurology.util.EconBroadcastContent.ACTION_MYSERVICE_UNREAD_MSG_NOTIFY".equals(action)) {
            // 刷新未读消息
            if (EconApplication.getInstance().getDoctor() != null) {
                // Skipped when no doctor is stored on the application.
                activity.loadDoctorData();
            }
        } else if ("com.fenvorio.neurology.util.EconBroadcastContent.ACTION_OPEN_CLINIC_NOTIFY".equals(action)) {
            if (EconApplication.getInstance().getDoctor() != null) {
                // The type is changed on the shared doctor object first; then the ClinicFragment
                // is looked up by its "myEcon" tag and refreshed only if the manager returns it.
                EconApplication.getInstance().getDoctor().setType("4");
                ClinicFragment fragment = (ClinicFragment) activity.getSupportFragmentManager().findFragmentByTag("myEcon");
                if (fragment != null) {
                    fragment.refreshOrderStatus();
                }
            }
        } else if ("com.fenvorio.neurology.util.EconBroadcastContent.ACTION_NEW_MSG_PROJECT_NOTIFY".equals(action)) {
            // getStringExtra returns null when "KEY_PROJECT_ID" is missing, and that null is
            // passed on as is.
            String projectId = intent.getStringExtra("KEY_PROJECT_ID");
            activity.updateResearchFilter(projectId);
        }
    }
}
