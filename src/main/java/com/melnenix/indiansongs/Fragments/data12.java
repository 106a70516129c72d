/*
 * Shows five song categories as a two-column grid of cards and opens a playlist screen for the
 * card that is tapped. onCreateView inflates the layout, creates and starts loading an
 * interstitial ad, then builds the grid: initViews turns the parallel title and image arrays into
 * arrayconver items through prepareData and gives them to DataAdapter. Touches reach
 * RecyclerTouchListener, which maps the touched card to its adapter position and calls the
 * ClickListener; its onClick uses that position to pick the matching title and playlist URL for
 * categoryselect. When the ad is closed, playVideo starts PlayVideo with cur_postion and a new ad
 * is requested.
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

public class data12 extends Fragment {

    /**
     * Card titles. Index i here, in android_image_urls and in android_play_urls must describe the
     * same category, so all three arrays keep the same order and the same length, five here.
     */
    private final String android_version_names[] = {

            "New Songs",
            "Popular Songs",
            "Love Songs",
            "Sad Songs",
            "2017 Songs",
    };

    /**
     * Drawable references, one per title in the same order. prepareData reads this array up to the
     * title count, so it must never be shorter than android_version_names.
     */
    private final String android_image_urls[] = {
            "@drawable/assaminew",
            "@drawable/assamipopular",
            "@drawable/assamilove",
            "@drawable/assamisad",
            "@drawable/nepalsatar",
    };

    /**
     * YouTube Data API playlistItems request URLs, one per title in the same order. onClick sends
     * the one at the tapped position to categoryselect as "playid"; each asks for at most 50 items
     * through maxResults.
     */
    private final String android_play_urls[] = {

            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLk-QL_wY67WJU8QdrBgbc0tkRgIuzy9eH&key=YOUR_YOUTUBE_API_KEY&order=date",
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PL7nzm4SIBVE3TIUXNRMp-e_IegjtF3PXD&key=YOUR_YOUTUBE_API_KEY&order=date",
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLKBbb3sXATAxGJY6p8fFIy7R3EBIuyZ4q&key=YOUR_YOUTUBE_API_KEY&order=date",
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLc7k3GF7UyjO4IvWBfL3hs5oZm4qc3K4M&key=YOUR_YOUTUBE_API_KEY&order=date",
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PL4vERJFk7rieMLHAY9hZIQuq6ZmmtkVH0&key=YOUR_YOUTUBE_API_KEY&order=date",


    };

    /**
     * Assigned in onCreateView before initViews uses it, so initViews must not run any earlier.
     */
    RecyclerView recyclerview;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentcategory,container,false);



        // The ad object has to exist before Intertestial_ADMOB_Fire runs, because that method sets
        // a listener on it and starts a load straight away.
        Interstitial_admobfire =new InterstitialAd(getContext());
        Interstitial_admobfire.setAdUnitId(Appconstant.Interstitial_admob);

        Intertestial_ADMOB_Fire();

//get the reference of RecyclerView
        recyclerview = view.findViewById(R.id.card_recycler_view);
        // Taps are caught by an item touch listener instead of per-card click handlers. The
        // reported adapter position equals the array index, because prepareData adds one item per
        // title in array order.
        recyclerview.addOnItemTouchListener(
                new RecyclerTouchListener(getContext(), recyclerview, new ClickListener() {

                    @Override
                    public void onClick(View view, int position) {
                        // For a tap on the second card (position 1) this sends "Popular Songs" as
                        // "title" and the second playlist URL as "playid".
                        Intent intent = new Intent(getActivity(), categoryselect.class);
                        intent.putExtra("playid", android_play_urls[position]);
                        intent.putExtra("title",android_version_names[position]);
                        startActivity(intent);
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                })
        );
        // Must follow the findViewById above, since initViews dereferences recyclerview.
        initViews();


          return view;
    }
    private void initViews(){
        // Tells RecyclerView that changes to the adapter's items do not change the list's own
        // size, so it can skip a full relayout.
        recyclerview.setHasFixedSize(true);

        // use a grid layout manager with 2 columns
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        // With five categories and two columns the grid has three rows: 2, 2 and then 1 card.
        recyclerview.setLayoutManager(mLayoutManager);

        ArrayList<arrayconver> createLists = prepareData();
        DataAdapter adapter = new DataAdapter(getContext(), createLists);
        recyclerview.setAdapter(adapter);
    }
    /**
     * Builds one arrayconver per title, pairing title i with image i. The loop bound is the title
     * count, so an extra image entry is ignored and a missing one throws
     * ArrayIndexOutOfBoundsException.
     */
    private ArrayList<arrayconver> prepareData(){

        ArrayList<arrayconver> android_version = new ArrayList<>();
        for(int i=0;i<android_version_names.length;i++){
            arrayconver androidVersion = new arrayconver();
            androidVersion.setAndroid_version_name(android_version_names[i]);
            androidVersion.setAndroid_image_url(android_image_urls[i]);
            android_version.add(androidVersion);
        }
        return android_version;

    }

    /**
     * Turns raw touches on the list into item clicks and long clicks without consuming them:
     * onInterceptTouchEvent returns false, so scrolling and the cards' own touch handling still
     * run.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private ClickListener clickListener;
        private GestureDetector gestureDetector;

        RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {

            this.clickListener = clickListener;
            // Every intercepted event is fed to this detector. A single tap makes its onTouchEvent
            // return true on the finger-up event, while a held press calls onLongPress from the
            // detector's own timer.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true is what makes the detector report the tap as handled, which
                    // onInterceptTouchEvent tests before calling onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Maps the press location to the card beneath it; a press on empty space gives
                    // null and is ignored.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            // child is null on empty space, and the detector returns true only on the up event of
            // a tap, so onClick fires once per tap rather than for every down or move event.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /**
     * Callback pair driven by RecyclerTouchListener; each position is the touched card's position
     * in the RecyclerView.
     */
    public interface ClickListener {

        void onClick(View view, int position);

        void onLongClick(View view, int position);

    }

    /**
     * Position passed to playVideo when the interstitial is closed.
     */
    int cur_postion;


    /**
     * Starts PlayVideo with pos as the "Position" extra. Any exception while building or starting
     * the intent is printed instead of propagating into the ad callback that calls this.
     */
    public void playVideo(int pos) {
        try {
            Intent intent = new Intent(getContext(), PlayVideo.class);
            intent.putExtra("Position", pos);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public InterstitialAd Interstitial_admobfire;

    /**
     * Registers the ad callbacks and then requests the first ad. Only onAdClosed acts: it starts
     * playback for cur_postion, then loads a new ad.
     */
    public void Intertestial_ADMOB_Fire() {
        Interstitial_admobfire.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {


            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

                playVideo(cur_postion);

                // Loading again after a close keeps an ad available for the next time one is
                // shown.
                Interstitial_admobfire.loadAd(Appconstant.requestLoadAd());
            }
        });


        Interstitial_admobfire.loadAd(Appconstant.requestLoadAd());

    }
}
