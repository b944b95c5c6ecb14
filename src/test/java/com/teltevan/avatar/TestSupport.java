package com.teltevan.avatar;

import android.os.Looper;

import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.ApiServer;

import static org.junit.Assert.assertTrue;

/** What the screen tests share: the stand-in server in-process, and waiting for io → main calls. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the stand-in server once per JVM and reseeds its store. */
    public static void startServer() {
        ApiServer.startInProcess();
    }

    /**
     * Runs the main looper, its clock moving 20 ms a turn, until the condition holds; fails after
     * about ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
