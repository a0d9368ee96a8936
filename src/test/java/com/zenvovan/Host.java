package com.zenvovan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvovan.Utils.Constants;

import emojiservice.EmojiServer;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What Android and the network are for the app under Robolectric: the stand-in emoji service on
 * 127.0.0.1, with Constants.BASE_URL pointed at it, and a main looper that runs until an answer
 * shows.
 */
public final class Host {

    private static EmojiServer server;

    private Host() {
    }

    public static synchronized EmojiServer server() throws Exception {
        if (server == null) {
            server = EmojiServer.start(new File("stubs/api"), 0);
        }
        Constants.BASE_URL = server.baseUrl();
        // each test is a new app process with new folders, which FileProvider's static cache of
        // its roots does not know
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        return server;
    }

    /**
     * Runs the main looper, with Robolectric's clock moving, until the condition holds (at most
     * ten seconds of real time); false when it never did.
     */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Runs the main looper for about the given real time, as RxBinding's debounce needs.
     */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idleUntil(() -> true);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Items in the grid's adapter, 0 while it has none.
     */
    public static int items(RecyclerView grid) {
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
    }

    /**
     * Taps the view with the id in the grid's item at the position, once the grid has laid it out.
     */
    public static void tap(RecyclerView grid, int position, int viewId) {
        idleUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
        View item = grid.findViewHolderForAdapterPosition(position).itemView;
        item.findViewById(viewId).performClick();
    }
}
