/*
 * Robolectric tests for the playlist screen against the local playlist server. They cover paging
 * through a 25-video playlist in 10-row steps, page delivery only on the main thread, the error
 * view, and the back-to-top arrow. A last test checks directly when the endless-scroll listener
 * asks for a page.
 */
package com.melnenix.indiansongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategorySelectTest {

    @Rule
    public TestSupport.Youtube youtube = new TestSupport.Youtube();

    private static String title(RecyclerView list, int position) {
        // Scrolling first brings the row into layout; its holder exists only after the main looper
        // has run the layout pass.
        list.scrollToPosition(position);
        TestSupport.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.video_name)).getText().toString();
    }

    @Test
    public void listsThePlaylistPageByPageUntilTheLastAndGoesBack() {
        categoryselect activity = TestSupport.openPlaylist("PLA");
        assertEquals("Old Songs", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = activity.recyclerview;
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Song 0", title(list, 0));

        // Each pass scrolls to the current last row, which asks for the next page: 10 rows grow to
        // 20, then to 25 when the five-video last page arrives.
        for (int rows = 20; rows <= 25; rows += 5) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            int expected = rows;
            TestSupport.await(() -> list.getAdapter().getItemCount() == expected);
            TestSupport.awaitLoaded(activity);
        }
        assertEquals("Song 24", title(list, 24));
        // The last page has no nextPageToken: scrolling on fetches nothing more.
        list.scrollBy(0, -200);
        list.scrollToPosition(24);
        TestSupport.awaitLoaded(activity);
        long until = System.currentTimeMillis() + 300;
        TestSupport.await(() -> System.currentTimeMillis() > until);
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.error.getVisibility());

        assertTrue(activity.onSupportNavigateUp());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNextPageJoinsTheListOnlyWhenItsLoadIsBackOnTheMainThread() throws Exception {
        categoryselect activity = TestSupport.openPlaylist("PLA");
        List<Runnable> loads = new ArrayList<>();
        // Page loads run as AsyncTasks; this executor only collects their runnables, so the test
        // chooses when and on which thread each one runs.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        RecyclerView list = activity.recyclerview;
        list.scrollToPosition(9);
        TestSupport.await(() -> !loads.isEmpty());
        // Running the load on a separate thread and joining it completes the network read while
        // the main looper is still paused.
        Thread background = new Thread(loads.get(0));
        background.start();
        background.join();
        // The page is read, and its delivery waits on the main thread: the list is as it was.
        assertEquals(10, list.getAdapter().getItemCount());
        TestSupport.await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("Song 19", title(list, 19));
    }

    @Test
    public void showsTheErrorViewForAnErrorAnswerAnEmptyPlaylistAndNoServer() {
        // PLNONE is not in the server's data, PLEMPTY has no videos, and a stopped server makes
        // the request fail; each case shows the error view.
        categoryselect unknown = TestSupport.openPlaylist("PLNONE");
        assertEquals(View.VISIBLE, unknown.error.getVisibility());
        assertEquals(0, unknown.recyclerview.getAdapter().getItemCount());

        assertEquals(View.VISIBLE, TestSupport.openPlaylist("PLEMPTY").error.getVisibility());

        youtube.server.stop(0);
        assertEquals(View.VISIBLE, TestSupport.openPlaylist("PLA").error.getVisibility());
    }

    @Test
    public void topArrowShowsWhileScrollingDownAndTakesTheListBackToTheFirstRow() {
        categoryselect activity = TestSupport.openPlaylist("PLA");
        assertEquals(View.GONE, activity.top_arrow.getVisibility());
        activity.recyclerview.scrollBy(0, 150);
        assertEquals(View.VISIBLE, activity.top_arrow.getVisibility());

        activity.top_arrow.performClick();
        LinearLayoutManager layout = (LinearLayoutManager) activity.recyclerview.getLayoutManager();
        // The scroll back can take several looper turns, so the test waits until row 0 is fully
        // visible before checking that the arrow is hidden.
        TestSupport.await(() -> layout.findFirstCompletelyVisibleItemPosition() == 0);
        assertEquals(View.GONE, activity.top_arrow.getVisibility());
    }

    @Test
    public void endlessScrollAsksOnceNearTheEndAndAgainOnlyAfterTheListGrew() {
        final int[] shown = {0, 0};
        // The layout manager reports whatever count and last visible position the test writes into
        // shown, so onScrolled runs without a real list.
        LinearLayoutManager layout = new LinearLayoutManager(RuntimeEnvironment.getApplication()) {
            @Override
            public int getItemCount() {
                return shown[0];
            }

            @Override
            public int findLastVisibleItemPosition() {
                return shown[1];
            }
        };
        List<Integer> pages = new ArrayList<>();
        EndlessRecyclerViewScrollListener listener = new EndlessRecyclerViewScrollListener(layout) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                pages.add(page);
                pages.add(totalItemsCount);
            }
        };
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        // Each pair is an item count and a last visible position. 10/6 (6+5 > 10) and 20/16 (21 >
        // 20) ask for pages; 10/9 and 20/19 come while a load is pending, and 20/9 only rearms the
        // listener.
        int[][] scrolls = {{10, 2}, {10, 6}, {10, 9}, {20, 9}, {20, 16}, {20, 19}};
        for (int[] scroll : scrolls) {
            shown[0] = scroll[0];
            shown[1] = scroll[1];
            listener.onScrolled(view, 0, 10);
        }
        assertEquals(List.of(1, 10, 2, 20), pages);
    }
}
