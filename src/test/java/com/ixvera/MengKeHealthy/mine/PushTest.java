package com.ixvera.MengKeHealthy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.push.OfflinePushLocalReceiver;
import com.ixvera.MengKeHealthy.ui.MainActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.AnnouncementDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.MessageCommentActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.OrderMessageActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.SystemMessagesActivity;
import com.ixvera.MengKeHealthy.utils.TUIUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.get();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void tappedNotificationOpensTheAppAndTheAnnouncementItNames() {
        MineData.newUser();
        tap("{\"entity\":{\"action\":2,\"msg_type\":0,\"id\":\"702\"}}");
        Intent target = opened(AnnouncementDetailsActivity.class);
        AnnouncementDetailsActivity details = Robolectric.buildActivity(AnnouncementDetailsActivity.class, target).setup().get();
        TextView title = details.findViewById(R.id.tv_title);
        TestServer.waitFor(() -> "冬季养生课程上线".equals(title.getText().toString()));
    }

    @Test
    public void payloadRouting() {
        // each message kind opens its list, with the extras the message centre gives
        tap("{\"entity\":{\"action\":2,\"msg_type\":1}}");
        assertEquals(1, opened(SystemMessagesActivity.class).getIntExtra("msg_type", 0));
        tap("{\"entity\":{\"action\":2,\"msg_type\":2}}");
        opened(OrderMessageActivity.class);
        tap("{\"entity\":{\"action\":2,\"msg_type\":4}}");
        Intent comments = opened(MessageCommentActivity.class);
        assertEquals(2, comments.getIntExtra("type", 0));
        assertEquals(4, comments.getIntExtra("msg_type", 0));

        // a chat message: the app opens, and the chat stand-in says chat is not available
        tap("{\"entity\":{\"action\":1,\"sender\":\"702\",\"nickname\":\"阿青\"}}");
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertNull(next());
        assertEquals("聊天暂不可用", ShadowToast.getTextOfLatestToast());

        // an unknown message kind only brings the app up
        tap("{\"entity\":{\"action\":2,\"msg_type\":9}}");
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertNull(next());

        // no entity, or no payload: nothing opens, and the caller hears it was not handled
        tap("{}");
        assertNull(next());
        Boolean[] handled = new Boolean[1];
        TUIUtils.handleOfflinePush(null, isHandled -> handled[0] = isHandled);
        assertEquals(Boolean.FALSE, handled[0]);
        TUIUtils.handleOfflinePush("{\"entity\":{\"action\":2,\"msg_type\":1}}", isHandled -> handled[0] = isHandled);
        assertEquals(Boolean.TRUE, handled[0]);
    }

    /** The notification's tap, as the push stand-in delivers it: the payload to the app's receiver. */
    private void tap(String ext) {
        app.sendBroadcast(new Intent(app, OfflinePushLocalReceiver.class).putExtra("ext", ext));
        ShadowLooper.idleMainLooper();
    }

    /** The two screens the tap started: the app's main screen and the target; returns the target. */
    private Intent opened(Class<?> target) {
        Intent first = next();
        Intent second = next();
        assertNull(next());
        Intent main = MainActivity.class.getName().equals(first.getComponent().getClassName()) ? first : second;
        Intent other = main == first ? second : first;
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(target.getName(), other.getComponent().getClassName());
        return other;
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }
}
