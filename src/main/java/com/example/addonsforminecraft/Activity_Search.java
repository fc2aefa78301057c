/*
 * Search screen that fetches addon lists from a Retrofit service and shows them in a RecyclerView
 * whose rows are typed as items or native ad slots. onCreate only wires up the three filter
 * buttons, the search field and the close icon, and starts the banner chain, so nothing loads
 * until one of these fires. Each trigger sets query, clears the old list and calls
 * InitRecyclerViewAds, which refills viewTypes and hands off to LoadNew for the asynchronous
 * request. Leaving the screen by back or by the close icon goes through AdsHelp, so an
 * interstitial may show before finish.
 */
package com.example.addonsforminecraft;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class Activity_Search extends AppCompatActivity {
    private Button btn_Skins;
    private Button btn_Maps;
    private Button btn_All;
    private ProgressBar loading;
    private ImageView cancel;
    private EditText edt_search;
    private String adhip = "ad";
    /**
     * Holds the latest list. LoadNew first replaces it with an empty list and then with the
     * response body, which is the same object the adapter receives.
     */
    private List<Addon> addonList;
    private AdView adView;
    /**
     * Length of viewTypes. It equals limit, so there is one type entry for each item the request
     * asks for.
     */
    int listSize = 100;
    RecyclerView recyclerView;
    int ITEM = 0;
    int NATIVE_AD = 1;
    /**
     * Shared with every RVAdapter built here. InitRecyclerViewAds rewrites it in place before each
     * load.
     */
    final int[] viewTypes = new int[listSize];
    RVAdapter adapter;
    /**
     * Sent as the search term. It is overwritten by the filter buttons and by each edit of the
     * search field.
     */
    String query = "3d";
    String sort = "-stat.download.count";
    /**
     * No code here changes page, so every search fetches the first page again.
     */
    int page = 1;
    int limit = 100;
    private com.facebook.ads.AdView adViewfbads;
    private com.facebook.ads.AdView adView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__search);
        loading = findViewById(R.id.progress_bar_bottom);
        // The spinner stays hidden until InitRecyclerViewAds shows it for a request.
        loading.setVisibility(View.INVISIBLE);
        SearchSkins();
        SearchMaps();
        SearchAll();
        SearchName();
        CloseActivity();
        Adsbannerfb();

    }

    @Override

    public void onBackPressed() {
        // AdsHelp calls the listener right away when no interstitial can show, or when one showed
        // less than 12 seconds ago, so back still leads to finish without an ad.
        AdsHelp.getInstance().showInterstitialAd(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });

    }

    /**
     * First of three banner attempts. Its onError starts Adsbannerfb2, and a failure there loads
     * the AdMob banner from the layout.
     */
    private void Adsbannerfb() {
        this.adViewfbads = new com.facebook.ads.AdView(this,  getString(R.string.banner_id_test_facebook), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        final LinearLayout adContainer = findViewById(R.id.banner_fbads_seach);

        // Add the ad view to your activity layout
        adContainer.addView(adViewfbads);

        final AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback: fall back to the second banner
                Adsbannerfb2();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Request an ad
       adViewfbads.loadAd(adViewfbads.buildLoadAdConfig().withAdListener(adListener).build());

    }
    /**
     * This adds a second view to the same container, so after the first banner fails the container
     * holds both views.
     */
    private void Adsbannerfb2() {
        this.adView2 = new com.facebook.ads.AdView(this,  getString(R.string.banner_id_test_facebook_2), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        final LinearLayout adContainer = findViewById(R.id.banner_fbads_seach);

        // Add the ad view to your activity layout
        adContainer.addView(adView2);

        final AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback: fall back to the AdMob banner
                AdsBanneradmob();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Request an ad
        adView2.loadAd(adView2.buildLoadAdConfig().withAdListener(adListener).build());

    }
    @Override
    protected void onDestroy() {
        // Each Facebook banner is null until its attempt has run, and the second exists only after
        // the first failed, hence the separate checks.
        if (adViewfbads != null) {
            adViewfbads.destroy();
        }if (adView2 != null) {
            adView2.destroy();
        }
        super.onDestroy();
    }
    private void AdsBanneradmob() {
        // Initialization finishes asynchronously with an empty callback, and the banner request
        // below is sent without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // This banner is a view from the layout, not one added to the container that holds the
        // Facebook banners.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void CloseActivity() {
        cancel = findViewById(R.id.cannel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsHelp.getInstance().showInterstitialAd(new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        finish();
                    }
                });
            }
        });
    }

    /**
     * On the first search addonList is still null, so nothing is cleared. After that, this empties
     * the list the current adapter was built on.
     */
    private void cleardata() {
        if (addonList != null) {
            loading.setVisibility(View.INVISIBLE);
            addonList.clear();
        }

    }

    private void SearchName() {
        edt_search = findViewById(R.id.edt_search);
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here. Returning false for other
                // actions lets the field process them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    // The typed text is already in query through afterTextChanged, so this path
                    // does not read the field.
                    cleardata();
                    loading.setVisibility(View.INVISIBLE);
                    InitRecyclerViewAds();
                    return true;
                }
                return false;
            }
        });
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit overwrites query, even after a filter button set it, so the next
                // search sends the typed text.
                query = s.toString();
            }
        });

    }

    /**
     * Drops focus and hides the soft keyboard, using the field's window token to find the input
     * window.
     */
    private void performSearch() {
        edt_search.clearFocus();
        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(edt_search.getWindowToken(), 0);
    }

    /**
     * Sends an empty query string, with the same sort and limit as the other filters.
     */
    private void SearchAll() {
        btn_All = findViewById(R.id.seach_all);
        btn_All.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleardata();
                loading.setVisibility(View.INVISIBLE);
                query = "";
                InitRecyclerViewAds();
            }
        });
    }

    /**
     * The maps button sends the term "addon", not a map-specific term.
     */
    private void SearchMaps() {
        btn_Maps = findViewById(R.id.seach_maps);
        btn_Maps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleardata();
                loading.setVisibility(View.INVISIBLE);
                query = "addon";
                InitRecyclerViewAds();
            }
        });

    }

    /**
     * The skins button sends the term "skin".
     */
    private void SearchSkins() {
        btn_Skins = findViewById(R.id.seach_skins);
        btn_Skins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleardata();
                loading.setVisibility(View.INVISIBLE);
                query = "skin";
                InitRecyclerViewAds();
            }
        });
    }

    /**
     * The spinner is shown before the request, and both of LoadNew's callbacks hide it again. The
     * fill below writes the same pattern on every call.
     */
    private void InitRecyclerViewAds() {
        loading.setVisibility(View.VISIBLE);

        // Positions 0, 6, 12 ... 96 become NATIVE_AD, 17 of the 100 slots.
        for (int i = 0; i < listSize; i++) {
            // every 6th position is a native ad slot
            if (i % 6 == 0) viewTypes[i] = NATIVE_AD;
            else viewTypes[i] = ITEM;
        }
        LoadNew();
    }

    /**
     * Each call looks up the RecyclerView again, gives it a fresh layout manager and builds a new
     * service from ApiClient. It then enqueues one request with query, page 1, limit 100 and the
     * download-count sort string.
     */
    private void LoadNew() {
        recyclerView = findViewById(R.id.rv_seach);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        Apiinterface apiinterface = ApiClient.getClient().create(Apiinterface.class);
        Call<List<Addon>> call = apiinterface.getItemview(query, page, limit, sort);
        // Reset so that no old list is held while the request is pending.
        addonList = new ArrayList<>();
        call.enqueue(new Callback<List<Addon>>() {
            @Override
            public void onResponse(Call<List<Addon>> call, Response<List<Addon>> response) {
                // Retrofit delivers this on the main thread; body() is null for a non-2xx status,
                // which is a failure too.
                loading.setVisibility(View.INVISIBLE);
                addonList = response.body();
                if (addonList == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                // A new adapter is built for each successful response and replaces any earlier
                // one.
                adapter = new RVAdapter(addonList, viewTypes);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<Addon>> call, Throwable t) {
                // Reached both when the network call fails and from onResponse when body() is
                // null.
                loading.setVisibility(View.INVISIBLE);
                Toast.makeText(Activity_Search.this, "Load error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
