/*
 * Saves the activity's firstTimeKey under "isFirstTime" in the "FirstTime" preferences, opens the
 * store listing for this package and cancels the dialog. The market: link is tried first; when no
 * installed app can handle it, the ActivityNotFoundException leads to the web page of the same
 * listing.
 */
package app.editor;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.dalladex.birdphotoeditor.ShareActivity;

/**
 * Stores the rating preference, opens the app's store page and closes the dialog.
 */
public final class RateDialogClickListener implements View.OnClickListener {

    public final ShareActivity activity;
    public final Dialog dialog;

    public RateDialogClickListener(ShareActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ShareActivity shareActivity = this.activity;
        String firstTimeKey = shareActivity.firstTimeKey;

        SharedPreferences prefs = shareActivity.getSharedPreferences("FirstTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("isFirstTime", firstTimeKey);
        editor.apply();
        editor.commit();

        try {
            shareActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dalladex.birdphotoeditor")));
        } catch (ActivityNotFoundException e) {
            shareActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dalladex.birdphotoeditor")));
        }

        // This runs after either link has been started, so the dialog closes once a store page is
        // opening.
        dialog.cancel();
    }
}
