package com.dalladex.birdphotoeditor;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Saves the cropped image to a temp file
 * Runs the next activity
 */
public final class SaveCroppedImageTask implements Runnable {

    public final DoneClickListener doneListener;

    public SaveCroppedImageTask(DoneClickListener doneListener) {
        this.doneListener = doneListener;
    }

    @Override
    public final void run() {
        Bitmap croppedImage = doneListener.activity.cropImageView.getCroppedImage();
        ContextWrapper cw = new ContextWrapper(doneListener.activity.getApplicationContext());
        // Writes into an app-private directory; the next activity receives the directory path, not
        // the file path, so it must append "temp_img.png" itself.
        File directory = cw.getDir("Man Hair PhotoEditor", ContextWrapper.MODE_PRIVATE);
        File myPath = new File(directory, "temp_img.png");
        FileOutputStream fos = null;
        boolean saved = false;
        try {
            fos = new FileOutputStream(myPath);
            // PNG is lossless, so the quality value 100 has no effect on output.
            saved = croppedImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // fos is null when the FileOutputStream constructor failed.
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String directoryPath = directory.getAbsolutePath();
        System.out.println("@@@@@@ uri " + directoryPath);

        Intent i = null;

        Context ctx = doneListener.activity.getApplicationContext();
        // The next activity starts only when the crop was written and this app's task is on top;
        // the dialog is dismissed either way. After a failed write the done button works again.
        if (!saved) {
            doneListener.activity.doneButton.setEnabled(true);
            Toast.makeText(doneListener.activity, "Image not saved", Toast.LENGTH_SHORT).show();
        } else if (!isAppIsInBackground(ctx)) {
            if (doneListener.activity.sdkVersion <= 19) {
                i = new Intent(doneListener.activity, HandCropActivity.class);
            } else {
                i = new Intent(doneListener.activity, HandCropActivity.class);
            }

            i.putExtra("image_Uri", directoryPath);
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            doneListener.activity.startActivity(i);
        }
        doneListener.activity.progressDialog.dismiss();
        // The crop layout stays visible so returning to this screen shows the same crop.
        doneListener.activity.cropLayout.setVisibility(View.VISIBLE);
        doneListener.activity.doneButton.setTextColor(doneListener.activity.getResources().getColor(R.color.white));
    }

    /**
     * Checks if application is in background or not
     * @param context Application context
     * @return True if application is in background; false when no task is reported or the check fails
     */
    private boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningTasks(1) reports only the top task; an empty list or any exception counts
            // as foreground.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            if (taskInfo.isEmpty()) {
                isInBackground = false;
            } else {
                ComponentName topActivity = taskInfo.get(0).topActivity;
                if (topActivity.getPackageName().equals(context.getPackageName())) {
                    isInBackground = false;
                }
            }
        } catch (Exception e) {
            isInBackground = false;
        }
        return isInBackground;
    }

}
