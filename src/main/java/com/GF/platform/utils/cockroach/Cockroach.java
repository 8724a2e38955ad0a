/*
 * install is guarded by a synchronized flag, so only the first call takes effect.
 */
package com.GF.platform.utils.cockroach;

import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the app alive on exceptions of the main thread: the main looper runs inside a catch loop
 * that hands each exception to the handler. A QuitCockroachException ends the catching.
 */
public final class Cockroach {

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    private static boolean installed;

    public static synchronized void install(final ExceptionHandler handler) {
        if (installed) {
            return;
        }
        installed = true;
        // Posted to the main looper so the loop below runs on the main thread, inside a message
        // the outer loop dispatched.
        new Handler(Looper.getMainLooper()).post(() -> {
            while (true) {
                try {
                    // This nested loop now dispatches all further main-thread messages; when one
                    // throws, the handler is called on the main thread and the loop starts again.
                    Looper.loop();
                } catch (QuitCockroachException e) {
                    // Returning hands control back to the outer loop that ran this message.
                    return;
                } catch (Throwable e) {
                    handler.handlerException(Looper.getMainLooper().getThread(), e);
                }
            }
        });
    }
}
