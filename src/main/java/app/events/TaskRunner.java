/*
 * Runs one of several deferred actions, chosen by kind, against a payload that each case casts to
 * its own type; kinds 0 to 5 have dedicated cases and every other value falls through to building
 * a log request. Callers must pair kind with a payload of the matching type, since a mismatch
 * throws ClassCastException only when run() executes.
 */
package app.events;

import errors.ErrorDetails;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.internal.ads.a60;
import com.google.android.gms.internal.ads.f50;
import com.google.android.gms.internal.ads.g50;
import com.google.android.gms.internal.ads.j60;
import com.google.android.gms.internal.ads.l50;
import com.google.android.gms.internal.ads.lj1;
import com.google.android.gms.internal.ads.n50;
import com.google.android.gms.internal.ads.qk0;
import com.google.android.gms.internal.ads.sl0;
import com.google.android.gms.internal.ads.sp1;
import com.google.android.gms.internal.ads.vi;
import com.google.android.gms.internal.ads.wp1;
import com.google.android.gms.internal.ads.x81;
import com.google.android.gms.internal.ads.yh1;

import logging.LogRequestTarget;
import services.ServiceLocator;

import java.lang.ref.WeakReference;

public final class TaskRunner implements Runnable {
    public final int kind; // selects the action run() performs on payload
    public final Object payload;

    public TaskRunner(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Keeps the argument only weakly so the queued task does not hold it alive; case 3 skips the
     * call if it has been collected by then.
     */
    public TaskRunner(qk0 arg) {
        kind = 3;
        payload = new WeakReference<>(arg);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DispatchRequest task = (DispatchRequest) payload;
                // Forwards the request's target to the process-wide dispatcher obtained from
                // ServiceLocator.
                ServiceLocator.shared.dispatcher.dispatch(task.target);
                break;
            }
            case 1: {
                f50 arg = (f50) payload;
                if (arg.v != null) {
                    n50 v = (n50) arg.v;
                    v.d();
                }
                break;
            }
            case 2: {
                g50 arg = ((j60) payload).l;
                if (arg != null) {
                    n50 v = (n50) arg;
                    a60 cachePoller = v.k;
                    cachePoller.h = false;
                    Handler handler = UiThread.handler;
                    // Removing pending posts of the poller before reposting it with a 250 ms delay
                    // means repeated runs leave a single delayed copy queued instead of stacking
                    // several.
                    handler.removeCallbacks(cachePoller);
                    handler.postDelayed(cachePoller, 250L);
                    handler.post(new l50(0, v));
                }
                break;
            }
            case 3: {
                sl0 v = (qk0) ((WeakReference<?>) payload).get();

                if (v != null) {
                    v.S0(vi.i);
                }
                break;
            }
            case 4: {
                x81 arg = (x81) payload;
                arg.k.d.b.k();
                break;
            }
            case 5: {
                yh1 arg = (yh1) payload;
                ErrorDetails error = lj1.d(6, null, null);
                arg.d.g(error);
                break;
            }
            // Any kind outside 0 to 5, including negative values, lands here and stores a request
            // built from a fresh wp1 into the target's result.
            default: {
                LogRequestTarget arg = (LogRequestTarget) payload;
                wp1 tbdLogRequest = new wp1();
                Log.d("GASS", "Clearcut logging disabled");
                sp1 buildClearcutLogRequest = new sp1(tbdLogRequest);
                arg.result.set(buildClearcutLogRequest);
                break;
            }
        }
    }
}
