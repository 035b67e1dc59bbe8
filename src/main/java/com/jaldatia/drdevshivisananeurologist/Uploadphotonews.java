/*
 * Adds no fields to UploadPhotoGallery, so a blog photo node fills the same inherited fields that
 * a gallery photo does.
 */
package com.jaldatia.drdevshivisananeurologist;

/**
 * One entry of the "blogphoto" node. It has the shape of a gallery photo (name, url), so
 * RecyclerViewNewsPhotoAdapter shows it as RecyclerViewAdapter shows those.
 */
public class Uploadphotonews extends UploadPhotoGallery {

    public Uploadphotonews() {
        // Default constructor required for calls to DataSnapshot.getValue(Uploadphotonews.class)
    }
}
