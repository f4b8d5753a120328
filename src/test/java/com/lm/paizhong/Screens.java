/*
 * Helpers that drive Robolectric screens for the tests: tapping views, running the shadow main
 * looper, and searching a screen's view tree for text. begin() registers lifecycle callbacks that
 * record each live activity's state in OPEN. end() walks OPEN backwards to pause, stop and destroy
 * what is still open. It then waits, via until(settled), for the shared OkHttp dispatcher to drain
 * and the main looper to go idle. rule() must be installed as the test's @Rule so that begin()
 * runs before any screen of the test is created.
 */
package com.lm.paizhong;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import butterknife.internal.DebouncingOnClickListener;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

/** What the screen tests do to a screen: tap it, run its main looper, and read what it shows. */
final class Screens {

    /** The screens of the running test that are not destroyed: 1 created, 2 started, 3 resumed. */
    private static final Map<Activity, Integer> OPEN = new LinkedHashMap<>();

    private Screens() { }

    /** Every test class's rule: {@link #begin()} before each test, {@link #end()} after it. */
    static TestRule rule() {
        // ExternalResource calls after() from a finally block, so open screens are ended even when
        // the test body throws or an assertion fails.
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                begin();
            }

            @Override
            protected void after() {
                end();
            }
        };
    }

    /**
     * Before each test: ButterKnife's clicks on (they stay off until a message it posts runs, and a test that
     * ended before it ran leaves them off), and every screen the test creates tracked for {@link #end()}.
     */
    private static void begin() throws Exception {
        // The field is private and static, so it is set by reflection with a null receiver; if the
        // library lacks a field of that name, getDeclaredField throws and before() fails the test
        // before it starts.
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        // Clearing first means screens recorded during an earlier test are never ended a second
        // time by this test's end().
        OPEN.clear();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle state) {
                OPEN.put(a, 1);
            }

            @Override
            public void onActivityStarted(Activity a) {
                OPEN.put(a, 2);
            }

            @Override
            public void onActivityResumed(Activity a) {
                OPEN.put(a, 3);
            }

            @Override
            public void onActivityPaused(Activity a) {
                // Pausing moves a screen back to 2 and stopping moves it to 1, so end() can read
                // from the map which teardown calls a screen still needs.
                OPEN.put(a, 2);
            }

            @Override
            public void onActivityStopped(Activity a) {
                OPEN.put(a, 1);
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // A screen destroyed during the test leaves the map, so end() never destroys it
                // twice.
                OPEN.remove(a);
            }
        });
    }

    /**
     * After each test: ends the screens it left open, newest first, so that none answers a later test's events,
     * then lets the requests still on their way answer (the ended screens drop the replies) before the next test.
     */
    private static void end() {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        // The keys are copied because each callActivityOnDestroy fires onActivityDestroyed, which
        // removes from OPEN. Iterating the live key set would throw
        // ConcurrentModificationException. LinkedHashMap keeps the order of the first put, and
        // later puts on the same key do not move it, so index order is creation order.
        List<Activity> open = new ArrayList<>(OPEN.keySet());
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity a = open.get(i);
            // The ifs chain through the callbacks. For a resumed screen (3), the pause sets it to
            // 2, so the next check stops it and it drops to 1, then it is destroyed. A screen that
            // was only created (1) gets just the destroy.
            if (OPEN.get(a) == 3) {
                in.callActivityOnPause(a);
            }
            if (OPEN.get(a) == 2) {
                in.callActivityOnStop(a);
            }
            in.callActivityOnDestroy(a);
            if (a.getWindow().getDecorView().isAttachedToWindow()) {
                // as ActivityController.destroy does: no later layout pass reaches the ended screen
                a.getWindowManager().removeViewImmediate(a.getWindow().getDecorView());
            }
        }
        // until() asserts at the end, so requests that never finish make after() fail the test.
        until(Screens::settled);
    }

    /** Whether every request has its answer and the main looper has nothing left to run now. */
    static boolean settled() {
        // Queued calls are counted as well as running ones, because a call waiting for a
        // dispatcher slot will still deliver a reply later.
        Dispatcher calls = OkHttpUtils.getOkHttpClient().dispatcher();
        return calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the main looper run (ButterKnife takes the next tap only after that). */
    static void click(Activity a, int id) {
        // performClick runs the listener synchronously; idle() then runs whatever it posted,
        // including the message that lets ButterKnife accept the next tap.
        a.findViewById(id).performClick();
        idle();
    }

    /** Runs the main looper (replies, timers) until the condition holds. */
    static void until(BooleanSupplier condition) {
        // Each round advances the looper clock by 10 ms, so postDelayed timers fire. It also
        // sleeps 10 ms of real time, so OkHttp's background threads can post their replies. That
        // gives at most 500 rounds, about 5 s of looper time.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more, so one that became true during the last round
        // passes, while one still false fails the test.
        assertTrue(condition.getAsBoolean());
    }

    /** Scrolls the refresh layout's list to its end and drags up past the footer, as a user asks for more. */
    static void pullUp(View layout) {
        RecyclerView list = layout.findViewById(R.id.recycle_view);
        // The list is scrolled to its last item first, so the drag below starts with the list
        // already at its end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        // All six events share down time and event time t. Tracing y = 400 - i*100 gives a down at
        // 400, moves to 300, 200, 100 and 0, and an up at -100, which is a 500 px upward drag.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t, action, 10, 400 - i * 100, 0);
            layout.dispatchTouchEvent(e);
            // Each obtained event goes back to MotionEvent's pool once the layout has handled it.
            e.recycle();
        }
        idle();
    }

    static boolean shows(Activity a, String text) {
        // The search starts at the decor view, so it covers everything in the activity's window,
        // including the title bar and content.
        return shows(a.getWindow().getDecorView(), text);
    }

    static boolean shows(View v, String text) {
        return text(v, text) != null;
    }

    /** The visible TextView under v whose text holds the given text, or null. */
    static TextView text(View v, String text) {
        // An invisible or gone view hides its whole subtree, so its children are never searched; a
        // parent's visibility has already been checked on the way down.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contains() means a partial match is enough: "1000.00" also matches a longer text that
        // includes it.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        // The search is depth-first in child order and returns the first match, so of two matching
        // views the one earlier in the tree wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = text(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
