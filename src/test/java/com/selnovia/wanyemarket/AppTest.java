/*
 * Base class for Robolectric tests of the app. Each test gets its own BackEnd, started before the
 * test and stopped after it, and the settings' base URL points at it. The helpers log in through
 * the Login screen, send a four-event swipe, and settle. settle waits until the app's own threads
 * have finished and the main looper has nothing due.
 */
package com.selnovia.wanyemarket;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.selnovia.wanyemarket.backend.BackEnd;
import com.selnovia.wanyemarket.settings.AppSettings;
import com.selnovia.wanyemarket.ui.Login;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Each test runs the app against a fresh back-end stand-in, which the base-URL setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackEnd backEnd;

    @Before
    public void startBackEnd() throws Exception {
        backEnd = BackEnd.start();
        AppSettings.getInstance().setBaseUrl(backEnd.url());
    }

    @After
    public void stopBackEnd() {
        backEnd.stop();
    }

    /**
     * Runs the main looper until no thread of the app is at work and nothing is due on it.
     */
    protected static void settle() throws InterruptedException {
        // Allows up to 2000 rounds with 5 ms sleeps, so about ten seconds of waiting before the
        // test fails.
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!appThreadRunning() && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            Thread.sleep(5);
        }
        fail("the app did not settle");
    }

    // a thread of the app, or a new one that has not reached its code yet
    private static boolean appThreadRunning() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            // A non-daemon thread with fewer than two frames is taken as just started, before its
            // stack reaches the app's classes.
            boolean starting = thread.getValue().length < 2 && !thread.getKey().isDaemon();
            for (StackTraceElement frame : thread.getValue()) {
                starting |= frame.getClassName().startsWith("com.selnovia.wanyemarket");
            }
            // The calling thread is skipped, because a test's own stack holds frames of this
            // package.
            if (starting && thread.getKey() != Thread.currentThread()) {
                return true;
            }
        }
        return false;
    }

    protected static void login(String phone, String password) throws InterruptedException {
        Login login = Robolectric.setupActivity(Login.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        settle();
    }

    protected static void swipe(View view, float fromY, float toY) {
        // The events go DOWN, then MOVE at the midpoint, then MOVE and UP at toY, all at x 10; for
        // example, 300 to 100 moves through 200 and ends 200 px higher.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, toY, 0));
    }
}
