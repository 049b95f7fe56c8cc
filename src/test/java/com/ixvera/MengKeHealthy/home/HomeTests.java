package com.ixvera.MengKeHealthy.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.framwork.widget.CommonActionBar;

import com.ixvera.MengKeHealthy.utils.music.LiveDataBus;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the home area's tests share: running the main looper while screens wait for the server
 * (the audio players re-post their progress message at once, so the looper is never idle and is
 * run task by task), the system's part in binding the audio services, the media the shadowed
 * MediaPlayer plays, and finding views.
 */
final class HomeTests {

    private static final List<ActivityController<?>> activities = new ArrayList<>();
    private static final List<ServiceController<?>> services = new ArrayList<>();

    /** Every MediaPlayer made, newest last, with its shadow. */
    static final List<ShadowMediaPlayer> players = new ArrayList<>();

    private HomeTests() {
    }

    /** Every data source plays for the given milliseconds and prepares at once. */
    static void media(int durationMs) {
        players.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    static ShadowMediaPlayer lastPlayer() {
        return players.get(players.size() - 1);
    }

    /** Runs the main looper's due tasks (at most a bounded number of them). */
    static void run() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 3000 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    /** Runs the main looper until the condition holds (answers come from other threads). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            run();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /** Lets the main looper run for a while (for things that must not happen). */
    static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            run();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The system's part of bindService: creates the service and hands its binder to whoever
     * binds it (Robolectric does not start services by itself).
     */
    static <T extends Service> T bindable(Class<T> cls) {
        ServiceController<T> controller = Robolectric.buildService(cls).create();
        services.add(controller);
        T service = controller.get();
        Application app = RuntimeEnvironment.getApplication();
        IBinder binder = service.onBind(new Intent(app, cls));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls), binder);
        return service;
    }

    /**
     * Creates utilcodex's provider of the manifest, which starts utilcodex for this test's
     * application (Robolectric creates no providers by itself); its list of open screens is what
     * the permission requests attach to.
     */
    static void startUtilcode() {
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = "com.ixvera.MengKeHealthy.utilcode.fileprovider";
        info.grantUriPermissions = true;
        Robolectric.buildContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class).create(info);
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        activities.add(controller);
        return controller.setup().get();
    }

    /**
     * Starts a screen while the server holds its answers: the start runs the looper until it is
     * idle, and an audio player whose track arrives meanwhile never lets it be.
     */
    static <T extends Activity> T startWaiting(Class<T> cls, Intent intent) {
        synchronized (com.ixvera.MengKeHealthy.TestServer.get().store) {
            return start(cls, intent);
        }
    }

    /**
     * Starts a screen without showing its window: showing runs the looper until it is idle, and
     * the offline player, whose track starts with no server in between, never lets it be.
     */
    static <T extends Activity> T startUnshown(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        activities.add(controller);
        return controller.create().start().postCreate(null).resume().get();
    }

    /**
     * The running service posts "progress" to its players every second; a player that opens
     * takes the last message it posted. The tests' clock does not run, so they start from a tick.
     */
    static void tick() {
        LiveDataBus.getInstance().with("activity_control", String.class).setValue("progress");
    }

    /** Closes the screen (its players stop their progress loop). */
    static void finish(Activity activity) {
        for (ActivityController<?> controller : activities) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * Destroys what the test started, screens first, so that no screen or service of this test
     * still listens to the shared buses in the next one.
     */
    static void cleanUp() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            try {
                ActivityController<?> controller = activities.get(i);
                if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that can't close cleanly here is left as it is
            }
        }
        for (ServiceController<?> controller : services) {
            try {
                controller.destroy();
            } catch (RuntimeException e) {
                // as above
            }
        }
        activities.clear();
        services.clear();
        // the closed screens' requests still under way answer no one
        com.example.framwork.noHttp.CallServer.getRequestInstance().cancelAll();
        com.ixvera.MengKeHealthy.utils.floatingview.FloatingView.get().remove();
    }

    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** The class name of the activity the screen started last, or null. */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String nextName(Activity activity) {
        Intent next = next(activity);
        return next == null ? null : next.getComponent().getClassName();
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View view) {
        view.performClick();
        run();
    }

    /** The screen's default title bar. */
    static CommonActionBar bar(View view) {
        if (view instanceof CommonActionBar) return (CommonActionBar) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CommonActionBar found = bar(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first visible view showing exactly this text, or null. */
    static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
