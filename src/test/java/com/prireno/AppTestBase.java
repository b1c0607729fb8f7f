package com.prireno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.prireno.common.AppUtils;
import com.prireno.welcome.ActivitySplash;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: starts the app from its launcher, follows the screens it opens, waits
 * for the server stand-in's answers, and seeds data through the server's own endpoints.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The server stand-in, as the build passes it to the app (system property prireno.server). */
    protected static final String SERVER = System.getProperty("prireno.server");
    private static int phoneCounter = (int) (System.nanoTime() % 10000000);
    private static boolean serverUp;

    protected Application app;
    /** The screen the test is on. */
    protected Activity current;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // the build starts the server stand-in in the background: wait, once, until it takes connections
        if (!serverUp) {
            waitUntil(() -> serverUp = serverTakesConnections(), "the server stand-in at " + SERVER);
        }
    }

    private static boolean serverTakesConnections() {
        try (Socket socket = new Socket()) {
            URL url = new URL(SERVER);
            socket.connect(new InetSocketAddress(url.getHost(), url.getPort()), 1000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Lets the server answers still on their way reach this test's screens, so that none lands in
     * the next test (a late user-info answer would log its app in).
     */
    @After
    public void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the app from ActivitySplash and returns the screen it leads to after its delay. */
    protected Activity start() {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens started before this start are not followed
        }
        current = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        idleFor(2100);
        return follow(null);
    }

    /** Marks the guide and agreement as done, as a second start of the app finds it. */
    protected void guideDone() {
        AppUtils.getApp().saveFlag(false);
    }

    /**
     * Opens the next screen the app started (of the given class, or any when null), skipping the
     * ones started before it, and makes it the current one.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Class<T> expected) {
        List<String> seen = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            String name = intent.getComponent() == null ? String.valueOf(intent) : intent.getComponent().getClassName();
            seen.add(name);
            if (intent.getComponent() != null && (expected == null || expected.getName().equals(name))) {
                try {
                    Class<T> type = (Class<T>) Class.forName(name);
                    current = Robolectric.buildActivity(type, intent).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                idle();
                return (T) current;
            }
        }
        fail("no " + (expected == null ? "screen" : expected.getSimpleName()) + " was started; started: " + seen);
        return null;
    }

    /**
     * Waits (running the main looper) until a screen of the given class is started, skipping the
     * ones started before it, then opens it.
     */
    protected <T extends Activity> T waitForScreen(Class<T> expected) {
        waitUntil(() -> {
            Intent next;
            while ((next = shadowOf(app).peekNextStartedActivity()) != null && (next.getComponent() == null
                    || !expected.getName().equals(next.getComponent().getClassName()))) {
                shadowOf(app).getNextStartedActivity();
            }
            return next != null;
        }, expected.getSimpleName() + " to be started");
        return follow(expected);
    }

    /** Runs the main looper until the condition holds (server answers arrive on it), for at most 15 s. */
    protected void waitUntil(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the latest toast shows the given text. */
    protected void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), "toast \"" + text + "\" (latest: "
                + ShadowToast.getTextOfLatestToast() + ")");
    }

    protected String string(int resId) {
        return app.getString(resId);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a view of the current screen. */
    protected void tap(int id) {
        View view = current.findViewById(id);
        assertNotNull("no view " + id + " on " + current.getClass().getSimpleName(), view);
        view.performClick();
        idle();
    }

    /** Types into a text field of the current screen. */
    protected void type(int id, String text) {
        ((TextView) current.findViewById(id)).setText(text);
    }

    protected String text(int id) {
        return ((TextView) current.findViewById(id)).getText().toString();
    }

    /** A phone number no other test has used. */
    protected static String newPhone() {
        return String.format("139%08d", ++phoneCounter % 100000000);
    }

    /** Posts to the server stand-in directly (to seed data) and returns its answer. */
    protected static JSONObject api(String path, String... keyValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + "front/superworker/" + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (Exception e) {
            throw new AssertionError("server stand-in: " + path, e);
        }
    }

    /** Registers a new member of the role through the server's register endpoints; returns its phone. */
    protected static String newMember(String role, String password) {
        String phone = newPhone();
        JSONObject sent = api("SwMembersAPI/sendPhoneVerificationCode.do", "phoneNum", phone);
        String code = sent.optJSONArray("list").optJSONObject(0).optString("verficationCode");
        JSONObject registered = api("SwMembersAPI/memberRegister.do", "cellphone", phone, "password", password,
                "usertype", role, "code", code);
        assertEquals(registered.toString(), 1, registered.optInt("resultCode"));
        return phone;
    }

    /**
     * Starts the app (guide done), logs in through the login screen as a new member of the role,
     * and returns the role's home screen.
     */
    protected Activity loginAs(String role) {
        return login(newMember(role, "123456"), "123456");
    }

    /** Starts the app (guide done) and logs in through the login screen; returns the home screen. */
    protected Activity login(String phone, String password) {
        if (AppUtils.getApp().isLoggedIn()) {
            AppUtils.getApp().clearUserSession();
        }
        guideDone();
        start();
        type(R.id.editPhone, phone);
        type(R.id.editPassword, password);
        tap(R.id.btnLogin);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null, "the home screen after login");
        return follow(null);
    }
}
