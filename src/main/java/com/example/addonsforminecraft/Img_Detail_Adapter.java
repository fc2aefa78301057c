/*
 * Binds a list of image URLs into rows that Glide fills. Tapping any image asks AdsHelp to show an
 * interstitial and starts DetailActivity only from the AdCloseListener callback, so navigation
 * waits for that callback.
 */
package com.example.addonsforminecraft;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class Img_Detail_Adapter extends RecyclerView.Adapter<Img_Detail_Adapter.ViewHolder> {

    private List<Addon.Images> images;

    public Img_Detail_Adapter(List<Addon.Images> images) {
        this.images = images;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide is tied to the image view's context, and the URL comes from the Images entry at
        // this position.
        Glide.with(holder.imageView.getContext()).load(images.get(position).url).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so DetailActivity gets no data about which image
                // was tapped.
                final Intent intent = new Intent(v.getContext(), DetailActivity.class);
                AdsHelp.getInstance().showInterstitialAd(new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        // Uses the tapped view's context, captured by the anonymous class, to
                        // start the activity.
                        v.getContext().startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list reference passed to the constructor, so changes to that
        // list show up here.
        return images.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_img_detail);
        }
    }
}
