/*
 * Builds a soft-edged cutout of activity.imageBitmap inside the outline held in CropView.points,
 * saves it as a PNG in the app's private storage and then opens ImageEditor. run() first paints
 * the blurred outline as an alpha mask into a new backupBitmap, then draws the original through
 * that mask. A task posted half a second later saves the result, picks the outcome and resets the
 * done controls, preview and progress dialog.
 */
package app.editor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.widget.Toast;

import com.dalladex.birdphotoeditor.HandCropActivity;
import com.dalladex.birdphotoeditor.ImageEditor;
import com.dalladex.birdphotoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Cuts the hand-drawn crop path out of the original image with a soft edge,
 * saves the result and opens the editor.
 */
public final class BlurDrawRunnable implements Runnable {

    public final HandCropActivity activity;

    public BlurDrawRunnable(HandCropActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        System.out.println("boolean_valuetrue");
        System.out.println("##### OriginalImages.getWidth " + activity.imageBitmap.getWidth() + " #### OriginalImages.getHeight " + activity.imageBitmap.getHeight());

        // Create a new bitmap and canvas to draw the blurred version
        activity.backupBitmap = Bitmap.createBitmap(activity.imageBitmap.getWidth(), activity.imageBitmap.getHeight(), activity.imageBitmap.getConfig());
        // The blank bitmap has the source's size and config, so drawing the source at (0,0) lines
        // up pixel for pixel; it serves as both mask and result.
        Canvas canvas = new Canvas(activity.backupBitmap);

        // Create the blur paint
        Paint blurPaint = new Paint();
        // A 15-pixel NORMAL blur feathers the mask on both sides of the outline, which gives the
        // cut its soft edge.
        blurPaint.setMaskFilter(new BlurMaskFilter(15.0F, BlurMaskFilter.Blur.NORMAL));
        blurPaint.setAntiAlias(true);

        // Draw the path with the blur paint
        Path blurPath = new Path();
        // Each Point adds a straight segment; with the Paint's default fill style, drawPath fills
        // the enclosed area rather than stroking its border.
        for (int i = 0; i < CropView.points.size(); i++) {
            blurPath.lineTo(((Point) CropView.points.get(i)).x, ((Point) CropView.points.get(i)).y);
        }
        System.out.println("points" + CropView.points.size());
        canvas.drawPath(blurPath, blurPaint);

        // Apply the PorterDuff SRC_IN mode to only keep the blurred parts
        blurPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // SRC_IN keeps source pixels only where the mask has alpha and scales them by it, so the
        // original is full inside the outline, fades across the border and is transparent
        // elsewhere.
        canvas.drawBitmap(activity.imageBitmap, 0.0F, 0.0F, blurPaint);

        Bitmap blurred = activity.backupBitmap;
        System.out.println("##### bitmap.getWidth " + blurred.getWidth() + " #### bitmap.getHeight " + blurred.getHeight());

        // Save blurred image and start ImageEditor
        final Bitmap bitmap = blurred;
        // new Handler() binds to the calling thread's Looper, so run() must be called on a thread
        // that has one, and the save runs later on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ContextWrapper wrapper = new ContextWrapper(activity.getApplicationContext());
                // temp_img.png in this private folder is overwritten on every crop.
                File dir = wrapper.getDir("Pix Lab", Context.MODE_PRIVATE);
                File file = new File(dir, "temp_img.png");
                FileOutputStream stream = null;
                boolean saved = false;
                try {
                    stream = new FileOutputStream(file);
                    // PNG is lossless, so quality 100 has no effect; compress returns false when
                    // writing fails, which the branch below reports.
                    saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // The stream is null when the file could not be opened.
                        if (stream != null) stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The extra carries the folder's path, not the file's.
                String uriString = dir.getAbsolutePath();

                Context context = activity.getApplicationContext();
                int inBackground = 0;
                try {
                    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    // Only the top task is checked; if it belongs to another package the app
                    // counts as in the background, and any lookup error counts as being in front.
                    List<ActivityManager.RunningTaskInfo> running = am.getRunningTasks(1);
                    if (!running.isEmpty() && !running.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                        inBackground = 1;
                    }
                } catch (Exception ex) {
                    inBackground = 0;
                }
                // When the picture was not written, or another app's task is on top, only the
                // dialog is dismissed and the editor is not started.
                if (!saved) {
                    Toast.makeText(activity, "Image not saved", Toast.LENGTH_SHORT).show();
                } else if (inBackground != 0) {
                    activity.progressDialog.dismiss();
                } else {
                    Intent intent = new Intent(activity, ImageEditor.class);
                    intent.putExtra("image_Uri", uriString);
                    activity.startActivity(intent);
                }

                // These resets and the dismiss run after every branch.
                activity.doneButton.setColorFilter(activity.getResources().getColor(R.color.unselect_color));
                activity.doneText.setTextColor(activity.getResources().getColor(R.color.unselect_color));

                activity.imagePreview.setImageBitmap(null);
                activity.progressDialog.dismiss();
            }
        }, 500L);
    }
}
