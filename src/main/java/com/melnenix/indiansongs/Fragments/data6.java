/*
 * Shows eight song categories in a two-column grid and starts categoryselect for the tapped one,
 * while loading an interstitial ad on the side. onCreateView creates the ad and its listener,
 * wires a touch listener onto the RecyclerView, and then fills the grid with cells built by
 * prepareData. Names, drawable strings and playlist URLs are three parallel arrays read at the
 * same index, so cell i's tap forwards URL i and name i. The touch listener and callback attached
 * here are the ones declared in data1; this file also declares its own nested versions of both.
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

public class data6 extends Fragment {
    /**
     * Interstitial ad for this fragment, rebuilt on every onCreateView; after each close its
     * listener asks for a new one.
     */
    public InterstitialAd Interstitial_admobfire;
    /**
     * Value passed to PlayVideo when the ad is closed.
     */
    int cur_postion;
    RecyclerView recyclerview;
    /**
     * Eight category labels. Their count drives the grid, and every other array must have a
     * matching entry at each index.
     */
    private final String[] android_version_names = {"New Songs","Superhit Songs","Amrapali dubey Songs","Akshra Singh Songs","Kajal Aghwani Songs","Khesari Lal Yadav Songs","Pawan Singh Songs","Dinesh Lal Yadav Songs"};
    /**
     * Drawable references stored as plain strings on each arrayconver. Entry i belongs to name i,
     * and a shorter array makes prepareData fail with ArrayIndexOutOfBoundsException.
     */
    private final String[] android_image_urls = {"@drawable/bhojpurinew","@drawable/bhojpurisuperhit", "@drawable/bhojpuriabrapalidubey","@drawable/bhojpuriakshrasingh","@drawable/bhojpurikajalraghwani","@drawable/bhojpurikhesarilalyadav","@drawable/bhojpuripawansingh","@drawable/bhojpuridineshlalyadav"};
    /**
     * One YouTube Data API playlistItems query per category, each requesting up to 50 snippet
     * items in date order; the selected URL is sent as "playid".
     */
    private final String[] android_play_urls = {"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLJmd5Sjk5FY473Z4XKngT8phTNz39SqwE&key=YOUR_YOUTUBE_API_KEY&order=date",
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLJ3M6AoVR-gYSNS2dnd4Li9Yz2OL0uE-t&key=YOUR_YOUTUBE_API_KEY&order=date"
            , "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLNIT4EW0qXYHgpFE1bsu_faIUvqWd6KuU&key=YOUR_YOUTUBE_API_KEY&order=date"
            ,"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLICwE1qpaFROMonhtdZS1DU1LD9rTPY8M&key=YOUR_YOUTUBE_API_KEY&order=date"
            ,"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLKcp4KqrCu5FXhq8vcEUw1LH1ZFC4Tfy2&key=YOUR_YOUTUBE_API_KEY&order=date"
            ,"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLAmRhihGCSKEg-rVi6LC8v6VqDJqkjiQM&key=YOUR_YOUTUBE_API_KEY&order=date"
            ,"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLg_N-fSKHrf5cwrtt9ov0hjIbdSdw1QQw&key=YOUR_YOUTUBE_API_KEY&order=date"
            ,"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PL-oMSImQ7kv0p8TucWPD86IwhY9GDCPnh&key=YOUR_YOUTUBE_API_KEY&order=date"};


    @Override
    public void onCreate (@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState){
        // Passing false for attachToRoot leaves attaching the view to the fragment manager.
        View view = inflater.inflate(R.layout.fragmentcategory, container, false);
        // getContext() is non-null only while attached, which is why the ad is created here and
        // not at field initialization.
        Interstitial_admobfire = new InterstitialAd(getContext());
        Interstitial_admobfire.setAdUnitId(Appconstant.Interstitial_admob);
        // Sets the listener and then issues the first load, so the listener is in place before any
        // callback can fire.
        Intertestial_ADMOB_Fire();
        // The view must be found before initViews, which uses the field immediately.
        recyclerview = view.findViewById(R.id.card_recycler_view);
        // The listener and callback types used here come from data1, not from the nested types
        // declared further down in this class.
        recyclerview.addOnItemTouchListener(new data1.RecyclerTouchListener(getContext(),
                recyclerview, new data1.ClickListener () {

            @Override
            public void onClick (View view,final int position){
                // Example: tapping the second cell, position 1, sends the second URL as "playid"
                // and "Superhit Songs" as "title".
                Intent intent = new Intent(getActivity(), categoryselect.class);
                intent.putExtra("playid", android_play_urls[position]);
                intent.putExtra("title", android_version_names[position]);
                startActivity(intent);
            }


            // No action is taken for a long press.
            @Override
            public void onLongClick (View view,int position){
            }
        }));

        initViews();
        return view;
    }
    private void initViews () {
        // Declares that content changes never resize the RecyclerView itself, which lets it avoid
        // a full relayout of itself.
        recyclerview.setHasFixedSize(true);

        // Eight categories at two per row give four full rows.
        GridLayoutManager manager = new GridLayoutManager(getContext(),2);
        recyclerview.setLayoutManager(manager);

        ArrayList<arrayconver> dataObjects = prepareData();

        // create an adapter for the RecyclerView, and pass it the data array
        DataAdapter adapter = new DataAdapter(getContext(), dataObjects);

        // assign the adapter to the RecyclerView
        recyclerview.setAdapter(adapter);

    }

    /**
     * Walks the name array and pairs each name with the image string at the same index, so list
     * order matches the index the tap handler uses.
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
     * The parameter hides the field. If building or starting the intent throws, the stack trace is
     * printed and the user stays on this screen.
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

        // Only the close callback has a body; failures, opens and loads are ignored.
        Interstitial_admobfire.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Starts the player before requesting a fresh ad, so the next ad loads while the
                // player is in front.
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
     * Callback for taps and long presses on a list child, given the child view and its position.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Static, so it keeps no link to the enclosing fragment, only the gesture detector and the
     * callback.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // onSingleTapUp returns true so that the detector's onTouchEvent is true exactly on
            // the release of a single tap; that result is what triggers onClick.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Finds the child under the long-press point and reports it with its position.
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
            // Because of the short-circuit, only events over a child, with a callback present, are
            // fed to the detector; touches in gaps are not tracked.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            return false;
        }

        /**
         * Left empty because it is called only when onInterceptTouchEvent returns true, and here
         * that method always returns false.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
