/*
 * Presents five song categories as a two-column grid inside a fragment. Tapping a cell launches
 * categoryselect with that category's playlist request URL and label, taken from arrays that line
 * up by index with the labels. prepareData copies each label and drawable reference into an
 * arrayconver for DataAdapter. The same view setup also builds an interstitial ad and starts
 * loading it. After an ad closes, its listener opens PlayVideo with cur_postion and loads a
 * replacement.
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

public class data11 extends Fragment {

    /**
     * The interstitial built in onCreateView, which the listener reloads after each close.
     */
    public InterstitialAd Interstitial_admobfire;
    /**
     * Set from the inflated layout before the listener is attached and before initViews runs.
     */
    RecyclerView recyclerview;
    /**
     * Sent to PlayVideo from onAdClosed; as an int field it starts at 0.
     */
    int cur_postion;
    /**
     * Five labels; in a two-column grid they fill three rows, the last holding one cell. Entries
     * must stay in step with the image and URL arrays.
     */
    private final String[] android_version_names = {
            "New Songs",
            "Top Songs",
            "Dancing Songs",
            "Rap Songs",
            "2017 Songs",

    };
    private final String[] android_image_urls = {
            "@drawable/nepalinew",
            "@drawable/nepalitop",
            "@drawable/nepalidancing",
            "@drawable/nepalirape",
            "@drawable/nepalsatar",
    };
    /**
     * Playlist-item request URLs, each returning at most 50 items. A tap on position 4 sends the
     * fifth URL with the title "2017 Songs".
     */
    private final String[] android_play_urls = {
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLkl-b--IgGUPQrHn4DDBf-PLhw5K265rH&key=YOUR_YOUTUBE_API_KEY&order=date",
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLn7MDcB_f91dJtaq4sGikzgHl61YLZAx6&key=YOUR_YOUTUBE_API_KEY&order=date",
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLM91dzr5eoFtHaONRXdM1pgRsK9H0s-KD&key=YOUR_YOUTUBE_API_KEY&order=date",
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PL70yempdkWxBAV7GNuCu_HthF4fZQWiMS&key=YOUR_YOUTUBE_API_KEY&order=date",
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PL5y2Z_36oIaoaxEA96Iw460yAWEtx03pi&key=YOUR_YOUTUBE_API_KEY&order=date",
    };
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager.
        View view = inflater.inflate(R.layout.fragmentcategory,container,false);
        // Throws NullPointerException if there is no context, before any ad object is made.
        Context con = Objects.requireNonNull(getContext());
        Interstitial_admobfire = new InterstitialAd(con);
        // The unit ID has to be in place before Intertestial_ADMOB_Fire starts loading.
        Interstitial_admobfire.setAdUnitId(Appconstant.Interstitial_admob);
        Intertestial_ADMOB_Fire();
        recyclerview = view.findViewById(R.id.card_recycler_view);
        // One item touch listener covers every cell; it resolves which child was touched and
        // passes its position here.
        recyclerview.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, final int  position) {
                Intent intent = new Intent(getActivity(),categoryselect.class);
                // Adapter position and array index agree because prepareData builds the list in
                // array order.
                intent.putExtra("playid",android_play_urls[position]);
                intent.putExtra("title",android_version_names[position]);
                startActivity(intent);
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        // Attaches the layout manager and adapter that create the tappable cells.
        initViews();

        return  view;
    }

    private void initViews(){
        // Tells RecyclerView its size does not depend on adapter content, avoiding extra layout
        // passes.
        recyclerview.setHasFixedSize(true);

        // Two columns: five items become rows of 2, 2 and 1.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(),2);
        recyclerview.setLayoutManager(mLayoutManager);

        // create an Object for Adapter
        DataAdapter adapter = new DataAdapter( getContext() ,prepareData());
        // set the adapter object to the Recyclerview
        recyclerview.setAdapter(adapter);
    }

    /**
     * Creates one arrayconver per label, pairing each label with the image reference at the same
     * index, and keeps array order.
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
     * Converts touch events over grid cells into ClickListener calls while passing all events on
     * to the RecyclerView.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener{

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        RecyclerTouchListener(Context context , final RecyclerView recyclerView , ClickListener clickListener){

            this.clickListener = clickListener;
            // Recognises taps and long presses; the captured RecyclerView locates the long-pressed
            // child.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onSingleTapUp(MotionEvent e){
                    // This true result is what lets the detector's onTouchEvent return true for a
                    // completed single tap.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e){
                    // The long press is reported after a delay with the down event, whose
                    // coordinates find the child.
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
            // Because of short-circuiting, the detector is fed only events that fall on a child,
            // so touches on empty space never count as taps.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)){
                clickListener.onClick(child,rv.getChildAdapterPosition(child));
            }
            // Returning false keeps the RecyclerView in charge of every event, so scrolling still
            // works.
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
     * Lets RecyclerTouchListener report the touched cell and its position to the fragment.
     */
    public interface ClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }
    /**
     * Starts PlayVideo with the position in the "Position" extra.
     */
    public void playVideo(int position) {
        try {
            Intent activity = new Intent(getContext(), PlayVideo.class);
            activity.putExtra("Position", position);
            startActivity(activity);
        } catch (Exception ex) {
            // An exception while starting the activity, for example when the fragment is detached,
            // is printed and not rethrown.
            ex.printStackTrace();
        }
    }
    /**
     * Installs the ad callbacks first and then starts the initial load, so the first result is not
     * missed.
     */
    public void Intertestial_ADMOB_Fire() {
        Interstitial_admobfire.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdClosed() {
                // Opens the video only after the user has dismissed the ad.
                playVideo(cur_postion);
                // A shown interstitial cannot be shown again, so a new one is requested
                // immediately.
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
        // Initial load using the request built by Appconstant.requestLoadAd().
        Interstitial_admobfire.loadAd(Appconstant.requestLoadAd());
    }
}
