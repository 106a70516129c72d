/*
 * Presents six song categories in a two-column grid; tapping one opens categoryselect with that
 * category's playlist URL and title, and an interstitial ad is loaded alongside. onCreateView
 * builds and loads the ad, attaches RecyclerTouchListener with an inline ClickListener, and then
 * calls initViews, which fills the grid from prepareData. Cells, images and playlist URLs come
 * from three parallel arrays that share the cell's index. The nested touch listener relies on a
 * GestureDetector to turn a completed single tap into onClick.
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

public class data7 extends Fragment {
    /**
     * Interstitial ad created per onCreateView; its close callback opens the player and reloads
     * the ad.
     */
    public InterstitialAd Interstitial_admobfire;
    /**
     * Position given to PlayVideo from the close callback.
     */
    int cur_postion;
    RecyclerView recyclerview;
    /**
     * Six labels, one per grid cell. Indices must agree with the image and play URL arrays.
     */
    private final String[] android_version_names = {"New Songs","Melody Songs","Item Songs","Sad Songs","2015-16 Songs","90's Songs"};
    /**
     * Drawable strings set on each arrayconver as given. There must be one per name or prepareData
     * throws ArrayIndexOutOfBoundsException.
     */
    private final String[] android_image_urls = {"@drawable/telugunew","@drawable/telugumelody","@drawable/teluguitem","@drawable/telugusad","@drawable/telugupandar","@drawable/telugunine"};
    /**
     * YouTube Data API playlistItems requests, each for up to 50 snippet items sorted by date; the
     * tapped entry is sent on as "playid".
     */
    private final String[] android_play_urls = {"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLNCA1T91UH32ht6Zar4pMrEalhWp4dbAM&key=YOUR_YOUTUBE_API_KEY&order=date",
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLhJ7IoDMF96meL-muoQ1bBUTogM2e6Owu&key=YOUR_YOUTUBE_API_KEY&order=date", "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLKsAlA5OlPg0SR5o4UgV8XBYHke8_-TUS&key=YOUR_YOUTUBE_API_KEY&order=date"
            ,"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLO9DtjhR6AuO6TqTvqL5KoV9blJaV-pyT&key=YOUR_YOUTUBE_API_KEY&order=date"
            ,"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLSECLg5Xieo7464bUrTpWcEbC0uxHqXWh&key=YOUR_YOUTUBE_API_KEY&order=date"
            ,"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLqZgk1G9gFz5zcDj4rWmg3dySVz3IZagD&key=YOUR_YOUTUBE_API_KEY&order=date"};


    @Override
    public void onCreate (@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState){
        // false for attachToRoot, since the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragmentcategory, container, false);
        // Built here because getContext() has a value only once the fragment is attached.
        Interstitial_admobfire = new InterstitialAd(getContext());
        Interstitial_admobfire.setAdUnitId(Appconstant.Interstitial_admob);
        // The listener is attached before loading starts, so the first load already reports to it.
        Intertestial_ADMOB_Fire();
        // Must run before initViews, which reads recyclerview right away.
        recyclerview = view.findViewById(R.id.card_recycler_view);
        recyclerview.addOnItemTouchListener(new RecyclerTouchListener(getContext(),
                recyclerview, new ClickListener () {

            @Override
            public void onClick (View view,final int position){
                // Example: tapping the fifth cell, position 4, sends the fifth URL as "playid" and
                // "2015-16 Songs" as "title".
                Intent intent = new Intent(getActivity(), categoryselect.class);
                intent.putExtra("playid", android_play_urls[position]);
                intent.putExtra("title", android_version_names[position]);
                startActivity(intent);
            }


            // A long press arrives here and is ignored.
            @Override
            public void onLongClick (View view,int position){
            }
        }));

        initViews();
        return view;
    }
    private void initViews () {
        // Signals that adapter updates never change the RecyclerView's own size.
        recyclerview.setHasFixedSize(true);

        // Two columns give three rows of two for the six categories.
        GridLayoutManager manager = new GridLayoutManager(getContext(),2);
        recyclerview.setLayoutManager(manager);

        ArrayList<arrayconver> dataObjects = prepareData();

        // create an adapter for the RecyclerView, and pass it the data array
        DataAdapter adapter = new DataAdapter(getContext(), dataObjects);

        // assign the adapter to the RecyclerView
        recyclerview.setAdapter(adapter);

    }

    /**
     * One arrayconver per label, added in array order so that list position equals array index.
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
     * The parameter shadows the field. Exceptions from creating or starting the intent are logged
     * and swallowed, leaving the current screen in place.
     */
    public void playVideo(int cur_postion) {
        try {
            Intent resultIntent = new Intent(getContext(), PlayVideo.class);
            resultIntent.putExtra("Position", cur_postion);
            startActivity(resultIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void Intertestial_ADMOB_Fire() {

        // Close is the only callback with behaviour; load failures, opens, loads and leaving the
        // app are ignored.
        Interstitial_admobfire.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The player opens first, and then the next ad is requested.
                playVideo(cur_postion);
                Interstitial_admobfire.loadAd(Appconstant.requestLoadAd());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }


            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });

        Interstitial_admobfire.loadAd(Appconstant.requestLoadAd());

    }
    /**
     * Static nested class with no tie to the fragment; it holds only its detector and callback.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // Because onSingleTapUp returns true, the detector's onTouchEvent is true on the lift
            // of a single tap, which is when onClick fires.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Looks up the child under the long press and reports it together with its
                    // position.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        // Reports a tap on a child as a click; the touch is never consumed
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The short-circuit means the detector sees only events over a child while a callback
            // is set; gaps between cells are not tracked.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            return false;
        }

        /**
         * Not reached, since RecyclerView calls this only after onInterceptTouchEvent returns
         * true, and here it always returns false.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
    /**
     * Receives the touched child view and its list position for taps and long presses.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
