/*
 * Turns the screen's root layout into a PNG in the shared Pictures collection and opens
 * ShareActivity with its Uri. onClick runs on the UI thread: it shows a progress dialog, hides the
 * editing controls, tints the save button and draws rootlayout into a bitmap. A worker thread then
 * writes the file, through MediaStore with a relative path on API 29 and up, or as a plain file
 * plus a MediaStore record below that. The worker posts the outcome back to the UI thread, which
 * reports a failure or starts sharing when the app is in front, then untints the button and
 * dismisses the dialog in every case.
 */
package app.editor;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.dalladex.birdphotoeditor.R;
import com.dalladex.birdphotoeditor.ShareActivity;
import com.dalladex.birdphotoeditor.StickerTextActivity;

import tint.ButtonTinter;
import util.TextColorHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;

/**
 * Captures the edited layout as a bitmap, saves it to the gallery on a
 * background thread and then opens the share screen.
 */
public final class SaveImageClickListener2 implements View.OnClickListener {

    public final StickerTextActivity activity;

    public SaveImageClickListener2(StickerTextActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // The dialog stays up until the last UI step, which dismisses it whether or not the save
        // worked.
        activity.progressDialog = ProgressDialog.show(activity, "Please Wait", "Image is Saving");

        // Strip selection-state UI before capturing
        activity.hideEditControls();
        activity.resetButtonColors();
        activity.hideOverlays();

        // Hidden views are left out of the capture below, and INVISIBLE keeps their space so the
        // layout does not shift.
        activity.binding.exitLayout.setVisibility(View.INVISIBLE);
        activity.binding.textPanel.setVisibility(View.INVISIBLE);

        // Marks the save button as active while saving; the final UI step sets it back to the
        // unselected colour.
        ButtonTinter.tint(activity, R.color.sel_color, activity.binding.saveIcon);
        activity.binding.saveLabel.setTextColor(activity.getResources().getColor(R.color.sel_color));

        View v1 = activity.findViewById(R.id.rootlayout);
        v1.setDrawingCacheEnabled(true);
        // The drawing-cache copy only supplies the width and height; the saved pixels come from
        // the draw call below.
        Bitmap capture = Bitmap.createBitmap(v1.getDrawingCache());
        v1.setDrawingCacheEnabled(false);

        Bitmap bitmap1 = Bitmap.createBitmap(capture.getWidth(), capture.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the view straight into a fresh ARGB_8888 bitmap gives a picture with an alpha
        // channel that shows the layout as it is now.
        v1.draw(new Canvas(bitmap1));

        final Bitmap bitmap = bitmap1;
        final StickerTextActivity stickerActivity = activity;
        // Compressing and writing happen off the UI thread, on the bitmap captured above.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentResolver contentResolver = stickerActivity.getContentResolver();
                    ContentValues values = new ContentValues();
                    // nextInt(1000) gives a number from 0 to 999.
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, "birdphotoeditor" + new Random().nextInt(1000) + ".png");
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "birdphotoeditor");

                    // The insert creates the gallery row and returns the Uri to write to; any
                    // error while opening, writing or closing sets imageUri to null, and the UI
                    // step reports that as not saved.
                    stickerActivity.imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    try {
                        FileOutputStream stream = (FileOutputStream) contentResolver.openOutputStream(stickerActivity.imageUri);
                        // A picture that is not written whole leaves no Uri to share.
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) stickerActivity.imageUri = null;
                        stream.close();
                    } catch (IOException | NullPointerException e) {
                        e.printStackTrace();
                        stickerActivity.imageUri = null;
                    }
                    System.out.println("#### savedImageUri >Q " + stickerActivity.imageUri);
                } else {
                    // Below API 29 the picture goes into a folder at the top of external storage,
                    // which is created on first use.
                    File dir = new File(Environment.getExternalStorageDirectory() + "/" + "birdphotoeditor");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    int uniqueInt = new Random().nextInt(1000);
                    File file = new File(dir, String.format("%s_%d.png", "birdphotoeditor", uniqueInt));
                    // A name that an earlier save took is passed over, so no saved picture is
                    // replaced.
                    for (int n = uniqueInt + 1; file.exists(); n++) {
                        // Example: if birdphotoeditor_42.png already exists, the loop tries 43, 44
                        // and so on until a name is free.
                        file = new File(dir, String.format("%s_%d.png", "birdphotoeditor", n));
                    }
                    boolean written = false;
                    try {
                        FileOutputStream stream = new FileOutputStream(file);
                        written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        stream.close();
                    } catch (Exception e) {
                    }

                    // A picture that was not written is neither registered nor shared.
                    if (written) {
                        ContentValues values = new ContentValues(3);
                        values.put(MediaStore.Images.Media.TITLE, "birdphotoeditor");
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                        // DATA points the gallery record at the written file, while imageUri
                        // itself is a file Uri.
                        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());

                        stickerActivity.imageUri = Uri.fromFile(file.getAbsoluteFile());
                        stickerActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    } else {
                        stickerActivity.imageUri = null;
                    }
                    System.out.println("#### savedImageUri <Q " + stickerActivity.imageUri);
                }

                // The UI step is posted only after the save branch has set imageUri, so the check
                // below sees its final value.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        Context context = activity;
                        boolean inBackground = false;
                        try {
                            ActivityManager systemService = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                            List<ActivityManager.RunningTaskInfo> runningTasks = systemService.getRunningTasks(1);
                            // Only the top task is checked; when it belongs to another package the
                            // share screen is not started, and a failed lookup counts as being in
                            // front.
                            if (!runningTasks.isEmpty() && !runningTasks.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                                inBackground = true;
                            }
                        } catch (Exception unused) {
                        }
                        if (activity.imageUri == null) {
                            Toast.makeText(context, "Image not saved", Toast.LENGTH_SHORT).show();
                        } else if (!inBackground) {
                            Intent intent = new Intent(activity, ShareActivity.class);
                            intent.putExtra("imageToShare-uri", activity.imageUri.toString());
                            // A ShareActivity that is already running is brought forward rather
                            // than created again.
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            activity.startActivity(intent);
                            activity.collectGarbage();
                        }

                        ButtonTinter.tint(stickerActivity, R.color.unsel_color, stickerActivity.binding.saveIcon);
                        TextColorHelper.applyTextColor(activity, R.color.unsel_color, activity.binding.saveLabel);

                        activity.progressDialog.dismiss();
                    }
                });
            }
        }).start();
    }
}
