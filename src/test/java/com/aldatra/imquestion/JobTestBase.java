package com.aldatra.imquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvotia.conf.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubbackend.StubBackend;

/**
 * Runs the app under Robolectric against the stub backend, which one JVM starts once. The app's
 * base URL is pointed at it after each Application start, as MyApplication sets its own. The JDK's
 * TLS serves both ends (Conscrypt can't make the server's EC parameters).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class JobTestBase {
    protected static StubBackend backend;

    @BeforeClass
    public static void startBackend() {
        if (backend == null) {
            StubBackend.trustCertificate();
            backend = StubBackend.start();
            backend.useAsHttpProxy();
        }
    }

    /** Singletons the app keeps for its process's life; each test starts a new app. */
    private static final String[] SINGLETONS = {"app.database.QuestionDbHelper.instance",
            "com.aldatra.imquestion.rong.PushReceiver.instance", "com.aldatra.imquestion.conf.UserSession.instance",
            "com.zalvotia.conf.ActivityStack.instance", "com.zalvotia.utils.CacheManager.instance",
            "com.zalvotia.utils.DialogManager.instance", "com.aldatra.imquestion.util.GuidePrefs.prefs",
            "org.greenrobot.eventbus.EventBus.defaultInstance",
            "com.aldatra.imquestion.view.AudioPlayer.player", "com.aldatra.imquestion.view.UpdateClickListener.instance"};

    @Before
    public void pointAppAtBackend() throws Exception {
        for (String name : SINGLETONS) {
            int dot = name.lastIndexOf('.');
            java.lang.reflect.Field f = Class.forName(name.substring(0, dot)).getDeclaredField(name.substring(dot + 1));
            f.setAccessible(true);
            f.set(null, null);
        }
        AppConfig.getInstance().setBaseUrl(backend.baseUrl());
    }

    /**
     * Lets the requests a test started end within it: a reply that comes later reaches the main
     * looper of the next test, whose app isn't set up yet.
     */
    @After
    public void settleRequests() {
        do {
            waitUntil("requests in flight", () -> !requestInFlight());
            shadowOf(Looper.getMainLooper()).idle();
        } while (requestInFlight());
    }

    private static final java.util.Set<String> REQUEST_TASKS = new java.util.HashSet<>(java.util.Arrays.asList(
            "PostRequestTask", "GetRequestTask", "SimpleRequestTask", "AsyncCachedTask", "RawResultTask"));

    private static boolean requestInFlight() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : e.getValue()) {
                String name = frame.getClassName();
                if (e.getKey() != Thread.currentThread() && name.startsWith("com.zalvotia.utils.")
                        && REQUEST_TASKS.contains(name.substring(19))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds; network replies arrive from other threads. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until `from` starts the given screen, then opens it with that intent. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        final Intent[] next = new Intent[1];
        waitUntil(screen.getSimpleName() + " to be started", () -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            while (i != null && (i.getComponent() == null || !screen.getName().equals(i.getComponent().getClassName()))) {
                i = shadowOf(from).getNextStartedActivity();
            }
            next[0] = i;
            return i != null;
        });
        return open(screen, next[0]);
    }

    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertNotNull("view " + id, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** All texts shown under a view, one per line. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    protected static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Signs a new user in through the Login screen, as a user does; returns the home screen it
     * opens. The backend gives the user the balance.
     */
    protected static NewHomeActivity signIn(String phone, String name, double balance) {
        backend.addUser(phone, "abc12345", name, balance);
        Login login = open(Login.class);
        type(login, R.id.phone, phone);
        type(login, R.id.password, "abc12345");
        click(login, R.id.login);
        return follow(login, NewHomeActivity.class);
    }

    protected static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
