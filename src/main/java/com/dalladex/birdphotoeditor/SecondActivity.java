/*
 * Runs the app's start screen: onCreate loads the layout, starts ad setup and a background task on
 * a single-thread executor, asks for storage permissions below API 33, and attaches listener
 * objects to the buttons and images. Each listener is given this activity, and the public fields
 * let those listeners and callbacks reach the shared views, snackbar and animation. Storage access
 * is asked for as write first (request code 51), then read (code 1), and
 * onRequestPermissionsResult reacts only to code 51. onDestroy deletes temporary external folders
 * and the cache directory. Other lifecycle hooks run garbage collection, rebuild the ad manager
 * after a restart and post delayed tasks.
 */
package com.dalladex.birdphotoeditor;

import ads.AdManager;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import listeners.BackgroundTask;
import listeners.PrimaryClickListener;
import listeners.SecondaryClickListener;
import listeners.RightImageClickListener;
import listeners.LeftImageClickListener;
import listeners.SnackbarCallback;
import listeners.DelayedTask;

import flags.AppFlags;

public class SecondActivity extends AppCompatActivity {

    /**
     * Made visible again by onBackPressed.
     */
    public RelativeLayout mainLayout;
    /**
     * Stays null until a denied request with code 51 creates it; it is dismissed on back press and
     * on a later grant.
     */
    public Snackbar snackbar;
    public Button primaryButton, secondaryButton;
    public Animation entryAnimation;
    public ImageView leftImage, rightImage;

    // Deletes a file, or a directory together with all its contents
    public final boolean deleteRecursive(File fileOrDirectory) {
        // A null argument returns false without touching storage.
        if (fileOrDirectory == null) {
            return false;
        } else if (fileOrDirectory.isDirectory()) {
            // list returns bare names, not paths, so each one is joined back onto the parent in
            // the loop.
            String[] children = fileOrDirectory.list();
            for (int index = 0; index < children.length; index++) {
                // Depth-first: a directory's contents go before the directory itself, because
                // File.delete fails on a non-empty directory. The first failure returns false at
                // once and leaves the remaining entries. Example: dir holding a.txt and sub/b.txt
                // deletes a.txt, then b.txt, then sub, then dir.
                if (!deleteRecursive(new File(fileOrDirectory,
                        children[index]))) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        } else if (fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        } else {
            // Paths that are neither file nor directory, such as ones that do not exist, count as
            // a failure.
            return false;
        }
    }

    /**
     * Compares the package of the single topmost running task with this context's package. Any
     * exception is swallowed and yields false, the same answer as when this app is on top.
     */
    public final boolean isOtherAppInForeground(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
                    .getRunningTasks(1);
            // An empty task list also gives false.
            return !runningTaskInfos.isEmpty()
                    && !runningTaskInfos.get(0).topActivity.getPackageName()
                    .equals(context.getPackageName());
        } catch (Exception ignored) {}
        return false;

    }

