/*
 * Drives the questionnaire centre from start to finish. A new user's open tab lists three
 * questionnaires. Tapping the first one opens the web screen. The URL that screen loaded is
 * fetched over HTTP, and the page's form is posted with OkHttp. The test then checks the stored
 * answers and both reloaded tabs. The activity controller is kept so that pause and resume can
 * bring the centre back. The list helper finds each tab's RecyclerView through the fragment
 * argument that names the tab.
 */
package com.ixvera.MengKeHealthy.mine;

import static com.ixvera.MengKeHealthy.mine.MineData.click;
import static com.ixvera.MengKeHealthy.MineTab.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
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
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    @Test
    public void aQuestionnaireAnsweredOnItsPageTurnsFilled() throws Exception {
        // newUser returns the user id, and the stored answer row is looked up by that id near the
        // end.
        String userId = MineData.newUser();
        // The controller is kept, not only the activity, because pause().resume() on it is what
        // returns to the centre after the web screen.
        ActivityController<QuestionnaireActivity> centre = Robolectric.buildActivity(QuestionnaireActivity.class).setup();
        QuestionnaireActivity activity = centre.get();
        // Tab "0" is the open list. The same RecyclerView reference is polled again after resume,
        // when its count drops from 3 to 2.
        RecyclerView open = list(activity, "0");
        TestServer.waitFor(() -> open.getAdapter().getItemCount() == 3);
        assertEquals("睡眠质量自评问卷", ((TextView) row(open, 0).findViewById(R.id.tv_title)).getText().toString());

        click(row(open, 0));
        // The row click starts the web screen from this activity. So the started intent is read
        // from the activity's shadow and then used to build that screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NormalWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("睡眠质量自评问卷", next.getStringExtra("title"));
        NormalWebViewActivity web = Robolectric.buildActivity(NormalWebViewActivity.class, next).setup().get();
        // Robolectric's WebView shadow only records the URL passed to loadUrl. The page is fetched
        // separately here so its HTML can be inspected.
        String url = shadowOf((WebView) web.findViewById(R.id.webVi_message_details)).getLastLoadedUrl();
        String page;
        // readAllBytes reads the whole page before it is decoded as UTF-8, and try-with-resources
        // closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The page is passed as the assertion message, so a failure prints the HTML that came
        // back.
        assertTrue(page, page.contains("夜间是否容易醒来？"));

        // the WebView runs no script here: the form is posted as the page posts it, to its action with its fields
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(page);
        // action.find() must succeed before group(1) is read for the post below. The field check
        // ties the form to questionnaire 701.
        assertTrue(action.find() && page.contains("name=\"questionnaire_id\" value=\"701\""));
        // The token is everything after "token=", which is six characters long. For a URL ending
        // in "&token=abc", the substring starts at the index of "token=" plus 6 and yields "abc".
        FormBody form = new FormBody.Builder().add("questionnaire_id", "701")
                .add("token", url.substring(url.indexOf("token=") + 6))
                .add("q1", "23点").add("q2", "偶尔").add("q3", "是").build();
        // The form goes to the action URL taken from the page, not to the URL the WebView loaded.
        try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(action.group(1)).post(form).build()).execute()) {
            assertTrue(answer.body().string().contains("提交成功"));
        }
        // The answer row is looked up by the user id from the start. The fields q1 to q3 must
        // appear in that order in its answers array.
        JSONObject stored = TestServer.get().store.find("questionnaire_answers", "user_id", userId);
        assertEquals("[\"23点\",\"偶尔\",\"是\"]", stored.getJSONArray("answers").toJSONString());

        // back in the centre: the lists reload
        web.finish();
        // Pausing and resuming the kept controller is what makes the centre reload its lists.
        // Finishing the web screen does not touch the centre's activity.
        centre.pause().resume();
        // One of the three open questionnaires is now answered, so two remain.
        TestServer.waitFor(() -> open.getAdapter().getItemCount() == 2);
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The filled tab's list is looked up only after its tab has been selected.
        RecyclerView filled = list(activity, "1");
        TestServer.waitFor(() -> filled.getAdapter().getItemCount() == 1);
        assertEquals("睡眠质量自评问卷", ((TextView) row(filled, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    /** The list of the tab whose fragment got this argument. */
    private static RecyclerView list(QuestionnaireActivity activity, String tab) {
        // The instanceof check comes first, so getArguments is read only from questionnaire
        // fragments.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuestionnaireFragment && tab.equals(fragment.getArguments().getString("param1"))) {
                // getView is null until the fragment's view exists, so this helper is called only
                // after setup.
                return fragment.getView().findViewById(R.id.rv_view);
            }
        }
        // Reaching this point means no fragment's argument matched, and the test fails with the
        // tab it looked for.
        throw new AssertionError("no tab " + tab);
    }
}
