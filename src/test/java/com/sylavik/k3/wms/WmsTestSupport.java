package com.sylavik.k3.wms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylavik.k3.wms.ui.LoginActivity;
import com.sylavik.k3.wms.util.DaoManager;
import com.sylavik.k3.wms.util.SpUtils;
import com.zhou.framework.net.RetrofitClient;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import wmsstub.WmsServer;

/**
 * Runs each test against the WMS server stand-in (one per test JVM sandbox, its demo data fresh
 * for every test) with the app's singletons bound to this test's application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WmsTestSupport {
    private static final Path DATA = Paths.get("stubs/wms-data.json");
    protected static WmsServer server;

    @Before
    public void setUpServer() throws Exception {
        if (server == null) {
            server = WmsServer.start(0, DATA);
        }
        JsonObject fresh = new JsonParser().parse(Files.newBufferedReader(DATA, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject live = server.data();
        synchronized (live) {
            new ArrayList<>(live.keySet()).forEach(live::remove);
            fresh.entrySet().forEach(e -> live.add(e.getKey(), e.getValue()));
        }
        RetrofitClient.setBaseUrl(server.url());
        staticField(DaoManager.class, "instance").set(null, null);
        ((Map<?, ?>) staticField(SpUtils.class, "instances").get(null)).clear();
        // ButterKnife re-enables clicks by a post to the main looper, dropped when a test ends right after a click
        staticField(DebouncingOnClickListener.class, "enabled").setBoolean(null, true);
    }

    private static Field staticField(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Types user and password into the login screen and taps 登录. */
    protected static LoginActivity login(String user, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_user_name)).setText(user);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    /** Logs in as the demo user and returns the intent of the home screen that login starts. */
    protected static Intent loginAsDemo() throws InterruptedException {
        LoginActivity activity = login("demo", "123456");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in as the demo user and starts the screen of a home-menu entry by its action, as HomeFragment does. */
    protected static Activity openMenu(String code) throws Exception {
        loginAsDemo();
        Intent intent = new Intent("com.sylavik.k3.wms." + code);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null) {
            throw new AssertionError("no screen for " + code);
        }
        return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** The screen that the activity started last, set up. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types the text into a field and presses Enter, as the hand terminal's scanner does. */
    protected static void scan(EditText field, String text) {
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Runs the main looper until the condition holds (server answers arrive there). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
