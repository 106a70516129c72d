/*
 * Player screen that reads the tapped video's id and name and the up-next list from the launching
 * intent. It shows the name, loads the embed URL into a WebView and lists the up-next videos
 * below. A tap on a listed video calls play again, swapping the page and the title without
 * starting a new activity, so the up-next list never changes.
 */
package com.melnenix.indiansongs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Plays the tapped video in YouTube's embed player and lists the videos after it; tapping one of
 * them plays it here.
 */
public class PlayVideo extends AppCompatActivity {

    static final String EMBED_URL = "https://www.youtube.com/embed/";

    WebView player;
    TextView video_name;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playvideo);
        player = findViewById(R.id.player);
        // Turned on before play runs, so the first page already loads with scripts allowed.
        player.getSettings().setJavaScriptEnabled(true);
        video_name = findViewById(R.id.video_name);

        // The click listener indexes this list by the tapped row, so it must be the same list the
        // adapter shows.
        final ArrayList<Youtube_video_model> upNext = getIntent().getParcelableArrayListExtra("MyArray");
        play(getIntent().getStringExtra("video_id"), getIntent().getStringExtra("video_name"));

        RecyclerView list = findViewById(R.id.recyclerview_videolist);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new VideoAdapter(getApplicationContext(), upNext));
        list.addOnItemTouchListener(new categoryselect.RecyclerTouchListener(getApplicationContext(), list,
                new categoryselect.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        Youtube_video_model video = upNext.get(position);
                        play(video.getVIDEO_ID(), video.getVIDEO_NAME());
                    }

                    @Override
                    public void onLongClick(View view, int position) {
                    }
                }));
    }

    void play(String video_id, String name) {
        video_name.setText(name);
        player.loadUrl(EMBED_URL + video_id);
    }
}
