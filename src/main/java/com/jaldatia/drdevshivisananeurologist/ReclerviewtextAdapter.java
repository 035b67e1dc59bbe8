/*
 * Binds each TextUpload to one inflated item_text row and shows only its fileName. The list is
 * kept, not copied, so changes to it show once the adapter is notified.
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
 * Shows the fileName of each text blog entry.
 */
public class ReclerviewtextAdapter extends RecyclerView.Adapter<ReclerviewtextAdapter.ViewHolder> {

    Context context;
    List<TextUpload> textUploads;

    public ReclerviewtextAdapter(Context context, List<TextUpload> textUploads) {
        this.context = context;
        this.textUploads = textUploads;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because the RecyclerView
        // attaches the row itself; attaching here would throw.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null fileName gives an empty row.
        holder.textView.setText(textUploads.get(position).getFileName());
    }

    @Override
    public int getItemCount() {
        return textUploads.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding a recycled row only sets its text.
            textView = itemView.findViewById(R.id.textview);
        }
    }
}
