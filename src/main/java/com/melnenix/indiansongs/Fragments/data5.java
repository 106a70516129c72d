/*
 * Shows five song categories in a two-column grid and opens a category screen for the one the user
 * taps, while also preparing an interstitial ad. onCreateView inflates the layout, builds the ad
 * and starts loading it, attaches a touch listener to the RecyclerView, and then fills the grid
 * through initViews and prepareData. Three parallel arrays share one index: cell i shows name i
 * and image i, and a tap on cell i sends play URL i and name i to categoryselect. The nested
 * RecyclerTouchListener turns raw touches into ClickListener calls by way of a GestureDetector.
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

public class data5 extends Fragment {
    /**
     * Interstitial ad owned by this fragment; a new one is built each time the view is created,
     * and its listener reloads it after every close.
     */
    public InterstitialAd Interstitial_admobfire;
    /**
     * Position handed to PlayVideo from the ad's onAdClosed callback.
     */
    int cur_postion;
    RecyclerView recyclerview;
    /**
     * Category labels. Entry i here must line up with entry i in the image and play URL arrays,
     * and the length of this array sets the number of grid cells.
     */
    private final String[] android_version_names = {"New Songs","Old Songs","Love Songs","Sad Songs","Bhajan Songs"};
    /**
     * Drawable reference strings passed unchanged to arrayconver. This array needs at least as
     * many entries as the name array, or prepareData throws ArrayIndexOutOfBoundsException.
     */
    private final String[] android_image_urls = {"@drawable/gujaratinew","@drawable/gujaratiold", "@drawable/gujaratilove","@drawable/gujaratisad","@drawable/gujaratibhajan"};
    /**
     * YouTube Data API playlistItems requests, one per category, each asking for up to 50 snippet
     * items ordered by date; the tapped one travels to categoryselect as the "playid" extra.
     */
    private final String[] android_play_urls = {"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLxlU-iuf1RfyKvvH9VHxJ7e7OZHbRmUgr&key=YOUR_YOUTUBE_API_KEY&order=date",
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PL5fzkXGj0AfLUqZfmsBtDlc7QAsSLLJV5&key=YOUR_YOUTUBE_API_KEY&order=date", "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLRcOdvhorECKL76b2X4PeAR3mZ-sIoekt&key=YOUR_YOUTUBE_API_KEY&order=date","https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLdYWUWDb49Lxgt0EUtU1ZkeGBNrF0qlKb&key=YOUR_YOUTUBE_API_KEY&order=date","https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLMCHXxaqSnebVrmbKCh9uwa63NMN08FRT&key=YOUR_YOUTUBE_API_KEY&order=date"};


    @Override
    public void onCreate (@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragmentcategory, container, false);
        // The ad needs a Context, which exists only once the fragment is attached, so it is built
        // here rather than in a field initializer.
        Interstitial_admobfire = new InterstitialAd(getContext());
        Interstitial_admobfire.setAdUnitId(Appconstant.Interstitial_admob);
        // The listener is registered before the first load so that callbacks from that load
        // already reach it.
        Intertestial_ADMOB_Fire();
        // This must be assigned before initViews runs, because initViews dereferences
        // recyclerview.
        recyclerview = view.findViewById(R.id.card_recycler_view);
        recyclerview.addOnItemTouchListener(new RecyclerTouchListener(getContext(),
                recyclerview, new ClickListener () {

            @Override
            public void onClick (View view,final int position){
                // Example: tapping the fourth cell, position 3, sends the fourth playlist URL as
                // "playid" and "Sad Songs" as "title".
                Intent intent = new Intent(getActivity(), categoryselect.class);
                intent.putExtra("playid", android_play_urls[position]);
                intent.putExtra("title", android_version_names[position]);
                startActivity(intent);
            }


            // Long presses reach this method but lead to no action.
            @Override
            public void onLongClick (View view,int position){
            }
        }));

        initViews();
        return view;
    }
    private void initViews () {
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        recyclerview.setHasFixedSize(true);

        // Two columns, so the five categories fill rows of 2, 2 and 1.
        GridLayoutManager manager = new GridLayoutManager(getContext(),2);
        recyclerview.setLayoutManager(manager);

        ArrayList<arrayconver> dataObjects = prepareData();

        // create an adapter for the RecyclerView, and pass it the data array
        DataAdapter adapter = new DataAdapter(getContext(), dataObjects);

        // assign the adapter to the RecyclerView
        recyclerview.setAdapter(adapter);

    }

    /**
     * Builds one arrayconver per name, in array order, so a cell's adapter position equals the
     * array index that the click handler reads.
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
     * The parameter shadows the field of the same name. Any exception raised while building or
     * starting the intent is printed and swallowed, so a failure leaves the user on this screen.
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

        // Of the five callbacks, only the close callback does any work.
        Interstitial_admobfire.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The player is opened first, and then a fresh ad is requested so one is ready for
                // the next time.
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
     * Callback receiving the touched child view and its position in the list.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Because the class is static, it holds no reference to the fragment; it keeps only the
     * detector and the callback it was given.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // Returning true from onSingleTapUp makes the detector's onTouchEvent report true on
            // the finger-up event of a single tap, which is the moment a click is raised.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press is located by the child under the press point, and that child's
                    // position is passed to onLongClick.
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
            // Because of the short-circuit, the detector is fed only events that land on a child
            // while a callback exists; events over gaps between cells never reach it.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            return false;
        }

        /**
         * RecyclerView calls this only after onInterceptTouchEvent returns true, which never
         * happens here.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
