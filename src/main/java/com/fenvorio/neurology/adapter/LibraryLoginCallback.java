/*
 * Reacts to the login prompt built by QuestionLibraryAdapter.showLoginDialog. When the dialog
 * calls onStart, it opens LoginActivity from the adapter's activity and then dismisses that same
 * dialog. onStop does nothing.
 */
package com.fenvorio.neurology.adapter;

import android.content.Intent;

import com.fenvorio.neurology.activity.LoginActivity;
import com.fenvorio.neurology.callback.ActionListener;
import com.fenvorio.neurology.util.ConfirmDialog;

class LibraryLoginCallback implements ActionListener {
    final QuestionLibraryAdapter adapter;
    private final ConfirmDialog dialog;

    LibraryLoginCallback(QuestionLibraryAdapter adapter2, ConfirmDialog confirmDialog) {
        this.adapter = adapter2;
        this.dialog = confirmDialog;
    }

    @Override
    public void onStart() {
        Intent intent = new Intent(this.adapter.activity, LoginActivity.class);
        this.adapter.activity.startActivity(intent);
        this.dialog.dismiss();
    }

    @Override
    public void onStop() {
    }
}
