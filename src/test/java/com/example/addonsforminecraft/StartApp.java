/*
 * Builds home through AppRunner, lets queued main-thread work run, then draws the decor view into
 * an ARGB bitmap of its laid-out size and saves it as a PNG. It then prints the chip list's labels
 * on one line and one line per row of the main list. The Config qualifiers fix the screen size the
 * shot is drawn at.
 */
package com.example.addonsforminecraft;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): not a test. Serves the add-on API stand-in, starts the app from its
 * launcher, follows it to home and prints what home shows; writes target/home.png where
 * Robolectric's native graphics runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity home = AppRunner.home();
        AppRunner.idle();
        View screen = home.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative, so the file lands under the working directory, and
        // FileOutputStream throws if no target folder exists there.
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView chips = home.findViewById(R.id.rv_Listview1);
        // The result is dropped; findViewHolderForAdapterPosition below gives null for a position
        // with no laid-out holder, so the rows must be laid out first.
        AppRunner.rows(chips);
        for (int i = 0; i < chips.getAdapter().getItemCount(); i++) {
            System.out.print("[" + ((TextView) chips.findViewHolderForAdapterPosition(i).itemView).getText() + "] ");
        }
        System.out.println();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        AppRunner.rows(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // A row without tvname1 is taken as an ad slot; any other row prints name, type,
            // version, rating and downloads joined by bars.
            System.out.println(row.findViewById(R.id.tvname1) == null ? "(ad slot)" : String.join(" | ",
                    HomeTest.text(row, R.id.tvname1), HomeTest.text(row, R.id.tv_type), "MC " + HomeTest.text(row, R.id.tv_version),
                    "rating " + HomeTest.text(row, R.id.rate), HomeTest.text(row, R.id.dowload) + " downloads"));
        }
        System.out.println("Screenshot: target/home.png");
    }
}
