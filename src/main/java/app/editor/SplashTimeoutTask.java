package app.editor;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dalladex.birdphotoeditor.SecondActivity;
import com.dalladex.birdphotoeditor.SplashActivity22;

import java.util.List;

/**
 * Runs once the splash delay ends and moves on to SecondActivity, the main screen, unless another
 * app is in front.
 */
public final class SplashTimeoutTask implements Runnable  {
  public final SplashActivity22 activity;

   public SplashTimeoutTask(SplashActivity22 activity) {
   this.activity = activity;
  }

  @Override
  public final void run() {
      SplashActivity22 a = this.activity;
      // isActive is cleared before navigating, so a repeat run cannot start SecondActivity twice.
      if(a.isActive) {
         // true when another app's activity is on top of the task stack
         boolean otherAppOnTop = false;
         // Any failure leaves otherAppOnTop false, so navigation still happens.
         try {
            ActivityManager activityManager =
               (ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is asked for.
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            if (!tasks.isEmpty()) {
               ComponentName topActivity = tasks.get(0).topActivity;
               if (!topActivity.getPackageName().equals(a.getPackageName())) {
                  otherAppOnTop = true;
               }
            }
         } catch(Exception ignored) {
         }

         // When another app is on top, isActive stays true and no navigation happens.
         if(!otherAppOnTop) {
            a.isActive = false;
            Intent intent = new Intent(a,SecondActivity.class);
            a.startActivity(intent);
            a.finish();
         }
         System.out.println("^^^^^^@@@@@   onCreate after calling handler "+a.isActive);
      }
   }
}
