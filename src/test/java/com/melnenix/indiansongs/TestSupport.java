/*
 * Shared test helpers: a JUnit rule that serves playlists from a local HTTP server and points
 * HttpHandler at it, and a way to open the playlist screen and wait for its first page. There are
 * also simulated taps, a wait that drives the main looper, and a lookup of the view pager's shown
 * page.
 */
package com.melnenix.indiansongs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import youtube.PlaylistItemsServer;

/** Helpers shared by the tests: taps, waits and view lookups. */
final class TestSupport {

    private TestSupport() {
    }

    /**
     * Runs the YouTube stand-in on a free port for each test, with playlist PLA of 25 videos (v0
     * to v24, titled "Song 0" to "Song 24") and the empty playlist PLEMPTY, and points the app at
     * it.
     */
    static final class Youtube extends ExternalResource {
        HttpServer server;
        private File data;

        @Override
        protected void before() throws Exception {
            data = File.createTempFile("playlists", ".json");
            server = startYoutube(data);
        }

        @Override
        protected void after() {
            // Clearing the property matters: if it stayed set, later tests would send requests to
            // a port nothing listens on.
            server.stop(0);
            System.clearProperty("youtube.api");
            data.delete();
        }
    }

    private static HttpServer startYoutube(File data) throws Exception {
        StringBuilder videos = new StringBuilder();
        for (int i = 0; i < 25; i++) {
            videos.append(i == 0 ? "" : ",").append("{\"id\":\"v").append(i).append("\",\"title\":\"Song ").append(i)
                    .append("\",\"thumbnail\":\"http://localhost:1/v").append(i).append(".jpg\"}");
        }
        Files.write(data.toPath(), ("{\"PLA\":[" + videos + "],\"PLEMPTY\":[]}").getBytes(StandardCharsets.UTF_8));
        HttpServer server = PlaylistItemsServer.start(0, data.getPath());
        // The port is read back from the server's address, so the property names the port the
        // server is really bound to.
        System.setProperty("youtube.api", "http://localhost:" + server.getAddress().getPort());
        return server;
    }

    /** Opens the playlist screen as a category tile does, 10 videos a page, and waits for it. */
    static categoryselect openPlaylist(String playlistId) {
        // The title extra is always Old Songs, whatever playlist is opened. maxResults=10 splits
        // PLA's 25 videos into pages of 10, 10 and 5.
        Intent intent = new Intent().putExtra("title", "Old Songs").putExtra("playid",
                "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=10&playlistId="
                        + playlistId + "&key=YOUR_YOUTUBE_API_KEY&order=date");
        categoryselect activity = Robolectric.buildActivity(categoryselect.class, intent).setup().get();
        awaitLoaded(activity);
        return activity;
    }

    /** Waits until no page load is running. */
    static void awaitLoaded(categoryselect activity) {
        await(() -> activity.progressBar.getVisibility() == View.GONE
                && activity.progressBar_bottom.getVisibility() == View.GONE);
    }

    /** Taps the row at the position, as a finger would, through the list's touch listeners. */
    static void tap(RecyclerView list, int position) {
        // The row must already be laid out, or findViewByPosition returns null.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the row's centre, 50 ms apart, reach the list's item touch listeners
        // as a short tap. The idle afterwards runs whatever the tap posted, such as starting an
        // activity.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while background work finishes. */
    static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // The paused looper runs posted work only when idled. idleFor also moves its clock
            // forward 20 ms, so delayed posts come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                // Real sleeping lets background threads such as page loads make progress between
                // looper turns; after 10 s the wait fails instead of hanging.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The RecyclerView shown on the view pager's current page. */
    static RecyclerView visibleRecycler(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The shown page is the child whose left edge matches the pager's scroll offset: with
            // pages w pixels wide, page 2 sits at left 2w when scrollX is 2w.
            if (child instanceof RecyclerView && child.getLeft() == pager.getScrollX()) {
                return (RecyclerView) child;
            }
        }
        throw new AssertionError("no page shown");
    }
}
