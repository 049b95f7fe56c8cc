/*
 * Checks the report screen reached from two places: the report icon on a comment under a video,
 * and the more menu on a user's profile. Each path builds ReportActivity from the intent the first
 * screen recorded and waits for five reasons from the server. It then fills the form and compares
 * the row written to the reports table with what was entered.
 */
package com.ixvera.MengKeHealthy.video;

import static com.ixvera.MengKeHealthy.video.VideoTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.mine.activity.MessageVideoActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.OtherUserDetailsActivity;
import com.ixvera.MengKeHealthy.ui.video.activity.ReportActivity;
import com.ixvera.MengKeHealthy.ui.video.bean.HomeVideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Test
    public void reportsACommentUnderAVideoWithAReasonAndText() {
        JSONObject me = loginNewUser("举报的人");
        // Video 511 is read from the store and converted to the bean the page takes as its
        // itemBean extra.
        HomeVideoBean bean = JSON.parseObject(row("videos", "aid", 511).toJSONString(), HomeVideoBean.class);
        MessageVideoActivity page = Robolectric.buildActivity(MessageVideoActivity.class, new Intent().putExtra("itemBean", bean)).setup().get();
        View video = item(pagerList((ViewPager2) page.findViewById(R.id.vp_video)), 0);
        // tv_message opens the comments popup for the video.
        click(video.findViewById(R.id.tv_message));
        RecyclerView comments = popup().findViewById(R.id.rl_comments);
        TestServer.waitFor(() -> comments.getAdapter().getItemCount() > 0);
        // the seeded comment of 瑜伽小林 is the oldest, at the end
        View seeded = item(comments, comments.getAdapter().getItemCount() - 1);
        // iv_commit on the seeded comment starts the report screen.
        click(seeded.findViewById(R.id.iv_commit));
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), open.getComponent().getClassName());

        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, open).setup().get();
        RecyclerView reasons = report.findViewById(R.id.rv_type);
        TestServer.waitFor(() -> reasons.getAdapter().getItemCount() == 5);
        // Count before submitting, so the new report is read back at this index.
        int before = TestServer.get().store.table("reports").size();
        // the form's own checks: a reason first, then the text
        click(report.findViewById(R.id.tv_submit));
        assertEquals("请选择投诉类型", ShadowToast.getTextOfLatestToast());
        // Reason position 2 is stored as 虚假谣言.
        click(item(reasons, 2));
        click(report.findViewById(R.id.tv_submit));
        assertEquals("请输入投诉说明", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_note)).setText("这条评论在打广告");
        // Eight characters typed of the 300 allowed, so the counter reads 8/300.
        assertEquals("8/300", text(report.findViewById(android.R.id.content), R.id.tv_char_number));
        // The two refused submits stored nothing.
        assertEquals(before, TestServer.get().store.table("reports").size());
        click(report.findViewById(R.id.tv_submit));
        TestServer.waitFor(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        JSONObject stored = (JSONObject) TestServer.get().store.table("reports").get(before);
        assertEquals(me.getString("user_id"), stored.getString("user_id"));
        assertEquals("虚假谣言", stored.getString("report_type"));
        assertEquals("这条评论在打广告", stored.getString("content"));
        // The report names the comment's author 503 and the comment 501.
        assertEquals("503", stored.getString("to_user_id"));
        assertEquals("501", stored.getString("content_id"));
    }

    @Test
    public void reportsAUserFromTheProfileMenu() {
        loginNewUser("举报用户的人");
        OtherUserDetailsActivity profile = profile("504");
        click(profile.findViewById(R.id.iv_more));
        View menu = popup();
        // In this menu the select-picture slot holds 举报.
        assertEquals("举报", text(menu, R.id.tv_select_picture));
        click(menu.findViewById(R.id.tv_select_picture));
        Intent open = shadowOf(profile).getNextStartedActivity();
        // The reported user's id is passed as the string extra mUserId.
        assertEquals("504", open.getStringExtra("mUserId"));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, open).setup().get();
        RecyclerView reasons = report.findViewById(R.id.rv_type);
        TestServer.waitFor(() -> reasons.getAdapter().getItemCount() == 5);
        // Position 4, the last reason, is stored as 其他.
        click(item(reasons, 4));
        ((EditText) report.findViewById(R.id.et_note)).setText("冒充营养师");
        click(report.findViewById(R.id.tv_submit));
        TestServer.waitFor(report::isFinishing);
        // Found by its text, since no index was recorded for this test.
        JSONObject stored = row("reports", "content", "冒充营养师");
        assertEquals("其他", stored.getString("report_type"));
        assertEquals("504", stored.getString("to_user_id"));
        // A report made from the profile is stored with like_type 4.
        assertTrue(stored.getString("like_type").equals("4"));
    }
}
