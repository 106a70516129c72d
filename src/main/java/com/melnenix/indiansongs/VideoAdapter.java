/*
 * Binds Youtube_video_model items to video_row rows. The title goes to a text view, and the
 * thumbnail URL goes to Picasso, which fetches the image and sets it on the row's image view. The
 * list is held by reference, so row positions match the caller's indexes into it.
 */
package com.melnenix.indiansongs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * A row per video: its title and its thumbnail, loaded from the thumbnail URL.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<Youtube_video_model> videos;

    public VideoAdapter(Context context, ArrayList<Youtube_video_model> videos) {
        this.context = context;
        this.videos = videos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is passed so
        // the row's layout params are read.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Youtube_video_model video = videos.get(position);
        holder.video_name.setText(video.getVIDEO_NAME());
        // Picasso drops an earlier request aimed at the same recycled image view, so a fast scroll
        // does not leave an old thumbnail in place.
        Picasso.with(context).load(video.getVIDEO_THUMB()).into(holder.video_thumb);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView video_name;
        final ImageView video_thumb;

        public ViewHolder(View view) {
            super(view);
            video_name = view.findViewById(R.id.video_name);
            video_thumb = view.findViewById(R.id.video_thumb);
        }
    }
}
