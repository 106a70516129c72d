/*
 * Binds a list of category tiles to rows of row_layout. Each row gets the tile's title, and the
 * tile's image string is resolved to a drawable resource when the row is bound. The list is held
 * by reference, so changes to it show only after the adapter is notified. The context is kept only
 * for resource lookup.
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

import java.util.ArrayList;

/**
 * Shows the category tiles: each tile's title and the drawable its "@drawable/name" string names.
 */
public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<arrayconver> android_versions;

    public DataAdapter(Context context, ArrayList<arrayconver> android_versions) {
        this.context = context;
        this.android_versions = android_versions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The tile's image string must be set before binding, since startsWith is called on it.
        arrayconver tile = android_versions.get(i);
        viewHolder.tv_android.setText(tile.getAndroid_version_name());
        // getIdentifier takes "drawable/name"; the leading '@' is dropped so that every resource
        // lookup finds it.
        String image = tile.getAndroid_image_url();
        if (image.startsWith("@")) {
            image = image.substring(1);
        }
        // With a null type, getIdentifier needs the type inside the name: "@drawable/x" becomes
        // "drawable/x" and is looked up in this app's package. A name that matches nothing yields
        // 0.
        int id = context.getResources().getIdentifier(image, null, context.getPackageName());
        viewHolder.img_android.setImageResource(id);
    }

    @Override
    public int getItemCount() {
        return android_versions.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_android;
        final ImageView img_android;

        public ViewHolder(View view) {
            super(view);
            tv_android = view.findViewById(R.id.tv_android);
            img_android = view.findViewById(R.id.img_android);
        }
    }
}
