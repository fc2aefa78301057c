/*
 * Tests the launcher and home screen, mostly starting from AppRunner.home, which runs the splash,
 * its delay and the list load against the local add-on API. They cover the six-second launcher
 * delay, the list with its ad slots, failed list loads, category chips that set sort and query,
 * the drawer actions, the rating prompt that stops after any answer, the delayed share, back
 * handling and the banner chain. text and dismissLatestDialog are shared helpers that DetailTest
 * and DownloadTest import statically.
 */
package com.example.addonsforminecraft;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import static com.example.addonsforminecraft.AppRunner.follow;
import static com.example.addonsforminecraft.AppRunner.home;
import static com.example.addonsforminecraft.AppRunner.idle;
import static com.example.addonsforminecraft.AppRunner.rows;
import static com.example.addonsforminecraft.AppRunner.waitForList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void launcherWaitsSixSecondsThenOpensHome() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        // Clearing the AdMob interstitial first shows that this second onCreate, not an earlier
        // one, sets it up again.
        AdmobHelp.getInstance().mPublisherInterstitialAd = null;
        RuntimeEnvironment.getApplication().onCreate();
        assertNotNull("MainApplication sets up the ad helpers", AdmobHelp.getInstance().mPublisherInterstitialAd);
        MainActivity2 splash = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // 5.9 s of simulated time starts nothing; the next 100 ms reaches exactly 6 s, and the
        // home intent appears.
        ShadowLooper.idleMainLooper(5900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void homeListsAddonsWithAdSlotsEverySixthRow() throws Exception {
        MainActivity home = home();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The stand-in's data order; position 0 is an ad slot, so its add-on is not shown.
        assertEquals(Arrays.asList("ad", "Modern City", "Lucky Block Addon", "Sports Car Addon", "Horror Mansion",
                "Furniture Mod", "ad", "Kawaii Girl Skin", "Mini City Map"), rows(list));
        // Row 1 holds the first add-on and carries its rate, download count, type and version.
        View row = AppRunner.row(list, 1);
        assertEquals("4.8", text(row, R.id.rate));
        assertEquals("25400", text(row, R.id.dowload));
        assertEquals("mcworld", text(row, R.id.tv_type));
        assertEquals("1.21.1", text(row, R.id.tv_version));
        // viewTypes gives 1 for an ad slot and 0 for a list row; 96 is 16 × 6, so with ads at 0
        // and 6 this fits a slot at every multiple of 6, and 97 is a plain row.
        assertEquals(1, home.viewTypes[96]);
        assertEquals(0, home.viewTypes[97]);
        // The bottom spinner is hidden once the page has loaded.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.progress_bar_bottom).getVisibility());
    }

    @Test
    public void aFailedOrRefusedListLoadStopsTheSpinnerAndSaysSo() throws Exception {
        AppRunner.serveApi();
        // The working client is kept so that each attempt can swap a client with another base URL
        // into ApiClient's static field and restore it in finally, keeping later tests on the real
        // address.
        Retrofit working = ApiClient.getClient();
        // Binding a free port and closing it at once gives an address that nothing listens on.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // nothing listening, then the stand-in answering 404
        for (String address : Arrays.asList("http://localhost:" + closed.getLocalPort() + "/", ApiClient.BASE_URL + "missing/")) {
            ShadowToast.reset();
            ReflectionHelpers.setStaticField(ApiClient.class, "retrofit", working.newBuilder().baseUrl(address).build());
            try {
                // MainActivity is built directly, skipping the launcher, so its first list request
                // uses the swapped client.
                MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
                AppRunner.waitUntil(() -> "Load error".equals(ShadowToast.getTextOfLatestToast()));
                assertEquals(View.INVISIBLE, home.findViewById(R.id.progress_bar_bottom).getVisibility());
            } finally {
                ReflectionHelpers.setStaticField(ApiClient.class, "retrofit", working);
            }
        }
    }

    @Test
    public void chipsHighlightAndSetSortOrQuery() throws Exception {
        MainActivity home = home();
        RecyclerView chips = home.findViewById(R.id.rv_Listview1);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The chip list has 16 categories, so positions 2 and 9 used below exist.
        assertEquals(16, chips.getAdapter().getItemCount());
        AppRunner.row(chips, 2).performClick(); // "top rated"
        waitForList(list);
        // Top rated sets the sort to descending average rate and leaves the query empty.
        assertEquals("-stat.rate.avg", home.sort);
        assertEquals("", home.query);
        assertEquals(Arrays.asList("ad", "Horror Mansion", "Kawaii House Pack", "Kawaii Girl Skin", "Furniture Mod",
                "Lucky Block Addon", "ad", "Mini City Map", "3D Skin Pack"), rows(list));
        // Only the tapped chip gets the onlick_chip background; the others, such as position 1,
        // keep get_button.
        assertEquals(R.drawable.onlick_chip, shadowOf(AppRunner.row(chips, 2).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.get_button, shadowOf(AppRunner.row(chips, 1).getBackground()).getCreatedFromResId());

        AppRunner.row(chips, 9).performClick(); // "skin": the query, and the sort stays
        waitForList(list);
        assertEquals("skin", home.query);
        assertEquals("-stat.rate.avg", home.sort);
        // The filtered result has a single add-on, shown after the leading ad slot.
        assertEquals(Arrays.asList("ad", "3D Skin Pack"), rows(list));

        // onClickItem is called with the chip label directly; latest maps to descending update
        // time and clears the query, and most downloaded maps to descending download count.
        home.onClickItem("latest");
        assertEquals("-updatedAt", home.sort);
        assertEquals("", home.query);
        home.onClickItem("most downloaded");
        assertEquals("-stat.download.count", home.sort);
    }

    @Test
    public void drawerMenuOpensAboutPrivacyRateAndContact() throws Exception {
        MainActivity home = home();
        dismissLatestDialog(); // the rating prompt
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The navigation button is the toolbar's ImageButton child, and clicking it starts the
        // drawer sliding.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        DrawerLayout drawer = home.findViewById(R.id.drawerlayout);
        // 30 frames of 16 ms give the slide about half a second to finish before isDrawerOpen is
        // checked.
        for (int frame = 0; frame < 30; frame++) {
            drawer.computeScroll(); // what each drawn frame does while the drawer slides open
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView navigation = home.findViewById(R.id.navigation);

        navigation.getMenu().performIdentifierAction(R.id.nav_menu_about, 0);
        // The about dialog's button opens the privacy policy address.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_about).performClick();
        assertEquals(home.getString(R.string.uri_privacy_policy), shadowOf(home).getNextStartedActivity().getDataString());

        navigation.getMenu().performIdentifierAction(R.id.nav_menu_policy, 0);
        AlertDialog policy = (AlertDialog) ShadowDialog.getLatestDialog();
        WebView webView = policy.findViewById(R.id.webView);
        // The policy dialog loads the policy address into its WebView, and its positive button
        // closes it.
        assertEquals(home.getString(R.string.PrivacyPolicy), shadowOf(webView).getLastLoadedUrl());
        policy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(policy.isShowing());

        navigation.getMenu().performIdentifierAction(R.id.nav_menu_rateing, 0);
        // The rating item opens the same rate dialog that home shows on start.
        assertEquals("Rate this app", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        dismissLatestDialog();

        navigation.getMenu().performIdentifierAction(R.id.nav_menu_contact, 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Contact sends an ACTION_SENDTO mail wrapped in a chooser, with the support address in
        // CC.
        assertArrayEquals(new String[]{"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
        // With checkActivities on, Robolectric fails startActivity when nothing resolves the
        // intent, so the second contact tap reaches the no-email-client toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        navigation.getMenu().performIdentifierAction(R.id.nav_menu_contact, 0);
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingPromptShowsUntilAnswered() throws Exception {
        MainActivity home = home();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Yes stores 1 under key y in the rating preferences and opens the app's store page.
        assertEquals(1, home.getSharedPreferences("rating", 0).getInt("y", 0));
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/details"));
        ShadowDialog.reset();
        // With y at 1, a new home screen shows no prompt.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());

        // Resetting y to 0 brings the prompt back; the negative answer also stores 1, so any
        // answer stops the prompt.
        home.getSharedPreferences("rating", 0).edit().putInt("y", 0).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, home.getSharedPreferences("rating", 0).getInt("y", 0));
    }

    @Test
    public void shareOpensAChooserWithTheAppAddressTwoSecondsLater() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.share_main).performClick();
        // The chooser starts exactly 2000 ms after the tap: nothing is started at 1999 ms, and it
        // appears after one more millisecond.
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(home).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.urls_app), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backOnHomeFinishesItAndOpensTheAdsScreen() throws Exception {
        MainActivity home = home();
        // Back finishes home and starts Ads_Activity, which finishes itself at once because no ad
        // is ready and the close callback fires immediately.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(follow(home, Ads_Activity.class).isFinishing());
    }

    @Test
    public void bannerChainTriesBothFacebookBannersThenAdMob() throws Exception {
        MainActivity home = home();
        LinearLayout banners = home.findViewById(R.id.banner_fbads);
        // With the fill flags left off, the test expects two children in the banner container once
        // the chain has run.
        assertEquals(2, banners.getChildCount());
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if the id is
     * missing under the given view.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Dismisses the latest dialog Robolectric recorded; throws NullPointerException if no dialog
     * was shown.
     */
    static void dismissLatestDialog() {
        ShadowDialog.getLatestDialog().dismiss();
    }
}
