/*
 * Polls up to 1000 times, 10 ms apart, idling the main looper and scanning every live thread for
 * an instance of the given classes. It returns only when two scans with an idle between them find
 * none, so messages a finishing thread posted have run. After about ten seconds it returns without
 * failing.
 */
package com.solletix.beltabex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * Idles the main looper until no thread of the given kinds is alive and their posted messages ran.
 */
public final class Settle {

    private Settle() {
    }

    public static void after(Class<?>... workers) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!busy(workers)) {
                shadowOf(Looper.getMainLooper()).idle();
                if (!busy(workers)) {
                    return;
                }
            }
            Thread.sleep(10);
        }
    }

    private static boolean busy(Class<?>[] workers) {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (Class<?> worker : workers) {
                if (worker.isInstance(t) && t.isAlive()) {
                    return true;
                }
            }
        }
        return false;
    }
}
