/*
 * Holds one blog video's url, which getValue fills through the public field named like the key.
 */
package com.jaldatia.drdevshivisananeurologist;

/**
 * One entry of the "blogvideo" node; the public url maps to the "url" key.
 */
public class Videoupload {

    public String url;

    public Videoupload() {
        // Default constructor required for calls to DataSnapshot.getValue(Videoupload.class)
    }

    public String getUrl() {
        return url;
    }
}
