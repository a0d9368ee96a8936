package com.zenvovan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvovan.Utils.Constants;
import com.zenvovan.keyboard.ImageKeyboard;

import butterknife.internal.DebouncingOnClickListener;

import emojiservice.EmojiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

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
    private static Application testApplication;

    private Host() {
    }

    public static synchronized EmojiServer server() throws Exception {
        dropLateAnswers();
        if (server == null) {
            server = EmojiServer.start(new File("stubs/api"), 0);
        }
        Constants.BASE_URL = server.baseUrl();
        // each test is a new app process with new folders, which FileProvider's static cache of
        // its roots does not know
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // the detail screens' image downloads run as they start, so none outlives its test and
        // shows its "saved" in the next one
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return server;
    }

    /**
     * Once a test, at its start: waits until the calls that an earlier test left running have
     * answered, then drops what they posted to the main looper, so that no late answer reaches an
     * old screen in this test.
     */
    public static synchronized void dropLateAnswers() throws InterruptedException {
        if (testApplication == RuntimeEnvironment.getApplication()) {
            return;
        }
        testApplication = RuntimeEnvironment.getApplication();
        // OkHttp names the thread of a running call "OkHttp " and the call's URL
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().keySet().stream()
                .anyMatch(thread -> thread.getName().startsWith("OkHttp http"))) {
            Thread.sleep(20);
        }
        ShadowPausedLooper.resetLoopers();
    }

    /**
     * Creates the keyboard as Android does when the user picks it, and shows its input view.
     */
    public static ImageKeyboard keyboard() {
        // ButterKnife turns taps back on with a post that the last test may not have run
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ImageKeyboard keyboard = Robolectric.buildService(ImageKeyboard.class).create().get();
        // on a device a service has a context of its own, whose outer context (the context of
        // the views inflated for it) is the service; Robolectric lends it the application's
        Context base = RuntimeEnvironment.getApplication().getBaseContext()
                .createConfigurationContext(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        ReflectionHelpers.callInstanceMethod(base, "setOuterContext", ClassParameter.from(Context.class, keyboard));
        base.setTheme(ReflectionHelpers.getField(keyboard, "mTheme"));
        ReflectionHelpers.setField(ContextWrapper.class, keyboard, "mBase", base);

        keyboard.setInputView(keyboard.onCreateInputView());
        ReflectionHelpers.callInstanceMethod(keyboard.getWindow(), "setToken", ClassParameter.from(IBinder.class, new Binder()));
        ReflectionHelpers.setField(keyboard, "mShowInputRequested", true);
        keyboard.showWindow(true);
        return keyboard;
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