    //check for internet connectivity
    public final boolean isNetworkConnected() {
        // Returns true at the first network whose state is CONNECTED; a missing manager or a null
        // array gives false.
        ConnectivityManager connectMgr = (ConnectivityManager)
                this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectMgr != null) {
            NetworkInfo[] netInfo = connectMgr.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Opens ChooseActivity once the storage permissions are granted
    public void nextActivity(View view) {
        // From API 33 on, no storage permission is checked and the next screen opens at once.
        if (Build.VERSION.SDK_INT >= 33) {
            Intent i = new Intent(SecondActivity.this, ChooseActivity.class);
            // REORDER_TO_FRONT brings an existing ChooseActivity instance forward instead of
            // stacking a new one.
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(i);
        } else {
            // Write must be granted before read is even checked, and each tap requests at most one
            // permission. With neither granted, the first tap asks for write, a later tap asks for
            // read, and only a tap with both granted opens ChooseActivity.
            int permissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 51);
            } else {
                int permissionCheckRead = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionCheckRead != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    Intent i = new Intent(SecondActivity.this, ChooseActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(i);
                }
            }
        }
    }

    // override back key
    @Override
    public final void onBackPressed() {
        // super is not called, so back only dismisses the snackbar and shows mainLayout; it does
        // not close the activity.
        if (snackbar != null)
            snackbar.dismiss();
        mainLayout.setVisibility(View.VISIBLE);
    }

    public void onClickApp(View view) {
        // Each target has two ids, a label and an icon, that open the same store page; any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.cartoon:
            case R.id.cartoon_ico:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.armyphotosuit.policesuit.suit&hl=en_IN&gl=US")));
                break;

            case R.id.animal_morfing:
            case R.id.morfing_ico:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.fightphotoeditor&hl=en_IN&gl=US")));
                break;
            case R.id.metal_ef:
            case R.id.metal_ico:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.sunglasses&hl=en_IN&gl=US")));
                break;
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // set activity view
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        System.runFinalization();
        Runtime runtime = Runtime.getRuntime();
        runtime.gc();
        System.gc();

        // The images are looked up here but get their listeners only at the end of onCreate.
        leftImage = findViewById(R.id.ivz);
        rightImage = findViewById(R.id.ivx);


        MobileAds.initialize(this, new AdInitCallback());

        new AdManager(this, 26);

        ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
        // The task receives both this activity and the executor that runs it.
        backgroundExecutor.execute(new BackgroundTask(this, backgroundExecutor, 1));
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A builder with no detections set installs an empty VM policy, replacing whatever policy
        // was active.
        StrictMode.setVmPolicy(builder.build());
        // Unlike nextActivity, both requests here are issued independently, so both may fire in
        // the same onCreate.
        if (Build.VERSION.SDK_INT < 33) {
            // If you do not have permission, request it
            int permissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 51);
            }
            int permissionCheckRead = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheckRead != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }
        // load entry animation
        entryAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);

        // init layouts

        mainLayout = findViewById(R.id.main_layout);


        primaryButton = findViewById(R.id.primary_button);
        secondaryButton = findViewById(R.id.secondary_button);

        primaryButton.setOnClickListener(new PrimaryClickListener(this));
        secondaryButton.setOnClickListener(new SecondaryClickListener(this));

        rightImage.setOnClickListener(new RightImageClickListener(this));
        leftImage.setOnClickListener(new LeftImageClickListener(this));

    }

    // on destroy delete the temporary folders and the cache
    @Override
    public final void onDestroy() {
        // release resource
        super.onDestroy();

        RelativeLayout mainView = findViewById(R.id.main_activity);
        // Runs after super.onDestroy and clears every child view of the root layout.
        mainView.removeAllViews();

        // Delete Temp Directory From App-Storage on Exit
        File tempDir = new File(Environment.getExternalStorageDirectory() + "/Blurfoto/Temp");
        // Only direct children are deleted. The directory delete that follows succeeds only if the
        // folder is then empty.
        if (tempDir.isDirectory()) {
            String[] children = tempDir.list();
            for (String child : children) {
                File tem = new File(tempDir, child);
                tem.delete();
            }
        }
        tempDir.delete();

        // Delete Temp2 Directory From App-Storage on Exit
        File tempDirex = new File(Environment.getExternalStorageDirectory() + "/CloneCropImages");
        if (tempDirex.isDirectory()) {
            String[] children = tempDirex.list();
            for (String child : children) {
                File tem = new File(tempDirex, child);
                tem.delete();
            }
        }
        tempDirex.delete();

        // Errors from clearing the cache are swallowed so that the garbage collection below still
        // runs.
        try {
            // clear application cache
            File cacheDirectory = getCacheDir();
            deleteRecursive(cacheDirectory);
        } catch (Exception e) {
        }

        Runtime runtime = Runtime.getRuntime();
        runtime.runFinalization();
        runtime.gc();
    }

    public void onMoreApps(View view) {
        // Nothing happens while another app's task is on top; when offline, a toast is shown
        // instead of opening the store.
        if (!isOtherAppInForeground(this)) {
            if (isNetworkConnected()) {
                final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                startActivity(intent);
            } else {
                Toast.makeText(this, "Please Connect To Internet", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        // Only the write request (51) is handled; the read request (1) falls to default and is
        // ignored.
        switch (requestCode) {
            case 51:
                // an empty result means the request was cancelled
                if (grantResults.length == 0) {
                    break;
                }
                // Only the first result is read, since each request carries a single permission.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (snackbar != null)
                        snackbar.dismiss();
                } else {
                    Handler handler = new Handler();

                    snackbar = Snackbar.make(findViewById(android.R.id.content),
                            "Storage permission is required", Snackbar.LENGTH_LONG);
                    snackbar.addCallback(new SnackbarCallback(this));

                    // Reaches into the snackbar's first child view to color the action text red,
                    // and finds the message view to color it white.
                    SnackbarContentLayout contentLayout = (SnackbarContentLayout) ((ViewGroup) snackbar.getView())
                            .getChildAt(0);
                    TextView actionText = contentLayout.getActionView();

                    actionText.setTextColor(Color.RED);
                    TextView snackbarText = snackbar.getView()
                            .findViewById(R.id.snackbar_text);
                    snackbarText.setTextColor(Color.WHITE);

                    snackbar.show();
                    // DelayedTask with argument 0 runs two seconds after the snackbar is shown.
                    handler.postDelayed(new DelayedTask(this, 0), 2000);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // The static flag is set on every restart and is never reset in this class.
        AppFlags.restarted = true;
        // The ad manager is rebuilt only when online and when its static instance is null.
        if (isNetworkConnected() && AdManager.instance == null) {
            new AdManager(this, 26);
        }
    }

    @Override
    public final void onResume() {
        // Finalization and collection run on every resume, before super.onResume.
        System.runFinalization();
        Runtime runtime = Runtime.getRuntime();
        runtime.gc();
        System.gc();
        super.onResume();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Every focus change, gained or lost, posts a new DelayedTask with argument 1 after five
        // seconds, so repeated changes queue several tasks.
        new Handler().postDelayed(new DelayedTask(this, 1), 5000);
    }

}
