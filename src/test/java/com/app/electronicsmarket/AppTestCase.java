package com.app.electronicsmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.electronicsmarket.api.Retrofitbuilder;
import com.app.electronicsmarket.datamodel.UserDetail;
import com.sun.net.httpserver.HttpServer;

import dealerportal.DealerPortalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs each test against a fresh stand-in backend on loopback, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected DealerPortalServer backend;
    private HttpServer broken;
    /**
     * The calls that the broken backend has answered, in turn.
     */
    protected final List<String> served = new CopyOnWriteArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = DealerPortalServer.start(0);
        System.setProperty(Retrofitbuilder.BASE_URL_PROPERTY, backend.baseUrl());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    @After
    public void stopBackend() {
        backend.stop();
        if (broken != null) {
            broken.stop(0);
        }
        System.clearProperty(Retrofitbuilder.BASE_URL_PROPERTY);
    }

    /**
     * Points the app at a backend that answers the calls named in replies with that JSON, and
     * every other call with a 500 and no body.
     */
    protected void brokenBackend(Map<String, String> replies) throws IOException {
        broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String reply = replies.get(path.substring(path.lastIndexOf('/') + 1));
            byte[] body = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(reply == null ? 500 : 200, reply == null ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            served.add(path.substring(path.lastIndexOf('/') + 1));
        });
        broken.start();
        System.setProperty(Retrofitbuilder.BASE_URL_PROPERTY, "http://127.0.0.1:" + broken.getAddress().getPort() + "/admin/");
    }

    /**
     * Runs main-thread work until the broken backend has answered the call, then a little longer
     * for its reply to be handled.
     */
    protected void waitForReply(String call) throws Exception {
        waitFor(call, () -> served.contains(call));
        settle();
    }

    /**
     * Runs main-thread work for a while, so that replies still on their way are handled.
     */
    protected static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Stores the dealer in place of any other, as a sign-in would.
     */
    protected UserDetail signedIn(String dealerCode) {
        return UserDetail.signIn(backend.dealer(dealerCode));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens the screen that the activity started last, from the intent it sent.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return start(expected, next);
    }

    /**
     * Runs main-thread work, including the backend's replies, until the condition holds.
     */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Lays the screen out at phone width and full height, so that every list row is bound.
     */
    protected static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return root;
    }

    /**
     * The texts of every shown TextView under root, in layout order.
     */
    protected static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Binds one holder of the scheme list to a row with a percent, then to a highlighted row
     * without one, then to a plain row: each shows only its own percent, background and colours.
     */
    @SuppressWarnings("unchecked")
    protected static void assertRecycledRowTakesItsOwn(RecyclerView rows, int withPercent, int highlighted, int plain) {
        RecyclerView.Adapter adapter = rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, 0);
        TextView name = holder.itemView.findViewById(R.id.txt_one);
        adapter.bindViewHolder(holder, withPercent);
        int plainColour = name.getCurrentTextColor();
        adapter.bindViewHolder(holder, highlighted);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.txt_three)).getText().toString());
        adapter.bindViewHolder(holder, plain);
        assertNull(holder.itemView.getBackground());
        assertEquals(plainColour, name.getCurrentTextColor());
    }

    protected static List<String> popupItems() {
        return texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    }

    /**
     * Taps the item of the shown popup menu that has this title.
     */
    protected static void pick(String title) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup list = (ViewGroup) popup.getContentView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(title)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        fail("no item " + title + " in " + popupItems());
    }
}
