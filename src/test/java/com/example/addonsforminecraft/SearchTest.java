/*
 * Drives the search screen under Robolectric. The first test opens it from home's search button,
 * taps the category buttons and submits typed text, waits each time for the results list to
 * reload, and checks the row titles, where "ad" marks an ad slot. The second test checks that the
 * close button and back both finish the screen. It also checks that with ads filled, back first
 * shows an interstitial and the screen finishes only once that is dismissed. The ad flags are
 * static, so they are reset after each test.
 */
package com.example.addonsforminecraft;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.example.addonsforminecraft.AppRunner.follow;
import static com.example.addonsforminecraft.AppRunner.home;
import static com.example.addonsforminecraft.AppRunner.idle;
import static com.example.addonsforminecraft.AppRunner.rows;
import static com.example.addonsforminecraft.AppRunner.waitForList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Test
    public void searchButtonsAndTypedTextQueryTheApi() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.Search_main).performClick();
        // follow gives the Activity_Search that the click on home started, and every later lookup
        // goes through this instance.
        Activity_Search search = follow(home, Activity_Search.class);
        RecyclerView results = search.findViewById(R.id.rv_seach);
        assertEquals(2, ((LinearLayout) search.findViewById(R.id.banner_fbads_seach)).getChildCount());

        search.findViewById(R.id.seach_skins).performClick();
        // Each button fires a new query, so the list is awaited before its rows are read; reading
        // at once could see the previous query's rows.
        waitForList(results);
        // sorted by downloads: Kawaii Girl Skin (8900) sits in the ad slot at position 0
        assertEquals(Arrays.asList("ad", "3D Skin Pack"), rows(results));
        assertEquals(View.INVISIBLE, search.findViewById(R.id.progress_bar_bottom).getVisibility());

        search.findViewById(R.id.seach_maps).performClick();
        waitForList(results);
        assertEquals(Arrays.asList("ad", "Furniture Mod", "Sports Car Addon"), rows(results));

        search.findViewById(R.id.seach_all).performClick();
        waitForList(results);
        // Nine counts ad slots as well as add-ons, since getItemCount covers every adapter
        // position and position 0 is an ad slot in the lists above.
        assertEquals(9, results.getAdapter().getItemCount());

        EditText text = search.findViewById(R.id.edt_search);
        text.setText("city");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForList(results);
        assertEquals(Arrays.asList("ad", "Mini City Map"), rows(results));
    }

    @Test
    public void closeAndBackFinishTheSearchScreen() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.Search_main).performClick();
        Activity_Search search = follow(home, Activity_Search.class);
        search.findViewById(R.id.cannel).performClick();
        assertTrue(search.isFinishing());

        home.findViewById(R.id.Search_main).performClick();
        search = follow(home, Activity_Search.class);
        search.onBackPressed();
        assertTrue(search.isFinishing());

        home.findViewById(R.id.Search_main).performClick();
        search = follow(home, Activity_Search.class);
        // With fill set, the stub ad SDK answers loads as successful, so init can load an
        // interstitial; the idle below runs the load answers posted to the main looper.
        com.facebook.ads.AdSettings.fill = true;
        AdsHelp.getInstance().init(RuntimeEnvironment.getApplication());
        idle();
        search.onBackPressed();
        assertFalse("the interstitial shows first", search.isFinishing());
        // The ad stub's show() posts the dismissal to the main looper, so this idle delivers it,
        // and only then does the screen finish.
        idle();
        assertTrue(search.isFinishing());
    }

    /**
     * fill and timeLoad are static, so they are set back here rather than left for the next test.
     */
    @After
    public void noFill() {
        com.facebook.ads.AdSettings.fill = false;
        AdsHelp.timeLoad = 0;
    }
}
