package com.application.pid102805;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import shop.ShopServer;

/** Starts the shop stand-in and sends the app's requests for shop.example to it; waits for the app's tasks. */
public class Shop {

    public static void start() throws IOException {
        // Only the http.* proxy is set, so only plain-http URLs are redirected. Port 0 lets the
        // system pick a free port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(ShopServer.start(0).getAddress().getPort()));
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms looper time plus 20 ms real sleep. The sleep lets background
        // threads finish, and idling delivers their results on the main thread.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
