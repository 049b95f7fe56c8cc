/*
 * Builds the test list activity and checks three things: four ids resolve to TXCloudVideoView, the
 * outer layout is visible, and clicking leaves the activity running.
 */
package com.ixvera.MengKeHealthy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestListActivity;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestListTest {

    @Test
    public void opensByNameWithItsLayoutAndVideoViews() {
        TestListActivity activity = Robolectric.buildActivity(TestListActivity.class).setup().get();
        int[] videos = {R.id.video_view, R.id.video_view1, R.id.video_view2, R.id.video_view3};
        for (int id : videos) {
            assertTrue(activity.findViewById(id) instanceof TXCloudVideoView);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_all).getVisibility());
        // its one handler only logs
        assertTrue(activity.findViewById(R.id.iv_refuse2).performClick());
        assertEquals(false, activity.isFinishing());
    }
}
