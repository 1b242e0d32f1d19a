/*
 * Test helpers that create MainActivity under Robolectric and poll until its three result views
 * have text, plus a test that prints those texts. launch keeps running the main looper so that
 * results posted to it get delivered. It returns after 20 seconds even if some views are still
 * empty.
 */
package com.prinovio.essare.coinsgenerator;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's host: starts MainActivity, waits for its three results and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    /**
     * The order of this array is the order in which run prints the results.
     */
    static final int[] RESULTS = {R.id.check, R.id.ad_data, R.id.packages};

    /** Idles the main looper until every result is on the screen, or 20 s. */
    static MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 20_000;
        // Each pass sleeps 20 ms to give other threads time to post, then runs whatever has
        // reached the main looper.
        while (!allShown(activity) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    static boolean allShown(MainActivity activity) {
        for (int id : RESULTS) {
            // Every callback writes at least a heading, so an empty view means that result has not
            // arrived yet.
            if (text(activity, id).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void run() throws InterruptedException {
        MainActivity activity = launch();
        for (int id : RESULTS) {
            System.out.println(text(activity, id));
        }
    }
}
