/*
 * Drives the whole app once in Robolectric and prints the screens instead of asserting: the
 * launcher pages, the first tiles, the first playlist's first rows and then the player. Nothing
 * here sets youtube.api, so without -Dyoutube.api HttpHandler sends the request to the real API
 * host.
 */
package com.melnenix.indiansongs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host here, and prints what its screens show: the launcher's
 * language pages and Hindi tiles, the videos of the first tile's playlist (from the server that
 * -Dyoutube.api names) and the player for the first of them. Surefire runs it only when named:
 * mvn -B test -Dtest=RunApp -Dyoutube.api=http://localhost:8099
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void run() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println("page: " + pager.getAdapter().getPageTitle(i));
        }
        RecyclerView grid = TestSupport.visibleRecycler(pager);
        // getChildCount counts only rows laid out on screen, so tiles below the visible area are
        // not printed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("  tile: " + text(grid.getChildAt(i), R.id.tv_android));
        }

        TestSupport.tap(grid, 0);
        Intent tile = shadowOf(main).getNextStartedActivity();
        // The tap only records the intent; building the activity from it is what opens the
        // playlist screen.
        categoryselect list = Robolectric.buildActivity(categoryselect.class, tile).setup().get();
        TestSupport.awaitLoaded(list);
        System.out.println("playlist: " + ((Toolbar) list.findViewById(R.id.toolbar)).getTitle());
        // An error answer or a failed request leaves nothing to play, so the run ends after
        // printing the message.
        if (list.error.getVisibility() == View.VISIBLE) {
            System.out.println("  " + list.error.getText());
            return;
        }
        for (int i = 0; i < list.recyclerview.getChildCount(); i++) {
            System.out.println("  video: " + text(list.recyclerview.getChildAt(i), R.id.video_name));
        }

        TestSupport.tap(list.recyclerview, 0);
        PlayVideo player = Robolectric.buildActivity(PlayVideo.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The text helper needs a view to search from, and the content root holds the player's
        // title view.
        System.out.println("playing: " + text(player.findViewById(android.R.id.content), R.id.video_name)
                + " at " + shadowOf((WebView) player.findViewById(R.id.player)).getLastLoadedUrl());
    }
}
