/*
 * Builds one screen, waits for it to settle, and records it. The keyboard branch waits for its
 * emoji grid to fill, and the app branch waits for any dialog to close. Both then wait 1.5 s more
 * before the same decor view is walked for texts and drawn into a bitmap.
 */
package com.zenvovan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part of a start, kept out of the normal test run: the stand-in service, then the
 * app's launcher activity (-Dstart=app) or the keyboard's input view (-Dstart=keyboard), as Android
 * would start them. Prints the texts on screen and writes target/start-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Any value other than "keyboard", not only "app", takes the launcher path, and the value
        // also names the PNG.
        String what = System.getProperty("start", "app");
        System.out.println("emoji service stand-in at " + Host.server().baseUrl());
        View screen;
        if (what.equals("keyboard")) {
            screen = Host.keyboard().getWindow().getWindow().getDecorView();
            // A final copy of screen for the lambda below, since screen is assigned in both
            // branches and so is not effectively final.
            View shown = screen;
            Host.idleUntil(() -> {
                RecyclerView grid = shown.findViewById(R.id.rvEmojiGallery);
                return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0;
            });
        } else {
            // getLaunchIntentForPackage returns null when the manifest declares no launcher
            // activity, which would fail on the next line.
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Class<? extends android.app.Activity> activity =
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(android.app.Activity.class);
            screen = Robolectric.buildActivity(activity, launcher).setup().get().getWindow().getDecorView();
            // True when no dialog was ever shown or the latest one has been dismissed.
            Host.idleUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        }
        Host.idleFor(1500);
        printTexts(screen);
        // GraphicsMode NATIVE makes draw render real pixels; createBitmap throws if the view was
        // not laid out to a non-zero size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Relative to the working directory; the target folder must already exist or
        // FileOutputStream throws.
        File png = new File("target", "start-" + what + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getPath());
    }

    /**
     * Depth first; a view that is not VISIBLE is skipped along with all its children, and since a
     * RecyclerView is also a ViewGroup its laid-out rows are visited after its item count.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("screen: " + ((TextView) view).getText());
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println("screen: a grid of " + ((RecyclerView) view).getAdapter().getItemCount() + " items");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
