package com.ixvera.MengKeHealthy.mine;

import static com.ixvera.MengKeHealthy.mine.MineData.click;
import static com.ixvera.MengKeHealthy.MineTab.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.mine.activity.NormalWebViewActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.QuestionnaireActivity;
import com.ixvera.MengKeHealthy.ui.mine.fragment.QuestionnaireFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    @Test
    public void listsByStateAndOpeningOneShowsItsPage() throws Exception {
        String userId = MineData.newUser();
        JSONObject answer = new JSONObject();
        answer.put("user_id", userId);
        answer.put("questionnaire_id", "703");
        TestServer.get().store.insert("questionnaire_answers", answer);

        QuestionnaireActivity activity = Robolectric.buildActivity(QuestionnaireActivity.class).setup().get();
        RecyclerView open = list(activity, "0");
        TestServer.waitFor(() -> open.getAdapter().getItemCount() == 2);
        assertEquals("睡眠质量自评问卷", ((TextView) row(open, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("饮食习惯调查", ((TextView) row(open, 1).findViewById(R.id.tv_title)).getText().toString());

        click(row(open, 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NormalWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("睡眠质量自评问卷", next.getStringExtra("title"));
        // the page the address names is the questionnaire's form
        String page;
        try (InputStream in = new URL(next.getStringExtra("url")).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("睡眠质量自评问卷") && page.contains("夜间是否容易醒来？"));

        // the filled tab
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView filled = list(activity, "1");
        TestServer.waitFor(() -> filled.getAdapter().getItemCount() == 1);
        assertEquals("运动频率调查", ((TextView) row(filled, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    /** The list of the tab whose fragment got this argument. */
    private static RecyclerView list(QuestionnaireActivity activity, String tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuestionnaireFragment && tab.equals(fragment.getArguments().getString("param1"))) {
                return fragment.getView().findViewById(R.id.rv_view);
            }
        }
        throw new AssertionError("no tab " + tab);
    }
}
