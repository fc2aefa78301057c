/*
 * Shows the addon picked in the main list, read from a static field of MainActivity, with its
 * images, stats and download rows, and places ads around it. onCreate wires each section in a
 * fixed order, and every section reads the shared addon field. A tap on a download row comes back
 * through the Urldowload interface to onClickitem. That method confirms, downloads the file with
 * PRDownloader into the public Downloads folder while a progress dialog tracks bytes, and then
 * offers installMod. Banner and native ads each fall back on error: first Facebook ID, second
 * Facebook ID, then AdMob.
 */
package com.example.addonsforminecraft;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/**
 * Implements Urldowload so the download adapter can hand a tapped file URL to onClickitem.
 */
public class DetailActivity extends AppCompatActivity implements Urldowload {
    private ImageView imageView;
    private TextView tv_name_detail, tv_rate, tvdownload, nam_detail, tvnames, tv_type, tv_text;
    /**
     * Set once in onCreate from MainActivity.selectedAddon and read by every section method, the
     * download dialogs and the ad-free views.
     */
    private Addon addon;
    private ImageView cancel;
    private Button xinquyendownload, rating, sharedetail;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    static final int code = 1;
    private TextView titledowload;
    private LinearLayout bookmark;
    private DownloadManager downloadManager;
    private Dowload_detail_Adapter dowload_detail_adapter;
    private RecyclerView rv_download_detail;
    private RecyclerView rv_img_detail;
    private Img_Detail_Adapter img_detail_adapter;
    private LinearLayout linearLayout;
    private ImageView img1, img2, img3;
    private AdView adView;
    /**
     * The two Facebook banner views are fields so onDestroy can release whichever ones were
     * created.
     */
    private com.facebook.ads.AdView adViewfb;
    private com.facebook.ads.AdView adView2;
    private AdsApi adsApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Must come before the section calls below, which all dereference addon; a null
        // selectedAddon would make ItemDetail and the adapters throw NullPointerException.
        addon = MainActivity.selectedAddon;
        SetdatabyBundle();
        // Asks for storage write access up front; onClickitem asks again on each download tap.
        Xinquyen();
        ShareDetail();
        CloseActivity();
        Rating();
        ItemDetail();
        Imgdetail();
        DownloadDetail();
        Bookmarks();
        // Both ad chains start here and run asynchronously, so the screen content is already
        // filled when any ad arrives.
        NativeFBdetail();
        FbbannerAds();
    }

    @Override
    public void onBackPressed() {
        // finish() follows only from the interstitial's close callback.
        AdsHelp.getInstance().showInterstitialAd(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }

    //Create facebookads
    private void FbbannerAds() {
        // First banner attempt; on error FbbannerAds2 adds a second view to the same container,
        // and the failed view stays in it.
        adViewfb = new com.facebook.ads.AdView(this, getString(R.string.banner_id_test_facebook_2), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_fbads_detail);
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

    //Create facebookads
    private void FbbannerAds2() {
        // Second Facebook banner ID, appended after the first view in the container.
        adView2 = new com.facebook.ads.AdView(this, getString(R.string.banner_id_test_facebook), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_fbads_detail);
        adContainer.addView(adView2);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Last banner fallback, loaded into its own AdMob view rather than the Facebook
                // container.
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
        // adView2 exists only when the first banner failed, so each view is null-checked before
        // destroy.
        if (adViewfb != null) {
            adViewfb.destroy();
        }
        if (adView2 != null) {
            adView2.destroy();
        }
        super.onDestroy();
    }
    //Create banner admobad
    private void AdsBanneradmob() {
        // Initialization completes asynchronously with an empty callback; the banner request below
        // is issued without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adView = findViewById(R.id.adView_detail);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    //Create facebook native ads
    private void NativeFBdetail() {
        final NativeAd nativeAddetail = new NativeAd(this, getString(R.string.native_id_test_facebook));
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                LoadNative2();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The same loaded NativeAd is rendered twice so both containers show it, each at a
                // fixed height of 800 pixels.
                View adView = NativeAdView.render(DetailActivity.this, nativeAddetail);
                View adview2 = NativeAdView.render(DetailActivity.this, nativeAddetail);
                LinearLayout nativeAdContainer = findViewById(R.id.native_facebook_detail_1);
                // Clearing each container first makes a render replace earlier content instead of
                // stacking under it.
                nativeAdContainer.removeAllViews();
                LinearLayout nativeAdContainer2 = findViewById(R.id.native_facebook_detail_2);
                nativeAdContainer2.removeAllViews();
                nativeAdContainer.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
                nativeAdContainer2.addView(adview2, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeAddetail.loadAd(
                nativeAddetail.buildLoadAdConfig()
                        .withAdListener(listener)
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                        .build());

    }
    //Create facebook native ads 2
    private void LoadNative2() {
        // Second Facebook native ID; if it also fails, TemplateViewAds requests an AdMob native ad
        // for the template views.
        final NativeAd nativeAd2 = new NativeAd(this, getString(R.string.native_id_test_facebook_2));
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                TemplateViewAds();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View adView = NativeAdView.render(DetailActivity.this, nativeAd2);
                View adview2 = NativeAdView.render(DetailActivity.this, nativeAd2);
                LinearLayout nativeAdContainer = findViewById(R.id.native_facebook_detail_1);
                nativeAdContainer.removeAllViews();
                LinearLayout nativeAdContainer2 = findViewById(R.id.native_facebook_detail_2);
                nativeAdContainer2.removeAllViews();
                nativeAdContainer.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
                nativeAdContainer2.addView(adview2, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // Request an ad
        nativeAd2.loadAd(
                nativeAd2.buildLoadAdConfig()
                        .withAdListener(listener)
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                        .build());

    }

    //Create bookmark_Activity
    private void Bookmarks() {
        bookmark = findViewById(R.id.bookmark_detail);
        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), BookMark_Activity.class);
                startActivity(intent);
            }
        });
    }

    //Create Download addon in storage
    @Override
    public void onClickitem(String originUrl) {
        // The permission request is asynchronous, so the confirmation dialog below opens whatever
        // the user answers.
        Xinquyen();
        AlertDialog.Builder builder = new AlertDialog.Builder(DetailActivity.this);
        // Not cancelable, so only Yes or Cancel closes it.
        builder.setCancelable(false);
        builder.setTitle(addon.getType());
        builder.setMessage("Do you want to download it?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog2, int which) {
                // Target folder is the shared Downloads directory on external storage.
                final String dirPath = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DOWNLOADS;
                // The file name is the last path segment of the URL. Trailing empty strings are
                // dropped by split, so ".../a/b/" gives "b". A query string stays in the name:
                // ".../x.mcpack?v=1" gives "x.mcpack?v=1".
                String[] split = originUrl.split("/");
                final String fileName = split[split.length - 1];
                // Horizontal bar scaled 0 to 100, fed as a percentage by the progress listener.
                final ProgressDialog progressDialog = new ProgressDialog(DetailActivity.this);
                progressDialog.setTitle(addon.getType());
                progressDialog.setMessage("Please wait to downloading... 0%");
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMax(100);
                progressDialog.show();
                PRDownloader.download(originUrl, dirPath, fileName)
                        .build()
                        .setOnProgressListener(new OnProgressListener() {
                            @Override
                            public void onProgress(Progress progress) {
                                progressDialog.setMessage("Please wait to downloading... ");
                                // Integer percentage from long bytes: 512 of 2048 bytes gives
                                // 51200 / 2048 = 25.
                                progressDialog.setProgress(Math.round((progress.currentBytes * 100) / (progress.totalBytes)));
                                // Shows current and total sizes as text, for example "512 B/2.0
                                // KB", next to the bar.
                                progressDialog.setProgressNumberFormat(humanReadableByteCountBin(progress.currentBytes) + "/" + humanReadableByteCountBin(progress.totalBytes));

                            }
                        })
                        .start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                Toast.makeText(DetailActivity.this, "Download successfully", Toast.LENGTH_SHORT).show();
                                // The progress dialog is closed before the install prompt so the
                                // two do not overlap.
                                progressDialog.cancel();
                                AlertDialog.Builder builder = new AlertDialog.Builder(DetailActivity.this);
                                builder.setCancelable(false);
                                builder.setTitle(addon.getType());
                                // Shows the full saved path so the user can find the file if they
                                // decline to install.
                                builder.setMessage("It downloaded in path:" + dirPath + File.separator + fileName + "\n \n" + "Do you want to install it?");
                                builder.setPositiveButton("Install", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog2, int which) {
                                        // Rebuilds the same path the download wrote to, dirPath
                                        // plus fileName.
                                        String fname = dirPath + "/" + fileName;
                                        installMod(DetailActivity.this, fname);

                                    }
                                });
                                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                builder.show();
                            }

                            @Override
                            public void onError(com.downloader.Error error) {
                                // On failure only the progress dialog closes and a toast appears;
                                // no retry is made.
                                progressDialog.cancel();
                                Toast.makeText(DetailActivity.this, "Download error", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    //Show list download
    private void DownloadDetail() {
        rv_download_detail = findViewById(R.id.rv_dowload_detail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_download_detail.setLayoutManager(linearLayoutManager);
        rv_download_detail.hasFixedSize();
        // Passes this activity as the Urldowload callback, so row taps reach onClickitem with the
        // row's originUrl.
        dowload_detail_adapter = new Dowload_detail_Adapter(addon.downloads, DetailActivity.this);
        rv_download_detail.setAdapter(dowload_detail_adapter);


    }

    //View content in list style
    private void Imgdetail() {
        rv_img_detail = findViewById(R.id.rv_img_detail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_img_detail.setLayoutManager(linearLayoutManager);
        rv_img_detail.hasFixedSize();
        // Each entry of addon.images becomes one row of the vertical image list.
        img_detail_adapter = new Img_Detail_Adapter(addon.images);
        rv_img_detail.setAdapter(img_detail_adapter);

    }

    //Show addon details in the views
    private void ItemDetail() {
        nam_detail = findViewById(R.id.nam_detail);
        tv_rate = findViewById(R.id.tv_likee);
        tvdownload = findViewById(R.id.tv_download);
        tvnames = findViewById(R.id.tv_name_detail);
        imageView = findViewById(R.id.img_detail);
        tv_type = findViewById(R.id.tv_type);
        tv_text = findViewById(R.id.tv_text);
        // The first image is the header picture; an empty images list would throw
        // IndexOutOfBoundsException here.
        Glide.with(this).load(addon.images.get(0).originUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        tvnames.setText(addon.getTitle());
        tv_text.setText(addon.getText());
        tv_type.setText(addon.getType());
        // Download count and average rating come from the nested stat object and are shown as
        // plain numbers.
        tvdownload.setText(String.valueOf(addon.stat.download.count));
        tv_rate.setText(String.valueOf(addon.stat.rate.avg));
        // The title is shown twice, in the header and in the name field.
        nam_detail.setText(addon.getTitle());

    }

    //Get data by Bundle from intent
    private void SetdatabyBundle() {

        Bundle bundle = getIntent().getBundleExtra("bundle");

    }

    //Create Template admob ads
    private void TemplateViewAds() {
        String idadmob = getString(R.string.native_id_test);
        // Final native fallback: one AdMob unified ad is set into both template views. No failure
        // listener is attached, so a failure here leaves the templates empty.
        AdLoader adLoader = new AdLoader.Builder(DetailActivity.this, idadmob).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(@NonNull UnifiedNativeAd unifiedNativeAd) {
                // Default template style, shared by both templates.
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                TemplateView template2 = findViewById(R.id.my_template2);
                TemplateView template1 = findViewById(R.id.my_template1);
                template2.setStyles(styles);
                template2.setNativeAd(unifiedNativeAd);
                template1.setStyles(styles);
                template1.setNativeAd(unifiedNativeAd);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    //Create Alert rating app from button
    private void Rating() {

        rating = findViewById(R.id.rateing);
        rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DetailActivity.this);
                builder.setTitle("Rate this app");
                // The dialog body is the ratingapp layout, inflated without a parent.
                builder.setView(LayoutInflater.from(DetailActivity.this).inflate(R.layout.ratingapp, null));
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // OK closes the dialog and opens the app's store listing through
                        // ACTION_VIEW.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.minibuild.modcity.minucraft"));
                        startActivity(intent);

                    }
                });
                builder.setNegativeButton("NOT NOW", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });
    }

    //Finish Activity from button
    private void CloseActivity() {
        cancel = findViewById(R.id.cannel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit path as the back button: the activity finishes only when the
                // interstitial's close callback runs.
                AdsHelp.getInstance().showInterstitialAd(new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        finish();
                    }
                });

            }
        });

    }

    //Opem dowloaded file
    public void openDownloadedFile(Context c, String filePath) {
        // Opens a file with a FileProvider content URI under the package name plus ".provider".
        // The MIME type is asked from the content resolver, and read permission is granted to the
        // receiving app. If no app can handle the file, the exception is ignored and nothing is
        // shown.
        try {
            // Assign the download location to uri variable
            Uri uri = FileProvider.getUriForFile(c, c.getPackageName() + ".provider", new File(filePath));

            // Assign the type of the file to docType variable
            String docType = c.getContentResolver().getType(uri);

            // create an intent to open the download file
            Intent openFile = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Assign the action and category of the intent
            openFile.setDataAndType(uri, docType);
            // start the activity
            c.startActivity(openFile);

        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Hands a downloaded file to an external app. From Android N on, it sends a FileProvider
     * content URI with read permission and no explicit type. Below N, it sends a file URI with
     * type "application/" plus the extension, as in "x.mcpack" giving "application/mcpack". If the
     * path has no dot, lastIndexOf returns -1 and the whole path becomes the extension.
     */
    private void installMod(Context ctx, String filePath) {
        final File file = new File(filePath);
        // The content URI is built on every version, even though the older branch uses
        // Uri.fromFile instead.
        Uri uri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".provider", file);
        String extension = filePath.substring(filePath.lastIndexOf(".") + 1);
        Intent promptInstall;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            promptInstall = new Intent(Intent.ACTION_VIEW, uri);
            promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            promptInstall = new Intent(Intent.ACTION_VIEW);
            promptInstall.setDataAndType(Uri.fromFile(file), "application/" + extension);
            // NEW_TASK is added only on the older branch, where the intent carries a file URI.
            promptInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            ctx.startActivity(promptInstall);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(ctx, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }


    //Create format file donwloaded
    public static String humanReadableByteCountBin(long bytes) {
        // Math.abs(Long.MIN_VALUE) stays negative, so MAX_VALUE takes its place to keep absB
        // non-negative.
        long absB = bytes == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(bytes);
        if (absB < 1024) {
            // Values under 1024 are printed as whole bytes, for example 512 gives "512 B".
            return bytes + " B";
        }
        long value = absB;
        // Unit letters in increasing order; each loop pass below moves one letter up.
        CharacterIterator ci = new StringCharacterIterator("KMGTPE");
        // Each pass divides value by 1024 and advances the unit, so only the last division is left
        // to the format call.
        for (int i = 40; i >= 0 && absB > 0xfffccccccccccccL >> i; i -= 10) {
            value >>= 10;
            ci.next();
        }
        // The sign of the input is restored after working on the absolute value.
        value *= Long.signum(bytes);
        // The final division by 1024.0 gives one decimal place, for example 1536 bytes gives "1.5
        // KB".
        return String.format("%.1f %cB", value / 1024.0, ci.current());
    }

    //Create intent send data
    private void ShareDetail() {
        sharedetail = findViewById(R.id.share_detail);
        sharedetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial's close callback is empty, so sharing does not wait for the ad
                // to close.
                AdsHelp.getInstance().showInterstitialAd(new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                    }
                });
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        ShareAppLink();
                    }
                };

                // The share chooser opens 2000 ms after the tap, whether or not the interstitial
                // is still showing.
                handler.postDelayed(runnable, 2000);
            }
        });
    }

    //Share the app link
    private void ShareAppLink() {
        Intent sharetext = new Intent(Intent.ACTION_SEND);
        sharetext.setType("text/plain");
        // The shared text is the app URL from string resources, sent as plain text through a
        // chooser.
        String shareApp = getString(R.string.urls_app);
        sharetext.putExtra(Intent.EXTRA_TEXT, shareApp);
        startActivity(Intent.createChooser(sharetext, "Share App"));
    }

    //GET PEMISION WRITE
    private void Xinquyen() {
        //Request the permission if it is not granted yet
        if (ActivityCompat.checkSelfPermission(DetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The result arrives asynchronously in onRequestPermissionsResult under the same
            // request code.
            ActivityCompat.requestPermissions(DetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, code);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //Tell the user when the permission was denied
        if (requestCode == code) {
            // An empty result array, which comes back when the request is interrupted, is treated
            // like a denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Can not download", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
