/*
 * Runs the app's home screen. onCreate() wires up the drawer, the toolbar and the buttons. It
 * fills a horizontal strip of category labels and starts a Retrofit fetch of addons, whose result
 * goes into a vertical list through RVAdapter along with a fixed array of row view types. Tapping
 * a category sets the sort or query fields and reruns the whole setup, which fetches again. The
 * banner slot tries two Audience Network units in turn and then falls back to AdMob. A rating
 * dialog reappears on each launch until one of its buttons is pressed.
 */
package com.example.addonsforminecraft;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements ItemOnclick {
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private Toolbar toolbar;
    private Button search;
    private Button shareapp;
    private TextView textView;

    MenuAdapter Adapter;
    ArrayList<item_menu> arrayList;

    private AdView adView;

    private List<Listapp> listappList;
    private ProgressBar loading;
    private RecyclerView rv_Listview;
    private ListAdapter listAdapter;

    private com.facebook.ads.AdView adViewfb;
    private com.facebook.ads.AdView adView2;

    private List<AdsApi> adsApiList;

    private String interstitial_full_screen;

    private List<Addon> addonList;
    RecyclerView recyclerView;
    private String TemplateView_id;
    private int y;

    public static Addon selectedAddon;
    public static AdsApi selectedAdsApi;


    // pagging page
    String query = "";
    String adhip = "ad";
    /**
     * sort, page and limit go with query into every getItemview() request; onClickItem() is what
     * changes query and sort.
     */
    String sort = "";
    int page = 1;
    int limit = 100;
    /**
     * Sets the length of viewTypes, so it bounds how many list positions get a view type.
     */
    int listSize = 100;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The fetch started here delivers its Retrofit callback on the main thread after
        // onCreate() returns, so Loading() below has already assigned the progress bar that the
        // callback hides.
        Run();
        CategoryChips();
        Loading();
        RatingUntilAnswered();
        FbbannerAds();
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity; Ads_Activity is then started without a
        // transition animation.
        super.onBackPressed();
        Intent intent = new Intent(this, Ads_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    private void RatingUntilAnswered() {
        // Key "y" stays 0 until a button in the rating dialog is pressed,
        // so the dialog appears on every launch until then.
        final SharedPreferences prefs1 = this.getSharedPreferences("rating", MODE_PRIVATE);
        int y1 = prefs1.getInt("y", 0);
        if (y1 == 0){ratingApp();
        }
    }

    private void Loading() {
        loading = findViewById(R.id.progress_bar_bottom);
        // Stays visible until LoadNew() gets either a response or a failure.
        loading.setVisibility(View.VISIBLE);
    }

    void getUIDs() {
        // The advertising ID lookup blocks, so it runs on AsyncTask's background executor rather
        // than the main thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Any exception from the lookup ends the task with nothing logged.
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(MainActivity.this);
                    String adId = adInfo != null ? adInfo.getId() : null;
                    Log.e("UIDMY", adId);
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Called from onCreate() and again by onClickItem() for every category tap, so each call
     * registers the listeners again and starts a new fetch.
     */
    public void Run(){
        // Must run first because the toolbar, drawer and navigation view it looks up are used by
        // ActionToolBar() and MenuOnClick().
        Drawerlayout();
        ActionToolBar();
        ActionToolBar();
        ActionMenu();
        Shareapp();
        Searchmain();
        MenuOnClick();
        InitRecyclerViewAds();
    }
    private void FbbannerAds() {
        // First banner attempt. Each later unit is tried only after the previous one reports an
        // error: this one, then FbbannerAds2(), then AdsBanneradmob().
        adViewfb = new com.facebook.ads.AdView(this, getString(R.string.banner_id_test_facebook), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_fbads);
        adContainer.addView(adViewfb);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                FbbannerAds2();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        adViewfb.loadAd(adViewfb.buildLoadAdConfig().withAdListener(adListener).build());
    }
    private void FbbannerAds2() {
        adView2 = new com.facebook.ads.AdView(this, getString(R.string.banner_id_test_facebook_2), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_fbads);
        // The second banner view is added to the same container while the first view stays in it.
        adContainer.addView(adView2);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Last fallback: the AdMob banner view that is already in the layout.
                AdsBanneradmob();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        adView2.loadAd(adView2.buildLoadAdConfig().withAdListener(adListener).build());
    }
    @Override
    protected void onDestroy() {
        // adView2 stays null unless the first banner failed, so each view is checked on its own.
        if (adViewfb != null) {
            adViewfb.destroy();
        }
        if (adView2 != null) {
            adView2.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onClickItem(String name) {
        // Empties the current list first; the switch below only sets fields.
        cleardata();
        // Cases must match the Listapp labels in CategoryChips() exactly, including case and spaces.
        switch (name) {
            case "latest":
                sort = "-updatedAt";
                query = "";
                break;
            case "top rated":
                sort = "-stat.rate.avg";
                query = "";
                break;
            case "most downloaded":
                sort = "-stat.download.count";
                query = "";
                break;
            default:
                // Any other label becomes the search query and sort keeps its last value. For
                // example, tapping "latest" then "house" sends query "house" with sort
                // "-updatedAt".
                query = name;
        }
        // Reruns the whole setup, which rebinds the toolbar and listeners and fetches again with
        // the new sort and query. page stays 1.
        Run();
    }

    private void AdsBanneradmob() {
        // The load below is sent right after initialize() without waiting for this callback, which
        // does nothing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void cleardata() {
        // addonList is reassigned by LoadNew() and by each response, so this empties whichever
        // list was assigned last.
        if (addonList != null)
            addonList.clear();
    }


    private void CategoryChips() {
        rv_Listview = findViewById(R.id.rv_Listview1);
        // Sixteen labels: three of them match sort cases in onClickItem(), and the other thirteen
        // are sent as search queries.
        listappList = new ArrayList<>();
        listappList.add(new Listapp("Kawaii"));
        listappList.add(new Listapp("latest"));
        listappList.add(new Listapp("top rated"));
        listappList.add(new Listapp("most downloaded"));
        listappList.add(new Listapp("mcworld"));
        listappList.add(new Listapp("mcpack"));
        listappList.add(new Listapp("3d"));
        listappList.add(new Listapp("addon"));
        listappList.add(new Listapp("house"));
        listappList.add(new Listapp("skin"));
        listappList.add(new Listapp("city"));
        listappList.add(new Listapp("lucky block"));
        listappList.add(new Listapp("car"));
        listappList.add(new Listapp("horror"));
        listappList.add(new Listapp("furniture"));
        listappList.add(new Listapp("mansion"));


        // Declares that the strip's size does not depend on its content, so RecyclerView can skip
        // relayout when items change.
        rv_Listview.setHasFixedSize(true);
        // This activity is the ItemOnclick, so chip taps reach onClickItem().
        listAdapter = new ListAdapter(listappList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.this, RecyclerView.HORIZONTAL, false);
        rv_Listview.setLayoutManager(layoutManager);
        rv_Listview.setAdapter(listAdapter);
    }

    private void MenuOnClick() {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();
                // The drawer closes before any action, even for items with no case.
                drawerLayout.closeDrawer(GravityCompat.START);
                switch (id) {
                    case R.id.nav_menu_about:
                        setAboutAppDialog();
                        break;
                    case R.id.nav_menu_policy:
                        setPrivacyPolicy();
                        break;
                    case R.id.nav_menu_rateing:
                        ratingApp();
                        break;
                    case R.id.nav_menu_contact:
                        Contact();
                        break;

                }
                // Returning false leaves the tapped item not shown as selected in the
                // NavigationView.
                return false;
            }
        });
    }

    // every sixth position is reserved for a native ad
    private void InitRecyclerViewAds() {
        // Example: with listSize 100, positions 0, 6, 12 and so on up to 96 get NATIVE_AD, 17 in
        // all, and the other 83 get ITEM.
        for (int i = 0; i < listSize; i++) {
            if (i % 6 == 0) {
                viewTypes[i] = NATIVE_AD;
            } else {
                viewTypes[i] = ITEM;
            }
        }
        // The array is filled before LoadNew() starts the fetch whose result is paired with it.
        LoadNew();
    }

    int ITEM = 0;
    int NATIVE_AD = 1;
    RVAdapter adapter;
    /**
     * Field initializers run in textual order, so listSize is already 100 here. An initializer
     * placed above listSize would see 0 and make an empty array.
     */
    final int[] viewTypes = new int[listSize];

    private void LoadNew() {
        recyclerView = findViewById(R.id.recyclerView);
        // Vertical list; on each rerun a fresh layout manager replaces the previous one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MainActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The request uses the query, page, limit and sort values at the moment of the call.
        Call<List<Addon>> call = ApiClient.getClient().create(Apiinterface.class).getItemview(query, page, limit, sort);
        // Reset before enqueue, so a cleardata() during a pending request empties this new list,
        // not the previous one.
        addonList = new ArrayList<>();
        call.enqueue(new Callback<List<Addon>>() {
            @Override
            public void onResponse(@NonNull Call<List<Addon>> call, @NonNull Response<List<Addon>> response) {
                loading.setVisibility(View.INVISIBLE);
                // Retrofit returns a null body for non-2xx responses, which is a failure too.
                // cleardata() tolerates a null addonList.
                addonList = response.body();
                if (addonList == null) {
                    // Calls this callback's own onFailure(), so a non-2xx reply shows the same
                    // toast as a network error.
                    onFailure(call, new HttpException(response));
                    return;
                }
                // viewTypes is the array filled in InitRecyclerViewAds(); it has listSize entries
                // whatever the length of the response.
                adapter = new RVAdapter(addonList, viewTypes);
                recyclerView.setAdapter(adapter);
            }
            @Override
            public void onFailure(@NonNull Call<List<Addon>> call, @NonNull Throwable t) {
                loading.setVisibility(View.INVISIBLE);
                Toast.makeText(MainActivity.this, "Load error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void ratingApp() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate this app");
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent because the dialog supplies its own container.
        View ratingapp = inflater.inflate(R.layout.ratingapp,null);
        builder.setView(ratingapp);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Both buttons store y = 1, so RatingUntilAnswered() won't show the dialog again. commit()
                // writes synchronously.
                y = 1;
                SharedPreferences prefs = MainActivity.this.getSharedPreferences("rating", MODE_PRIVATE);
                SharedPreferences.Editor e = prefs.edit();
                e.putInt("y", y);
                e.commit();
                dialog.cancel();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.sampleapp"));
                startActivity(i);
            }
        });
        builder.setNegativeButton("NOT NOW", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                y = 1;
                SharedPreferences prefs = MainActivity.this.getSharedPreferences("rating", MODE_PRIVATE);
                SharedPreferences.Editor e = prefs.edit();
                e.putInt("y", y);
                e.commit();

            }
        });
        // Closing the dialog with Back or a tap outside runs neither button, so y stays 0 and the
        // dialog returns on the next launch.
        builder.show();
    }

    private void setAboutAppDialog() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_about_app, null);
        dialog.setView(dialogView);
        Button btn_about = dialogView.findViewById(R.id.btn_about);
        btn_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the uri_privacy_policy string in an app that handles ACTION_VIEW; the
                // about dialog stays open behind it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.uri_privacy_policy)));
                startActivity(intent);
            }
        });
        dialog.show();
    }

    private void setPrivacyPolicy() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_privacy_policy, null);
        dialog.setView(dialogView);
        // Not cancelable, so only the AGREE button closes it.
        dialog.setCancelable(false);
        dialog.setTitle("MCPE AddonsPrivacy Policy");
        dialog.setIcon(R.mipmap.policy);
        WebView webView = dialogView.findViewById(R.id.webView);
        // Loads the URL from the PrivacyPolicy string resource into the dialog's WebView.
        webView.loadUrl(getString(R.string.PrivacyPolicy));
        dialog.setPositiveButton("AGREE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    private void Contact() {
        // The mailto: data limits the chooser to apps that handle ACTION_SENDTO for email.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // The To list holds one empty string, and a fixed address goes in CC.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
        emailIntent.putExtra(Intent.EXTRA_CC, new String[]{"support@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " : Your subject");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Email message goes here");
        try {
            startActivity(Intent.createChooser(emailIntent, "App Team : Send Email"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }
    private void Searchmain() {
        search = findViewById(R.id.Search_main);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(v.getContext(), Activity_Search.class);
                AdsHelp.getInstance().showInterstitialAd(new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        // Activity_Search starts only from the close callback, so the search
                        // screen waits for AdsHelp's callback.
                        startActivity(intent);
                    }
                });
            }
        });
    }

    private void ActionMenu() {
        arrayList = new ArrayList<>();
        // MenuAdapter gets the content_main layout and an empty list; nothing is added to
        // arrayList in this class.
        Adapter = new MenuAdapter(MainActivity.this, R.layout.content_main, arrayList);
    }

    private void ActionToolBar() {
        // toolbar must already be set by Drawerlayout(), and setSupportActionBar() has to come
        // before getSupportActionBar(), which returns this toolbar's action bar only after that
        // call.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Replaces the up arrow enabled above with the menu icon, whose click opens the drawer
        // instead of navigating up.
        toolbar.setNavigationIcon(R.drawable.ic_baseline_menu_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
    }

    private void Drawerlayout() {
        drawerLayout = findViewById(R.id.drawerlayout);
        toolbar = findViewById(R.id.toolbar);
        navigationView = findViewById(R.id.navigation);
        textView = findViewById(R.id.tv_navigation);
    }
    private void Shareapp() {
        shareapp = findViewById(R.id.share_main);
        shareapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close callback is empty; the share step below is scheduled separately.
                AdsHelp.getInstance().showInterstitialAd(new AdCloseListener() {
                    @Override
                    public void onAdClosed() {

                    }
                });
                // The share chooser opens 2000 ms after the tap, whether or not an ad was shown or
                // closed. Handler() binds to the main thread's looper because this runs in a click
                // listener.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ShareAppLink();
                    }
                }, 2000);

            }
        });
    }

    private void ShareAppLink() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Shares the text of the urls_app string resource.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.urls_app));
        startActivity(Intent.createChooser(intent, "Share App"));
    }
}
