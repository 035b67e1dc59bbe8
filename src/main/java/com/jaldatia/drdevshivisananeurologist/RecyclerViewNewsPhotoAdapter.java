/*
 * Narrows RecyclerViewAdapter to Uploadphotonews lists, which its wildcard list type accepts
 * because Uploadphotonews extends UploadPhotoGallery.
 */
package com.jaldatia.drdevshivisananeurologist;

import android.content.Context;

import java.util.List;

/**
 * The blog photos of Viewnewsimage: each photo shown as RecyclerViewAdapter shows it.
 */
public class RecyclerViewNewsPhotoAdapter extends RecyclerViewAdapter {

    public RecyclerViewNewsPhotoAdapter(Context context, List<Uploadphotonews> uploads) {
        super(context, uploads);
    }
}
