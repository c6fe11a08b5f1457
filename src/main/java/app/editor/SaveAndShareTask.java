/*
 * Captures the edited picture from the imageLayout view and saves it as a PNG in a BirdPhotoEditor
 * folder. On Android 10 and later the file goes through MediaStore with a relative path under
 * Pictures; on earlier versions it is written directly under the storage root and then registered.
 * The resulting uri is stored in activity.savedImageUri. If the write succeeded and the app is in
 * front, ShareActivity is opened with that uri. SaveImageClickListener posts this task, and the
 * task ends by dismissing the progress dialog that listener showed.
 */
package app.editor;

import android.app.ActivityManager;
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
import com.dalladex.birdphotoeditor.StickerAndTextActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public final class SaveAndShareTask implements Runnable {


    public final StickerAndTextActivity activity;

    public SaveAndShareTask(StickerAndTextActivity activity) {this.activity = activity;}

    @Override
    public void run() {

        View v1 = activity.findViewById(R.id.imageLayout);
        v1.setDrawingCacheEnabled(true);
        // The drawing-cache copy only supplies the width and height; the pixels that are written
        // out come from drawing the view into temp below.
        Bitmap screenShot = Bitmap.createBitmap(v1.getDrawingCache());
        v1.setDrawingCacheEnabled(false);
        Bitmap temp = Bitmap.createBitmap(screenShot.getWidth(), screenShot.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(temp);
        v1.draw(canvas);
        // The random suffix in 0 to 9999 can repeat; an earlier file's name is passed over below.
        final int randomNumber = new Random().nextInt(10000);
        boolean saved = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            ContentResolver resolver = activity.getContentResolver();
            ContentValues contentValues = new ContentValues();
            // For example, randomNumber 42 gives BirdPhotoEditor_42.png in
            // Pictures/BirdPhotoEditor; this branch does no existence check of its own.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "BirdPhotoEditor" + "_" + randomNumber + ".png");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "BirdPhotoEditor" + "");

            // insert can return null, and requireNonNull then throws into the catch block.
            activity.savedImageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            try {
                FileOutputStream fos = (FileOutputStream)resolver.openOutputStream(Objects.requireNonNull(activity.savedImageUri));
                // Quality 100 is passed, but PNG is lossless and ignores the quality argument;
                // saved is true only if compress reports success.
                saved = temp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                Objects.requireNonNull(fos);
                fos.close();
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
            }
            System.out.println("#### savedImageUri >Q " + activity.savedImageUri);


        } else {
            if (temp != null && !temp.isRecycled()) {

                // This path is under the external storage root, not under the Pictures directory
                // that the Android 10 branch uses.
                File directory = new File(Environment.getExternalStorageDirectory() + "/" + "BirdPhotoEditor");
                if (!directory.exists()) {

                    directory.mkdirs();
                }
                // Worked example: randomNumber 42 tries BirdPhotoEditor_42.png first, then _43,
                // _44 and so on until a name is free.
                File file = new File(directory, String.format("%s_%d.png", "BirdPhotoEditor", randomNumber));

                // A name that an earlier save took is passed over, so no saved picture is replaced.
                for (int n = randomNumber + 1; file.exists(); n++) {
                    file = new File(directory, String.format("%s_%d.png", "BirdPhotoEditor", n));
                }
                try {

                    // Any exception from opening or writing is swallowed by the empty catch, and
                    // saved stays false.
                    FileOutputStream fos = new FileOutputStream(file);

                    saved = temp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();

                } catch (Exception e) {
                }
                // A picture that was not written is neither registered nor shared.
                if (saved) {
                    ContentValues values = new ContentValues(3);
                    values.put(MediaStore.Images.Media.TITLE, "BirdPhotoEditor");
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    // Here savedImageUri is a file uri, whereas the Android 10 branch stores the
                    // content uri returned by insert.
                    activity.savedImageUri = Uri.fromFile(file.getAbsoluteFile());
                    activity.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
            }
        }


        Uri imgUri = activity.savedImageUri;
        Context context = activity.getApplicationContext();
        // Only a task stack topped by another app's activity keeps the share screen from opening
        boolean isAppForground = false;
        try {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> l = mActivityManager.getRunningTasks(1);
            if (l.isEmpty() || l.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                isAppForground = true;
            }
        } catch (Exception e) {
            // If the task query fails, the app is treated as in the foreground, so an error alone
            // does not block the share screen.
            isAppForground = true;
        }
        if (!saved) {
            Toast.makeText(activity, "Image not saved", Toast.LENGTH_SHORT).show();
        } else if (isAppForground) {
            Intent intent = new Intent(activity, ShareActivity.class);

            // ShareActivity receives the uri as a string under the extra key "imageToShare-uri".
            intent.putExtra("imageToShare-uri", imgUri.toString());

            System.out.println("Image sending" + imgUri);
            // REORDER_TO_FRONT brings an existing ShareActivity instance forward instead of
            // stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
            System.gc();
        }

        // These calls also run after a failed save, so the progress dialog closes and the bottom
        // bar resets whether or not the image was saved.
        activity.progressDialog.dismiss();
        activity.resetBottomBar();
    }
}
