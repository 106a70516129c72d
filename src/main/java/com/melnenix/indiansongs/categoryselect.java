/*
 * Shows a scrolling list of videos for a playlist URL passed in the launching intent, loading one
 * page at a time as the user scrolls. Each Get_json run fetches a page through HttpHandler and
 * saves the JSON's next-page token in responseToken. On the UI thread it appends the parsed videos
 * to MyArray, the list VideoAdapter displays. The endless scroll listener starts another run while
 * that token is not the string "null". Row taps reach playVideo, sometimes after an interstitial
 * ad first, and playVideo opens PlayVideo with the chosen video and every entry after it.
 */
package com.melnenix.indiansongs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class categoryselect extends AppCompatActivity {

    /**
     * The list instance VideoAdapter is built on. Get_json only appends to it, so the adapter
     * stays bound to the same object across pages.
     */
    private ArrayList<Youtube_video_model> MyArray = new ArrayList<>();
    /**
     * The literal string "null" marks that there is no further page. It is compared
     * case-insensitively both when building the request URL and when deciding whether to load
     * more.
     */
    private String responseToken = "null";
    private String responseString="";
    TextView error;
    String playid;
    VideoAdapter adapter_video;
    ProgressBar progressBar,progressBar_bottom;
    RecyclerView recyclerview;
    JSONArray items;
    /**
     * Row index of the last accepted tap. The interstitial's close handler reads it to open that
     * video once the ad is dismissed.
     */
    int cur_postion;
    /**
     * Set to 0 when the response has an "error" key and to 1 when it parses without one. A null
     * response or a parse failure leaves it unchanged, so before any good response it keeps its
     * default of 0 and the error view is shown.
     */
    int error_check;
    /**
     * Stays 0 until a page has been requested by scrolling or the first load has finished. While
     * it is 0, Get_json shows the centre spinner rather than the bottom one.
     */
    int dialogshow = 0;
    RelativeLayout top_arrow;
    public InterstitialAd Interstitial_admobfire;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datafragment);

        // The interstitial is created and its listener set before the first fetch starts, so an ad
        // may already be loaded by the user's fourth tap.
        Interstitial_admobfire = new InterstitialAd(getApplicationContext());
        Interstitial_admobfire.setAdUnitId(Appconstant.Interstitial_admob);
        Intertestial_ADMOB_Fire();

        final Toolbar toolbar = findViewById(R.id.toolbar);

        Intent intent=getIntent();
        // Used as the whole request URL. The page token is appended with "&pageToken=", so this
        // value must already carry a query string.
        playid=intent.getStringExtra("playid");
        toolbar.setTitle(intent.getStringExtra("title"));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        top_arrow=findViewById(R.id.top_arrow);
        progressBar_bottom=findViewById(R.id.progressBar_bottom);
        progressBar_bottom.setIndeterminate(true);

        progressBar=findViewById(R.id.progressBar);
        progressBar.setIndeterminate(true);


        error=findViewById(R.id.error);
        recyclerview=findViewById(R.id.recyclerview_videolist);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerview.setLayoutManager(mLayoutManager);
        // The field was just initialised, so this is true on every onCreate and the first page is
        // always requested here.
        if(MyArray.isEmpty()){
            new Get_json().execute();
            progressBar_bottom.setVisibility(View.GONE);
        }
        top_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerview.smoothScrollToPosition(0);
            }
        });
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) { // scrolling down
                    top_arrow.setVisibility(View.VISIBLE);
                } else { // scrolling up or not moving
                    top_arrow.setVisibility(View.GONE);
                }
            }
        });

        progressBar_bottom.setVisibility(View.GONE);
        // The adapter receives MyArray itself, so the later addAll plus notifyDataSetChanged is
        // enough to show new pages.
        adapter_video=new VideoAdapter(getApplicationContext(),MyArray);
        recyclerview.setAdapter(adapter_video);

        // When no token is stored, the spinners are only hidden. Otherwise dialogshow is set to 1
        // so the next fetch keeps the centre spinner hidden and shows the bottom one instead.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if(responseToken.equalsIgnoreCase("null"))
                {
                    progressBar.setVisibility(View.GONE);
                    progressBar_bottom.setVisibility(View.GONE);
                }else {
                    dialogshow=1;
                    progressBar.setVisibility(View.GONE);
                    new Get_json().execute();
                    progressBar_bottom.setVisibility(View.VISIBLE);
                }
            }
        };
        recyclerview.addOnScrollListener(scrollListener);
        recyclerview.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                cur_postion=position;
                Youtube_video_model youtube_video_model = MyArray.get(position);
                // Rows whose view type is 1 ignore taps and neither count toward the ad nor open a
                // video.
                if(youtube_video_model.getViewtype() == 1)
                    return;

                {
                    // The counter lives in Appconstant, so the count goes on from wherever it
                    // stood before this screen. For example, at 3 a tap makes it 4; if the ad is
                    // loaded the count resets to 0, the ad shows, and onAdClosed plays
                    // cur_postion. If the ad is not loaded, the video plays directly and the count
                    // is not reset, so the next tap checks for an ad again.
                    Appconstant.counter_fire=Appconstant.counter_fire+1;
                    if(Appconstant.counter_fire>=4)
                    {
                        if(Interstitial_admobfire.isLoaded()){
                            Appconstant.counter_fire=0;
                            Interstitial_admobfire.show();
                        }else {
                            playVideo(position);
                        }
                    }else{
                        playVideo(position);
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // AD CODE
        try {
            // FRAGMENT BANNER ADS
            final RelativeLayout bannerview=findViewById(R.id.ad_banner);
            // The banner container stays hidden until an ad actually loads. onAdLoaded then swaps
            // the AdView in and shows the container.
            bannerview.setVisibility(View.GONE);
            final AdView banner_ads_admob=new AdView(getApplicationContext());
            banner_ads_admob.setAdSize(AdSize.BANNER);
            banner_ads_admob.setAdUnitId(Appconstant.Banner_admob);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerview.setVisibility(View.GONE);
            banner_ads_admob.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    bannerview.removeAllViews();
                    bannerview.addView(banner_ads_admob);
                    bannerview.setVisibility(View.VISIBLE);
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
                }
            });
            banner_ads_admob.loadAd(Appconstant.requestLoadAd());
            //FRAGMENT BANNER ADS
        }catch (Exception ex){
            // Any failure while setting up the banner is only logged; the video list works without
            // it.
            ex.printStackTrace();
        }
       // AD CODE

    }

    /**
     * Sends the tapped video's id, name, thumbnail and position to PlayVideo. Any exception, such
     * as a position outside MyArray, is logged and nothing opens.
     */
    public void playVideo(int position)
    {
        try {
            Youtube_video_model youtube_video_model = MyArray.get(position);
            Intent intent=new Intent(getApplicationContext(),PlayVideo.class);
            intent.putExtra("video_id",youtube_video_model.getVIDEO_ID());
            intent.putExtra("Position",position);
            intent.putExtra("video_name",youtube_video_model.getVIDEO_NAME());
            intent.putExtra("video_thumb",youtube_video_model.getVIDEO_THUMB());

            ArrayList<Youtube_video_model> newMyArray = new ArrayList<Youtube_video_model>();
            // match_get counts one-based, so only entries after the tapped one are copied. For
            // example, with five videos and position 1, list indices 2, 3 and 4 are passed on.
            int match_get = 0;
            for(Youtube_video_model st: MyArray) {
                match_get++;
                if (match_get > position + 1) {
                    newMyArray.add(st);
                }
            }
            Bundle extras = new Bundle();
            extras.putParcelableArrayList("MyArray",newMyArray);
            intent.putExtras(extras);
            startActivity(intent);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    public void Intertestial_ADMOB_Fire(){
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

                // The video is opened only when the ad closes, so a tap that shows the ad still
                // ends with playback. The next ad is requested right away so a later tap can show
                // one.
                playVideo(cur_postion);
                Interstitial_admobfire.loadAd(Appconstant.requestLoadAd());
            }
        });
        Interstitial_admobfire.loadAd(Appconstant.requestLoadAd());
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves the same as the back button.
        onBackPressed();
        return true;
    }
    /**
     * Each execution fetches one page, using the token saved by the previous run, if any, and
     * replaces that token with the next one.
     */
    @SuppressLint("StaticFieldLeak")
    class Get_json extends AsyncTask<String, String, String>
    {
        /** The page's videos, read in the background and added to MyArray on the UI thread. */
        private final ArrayList<Youtube_video_model> newMyArray = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The centre spinner appears only for the first load; later pages show the bottom
            // spinner set by onLoadMore.
            if(dialogshow==0){
                progressBar.setVisibility(View.VISIBLE);
            }

        }
        @Override
        protected String doInBackground(String... strings) {
            HttpHandler httpHandler=new HttpHandler();
            if(!responseToken.equalsIgnoreCase("null"))
                responseString = httpHandler.makeServiceCall(playid+"&pageToken="+responseToken);
            else
                responseString = httpHandler.makeServiceCall(playid);
            // With a null response nothing is parsed or added, and both responseToken and
            // error_check keep their previous values.
            if(responseString!=null)
            {
                try {
                    JSONObject jsonObject=new JSONObject(responseString);
                    // On an error response the token is not touched, so scrolling further repeats
                    // the same request.
                    if(jsonObject.has("error")){
                        error_check=0;
                    }else {
                        error_check=1;
                        if(jsonObject.has("nextPageToken")){
                            responseToken=jsonObject.getString("nextPageToken");
                        }else{
                            // Storing "null" here makes onLoadMore stop requesting pages after the
                            // last one.
                            responseToken="null";
                        }
                        // Items are gathered on the background thread and appended to MyArray in
                        // onPostExecute. If a JSONException occurs partway, items read before it
                        // are still added.
                        items=jsonObject.getJSONArray("items");
                        for (int i=0;i<items.length();i++)
                        {
                            JSONObject jsonObject2=items.getJSONObject(i);

                            // Each item must have snippet.resourceId.videoId, snippet.title and
                            // snippet.thumbnails.high.url. A missing key throws JSONException and
                            // ends the loop.
                            JSONObject snippet = jsonObject2.getJSONObject("snippet");

                            JSONObject resourceId = snippet.getJSONObject("resourceId");
                            String video_id = resourceId.getString("videoId");

                            String video_name = snippet.getString("title");

                            JSONObject thumbnails = snippet.getJSONObject("thumbnails");
                            JSONObject high = thumbnails.getJSONObject("high");
                            String video_thumb = high.getString("url");

                            Youtube_video_model youtube_video_model=new Youtube_video_model(video_id,video_name,video_thumb);
                            newMyArray.add(youtube_video_model);

                        }
                    }

                }catch (JSONException ex)
                {
                    ex.printStackTrace();
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(String temp) {
            // MyArray is only changed here on the UI thread, so the adapter never sees the list
            // change while it is drawing.
            MyArray.addAll(newMyArray);
            dialogshow=1;
            progressBar.setVisibility(View.GONE);
            // The error view appears on an error response, or when no videos have been loaded at
            // all. Otherwise the adapter is refreshed and both spinners are hidden.
            if (error_check==0){
                error.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                progressBar_bottom.setVisibility(View.GONE);
            }
            else
            {
                if(MyArray.isEmpty()){
                    error.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    progressBar_bottom.setVisibility(View.GONE);
                }else{
                    error.setVisibility(View.GONE);
                    adapter_video.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                    progressBar_bottom.setVisibility(View.GONE);
                }
            }

        }
    }


    /**
     * Callback for taps and long presses on RecyclerView rows, reported with the row's view and
     * position.
     */
    public interface ClickListener{
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }

    /**
     * Turns raw touches on the RecyclerView into ClickListener calls. A GestureDetector decides
     * whether a touch was a single tap or a long press.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener{

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clicklistener){

            this.clickListener=clicklistener;
            gestureDetector=new GestureDetector(context,new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report true for the up
                    // event of a single tap. onInterceptTouchEvent relies on that to fire onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses are found through the detector's own callback, not in
                    // onInterceptTouchEvent. Nothing is reported if no row lies under the touch
                    // point.
                    View child=recyclerView.findChildViewUnder(e.getX(),e.getY());
                    if(child!=null && clickListener!=null){
                        clickListener.onLongClick(child,recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child=rv.findChildViewUnder(e.getX(),e.getY());
            // A tap is reported only when a row lies under the touch point and a listener is set.
            if(child!=null && clickListener!=null && gestureDetector.onTouchEvent(e)){
                clickListener.onClick(child,rv.getChildAdapterPosition(child));
            }

            // Returning false never claims the touch stream, so scrolling and the rows' own touch
            // handling go on as usual.
            return false;

        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

}
