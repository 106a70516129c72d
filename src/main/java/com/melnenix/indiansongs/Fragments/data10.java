/*
 * Lists four song categories in a two-column grid fragment. A tap on a cell starts categoryselect
 * with that cell's playlist request URL and label. Labels, drawable references and URLs sit in
 * parallel arrays matched by index. prepareData feeds the labels and drawable references to
 * DataAdapter. Alongside the grid, an interstitial ad is created and preloaded. Closing that ad
 * opens PlayVideo at cur_postion and requests another ad.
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

public class data10 extends Fragment {

    /**
     * Created in onCreateView; the ad listener reloads this same instance after every close.
     */
    public InterstitialAd Interstitial_admobfire;
    /**
     * Filled from the inflated layout before the touch listener and initViews use it.
     */
    RecyclerView recyclerview;
    /**
     * Passed to PlayVideo when the ad closes; as an int field it starts at 0.
     */
    int cur_postion;
    /**
     * Four labels, giving two rows of two cells. Each index must line up with the same index in
     * the image and URL arrays.
     */
    private final String[] android_version_names = {
            "New Songs",
            "Superhit Songs",
            "Old Songs",
            "Romantic Songs",

    };
    private final String[] android_image_urls = {
            "@drawable/odianew",
            "@drawable/odiasuperhit",
            "@drawable/odiasad",
            "@drawable/odiaromantic",
    };
    /**
     * Request URLs for each category's playlist items, at most 50 per response. Tapping position 3
     * sends the fourth URL with the title "Romantic Songs".
     */
    private final String[] android_play_urls = {
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLmaK1BKdPWTvSZFXn9jhuQazWZ72aZ0-7&key=YOUR_YOUTUBE_API_KEY&order=date",
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PL468FCF2AB7C6A2BD&key=YOUR_YOUTUBE_API_KEY&order=date",
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLQxQaDS8uaUTeVNVNNvCQy-sccxik3Vqa&key=YOUR_YOUTUBE_API_KEY&order=date",
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLqbGehflYKUw8NpYBDo-7CKwR_jxW87Qi&key=YOUR_YOUTUBE_API_KEY&order=date",
    };
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager attaches what onCreateView returns.
        View view = inflater.inflate(R.layout.fragmentcategory,container,false);
        // Fails fast with NullPointerException when the fragment is not attached to a context.
        Context con = Objects.requireNonNull(getContext());
        Interstitial_admobfire = new InterstitialAd(con);
        // Must precede the load started by Intertestial_ADMOB_Fire, because an ad cannot load
        // without its unit ID.
        Interstitial_admobfire.setAdUnitId(Appconstant.Interstitial_admob);
        Intertestial_ADMOB_Fire();
        recyclerview = view.findViewById(R.id.card_recycler_view);
        // One listener on the RecyclerView handles taps for all cells by finding the child under
        // the touch.
        recyclerview.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, final int  position) {
                Intent intent = new Intent(getActivity(),categoryselect.class);
                // The tapped adapter position indexes the arrays directly, valid because items are
                // created in array order.
                intent.putExtra("playid",android_play_urls[position]);
                intent.putExtra("title",android_version_names[position]);
                startActivity(intent);
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        // Gives the grid its layout manager and adapter after the touch listener is in place.
        initViews();

        return  view;
    }

    private void initViews(){
        // Lets RecyclerView skip resizing itself when adapter content changes.
        recyclerview.setHasFixedSize(true);

        // Two cells per row, so the four categories use two rows.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(),2);
        recyclerview.setLayoutManager(mLayoutManager);

        // create an Object for Adapter
        DataAdapter adapter = new DataAdapter( getContext() ,prepareData());
        // set the adapter object to the Recyclerview
        recyclerview.setAdapter(adapter);
    }

    /**
     * Returns one arrayconver per label, combining label i and image reference i, in the same
     * order as the arrays.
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
     * Reports taps and long presses on grid cells to a ClickListener while letting the
     * RecyclerView handle every event itself.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener{

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        RecyclerTouchListener(Context context , final RecyclerView recyclerView , ClickListener clickListener){

            this.clickListener = clickListener;
            // Supplies the tap and long-press rules; the captured RecyclerView is used to find the
            // long-pressed child.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onSingleTapUp(MotionEvent e){
                    // A true result here is what makes the detector's onTouchEvent return true
                    // when a single tap lifts.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e){
                    // The long press arrives late with the original down event, so its coordinates
                    // locate the child.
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
            // Events not over a child skip the detector entirely because of the short-circuit, so
            // taps between cells produce no click.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)){
                clickListener.onClick(child,rv.getChildAdapterPosition(child));
            }
            // Never claims the event stream, so scrolling and child views still receive touches.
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
     * Connects RecyclerTouchListener to the fragment, passing the touched cell and its position.
     */
    public interface ClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }
    /**
     * Starts PlayVideo with the position stored under the "Position" extra.
     */
    public void playVideo(int position) {
        try {
            Intent activity = new Intent(getContext(), PlayVideo.class);
            activity.putExtra("Position", position);
            startActivity(activity);
        } catch (Exception ex) {
            // Failures while starting the activity, such as a detached fragment, are logged rather
            // than thrown.
            ex.printStackTrace();
        }
    }
    /**
     * Sets up the ad callbacks and then starts the first load.
     */
    public void Intertestial_ADMOB_Fire() {
        Interstitial_admobfire.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdClosed() {
                // Runs after the user dismisses the ad, so the video opens behind no overlay.
                playVideo(cur_postion);
                // Each loaded interstitial shows once, so the next one is requested right away.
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
        // Starts loading with the request from Appconstant.requestLoadAd().
        Interstitial_admobfire.loadAd(Appconstant.requestLoadAd());
    }
}
