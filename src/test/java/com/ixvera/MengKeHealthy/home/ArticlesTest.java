/*
 * Robolectric tests drive the home section's article screens against a stub server while logged in
 * as user "101", checking both what each screen shows and what the server's in-memory store holds
 * afterwards. Each test starts an activity from a built intent and polls with waitFor until the
 * asynchronous server answers show up. It then clicks views, takes the next intent the screen
 * started and starts that activity in turn, and reads titles and counts from RecyclerView rows.
 * Private helpers find a pager fragment by its "param1" argument, reach the input of the latest
 * comment dialog, and count or read rows in a store table. The paging test adds its own category
 * and articles to the store and removes them in a finally block, even when an assertion fails.
 */
package com.ixvera.MengKeHealthy.home;

import static com.ixvera.MengKeHealthy.home.HomeTests.click;
import static com.ixvera.MengKeHealthy.home.HomeTests.intent;
import static com.ixvera.MengKeHealthy.home.HomeTests.next;
import static com.ixvera.MengKeHealthy.home.HomeTests.nextName;
import static com.ixvera.MengKeHealthy.home.HomeTests.row;
import static com.ixvera.MengKeHealthy.home.HomeTests.settle;
import static com.ixvera.MengKeHealthy.home.HomeTests.start;
import static com.ixvera.MengKeHealthy.home.HomeTests.text;
import static com.ixvera.MengKeHealthy.home.HomeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.ui.course.activity.CourseSearchActivity;
import com.ixvera.MengKeHealthy.ui.course.activity.SearchListActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HelpArticleActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeArticleActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeArticleListActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeArticleListFragment;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeArticleSearchListFragment;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeArticleWebViewActivity;
import com.ixvera.MengKeHealthy.ui.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    /**
     * Handle to the stub server; rowsOf and last read its store tables, and the paging test edits
     * them directly.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Logging in before every test makes requests run as user "101", the value the store
        // checks expect in user_id columns.
        server = TestServer.get();
        TestServer.login("101");
    }

    @After
    public void tearDown() {
        HomeTests.cleanUp();
    }

    @Test
    public void aCategoryListOpensAnArticleThatIsLikedCollectedAndCommented() throws Exception {
        // as the home menu opens it
        HomeArticleListActivity list = start(HomeArticleListActivity.class,
                intent(HomeArticleListActivity.class).putExtra("category_id", 201));
        // The category list's pager fragment carries the category id as a string in "param1", so
        // "201" selects the page for the extra passed above.
        RecyclerView rows = listOf(list, HomeArticleListFragment.class, "201");
        // Rows arrive only after the server answers, so the count is polled until both seeded
        // articles of category 201 are listed.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("久坐族的五个拉伸动作", text(row(rows, 0), R.id.tv_title));
        assertEquals("春季养生从早睡开始", text(row(rows, 1), R.id.tv_title));

        // Tapping the second row starts the web-view detail rather than opening it in place, so
        // next() returns the intent to check and start.
        click(row(rows, 1));
        Intent open = next(list);
        assertEquals(HomeArticleWebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(201, open.getIntExtra("showId", 0));
        HomeArticleWebViewActivity page = start(HomeArticleWebViewActivity.class, open);
        // The like count is filled from the server reply, so seeing "1" shows the detail has
        // loaded before the taps below.
        waitFor(() -> "1".equals(text(page.getWindow().getDecorView(), R.id.thumb_size)));
        assertEquals("1", text(page.getWindow().getDecorView(), R.id.collect_size));

        // like: the server counts it; collect: the same
        click(page.findViewById(R.id.ll_thumb));
        // A like raises the shown count from 1 to 2, selects the icon, and stores exactly one
        // article_likes row for this user and article.
        waitFor(() -> "2".equals(text(page.getWindow().getDecorView(), R.id.thumb_size)));
        assertTrue(page.findViewById(R.id.iv_thumb).isSelected());
        assertEquals(1, rowsOf("article_likes", "user_id", "101", "article_id", "201"));
        click(page.findViewById(R.id.ll_collection));
        waitFor(() -> "2".equals(text(page.getWindow().getDecorView(), R.id.collect_size)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rowsOf("collections", "user_id", "101", "collect_id", "201"));

        // the comments: the seeded one with its reply, then a new comment and a reply to it
        click(page.findViewById(R.id.tv_comment));
        // The comment sheet is a PopupWindow, taken as the latest one the shadow application
        // recorded.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView comments = sheet.findViewById(R.id.rl_comments);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        // The count includes replies: one top-level comment plus its one reply gives "2条评论". Each
        // later send adds one: 3 after the new comment, 4 after the reply, 5 after the last
        // comment.
        assertEquals("2条评论", text(sheet, R.id.tv_show_count));
        assertEquals("坚持了一个月，精神好多了。", text(row(comments, 0), R.id.tv_comment_content));
        RecyclerView replies = row(comments, 0).findViewById(R.id.rl_child_comments);
        assertEquals("回复@健康小助手：贵在坚持。", text(row(replies, 0), R.id.dtv_view));

        click(sheet.findViewById(R.id.tv_send));
        send("我也在坚持早睡");
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals("3条评论", text(sheet, R.id.tv_show_count));
        // The new comment is listed first, which moves the seeded comment to row 1 for the reply
        // below.
        assertEquals("我也在坚持早睡", text(row(comments, 0), R.id.tv_comment_content));
        assertEquals("小萌", text(row(comments, 0), R.id.tv_user_name));

        // Tapping a comment row opens the dialog as a reply, with the comment's author named in
        // the hint.
        click(row(comments, 1));
        assertEquals("回复 健康小助手:", ((EditText) dialogInput()).getHint().toString());
        send("谢谢分享");
        waitFor(() -> "4条评论".equals(text(sheet, R.id.tv_show_count)));
        RecyclerView replies2 = row(comments, 1).findViewById(R.id.rl_child_comments);
        waitFor(() -> replies2.getAdapter().getItemCount() == 2);
        assertEquals("回复@健康小助手：谢谢分享", text(row(replies2, 1), R.id.dtv_view));
        // The reply is the newest row appended to article_comments, so last() reads it to check
        // its stored fields.
        JSONObject stored = last("article_comments");
        assertEquals("201", stored.getString("quote_id"));
        assertEquals("201", stored.getString("to_user_id"));
        assertEquals("101", stored.getString("user_id"));

        // the send button writes a top-level comment again, addressed to no one
        Thread.sleep(1100);
        click(sheet.findViewById(R.id.tv_send));
        assertEquals("说点什么吧", ((EditText) dialogInput()).getHint().toString());
        send("明天继续");
        waitFor(() -> "5条评论".equals(text(sheet, R.id.tv_show_count)));
        // A comment sent from the button stores an empty reply target, unlike the reply above.
        assertEquals("", last("article_comments").getString("to_user_id"));
    }

    @Test
    public void searchFindsArticlesByKeywordAndOpensTheDetail() {
        // the home tab's search opens the search screen with type 0
        CourseSearchActivity search = start(CourseSearchActivity.class, intent(CourseSearchActivity.class).putExtra("type", 0));
        // With the search box empty, the screen only shows a toast and starts nothing, so next()
        // is null.
        click(search.findViewById(R.id.tv_course_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(next(search));
        ((EditText) search.findViewById(R.id.et_course_search)).setText("拉伸");
        click(search.findViewById(R.id.tv_course_search));
        Intent results = next(search);
        assertEquals(SearchListActivity.class.getName(), results.getComponent().getClassName());

        SearchListActivity found = start(SearchListActivity.class, results);
        // The results page's article fragment is selected by the keyword it was given as "param1".
        RecyclerView rows = listOf(found, HomeArticleSearchListFragment.class, "拉伸");
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("久坐族的五个拉伸动作", text(row(rows, 0), R.id.tv_title));

        click(row(rows, 0));
        Intent open = next(found);
        assertEquals(HomeArticleActivity.class.getName(), open.getComponent().getClassName());
        HomeArticleActivity detail = start(HomeArticleActivity.class, open);
        waitFor(() -> "久坐族的五个拉伸动作".equals(text(detail.getWindow().getDecorView(), R.id.tv_title)));
        // The detail reads its time and zero likes from the stored article, not from the list row.
        assertEquals("2026-11-05 09:00:00", text(detail.getWindow().getDecorView(), R.id.tv_time));
        assertEquals("0", text(detail.getWindow().getDecorView(), R.id.thumb_size));

        // a new word typed in the results page: the 文章 tab lists its articles
        ((EditText) found.findViewById(R.id.et_course_search)).setText("睡");
        // Searching again from the results page reloads the same fragment in place. The rows
        // reference taken above still holds the list, now with only the "睡" match.
        click(found.findViewById(R.id.tv_course_search));
        waitFor(() -> "春季养生从早睡开始".equals(text(row(rows, 0), R.id.tv_title)));
        assertEquals(1, rows.getAdapter().getItemCount());

        // an article that is gone: the code's own message, the page closes
        HomeArticleActivity gone = start(HomeArticleActivity.class, intent(HomeArticleActivity.class).putExtra("showId", 9999));
        // No article has id 9999, so the page shows its own toast and finishes itself.
        waitFor(gone::isFinishing);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHelpArticleShowsItsText() {
        HelpArticleActivity help = start(HelpArticleActivity.class, intent(HelpArticleActivity.class).putExtra("showId", 221));
        waitFor(() -> "如何下载音频".equals(text(help.getWindow().getDecorView(), R.id.tv_title)));
        // The help article's body text is shown in the view with id imh_back. The check needs only
        // that it contains the expected path.
        assertTrue(text(help.getWindow().getDecorView(), R.id.imh_back).contains("我的-下载管理-音频"));
        assertEquals(View.GONE, help.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void pagingRefreshesLoadsMoreAndStopsAtTheEnd() {
        // A throwaway category, 299, with twelve articles, enough for one full page of 10 and a
        // second page of 2.
        JSONObject category = new JSONObject();
        category.put("id", 299);
        category.put("name", "测试分页");
        // first, so its page is made at once
        server.store.table("article_categories").add(0, category);
        JSONArray added = new JSONArray();
        for (int i = 1; i <= 12; i++) {
            JSONObject article = new JSONObject();
            article.put("category_id", "299");
            article.put("title", "分页文章" + i);
            article.put("synopsis", "");
            article.put("img_url", "");
            article.put("h5_url", "");
            // insert returns the stored row; keeping these rows lets the finally block remove
            // exactly them.
            added.add(server.store.insert("articles", article));
        }
        try {
            HomeArticleListActivity list = start(HomeArticleListActivity.class,
                    intent(HomeArticleListActivity.class).putExtra("category_id", 299));
            RecyclerView rows = listOf(list, HomeArticleListFragment.class, "299");
            SmartRefreshLayout refresh = find(list, HomeArticleListFragment.class, "299").getView().findViewById(R.id.sl_view);
            waitFor(() -> rows.getAdapter().getItemCount() == 10);
            // The list is newest first: article 12 is at row 0, and after loading more, index 11
            // is article 1.
            assertEquals("分页文章12", text(row(rows, 0), R.id.tv_title));

            refresh.autoLoadMore();
            waitFor(() -> rows.getAdapter().getItemCount() == 12);
            assertEquals("分页文章1", ((com.ixvera.MengKeHealthy.ui.home.adapter.ArticleListAdapter) rows.getAdapter()).getData().get(11).getTitle());
            // past the end: nothing more comes
            refresh.finishLoadMore();
            // finishLoadMore clears the layout's loading state first, so this autoLoadMore asks
            // for the next, empty page.
            refresh.autoLoadMore();
            // No count change is awaited here, so settle() lets pending work finish before
            // asserting that nothing was added.
            settle();
            assertEquals(12, rows.getAdapter().getItemCount());
            // a refresh starts again from the first page
            refresh.finishLoadMore();
            // A refresh drops the 12 rows and reloads the first page, leaving 10.
            refresh.autoRefresh();
            waitFor(() -> rows.getAdapter().getItemCount() == 10);
        } finally {
            // Runs even when an assertion fails, so the extra category and articles leave the
            // store.
            server.store.table("articles").removeAll(added);
            server.store.table("article_categories").remove(category);
        }
    }

    @Test
    public void likesAndCollectionsFlipBackAndAGuestIsRefused() {
        HomeArticleActivity page = start(HomeArticleActivity.class, intent(HomeArticleActivity.class).putExtra("showId", 202));
        View root = page.getWindow().getDecorView();
        // Waiting for both the title and the count ensures the page has loaded before the first
        // tap.
        waitFor(() -> "0".equals(text(root, R.id.thumb_size)) && "久坐族的五个拉伸动作".equals(text(root, R.id.tv_title)));
        click(page.findViewById(R.id.ll_thumb));
        waitFor(() -> "1".equals(text(root, R.id.thumb_size)));
        // A second tap undoes the like, bringing the count back to 0 and deleting the stored row.
        click(page.findViewById(R.id.ll_thumb));
        waitFor(() -> "0".equals(text(root, R.id.thumb_size)));
        assertFalse(page.findViewById(R.id.iv_thumb).isSelected());
        assertEquals(0, rowsOf("article_likes", "user_id", "101", "article_id", "202"));
        click(page.findViewById(R.id.ll_collection));
        // Collecting also toggles, and each direction is recognised only by its toast, since the
        // test waits on the text.
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        click(page.findViewById(R.id.ll_collection));
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(root, R.id.collect_size));
        assertEquals(0, rowsOf("collections", "user_id", "101", "collect_id", "202"));

        // a guest: the server refuses the like (not logged in) and nothing is counted
        AccountManger.getInstance(RuntimeEnvironment.getApplication()).clearUserInfo();
        // With the account info cleared, this page loads as a guest.
        HomeArticleActivity guest = start(HomeArticleActivity.class, intent(HomeArticleActivity.class).putExtra("showId", 202));
        View guestRoot = guest.getWindow().getDecorView();
        waitFor(() -> "久坐族的五个拉伸动作".equals(text(guestRoot, R.id.tv_title)));
        // The table size is taken before the guest taps, so the check below shows the refused like
        // added no row.
        int likes = server.store.table("article_likes").size();
        click(guest.findViewById(R.id.ll_thumb));
        settle();
        assertEquals("0", text(guestRoot, R.id.thumb_size));
        assertEquals(likes, server.store.table("article_likes").size());
        // a guest reads the comments, but writing one sends them to log in
        click(guest.findViewById(R.id.tv_comment));
        // A guest still gets the sheet and its count. Only sending is blocked, and it starts
        // LoginActivity instead.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> "0条评论".equals(text(sheet, R.id.tv_show_count)));
        click(sheet.findViewById(R.id.tv_send));
        assertEquals(LoginActivity.class.getName(), nextName(guest));
    }

    /** The list of the pager's fragment made for this argument. */
    private static RecyclerView listOf(FragmentActivity activity, Class<? extends Fragment> cls, String param) {
        // The pager creates its fragments and their views later, so this waits until find()
        // succeeds before reading the RecyclerView.
        waitFor(() -> find(activity, cls, param) != null);
        return find(activity, cls, param).getView().findViewById(R.id.rv_view);
    }

    /**
     * Returns the first fragment of the given class whose view exists and whose "param1" equals
     * param. It returns null if none matches yet.
     */
    private static Fragment find(FragmentActivity activity, Class<? extends Fragment> cls, String param) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment) && fragment.getView() != null
                    && param.equals(fragment.getArguments().getString("param1"))) {
                return fragment;
            }
        }
        return null;
    }

    /** Types into the comment dialog and sends. */
    private static void send(String message) {
        ((EditText) dialogInput()).setText(message);
        // The send button is found by its label "发送" inside the latest dialog's window.
        TextView sendButton = HomeTests.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发送");
        click(sendButton);
    }

    private static View dialogInput() {
        // Replies and new comments both use the latest dialog, so its first EditText is the input
        // being typed into.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return findEdit(dialog.getWindow().getDecorView());
    }

    private static EditText findEdit(View view) {
        // Depth-first search that checks a view before its children and returns the first EditText
        // found. It returns null when the tree has none.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private int rowsOf(String table, String k1, String v1, String k2, String v2) {
        // Counts the rows whose two columns both equal the given values when read as strings, so a
        // duplicate like or collection would show as 2.
        int n = 0;
        for (Object row : server.store.table(table)) {
            JSONObject o = (JSONObject) row;
            if (v1.equals(o.getString(k1)) && v2.equals(o.getString(k2))) n++;
        }
        return n;
    }

    private JSONObject last(String table) {
        // Rows are appended, so the last index holds the newest. An empty table gives index -1,
        // and the get fails.
        JSONArray rows = server.store.table(table);
        return rows.getJSONObject(rows.size() - 1);
    }
}
