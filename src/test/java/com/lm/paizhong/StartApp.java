/*
 * Runs the app headless under Robolectric with native graphics, as a start command that prints
 * what it finds rather than asserting anything. It creates the backend replacement before any
 * activity exists and can mark the guide as already seen. It then launches the launcher intent and
 * keeps running the main looper, following whichever activity the current one started, until a
 * pass starts none. It prints the last screen's visible texts, draws that screen and any showing
 * dialog into one bitmap, and writes the bitmap as a PNG.
 */
package com.lm.paizhong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.lm.paizhong.Utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): does the host's part. Starts the backend replacement, launches the
 * manifest's launcher activity, lets the app's own intents run, then prints the screen that stays
 * and its texts (and those of a dialog over it) and saves target/start.png. -Dpaizhong.laterRun=true starts as a later run does
 * (the guide already seen).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server is touched before the first activity is built, so the app's first requests
        // already have it to talk to.
        System.out.println("backend replacement at " + Backend.server().url());
        Application app = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean reads a system property, so this branch runs only when
        // -Dpaizhong.laterRun=true is passed; commit() writes synchronously, so the flag is stored
        // before the launcher activity reads it.
        if (Boolean.getBoolean("paizhong.laterRun")) {
            app.getSharedPreferences(Constant.PaiZhongGuide, 0).edit().putBoolean(Constant.PaiZhongIsFirstRun, false).commit();
        }
        // The launch intent names the manifest's launcher activity as its component, which start()
        // needs to load the class.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = start(intent);
        // Each settle() pass advances 30 × 200 ms = 6 s of looper time, so a chain of screens
        // forwarding to one another after delays is followed step by step until a pass starts
        // nothing.
        for (Intent next = settle(); next != null; next = settle()) {
            screen = start(next);
        }
        System.out.println("screen: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // The decor view has been laid out by setup(), so its size sizes the bitmap; a zero width
        // or height would make createBitmap throw IllegalArgumentException.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        // Only the most recent dialog is considered, so an older dialog still showing beneath it
        // is neither printed nor drawn.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            System.out.println("dialog: " + dialog.getClass().getName());
            printTexts(top);
            // The dialog is drawn centred over the screen: a 1080-wide root and a 900-wide dialog
            // shift the canvas by (1080 − 900) / 2 = 90 pixels, and the height is handled the same
            // way.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File out = new File("target/start.png");
        // Creates target/ relative to the working directory when it is missing; the result is not
        // checked, so a failure only shows when the stream opens.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // A null component throws NullPointerException, and asSubclass throws ClassCastException
        // if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the returned activity has
        // a window that has been laid out.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper (network replies and timers included) and returns the next started screen. */
    private static Intent settle() throws InterruptedException {
        // Each round advances the looper by 200 ms and sleeps 20 ms of real time, so replies from
        // the server thread can arrive between rounds.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        Intent next;
        // Started intents without a component, such as implicit view or share intents, are skipped
        // because start() can only build a named class; any later named intent stays queued for
        // the next pass.
        do {
            next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    private static void printTexts(View v) {
        // A hidden or gone view ends the walk for its whole subtree, so texts of its visible
        // children are not printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped to keep blank labels out of the listing.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
