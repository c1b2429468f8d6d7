/*
 * Runs the inherited a and b only while holding one private lock object. Calls to either method on
 * the same pool from several threads therefore take turns.
 */
package app.pool;

import com.google.android.gms.internal.ads.p0_2;

public final class SynchronizedPool<T> extends p0_2 {
    public final Object lock;

    public SynchronizedPool(int size) {
        super(size);
        this.lock = new Object();
    }

    @Override
    public final boolean a(T item) {
        boolean result;
        synchronized (this.lock) {
            result = super.a(item);
        }
        return result;
    }

    @Override
    public final T b() {
        T item;
        synchronized (this.lock) {
            item = (T) super.b();
        }
        return item;
    }
}
