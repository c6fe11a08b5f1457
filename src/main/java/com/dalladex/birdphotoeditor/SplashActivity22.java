/*
 * Full-screen splash screen that starts Mobile Ads initialization, creates a FullScreenAdView and
 * schedules a SplashTimeoutTask five seconds out on its handler. onPause clears isActive and
 * cancels the pending timeout. The restart and resume callbacks post it again, so a timeout is
 * pending once more after each return to the screen.
 */
package com.dalladex.birdphotoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.FullScreenAdState;

import androidx.appcompat.app.AppCompatActivity;
import app.editor.FullScreenAdView;
import app.editor.SplashTimeoutTask;

public class SplashActivity22 extends AppCompatActivity {

    /**
     * Set true in onResume and false in onPause.
     */
    public boolean isActive = true;
    public Handler handler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, which this method calls
        // further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A second launcher start on top of a running task just closes this splash
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        setContentView(R.layout.activity_splash22);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        handler = new Handler();

        MobileAds.initialize(this, new AdInitCallback());
        FullScreenAdState.pending = true;

        new FullScreenAdView(this);
        PreferenceManager.getDefaultSharedPreferences(this);

        Runnable timeoutTask = new SplashTimeoutTask(this);
        // 5000 ms: the splash waits five seconds before the timeout task runs.
        handler.postDelayed(timeoutTask, 5000L);

    }

    @Override
    public final void onRestart() {
        super.onRestart();
        System.out.println("^^^^^^@@@@@   onRestart is handler " + isActive);
        // After a stop the order is onRestart, onStart, onResume, so onResume finds this message
        // pending and does not post a second one.
        Runnable timeoutTask = new SplashTimeoutTask(this);
        handler.postDelayed(timeoutTask, 5000L);

    }

    @Override
    public final void onPause() {
        super.onPause();
        isActive = false;
        if (handler != null) {
            // A posted Runnable's message has what 0, so this cancels the pending timeout.
            handler.removeMessages(0);
        }
        System.out.println("^^^^^^@@@@@   onPause " + isActive);
    }

    @Override
    public final void onResume() {
        isActive = true;
        System.out.println("^^^^^^@@@@@   onResume  " + isActive);
        // onPause removed the timeout; a return without a stop (no onRestart) posts it again.
        if (handler != null && !handler.hasMessages(0)) {
            handler.postDelayed(new SplashTimeoutTask(this), 5000L);
        }
        super.onResume();
    }
}
