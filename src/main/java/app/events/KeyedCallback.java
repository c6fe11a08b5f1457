/*
 * Holds two untyped fields whose contents depend on the constructor used: a concurrent map with an
 * atomic counter, a strategy with the fixed key ur1.g, or an owner with a string key. The callback
 * e works only on instances built from an owner and key, and findAll only on those built from a
 * strategy; other pairings throw ClassCastException.
 */
package app.events;

import com.google.android.gms.internal.ads.ls1;
import com.google.android.gms.internal.ads.px0;
import com.google.android.gms.internal.ads.sr1;
import com.google.android.gms.internal.ads.sx1;
import com.google.android.gms.internal.ads.ur1;
import com.google.android.gms.internal.ads.vw0;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class KeyedCallback implements sx1 {

    public final Object key;
    public final Object source;

    public KeyedCallback() {
        this.key = new ConcurrentHashMap<>();
        this.source = new AtomicInteger(0);
    }

    public KeyedCallback(ls1 strategy) {
        this.key = ur1.g;
        this.source = strategy;
    }

    public KeyedCallback(px0 owner, String key) {
        this.source = owner;
        this.key = key;
    }

    /**
     * Wraps the source in a TaggedStrategy so the returned instance can be searched with findAll.
     */
    public static KeyedCallback wrap(sr1 source) {
        return new KeyedCallback(new strategies.TaggedStrategy(7, source));
    }

    @Override
    public final void e(Object arg) {
        vw0 state = (vw0) arg;
        state.p = true;
        Object self = this.source;
        ((px0) self).i.c((String) this.key);
    }

    public final Iterator findAll(CharSequence input) {
        return ((ls1) source).c(this, input);
    }

    /**
     * Failures reported here are ignored and leave no state changed.
     */
    @Override
    public final void g(Throwable throwable) {

    }

}
