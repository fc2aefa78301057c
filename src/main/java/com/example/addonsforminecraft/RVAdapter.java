/*
 * Binds a list of Addon records into a RecyclerView that mixes addon rows with native ad slots.
 * The caller passes a viewTypes array parallel to addonList. getItemViewType reads that array per
 * position, onCreateViewHolder inflates the matching layout, and onBindViewHolder either fills an
 * addon row or starts a chain of ad loads into the slot. Tapping a row stores the addon in the
 * static MainActivity.selectedAddon and calls openDetail, which opens DetailActivity only after
 * the interstitial reports it was closed.
 */
package com.example.addonsforminecraft;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

public class RVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing data. getItemCount uses its size, so ad positions also take an index here, and
     * viewTypes needs at least this many entries or getItemViewType throws
     * ArrayIndexOutOfBoundsException.
     */
    private List<Addon> addonList;
    /**
     * AdMob template view last found in a bound ad slot. It is one field shared by all holders and
     * is overwritten by each successful fallback load.
     */
    private TemplateView template;

    /**
     * View type codes stored in viewTypes and compared in onCreateViewHolder and onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int NATIVE_AD = 1;
    /**
     * Per-position view type, indexed directly by adapter position. For example, {0, 0, 1} gives
     * two addon rows and then an ad slot.
     */
    int[] viewTypes;

    /**
     * Keeps both references as given, so addonList and viewTypes must stay the same length and
     * change together.
     */
    public RVAdapter(List<Addon> addonList, int[] viewTypes) {
        this.addonList = addonList;
        this.viewTypes = viewTypes;
    }


    /**
     * Holds the addon row's views, looked up once from R.layout.listitem so binding does not
     * search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title, rate, download, type, version;
        private ImageView image;
        private LinearLayout linearLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvname1);
            version = itemView.findViewById(R.id.tv_version);
            type = itemView.findViewById(R.id.tv_type);
            image = itemView.findViewById(R.id.img);
            download = itemView.findViewById(R.id.dowload);
            rate = itemView.findViewById(R.id.rate);
            // Row container that receives the click listener in onBindViewHolder.
            linearLayout = itemView.findViewById(R.id.itemId);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem, parent, false);
            return new ViewHolder(view);

        } else if (viewType == NATIVE_AD) {
            View nativeExpressLayoutView = LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.ad_template_small,
                    parent, false);
            return new NativeExpressAdViewHolder(nativeExpressLayoutView);

        }
        // Reached only when viewType is neither ITEM nor NATIVE_AD.
        return null;
    }

    /**
     * Ad slot holder with no cached fields. The listeners look up R.id.native_facebook1 and
     * R.id.my_template inside its itemView when an ad arrives.
     */
    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

        NativeExpressAdViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == ITEM) {
            // The cast holds because onCreateViewHolder builds an ITEM holder only as this
            // ViewHolder type.
            final ViewHolder viewHolder = (RVAdapter.ViewHolder) holder;
            viewHolder.title.setText(addonList.get(position).getTitle());
            viewHolder.rate.setText(String.valueOf(addonList.get(position).getRate()));
            viewHolder.download.setText(String.valueOf(addonList.get(position).getDownload()));
            viewHolder.type.setText(addonList.get(position).getType());
            viewHolder.version.setText(addonList.get(position).getVersion());
            // Shows only the first entry of images. The list must be non-empty, since get(0)
            // throws on an empty list.
            Glide.with(viewHolder.image.getContext()).load(addonList.get(position).images.get(0).url)
                    .into(viewHolder.image);
            viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen addon travels through a static field. The Intent built by
                    // openDetail carries only an empty Bundle.
                    MainActivity.selectedAddon = addonList.get(position);
                    openDetail(holder.itemView.getContext());
                }
            });
        } else if (holder.getItemViewType() == NATIVE_AD) {
            // Facebook native ad first, then a second Facebook placement, then AdMob as last fallback
            final NativeAd nativeAd = new NativeAd(holder.itemView.getContext(), holder.itemView.getContext().getString(R.string.native_id_test_facebook));
            // A new load chain starts on every bind of an ad slot, so a recycled ad holder sends
            // fresh requests each time it is shown.
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Second placement, tried only after the first reports an error. It renders
                    // into the same container in the same way as the first.
                    final NativeAd nativeAd1 = new NativeAd(holder.itemView.getContext(), holder.itemView.getContext().getString(R.string.native_id_test_facebook_2));
                    NativeAdListener nativeAdListener1 = new NativeAdListener() {
                        @Override
                        public void onMediaDownloaded(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Last fallback, reached only if both earlier placements fail. Its
                            // result goes into the template view instead of the LinearLayout used
                            // by the other two.
                            AdLoader.Builder builder = new AdLoader.Builder(holder.itemView.getContext(), holder.itemView.getContext().getString(R.string.native_id_test));
                            AdLoader adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                @Override
                                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                    NativeTemplateStyle nativeTemplateStyle = new NativeTemplateStyle.Builder().build();
                                    // Looks up the template in this holder's view at load time.
                                    // The null check skips the fill when the inflated layout lacks
                                    // R.id.my_template.
                                    template = holder.itemView.findViewById(R.id.my_template);
                                    if (template != null) {
                                        template.setStyles(nativeTemplateStyle);
                                        template.setNativeAd(unifiedNativeAd);
                                    }
                                }
                            }).build();
                            adLoader.loadAd(new AdRequest.Builder().build());
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            View adView = NativeAdView.render(holder.itemView.getContext(), nativeAd1);
                            LinearLayout linearLayout = holder.itemView.findViewById(R.id.native_facebook1);
                            // Clears any ad view left from an earlier bind of this recycled
                            // holder, so views do not stack up.
                            linearLayout.removeAllViews();
                            // Full width and a fixed height of 800 pixels, since
                            // LinearLayout.LayoutParams takes pixel values.
                            linearLayout.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };
                    nativeAd1.loadAd(
                            nativeAd1.buildLoadAdConfig()
                                    .withAdListener(nativeAdListener1)
                                    .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                                    .build());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The first placement succeeded, so the second placement and AdMob are never
                    // requested.
                    View adView = NativeAdView.render(holder.itemView.getContext(), nativeAd);
                    LinearLayout linearLayout = holder.itemView.findViewById(R.id.native_facebook1);
                    // removeAllViews clears an ad view from an earlier bind before the new one is
                    // added at full width and 800 pixels high.
                    linearLayout.removeAllViews();
                    linearLayout.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            // Starts the chain. Every later step runs from these callbacks, so the slot stays
            // empty until one of the three sources loads.
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                            .build());
        }
    }

    /**
     * Builds the Intent first and starts it only from the interstitial's close callback, so the
     * screen change waits for the ad. If onAdClosed is never called, DetailActivity never opens.
     */
    public void openDetail(Context context) {
        final Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("bundle", new Bundle());
        AdsHelp.getInstance().showInterstitialAd(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from addonList alone, so ad slots must already take entries in
        // addonList.
        return addonList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the caller's stored code unchanged. The array length must cover every position
        // up to getItemCount() minus one.
        return viewTypes[position];
    }
}
