package com.jaldatia.drdevshivisananeurologist;

import android.content.Context;

import java.util.List;

/**
 * The gallery grid of Managephotogallery: each photo shown as RecyclerViewAdapter shows it.
 */
public class ReclaerviewmanagephotoAdapter extends RecyclerViewAdapter {

    public ReclaerviewmanagephotoAdapter(Context context, List<UploadPhotoGallery> uploads) {
        super(context, uploads);
    }
}
