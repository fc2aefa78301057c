/*
 * Lists an addon's downloadable files as rows showing a title and a size, and passes a tapped
 * row's originUrl to the Urldowload callback. Missing titles for the first two rows are filled in,
 * and rows 1 and 2 get their own backgrounds.
 */
package com.example.addonsforminecraft;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Dowload_detail_Adapter extends RecyclerView.Adapter<Dowload_detail_Adapter.ViewHolder> {
    /**
     * Receives the URL of the tapped row; DetailActivity passes itself here.
     */
    private Urldowload urldowload;
    /**
     * The caller's list, not a copy: default titles written during binding persist in its items.
     */
    List<Addon.Downloads> downloads;
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public LinearLayout linearLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_dowload_detail);
            linearLayout = itemView.findViewById(R.id.install_detail);


        }
    }
    public Dowload_detail_Adapter(List<Addon.Downloads> downloads, Urldowload urldowload) {
        this.downloads = downloads;
        this.urldowload = urldowload;
    }
    @NonNull
    @Override
    public Dowload_detail_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dowload_detail, parent, false);
        return new Dowload_detail_Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Dowload_detail_Adapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Only rows 0 and 1 get fallback names. A later row with a null title is shown as "null"
        // followed by its size, because string concatenation prints null that way.
        if(downloads.get(position).title==null){
            if(position==0){
                downloads.get(position).title = "McPack";
            }if(position==1){
            downloads.get(position).title = "McWorld";
          }
        }

        // Integer division picks the unit and truncates, so 2,621,440 bytes shows 2MB and 1,500
        // shows 1KB. Under 1 KB the bytes are shown.
        if (downloads.get(position).length / 1024 / 1024 > 0) {
            holder.textView.setText(downloads.get(position).title + "(" + downloads.get(position).length / 1024 / 1024 + "MB" + ")");
        } else if (downloads.get(position).length / 1024 > 0) {
            holder.textView.setText(downloads.get(position).title + "(" + downloads.get(position).length / 1024 + "KB" + ")");
        } else {
            holder.textView.setText(downloads.get(position).title + "(" + downloads.get(position).length + "B" + ")");
        }

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound, so the tap sends that item's
                // originUrl.
                urldowload.onClickitem(downloads.get(position).originUrl);

            }
        });
        // Rows 1 and 2 get their own background colours, the other rows the layout's.
        if (position == 1) {
            holder.linearLayout.setBackgroundResource(R.drawable.download2_color);
        } else if (position == 2) {
            holder.linearLayout.setBackgroundResource(R.drawable.download3_color);
        } else {
            holder.linearLayout.setBackgroundResource(R.color.download_color);
        }
    }

    @Override
    public int getItemCount() {
        return downloads.size();
    }
}
