/*
 * Binds each FileUploadInfo's name into an item_text row, the layout the text blog also uses. Taps
 * go to the listener the screen supplies, which decides what a tap opens.
 */
package com.jaldatia.drdevshivisananeurologist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the name of each PDF entry; a tap hands the row and its position to the listener.
 */
public class RecyclerViewPdfAdapter extends RecyclerView.Adapter<RecyclerViewPdfAdapter.ViewHolder> {

    Context context;
    List<FileUploadInfo> uploads;
    /**
     * Must not be null, since every tap calls it.
     */
    OnItemClickListener listener;

    public RecyclerViewPdfAdapter(Context context, List<FileUploadInfo> uploads, OnItemClickListener listener) {
        this.context = context;
        this.uploads = uploads;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.textView.setText(uploads.get(position).getName());
        // A new listener is set on each bind and replaces the one left from the row's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays right after items move. If the row is being removed it can be
                // RecyclerView.NO_POSITION (-1), which the listener receives as is.
                listener.onItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return uploads.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textview);
        }
    }
}
