/*
 * Shows category labels as buttons and tracks one selected row. A tap reports the label to
 * ItemOnclick, stores the position in row_index and rebinds every row so the highlight moves.
 */
package com.example.addonsforminecraft;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListHolder> {
    private List<Listapp> listappList;
    private ItemOnclick itemOnclick;
    /**
     * -1 means no row is selected, so every row starts with the get_button background.
     */
    private int row_index = -1;

    public ListAdapter(List<Listapp> listappList, ItemOnclick itemOnclick) {
        this.listappList = listappList;
        this.itemOnclick = itemOnclick;
    }

    @NonNull
    @Override
    public ListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row, parent, false);
        return new ListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListHolder holder, final int position) {
        holder.tv_Name.setText(listappList.get(position).name);
        holder.tv_Name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemOnclick.onClickItem(listappList.get(position).getName());
                row_index = position;
                // A full rebind is needed because the previously highlighted row must switch back
                // too. Example: row_index is 1 and row 4 is tapped; row_index becomes 4, row 4
                // gets onlick_chip and row 1 gets get_button.
                notifyDataSetChanged();
            }
        });

        // highlight the selected chip
        if (row_index == position) {
            holder.tv_Name.setBackgroundResource(R.drawable.onlick_chip);
        } else {
            holder.tv_Name.setBackgroundResource(R.drawable.get_button);
        }
    }

    @Override
    public int getItemCount() {
        return listappList.size();
    }

    public static class ListHolder extends RecyclerView.ViewHolder {
        public Button tv_Name;


        public ListHolder(@NonNull View itemView) {
            super(itemView);
            tv_Name = itemView.findViewById(R.id.tv_name);
        }
    }

}
