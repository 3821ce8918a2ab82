/*
 * Handles clicks for CommentDoctorInfoActivity; only its back button is acted on, closing the
 * screen, and any other view is ignored.
 */
package com.fenvorio.neurology.activity.research;

import android.view.View;

class CommentDoctorClickListener implements View.OnClickListener {

    private final CommentDoctorInfoActivity activity;

    CommentDoctorClickListener(CommentDoctorInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (v==activity.backButton) {
            activity.finish();
        }
    }


}
