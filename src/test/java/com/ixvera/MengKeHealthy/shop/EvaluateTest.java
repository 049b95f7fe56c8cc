/*
 * Drives the review of a received order under Robolectric: the order list opens on its review tab,
 * the order's evaluate button starts the write screen, and the first form gets text, four stars
 * and one picture before it is submitted. The checks then read the test store for the order's
 * status and its comment rows, and open the comments screen with the order number. Each step
 * builds on the last: the write screen comes from the intent the order list queued, and the picker
 * result must reach it before the picture grid is counted.
 */
package com.ixvera.MengKeHealthy.shop;

import static com.ixvera.MengKeHealthy.shop.Shop.click;
import static com.ixvera.MengKeHealthy.shop.Shop.rowView;
import static com.ixvera.MengKeHealthy.shop.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.mine.activity.MineOrderActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ShopDetailsCommentActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.WriteEvaluateActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Job 18: evaluate a received order with stars, text and a picture; the order's comments then show it. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {

    @Before
    public void setUp() {
        // Fetched first, so the shared test server exists before the user is seeded and before any
        // screen loads from it.
        TestServer.get();
        // The order number used below must belong to this seeded user's data, because the later
        // lookups filter by order number alone.
        Shop.seededUser("301");
    }

    @Test
    public void evaluatesAReceivedOrderAndItsCommentsShowIt() throws Exception {
        // The extra opens tab 4, and OrdersTest.list reads the list at that same index, so the two
        // numbers must match.
        MineOrderActivity orders = Shop.start(MineOrderActivity.class, new Intent().putExtra("pos", 4));
        RecyclerView toEvaluate = OrdersTest.list(orders, 4);
        // Gives the row index once the order has loaded, so the taps below hit this order whatever
        // comes before it.
        int row = OrdersTest.waitRow(toEvaluate, "SO202612010006");
        assertEquals("待评价", text(rowView(toEvaluate, row), R.id.tv_staus));
        click(rowView(toEvaluate, row).findViewById(R.id.tv_evaluation));
        // The write screen starts only after an asynchronous step, so this polls. Peeking leaves
        // the intent queued for startNext to build the screen from.
        TestServer.waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        WriteEvaluateActivity write = Shop.startNext(orders, WriteEvaluateActivity.class);

        // Only the first form is filled, and its values show up later as comments.get(0).
        View form = rowView(write.findViewById(R.id.rlv_evaluate), 0);
        ((EditText) form.findViewById(R.id.et_evaluate)).setText("红枣茶香甜，艾灸盒做工扎实。");
        // Children count from zero, so child 3 is the fourth star, checked later as star 4.
        click(((ViewGroup) form.findViewById(R.id.ratingBar)).getChildAt(3));      // 4 stars
        // the picture picker answers the request the goods' id asked with
        File picture = File.createTempFile("evaluate", ".png");
        // The bytes are arbitrary; the file only needs a real path for the upload.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Request code 301 must be the one the form used to open the picker, as the comment above
        // says.
        shadowOf(write).callOnActivityResult(301, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // the + cell adds to the pictures picked before, and a picture's × takes it out again
        GridView grid = form.findViewById(R.id.gv_img);
        // With one picture the grid is [picture, +], so position 1 is the + cell. The next result
        // appends its picture, giving 2 pictures + 1 = 3 cells.
        grid.performItemClick(null, 1, 1);
        shadowOf(write).callOnActivityResult(301, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        assertEquals(3, grid.getAdapter().getCount());
        ((ViewGroup) grid.getAdapter().getView(0, null, grid)).getChildAt(1).performClick();
        assertEquals(2, grid.getAdapter().getCount());

        click(write, R.id.tv_submit);
        Shop.waitToast("评价成功");
        assertTrue(write.isFinishing());
        // After a successful review the order's status is 4.
        assertEquals(4, OrdersTest.order("SO202612010006").getIntValue("status"));
        List<JSONObject> comments = new ArrayList<>();
        for (Object c : Shop.store().table("shop_comments")) {
            if ("SO202612010006".equals(((JSONObject) c).getString("order_sn"))) comments.add((JSONObject) c);
        }
        // Two rows are stored for this order, and only the first carries the filled form's stars
        // and picture.
        assertEquals(2, comments.size());
        assertEquals(4, comments.get(0).getIntValue("star"));
        assertEquals(1, comments.get(0).getJSONArray("thumb").size());
        // The stored thumb is a server URL: the base URL with "/api/" swapped for "/uploads/".
        // This shows the picture was uploaded and not kept as a local path.
        assertTrue(comments.get(0).getJSONArray("thumb").getString(0).startsWith(TestServer.get().baseUrl().replace("/api/", "/uploads/")));

        // the order's comments (the agent's order screen opens them with the order number)
        ShopDetailsCommentActivity list = Shop.start(ShopDetailsCommentActivity.class,
                new Intent().putExtra("order_sn", "SO202612010006"));
        RecyclerView rows = list.findViewById(R.id.rcv_comment_view);
        // hasRow guards rowView until the list has a first row, then the wait goes on until that
        // row's name is bound.
        TestServer.waitFor(() -> Shop.hasRow(rows, 0) && "购物达人".equals(text(rowView(rows, 0), R.id.tv_comment_name)));
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("红枣茶香甜，艾灸盒做工扎实。", text(rowView(rows, 0), R.id.tv_comment_content_name));
        assertEquals("规格:500g", text(rowView(rows, 0), R.id.tv_comment_specs));
    }
}
