/*
 * Exercises the detail and bookmark screens, driven through AppRunner so each screen opens from
 * the intent the previous one sent, with data served by the local add-on API. The tests check the
 * detail fields and download rows, the image, rate, share and close actions, bookmarks kept once
 * per title, download row labels built from byte lengths, and the binary byte-count formatter.
 */
package com.example.addonsforminecraft;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static com.example.addonsforminecraft.AppRunner.detail;
import static com.example.addonsforminecraft.AppRunner.follow;
import static com.example.addonsforminecraft.AppRunner.idle;
import static com.example.addonsforminecraft.AppRunner.row;
import static com.example.addonsforminecraft.AppRunner.rows;
import static com.example.addonsforminecraft.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    @Test
    public void tappedRowOpensItsDetail() throws Exception {
        // Position 1 is the first add-on row, because position 0 of the home list is an ad slot.
        DetailActivity detail = detail(1);
        View screen = detail.getWindow().getDecorView();
        assertEquals("Modern City", text(screen, R.id.nam_detail));
        assertEquals("Modern City", text(screen, R.id.tv_name_detail));
        assertEquals("mcworld", text(screen, R.id.tv_type));
        assertEquals("25400", text(screen, R.id.tv_download));
        assertEquals("4.8", text(screen, R.id.tv_likee));
        assertTrue(text(screen, R.id.tv_text).startsWith("A big modern city"));
        RecyclerView downloads = detail.findViewById(R.id.rv_dowload_detail);
        assertEquals("McPack(1KB)", text(row(downloads, 0), R.id.tv_dowload_detail));
        assertEquals("McWorld(2KB)", text(row(downloads, 1), R.id.tv_dowload_detail));
        assertEquals(R.drawable.download2_color, shadowOf(row(downloads, 1).getBackground()).getCreatedFromResId());
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.banner_fbads_detail)).getChildCount());

        RecyclerView images = detail.findViewById(R.id.rv_img_detail);
        row(images, 0).performClick();
        // A tap on an image row starts another DetailActivity rather than a separate viewer.
        assertEquals(DetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The rate button opens a dialog; its positive answer leads to an ACTION_VIEW intent once
        // the looper has run.
        detail.findViewById(R.id.rateing).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(detail).getNextStartedActivity().getAction());

        detail.findViewById(R.id.share_detail).performClick();
        // The share chooser is posted after a delay, so the looper is advanced 2 s before the
        // started intent is read; the wrapped intent carries the app address as its text.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(detail.getString(R.string.urls_app), share.getStringExtra(Intent.EXTRA_TEXT));

        detail.findViewById(R.id.cannel).performClick();
        assertTrue(detail.isFinishing());
        // A detail screen built with no intent at all still sets up, and back finishes it.
        detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void bookmarksKeepEachAddonOnceAndLast() throws Exception {
        DetailActivity detail = detail(1);
        detail.findViewById(R.id.bookmark_detail).performClick();
        BookMark_Activity bookmarks = follow(detail, BookMark_Activity.class);
        assertEquals(Arrays.asList("Modern City"), rows(bookmarks.findViewById(R.id.rv_bookmark)));

        // The saved JSON is read back to get the stored add-on; renamed to Another, it is appended
        // by one more bookmark screen, and renamed back it matches by title, so the last screen
        // adds nothing and shows both.
        MainActivity.selectedAddon = new Gson().fromJson(
                RuntimeEnvironment.getApplication().getSharedPreferences("bookmark", 0).getString("addons", ""),
                Addon[].class)[0];
        MainActivity.selectedAddon.title = "Another";
        Robolectric.buildActivity(BookMark_Activity.class).setup();
        MainActivity.selectedAddon.title = "Modern City";
        bookmarks = Robolectric.buildActivity(BookMark_Activity.class).setup().get();
        RecyclerView list = bookmarks.findViewById(R.id.rv_bookmark);
        assertEquals(Arrays.asList("Modern City", "Another"), rows(list));

        // Tapping a bookmark row makes that add-on selectedAddon and starts DetailActivity, which
        // follow then asserts.
        row(list, 1).performClick();
        assertEquals("Another", MainActivity.selectedAddon.getTitle());
        follow(bookmarks, DetailActivity.class);
    }

    @Test
    public void downloadRowsGetDefaultTitlesAndSizeUnits() {
        Addon addon = new Gson().fromJson("{downloads: [{length: 2621440}, {length: 1500}, {title: 'Tiny', length: 1023},"
                + " {title: 'Pack', length: 1048576}]}", Addon.class);
        Dowload_detail_Adapter adapter = new Dowload_detail_Adapter(addon.downloads, null);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        String[] texts = new String[4];
        for (int i = 0; i < 4; i++) {
            // No RecyclerView is involved: each holder is created and bound by hand against a
            // detached FrameLayout, and null is passed as the adapter's second argument.
            Dowload_detail_Adapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            texts[i] = holder.textView.getText().toString();
        }
        assertEquals(Arrays.asList("McPack(2MB)", "McWorld(1KB)", "Tiny(1023B)", "Pack(1MB)"), Arrays.asList(texts));
    }

    @Test
    public void byteCountsUseBinaryUnitsWithOneDecimal() {
        Locale.setDefault(Locale.US);
        assertEquals("1023 B", DetailActivity.humanReadableByteCountBin(1023));
        assertEquals("-512 B", DetailActivity.humanReadableByteCountBin(-512));
        assertEquals("1.5 KB", DetailActivity.humanReadableByteCountBin(1536));
        assertEquals("1023.9 KB", DetailActivity.humanReadableByteCountBin(1048524));
        assertEquals("1.0 MB", DetailActivity.humanReadableByteCountBin(1048525));
        assertEquals("-2.0 KB", DetailActivity.humanReadableByteCountBin(-2048));
        assertEquals("-8.0 EB", DetailActivity.humanReadableByteCountBin(Long.MIN_VALUE));
    }
}
