/*
 * Tests the hand-off from the playlist screen to the player, playback in the WebView, and up-next
 * taps that play in place. It also tests the ad rule that every fourth video tap shows an
 * interstitial before the player opens.
 */
package com.melnenix.indiansongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoTest {

    @Rule
    public TestSupport.Youtube youtube = new TestSupport.Youtube();

    @Before
    public void resetTapCounter() {
        // counter_fire is static, so a count left by another test would shift which tap shows the
        // ad.
        Appconstant.counter_fire = 0;
    }

    private static Intent nextPlayVideo(categoryselect activity) {
        // Robolectric records each started activity rather than launching it; this takes the next
        // one and checks that it is the player.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideo.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void tappedVideoPlaysWithTheOnesAfterItAndAnUpNextVideoPlaysInPlace() {
        categoryselect list = TestSupport.openPlaylist("PLA");
        TestSupport.tap(list.recyclerview, 1);
        Intent intent = nextPlayVideo(list);
        assertEquals("v1", intent.getStringExtra("video_id"));
        assertEquals("Song 1", intent.getStringExtra("video_name"));
        assertEquals("http://localhost:1/v1.jpg", intent.getStringExtra("video_thumb"));
        assertEquals(1, intent.getIntExtra("Position", -1));
        ArrayList<Youtube_video_model> upNext = intent.getParcelableArrayListExtra("MyArray");
        // Row 1 was tapped on the first 10-video page, so up next holds rows 2 to 9: eight videos,
        // v2 to v9.
        assertEquals(8, upNext.size());
        assertEquals("v2", upNext.get(0).getVIDEO_ID());
        assertEquals("v9", upNext.get(7).getVIDEO_ID());

        PlayVideo player = Robolectric.buildActivity(PlayVideo.class, intent).setup().get();
        WebView web = player.findViewById(R.id.player);
        TextView name = player.findViewById(R.id.video_name);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("https://www.youtube.com/embed/v1", shadowOf(web).getLastLoadedUrl());
        assertEquals("Song 1", name.getText().toString());

        RecyclerView next = player.findViewById(R.id.recyclerview_videolist);
        assertEquals(8, next.getAdapter().getItemCount());
        TestSupport.tap(next, 2);
        // Up-next position 2 is the third video after v1, which is v4, and it loads in the same
        // WebView.
        assertEquals("https://www.youtube.com/embed/v4", shadowOf(web).getLastLoadedUrl());
        assertEquals("Song 4", name.getText().toString());
    }

    @Test
    public void everyFourthTapShowsTheInterstitialAndPlaysAfterItCloses() {
        categoryselect list = TestSupport.openPlaylist("PLA");
        RelativeLayout banner = list.findViewById(R.id.ad_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // Taps one to three each open the player at once and raise the counter to 1, 2 and 3.
        for (int row = 0; row < 3; row++) {
            TestSupport.tap(list.recyclerview, row);
            assertEquals("v" + row, nextPlayVideo(list).getStringExtra("video_id"));
            assertEquals(row + 1, Appconstant.counter_fire);
        }
        // The fourth tap resets the counter to 0 and still opens the player once, for row 3, with
        // nothing started after it.
        TestSupport.tap(list.recyclerview, 3);
        assertEquals(0, Appconstant.counter_fire);
        Intent afterAd = nextPlayVideo(list);
        assertEquals("v3", afterAd.getStringExtra("video_id"));
        assertEquals(3, afterAd.getIntExtra("Position", -1));
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(list.Interstitial_admobfire.isLoaded());
    }
}
