/*
 * Handles ChooseActivity's done button: it clears the pending flag, disables the button and shows
 * a progress dialog, then runs SaveCroppedImageTask 500ms later, which saves the crop and
 * dismisses the dialog.
 */
package com.dalladex.birdphotoeditor;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.internal.ads.FullScreenAdState;

/**
 * Triggers actions after done button is clicked
 */
public final class DoneClickListener implements View.OnClickListener {

    public final ChooseActivity activity;

    /**
     * Constructor for Done button listener
     *
     * @param activity Current ChooseActivity
     */
    public DoneClickListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FullScreenAdState.pending = false;
        activity.doneButton.setEnabled(false);
        activity.progressDialog = ProgressDialog.show(activity, "Please Wait", "Image is processing");
        activity.doneButton.setTextColor(activity.getResources().getColor(R.color.selected));
        // Posting the save lets the dialog be drawn before the crop is compressed on the main
        // thread.
        new Handler().postDelayed(new SaveCroppedImageTask(this), 500);
    }

}
