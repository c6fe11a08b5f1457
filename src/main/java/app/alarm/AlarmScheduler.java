/*
 * Schedules and cancels exact wake-up alarms for work specs, each tied to an integer system id
 * stored in the work database. setAlarm looks up the id saved for the work spec. When one exists,
 * it cancels any pending alarm under that id and sets the new one. Otherwise it takes the next id
 * from a persisted counter, records the pairing, then sets the alarm. cancelAlarm and
 * setExactAlarm build the service intent with the same call and pass the id as the PendingIntent
 * request code, which is how a later cancel finds the alarm that was set.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import data.DialogFocusListener;

import logging.DialogSetTextClickListener;

import model.Preference;
import model.PreferenceDao;
import model.PreferenceDaoImpl;
import model.SystemIdInfo;
import model.SystemIdInfoDao;

import utils.IdGenerator;

import work.TextInputDialog;

/**
 * A class to set and cancel alarms.
 */
public final class AlarmScheduler {

    public static final String logTag = DialogSetTextClickListener.createTag("Alarms");

    /**
     * triggerAt is an absolute wall-clock time in milliseconds, because setExactAlarm uses
     * RTC_WAKEUP. The insert branch asserts it is off the main thread.
     */
    public static void setAlarm(Context context, TextInputDialog workManager, String workSpecId, long triggerAt) {

        WorkDatabase mWorkDatabase = workManager.workDatabase;
        SystemIdInfoDao systemIdInfoDao = (SystemIdInfoDao) mWorkDatabase.k();
        SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(workSpecId);
        if (systemIdInfo != null) {
            int alarmId = systemIdInfo.systemId;
            // Cancelling under the same request code first drops any alarm already pending for
            // this work spec before the new time is set.
            cancelAlarm(alarmId, context, workSpecId);
            setExactAlarm(context, workSpecId, alarmId, triggerAt);
        } else {
            final int alarmId;
            // Holding the IdGenerator.class lock around the read and write of the counter keeps
            // two callers of this block from taking the same id.
            synchronized (IdGenerator.class) {
                mWorkDatabase.c();
                try {
                    // No SystemIdInfo for the given work spec exists yet: take the stored
                    // next id and store its successor, wrapping to 0 after Integer.MAX_VALUE.
                    Long storedId = ((PreferenceDaoImpl) mWorkDatabase.j()).getLongValue("next_alarm_manager_id");
                    if (storedId != null) {
                        alarmId = storedId.intValue();
                    } else {
                        alarmId = 0;
                    }
                    // Example: a stored 41 gives alarmId 41 and stores 42, and a stored
                    // Integer.MAX_VALUE stores 0 instead of overflowing to a negative value. With
                    // nothing stored, the first id is 0.
                    int nextId = alarmId != Integer.MAX_VALUE ? alarmId + 1 : 0;
                    PreferenceDao preferenceDao = mWorkDatabase.j();
                    Preference preference = new Preference("next_alarm_manager_id", nextId);
                    ((PreferenceDaoImpl) preferenceDao).insertPreference(preference);
                    mWorkDatabase.h();
                } finally {
                    mWorkDatabase.f();
                }
            }
            // Once the pairing is saved, a later setAlarm for this work spec takes the first
            // branch and reuses alarmId.
            systemIdInfo = new SystemIdInfo(workSpecId, alarmId);
            DialogFocusListener database = systemIdInfoDao.database;
            database.assertNotMainThread();
            database.beginTransaction();
            try {
                systemIdInfoDao.insertionAdapter.insert(systemIdInfo);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            setExactAlarm(context, workSpecId, alarmId, triggerAt);
        }
    }

    /**
     * With FLAG_NO_CREATE, getService returns null when no matching PendingIntent exists, so
     * nothing is logged or cancelled. A match needs the same request code and an equal intent,
     * hence the same intent call as in setExactAlarm.
     */
    public static void cancelAlarm(int alarmId, Context context, String workSpecId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                androidx.work.impl.background.systemalarm.a_2.b(context, workSpecId),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                        PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE :
                        PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null && alarmManager != null) {
            DialogSetTextClickListener.get().log(logTag, String.format(
                    "Cancelling existing alarm with (workSpecId, systemId) (%s, %s)",
                    workSpecId, alarmId), new Throwable[0]);
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * FLAG_UPDATE_CURRENT reuses an existing PendingIntent for this request code and intent,
     * replacing its extras. If the alarm service is null, the PendingIntent is still created but
     * no alarm is set.
     */
    public static void setExactAlarm(Context context, String workSpecId, int alarmId,
            long triggerAt) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE :
                PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                androidx.work.impl.background.systemalarm.a_2.b(context, workSpecId), flags);
        if (alarmManager != null) {
            alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    triggerAt,
                    pendingIntent);
        }
    }
}
