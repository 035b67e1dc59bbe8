/*
 * Holds a gallery photo's name and url as read by Firebase getValue, and record fields with no
 * matching member are ignored. The one-argument constructor sets only url.
 */
package com.jaldatia.drdevshivisananeurologist;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class UploadPhotoGallery {

    public String name;
    public String url;

    public UploadPhotoGallery(){
        // Default constructor required for calls to DataSnapshot.getValue(UploadPhotoGallery.class)
    }

    public UploadPhotoGallery(String Url){
        this.url=Url;
    }

    public String getUrl() {
        return url;
    }


}
