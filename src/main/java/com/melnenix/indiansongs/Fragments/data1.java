/*
 * Shows song categories as a two-column grid and opens a category screen when a cell is tapped.
 * Three parallel arrays supply each cell's label, drawable reference and playlist request URL, all
 * matched by index. prepareData turns the labels and drawable references into arrayconver items
 * for DataAdapter, and the click handler reads the label and URL at the tapped adapter position.
 * onCreateView also creates an interstitial ad, attaches its listener and starts loading it. When
 * an ad is closed, the listener opens PlayVideo with cur_postion and loads the next ad.
 */
package com.melnenix.indiansongs.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.melnenix.indiansongs.Appconstant;
import com.melnenix.indiansongs.DataAdapter;
import com.melnenix.indiansongs.PlayVideo;
import com.melnenix.indiansongs.R;
import com.melnenix.indiansongs.arrayconver;
import com.melnenix.indiansongs.categoryselect;

import java.util.ArrayList;
import java.util.Objects;

public class data1 extends Fragment {

    /**
     * Assigned in onCreateView from the inflated layout; the touch listener and initViews both
     * need it set first.
     */
    RecyclerView recyclerview;
    /**
     * Position sent to PlayVideo when the interstitial closes; as an int field it starts at 0.
     */
    int cur_postion;
    /**
     * Built in onCreateView and reused by the listener, which reloads it after each close.
     */
    public InterstitialAd Interstitial_admobfire;
    /**
     * Cell labels. Index i here, in android_image_urls and in android_play_urls must describe the
     * same category, so add, remove or reorder entries in all three together. With eight entries
     * the two-column grid has four rows.
     */
    private final String[] android_version_names = {
            "New Songs",
            "Old Songs",
            "Motivational Songs",
            "Item Songs",
            "Best of 90s",
            "Best of 80s",
            "Best of 70s",
            "Best of 60s",
    };
    private final String[] android_image_urls = {
            "@drawable/hindinew",
            "@drawable/hindiold",
            "@drawable/hindimotivation",
            "@drawable/hindiitem",
            "@drawable/hindininty",
            "@drawable/hindieighty",
            "@drawable/hindiseventy",
            "@drawable/hindisixty",
    };
    /**
     * Playlist-item request URLs, one per label, each asking for the snippet part and at most 50
     * items. Tapping position 2 sends the third URL together with "Motivational Songs".
     */
    private final String[] android_play_urls = {
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PL4uUU2x5ZgR1JOlcY9SZB94MW6fBE8ovU&key=YOUR_YOUTUBE_API_KEY&order=date",
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLDKrqeCsMHn6lXru1A5HuI2kTRiAG1bxq&key=YOUR_YOUTUBE_API_KEY&order=date",
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLFxkgxmE0ns5aneKDujpDD-MMkN2K9i_6&key=YOUR_YOUTUBE_API_KEY&order=date",
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PL8Vb3rohzolJ6TTPHdOYiXTL5RQ9LHMRJ&key=YOUR_YOUTUBE_API_KEY&order=date",
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLMRKdK25AuPVjHl9Kdb-gkBy0Cm7Zi2xo&key=YOUR_YOUTUBE_API_KEY&order=date",
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PL33748924FF32D510&key=YOUR_YOUTUBE_API_KEY&order=date",
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PL3D97D7E8B31FA1A7&key=YOUR_YOUTUBE_API_KEY&order=date",
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PL9528B4412EC7A3A4&key=YOUR_YOUTUBE_API_KEY&order=date",
    };
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragmentcategory,container,false);
        // Throws NullPointerException if the fragment has no context, since the ad cannot be built
        // without one.
        Context con = Objects.requireNonNull(getContext());
        Interstitial_admobfire = new InterstitialAd(con);
        // The ad unit ID must be set before any load, and Intertestial_ADMOB_Fire loads at once,
        // so this line has to come first.
        Interstitial_admobfire.setAdUnitId(Appconstant.Interstitial_admob);
        Intertestial_ADMOB_Fire();

        recyclerview = view.findViewById(R.id.card_recycler_view);
        // Taps are detected at the RecyclerView level for every cell through this item touch
        // listener.
        recyclerview.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, final int  position) {
                Intent intent = new Intent(getActivity(),categoryselect.class);
                // The position is the adapter position of the tapped cell, which equals the array
                // index because prepareData adds items in array order.
                intent.putExtra("playid",android_play_urls[position]);
                intent.putExtra("title",android_version_names[position]);
                startActivity(intent);
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        // Sets the layout manager and adapter that produce the cells this listener reacts to.
        initViews();

        return  view;
    }

    private void initViews(){
        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip a full layout pass.
        recyclerview.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(),2);
        recyclerview.setLayoutManager(mLayoutManager);

        // create an Object for Adapter
        DataAdapter adapter = new DataAdapter( getContext() ,prepareData());
        // set the adapter object to the Recyclerview
        recyclerview.setAdapter(adapter);
    }

    /**
     * Builds one arrayconver per label in array order, pairing label i with image reference i. The
     * list length equals android_version_names.length.
     */
    private ArrayList<arrayconver> prepareData(){
        ArrayList<arrayconver> android_version = new ArrayList<>();
        for(int i=0;i<android_version_names.length;i++){
            arrayconver android = new arrayconver();
            android.setAndroid_version_name(android_version_names[i]);
            android.setAndroid_image_url(android_image_urls[i]);
            android_version.add(android);
        }
        return android_version;
    }

    /**
     * Turns raw touch events into click and long-click callbacks carrying the touched child's
     * position, without consuming the events.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener{

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        RecyclerTouchListener(Context context , final RecyclerView recyclerView , ClickListener clickListener){

            this.clickListener = clickListener;
            // The detector decides what counts as a tap or a long press. Its listener keeps the
            // RecyclerView so it can look up the child under a long press.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onSingleTapUp(MotionEvent e){
                    // Returning true makes gestureDetector.onTouchEvent report true on the
                    // finger-up of a single tap, which is what triggers onClick below.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e){
                    // onLongPress is called after a delay with the down event, so the child is
                    // looked up from that event's coordinates.
                    View child = recyclerView.findChildViewUnder(e.getX(),e.getY());
                    if (child != null && clickListener != null){
                        clickListener.onLongClick(child,recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(),e.getY());
            // Order matters here: the detector only sees events that land on a child, so touches
            // on empty grid space never reach it.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)){
                clickListener.onClick(child,rv.getChildAdapterPosition(child));
            }
            // Returning false leaves every event, taps included, to the RecyclerView, so scrolling
            // keeps working.
            return false;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

        }
    }
    /**
     * Callback contract between RecyclerTouchListener and the fragment. onClick receives the
     * adapter position of the touched cell.
     */
    public interface ClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }
    /**
     * Opens PlayVideo with the given position in the "Position" extra.
     */
    public void playVideo(int position) {
        try {
            Intent activity = new Intent(getContext(), PlayVideo.class);
            activity.putExtra("Position", position);
            startActivity(activity);
        } catch (Exception ex) {
            // An exception from starting the activity, such as when the fragment is no longer
            // attached, is printed instead of crashing the app.
            ex.printStackTrace();
        }
    }
    /**
     * Attaches the listener before the first load starts, so no callback is missed.
     */
    public void Intertestial_ADMOB_Fire() {
        Interstitial_admobfire.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdClosed() {
                // PlayVideo opens only once the user dismisses the ad.
                playVideo(cur_postion);
                // An interstitial can be shown once per load, so a fresh request is made after
                // each close.
                Interstitial_admobfire.loadAd(Appconstant.requestLoadAd());
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdOpened() {

            }
        });
        // First load, using the request built by Appconstant.requestLoadAd().
        Interstitial_admobfire.loadAd(Appconstant.requestLoadAd());
    }
}
