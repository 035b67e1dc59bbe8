/*
 * Binds each photo's url to the ImageView of an item_photo row through Picasso, which fetches and
 * decodes the image off the main thread and sets it later. The wildcard list type lets subclasses
 * pass lists of their own UploadPhotoGallery subtype.
 */
package com.jaldatia.drdevshivisananeurologist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows each photo of the list, loaded from its url.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    Context context;
    /**
     * Only read from; the wildcard type allows no adding.
     */
    List<? extends UploadPhotoGallery> uploads;

    public RecyclerViewAdapter(Context context, List<? extends UploadPhotoGallery> uploads) {
        this.context = context;
        this.uploads = uploads;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Picasso ties each load to its target view, so binding a recycled row again cancels that
        // row's older pending load instead of letting it show the wrong photo.
        Picasso.with(context).load(uploads.get(position).getUrl()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return uploads.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
        }
    }
}
