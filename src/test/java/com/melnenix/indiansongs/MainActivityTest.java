/*
 * Starts the launcher in Robolectric and checks its nine language tabs and their titles, and the
 * Hindi page's eight tiles with titles and images. It also checks the intent a tile tap sends to
 * the playlist screen, and that every other page's tiles have an image.
 */
package com.melnenix.indiansongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsLanguagePagesAndATileOpensItsPlaylist() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        String[] titles = {"Hindi", "Gujarati", "Bhojpuri", "Telugu", "Odia", "Nepali", "Assamese", "Pakistani", "Bangla"};
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        }
        assertEquals(0, pager.getCurrentItem());

        // Page 0 is shown at start, so the visible recycler is the Hindi grid.
        RecyclerView grid = TestSupport.visibleRecycler(pager);
        assertEquals(8, grid.getAdapter().getItemCount());
        String[] hindi = {"New Songs", "Old Songs", "Motivational Songs", "Item Songs", "Best of 90s", "Best of 80s", "Best of 70s", "Best of 60s"};
        for (int i = 0; i < hindi.length; i++) {
            RecyclerView.ViewHolder tile = grid.findViewHolderForAdapterPosition(i);
            assertEquals(hindi[i], ((TextView) tile.itemView.findViewById(R.id.tv_android)).getText().toString());
            // A non-null drawable shows that the tile's "@drawable/name" string resolved to a real
            // resource.
            assertNotNull(((ImageView) tile.itemView.findViewById(R.id.img_android)).getDrawable());
        }

        // Robolectric records the started intent instead of launching it, so the test reads it
        // back from the shadow.
        TestSupport.tap(grid, 2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(categoryselect.class.getName(), started.getComponent().getClassName());
        assertEquals("Motivational Songs", started.getStringExtra("title"));
        // This tile's URL asks for 50 videos a page, unlike the 10 that TestSupport.openPlaylist
        // uses.
        assertEquals("https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50"
                + "&playlistId=PLFxkgxmE0ns5aneKDujpDD-MMkN2K9i_6&key=YOUR_YOUTUBE_API_KEY&order=date",
                started.getStringExtra("playid"));

        // Every page's tiles, each with its image.
        int[] tiles = {8, 5, 8, 6, 4, 5, 5, 4, 5};
        for (int page = 1; page < tiles.length; page++) {
            // The page is switched without a smooth scroll, then the main looper is idled so the
            // new page's fragment is created and laid out before its recycler is looked up.
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView shown = TestSupport.visibleRecycler(pager);
            assertEquals(tiles[page], shown.getAdapter().getItemCount());
            for (int i = 0; i < tiles[page]; i++) {
                View tile = shown.findViewHolderForAdapterPosition(i).itemView;
                assertNotNull(((ImageView) tile.findViewById(R.id.img_android)).getDrawable());
            }
        }
    }
}
