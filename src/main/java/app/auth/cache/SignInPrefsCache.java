/*
 * Keeps one process-wide SignInPrefsCache whose SharedPreferences is opened from the application
 * context. getInstance builds it lazily under instanceLock, so concurrent first calls create only
 * one instance.
 */
package app.auth.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import t4.l_2;

public final class SignInPrefsCache {
    public static final ReentrantLock instanceLock = new ReentrantLock();
    @GuardedBy("mLk") public final SharedPreferences prefs;
    public final ReentrantLock lock = new ReentrantLock();
    @GuardedBy("sLk")
    public static SignInPrefsCache instance;

    public static SignInPrefsCache getInstance(Context context) {
        l_2.d(context);
        instanceLock.lock();
        try {
            if (instance == null) {
                // The application context is used so the shared instance does not keep the
                // caller's activity or service context alive.
                instance = new SignInPrefsCache(context.getApplicationContext());
            }

            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    public SignInPrefsCache(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }
}
