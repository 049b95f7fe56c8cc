package com.ixvera.MengKeHealthy.course;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.TestServer;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** What the course tests share: a fresh user of their own, taps, and looking up shown texts. */
final class Course {

    private static final AtomicInteger NEXT_USER = new AtomicInteger(4100);

    private Course() {
    }

    private static final List<org.robolectric.android.controller.ActivityController<?>> OPEN = new ArrayList<>();

    /** Starts the activity as the app would (with the intent's extras), kept to be closed after the test. */
    static <T extends android.app.Activity> T start(Class<T> cls, android.content.Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller =
                org.robolectric.Robolectric.buildActivity(cls, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** Takes the started activity through pause, stop and destroy, as leaving it does. */
    static void close(android.app.Activity activity) {
        for (org.robolectric.android.controller.ActivityController<?> controller : OPEN) {
            if (controller.get() == activity && !activity.isDestroyed()) controller.pause().stop().destroy();
        }
    }

    /** The started activity comes to the front again (onPause, onResume), as when the screen over it closes. */
    static void back(android.app.Activity activity) {
        for (org.robolectric.android.controller.ActivityController<?> controller : OPEN) {
            if (controller.get() == activity) controller.pause().resume();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Closes what the test started, newest first, so that no screen of it hears the next test's events. */
    static void closeAll() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            org.robolectric.android.controller.ActivityController<?> controller = OPEN.get(i);
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        OPEN.clear();
        // the closed screens' requests still under way answer no one
        com.example.framwork.noHttp.CallServer.getRequestInstance().cancelAll();
    }

    /** Length of every media file as Robolectric's MediaPlayer plays it (it decodes nothing). */
    static final int MEDIA_MS = 10000;

    /** Every data source plays as a clip of MEDIA_MS, prepared at once. */
    static void playableMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(MEDIA_MS, 0));
        PLAYERS.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> PLAYERS.add(shadow));
    }

    private static final List<ShadowMediaPlayer> PLAYERS = new ArrayList<>();

    /** Whether the newest MediaPlayer plays this address. */
    static boolean playing(String url) {
        return !PLAYERS.isEmpty() && org.robolectric.shadows.util.DataSource.toDataSource(url)
                .equals(PLAYERS.get(PLAYERS.size() - 1).getDataSource());
    }

    /**
     * Robolectric's VideoView (inside the SuperPlayerView stand-in) plays nothing: it records the
     * source and the calls. These drive it as a playing engine would: the source is ready and
     * MEDIA_MS long, the position moves, the end comes.
     */
    static org.robolectric.shadows.ShadowVideoView video(com.tencent.liteav.demo.superplayer.SuperPlayerView view) {
        return org.robolectric.shadow.api.Shadow.extract(view.getChildAt(0));
    }

    static void videoReady(com.tencent.liteav.demo.superplayer.SuperPlayerView view) {
        video(view).setDuration(MEDIA_MS);
        video(view).getOnPreparedListener().onPrepared(new android.media.MediaPlayer());
        ShadowLooper.idleMainLooper();
    }

    /** The position moves to ms, then a second of the main looper passes. */
    static void videoAt(com.tencent.liteav.demo.superplayer.SuperPlayerView view, int ms) {
        ((android.widget.VideoView) view.getChildAt(0)).seekTo(ms);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    static void videoEnds(com.tencent.liteav.demo.superplayer.SuperPlayerView view) {
        video(view).getOnCompletionListener().onCompletion(new android.media.MediaPlayer());
        ShadowLooper.idleMainLooper();
    }

    /** Adds a new user to the stand-in server and stores it as logged in; returns its id. */
    static String newUser() {
        String id = String.valueOf(NEXT_USER.incrementAndGet());
        JSONObject user = new JSONObject();
        user.put("user_id", id);
        user.put("id", id);
        user.put("user_token", "token-" + id);
        user.put("mobile", "1390000" + id);
        user.put("password", "abc123");
        user.put("user_nickname", "学员" + id);
        user.put("head_img", "");
        synchronized (TestServer.get().store) {
            TestServer.get().store.table("users").add(user);
        }
        TestServer.login(id);
        return id;
    }

    /** The rows of a server table that belong to the user. */
    static List<JSONObject> rows(String table, String userId) {
        List<JSONObject> rows = new ArrayList<>();
        synchronized (TestServer.get().store) {
            for (Object row : TestServer.get().store.table(table)) {
                if (userId.equals(((JSONObject) row).getString("user_id"))) rows.add((JSONObject) row);
            }
        }
        return rows;
    }

    /** A tap, then the frame ends (bound clicks drop a second tap within one frame). */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger pulls the list up from its end (dy < 0) or down from its top (dy > 0), then lets go. */
    static void pull(View refreshLayout, float dy) {
        float x = refreshLayout.getWidth() / 2f;
        float y = refreshLayout.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 5; step++) {
            refreshLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + step * 20,
                    android.view.MotionEvent.ACTION_MOVE, x, y + dy * step / 5, 0));
        }
        refreshLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 120, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The root views of every window shown (activities, dialogs, popups), newest last. */
    @SuppressWarnings("unchecked")
    static List<View> windows() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(global));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shown text view with exactly this text, looked for in the newest window first; null if none. */
    static TextView text(String text) {
        ShadowLooper.idleMainLooper();
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            TextView found = text(windows.get(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static TextView text(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row (item view) that holds the view. */
    static View row(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Every text shown (visible) under the view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
