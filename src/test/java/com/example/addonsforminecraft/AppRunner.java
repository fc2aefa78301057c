package com.example.addonsforminecraft;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import addonapi.AddonApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host does: the add-on API stand-in serving, the launcher first, and each
 * screen opened with the intent the app itself sent.
 */
class AppRunner {
    private static boolean serving;

    static void serveApi() throws Exception {
        if (!serving) {
            try {
                AddonApiServer.start(AddonApiServer.PORT, new File("stubs/addonapi"));
            } catch (BindException alreadyServing) {
                // started by another Robolectric sandbox of this JVM
            }
            serving = true;
        }
    }

    /** Runs the main looper (and the network threads' answers) until the condition holds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The launcher, its 6 s wait and interstitial step, then home with its list loaded. */
    static MainActivity home() throws Exception {
        serveApi();
        MainActivity2 splash = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        MainActivity home = follow(splash, MainActivity.class);
        waitForList(home.findViewById(R.id.recyclerView));
        return home;
    }

    /** Home, then a tap on the list row at that position. */
    static DetailActivity detail(int position) throws Exception {
        MainActivity home = home();
        row(home.findViewById(R.id.recyclerView), position).findViewById(R.id.itemId).performClick();
        return follow(home, DetailActivity.class);
    }

    static void waitForList(final RecyclerView list) throws InterruptedException {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen that the activity started last, with the intent it sent. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lays the list out in full and gives each row's title, or "ad" for an ad slot. */
    static List<String> rows(RecyclerView list) {
        int size = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 20000, 20000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView title = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvname1);
            titles.add(title == null ? "ad" : title.getText().toString());
        }
        return titles;
    }

    static View row(RecyclerView list, int position) {
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
