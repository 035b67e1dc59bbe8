/*
 * Binds each Videoupload's url to the VideoView of an item_video row. The tap toggle is wired
 * once, when the holder is created, so recycled rows keep it and binding only swaps the URI.
 * Nothing starts a video by itself: playback begins at the first tap.
 */
package com.jaldatia.drdevshivisananeurologist;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import java.util.List;

/**
 * Shows each video of the list in a VideoView, from its url; a tap plays or pauses it.
 */
public class Reclerviewvideoadpter extends RecyclerView.Adapter<Reclerviewvideoadpter.ViewHolder> {

    Context context;
    List<Videoupload> uploadsvideo;

    public Reclerviewvideoadpter(Context context, List<Videoupload> uploadsvideo) {
        this.context = context;
        this.uploadsvideo = uploadsvideo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Uri.parse doesn't validate the text, so a malformed url is not rejected here and fails
        // only when the VideoView tries to open it.
        holder.videoView.setVideoURI(Uri.parse(uploadsvideo.get(position).getUrl()));
    }

    @Override
    public int getItemCount() {
        return uploadsvideo.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        VideoView videoView;

        public ViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.videoview);
            // The listener reads the holder's own videoView, so it acts on whatever URI the latest
            // bind set.
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap while playing pauses; a tap in any other state, including before the
                    // first start, starts playback.
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    } else {
                        videoView.start();
                    }
                }
            });
        }
    }
}
