/*
 * Exercises the health screens for a fresh user and checks what reaches the stub server's store.
 * The first test adds a record through the edit screen from the record list, sees it listed,
 * reopens it read-only and removes it with the row's swipe menu. The second walks the edit form's
 * checks one failing value at a time. The third uploads a lab test with a picture from the history
 * screen. Each screen is built from the intent the previous one started, and store rows are
 * filtered to this test's user so other users' rows never count.
 */
package com.ixvera.MengKeHealthy.mine;

import static com.ixvera.MengKeHealthy.mine.MineData.click;
import static com.ixvera.MengKeHealthy.MineTab.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.framwork.widget.selectgvimage.CustomSelectImageView;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.mine.activity.HealthyHistoryActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.HealthyRecordActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.HealthyRecordEditActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.LaboratoryTestActivity;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class HealthTest {

    /**
     * The test server's store, read directly to check what each submit saved.
     */
    private Store store;
    private String userId;

    @Before
    public void setUp() {
        store = TestServer.get().store;
        // newUser returns the new user's id, which rows uses as its filter.
        userId = MineData.newUser();
    }

    @Test
    public void recordIsEnteredListedShownAndDeleted() {
        ActivityController<HealthyRecordActivity> recordsScreen = Robolectric.buildActivity(HealthyRecordActivity.class).setup();
        HealthyRecordActivity records = recordsScreen.get();
        // The empty layout appears once the first load finishes with nothing for the new user.
        TestServer.waitFor(() -> records.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        click(records.findViewById(R.id.tv_edit_info));
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(HealthyRecordEditActivity.class.getName(), next.getComponent().getClassName());

        HealthyRecordEditActivity edit = Robolectric.buildActivity(HealthyRecordEditActivity.class, next).setup().get();
        fill(edit, "68", "80", "125", "75", "175");
        click(edit.findViewById(R.id.tv_submit));
        // The edit screen finishing is the sign that the record was accepted.
        TestServer.waitFor(edit::isFinishing);
        JSONObject stored = rows("health_records").get(0);
        assertEquals("68", stored.getString("weight"));
        // The diastolic value is stored as old_bp and the systolic value as bp.
        assertEquals(80, stored.getIntValue("old_bp"));
        assertEquals(125, stored.getIntValue("bp"));
        assertEquals(75, stored.getIntValue("pulse"));
        assertEquals(175, stored.getIntValue("height"));

        // back on the list: the record, opened read-only
        recordsScreen.pause().resume();
        RecyclerView list = records.findViewById(R.id.rv_view);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("健康信息采集", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        // the row's own view (the swipe layout wraps it)
        click((View) row(list, 0).findViewById(R.id.tv_name).getParent());
        next = shadowOf(records).getNextStartedActivity();
        assertEquals(HealthyRecordEditActivity.class.getName(), next.getComponent().getClassName());
        HealthyRecordEditActivity shown = Robolectric.buildActivity(HealthyRecordEditActivity.class, next).setup().get();
        EditText weight = shown.findViewById(R.id.et_weight_old);
        assertEquals("68", weight.getText().toString());
        assertEquals("125", ((EditText) shown.findViewById(R.id.et_blood_new)).getText().toString());
        // A stored record opens read-only: its inputs are disabled and the submit button is gone.
        assertFalse(weight.isEnabled());
        assertEquals(View.GONE, shown.findViewById(R.id.tv_submit).getVisibility());

        // the row's swipe menu deletes it
        click(deleteItem(row(list, 0)));
        TestServer.waitFor(() -> records.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("health_records").isEmpty());
    }

    @Test
    public void recordFormChecksEachValueInTurn() {
        HealthyRecordEditActivity edit = Robolectric.buildActivity(HealthyRecordEditActivity.class).setup().get();
        // Each case lists weight, diastolic, systolic, pulse, height and the expected toast. Only
        // one value per case is bad and the earlier ones are valid, so the toasts show that checks
        // run in field order. 60.5 shows that a weight with a fraction is refused even inside the
        // range.
        String[][] cases = {
                {"", "80", "120", "70", "170", "请输入体重"},
                {"60.5", "80", "120", "70", "170", "请输入正确的体重"},
                {"34", "80", "120", "70", "170", "体重输入区间（35kg-150kg）"},
                {"151", "80", "120", "70", "170", "体重输入区间（35kg-150kg）"},
                {"35", "", "120", "70", "170", "请输入舒张压"},
                {"35", "49", "120", "70", "170", "血压输入区间（50-300）"},
                {"35", "80", "", "70", "170", "请输入收缩压"},
                {"35", "80", "301", "70", "170", "血压输入区间（50-300）"},
                {"35", "80", "120", "39", "170", "脉搏输入区间（40-200）"},
                {"35", "80", "120", "70", "", "请输入身高"},
                {"35", "80", "120", "70", "251", "身高输入区间（120-250cm）"},
        };
        // The same screen is refilled for every case, and fill sets all five fields, so no case
        // inherits a value.
        for (String[] c : cases) {
            fill(edit, c[0], c[1], c[2], c[3], c[4]);
            click(edit.findViewById(R.id.tv_submit));
            assertEquals(Arrays.toString(c), c[5], ShadowToast.getTextOfLatestToast());
        }
        // No rejected case may have stored anything.
        assertTrue(rows("health_records").isEmpty());
        // the bounds themselves pass
        fill(edit, "150", "300", "50", "200", "120");
        click(edit.findViewById(R.id.tv_submit));
        TestServer.waitFor(edit::isFinishing);
        assertEquals(1, rows("health_records").size());
    }

    @Test
    public void labTestIsUploadedWithItsPictureAndListed() throws Exception {
        ActivityController<HealthyHistoryActivity> historyScreen = Robolectric.buildActivity(HealthyHistoryActivity.class).setup();
        HealthyHistoryActivity history = historyScreen.get();
        // The history screen starts empty for the new user, and its submit button opens the lab
        // test screen.
        TestServer.waitFor(() -> history.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals("上传化验单", ((TextView) history.findViewById(R.id.tv_submit)).getText().toString());
        click(history.findViewById(R.id.tv_submit));
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(LaboratoryTestActivity.class.getName(), next.getComponent().getClassName());

        LaboratoryTestActivity lab = Robolectric.buildActivity(LaboratoryTestActivity.class, next).setup().get();
        EditText content = lab.findViewById(R.id.et_evaluate);
        // no picture, then no text: the code's own toasts, nothing stored
        content.setText("肝功能检查");
        // With text but no picture, the picture check answers first.
        click(lab.findViewById(R.id.tv_submit));
        assertEquals("请选择您的化验单图片", ShadowToast.getTextOfLatestToast());
        // A tiny file is enough; its bytes only give the upload some content.
        File picture = File.createTempFile("lab", ".png");
        Files.write(picture.toPath(), new byte[]{7, 8, 9});
        ((CustomSelectImageView) lab.findViewById(R.id.iv_select)).setStringList(Arrays.asList(picture.getPath()));
        content.setText("");
        click(lab.findViewById(R.id.tv_submit));
        // The empty-text toast comes only after the picture upload, so the test waits for it
        // instead of reading it at once.
        TestServer.waitFor(() -> "请输入化验单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows("lab_tests").isEmpty());

        content.setText("肝功能检查");
        click(lab.findViewById(R.id.tv_submit));
        TestServer.waitFor(lab::isFinishing);
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        JSONObject stored = rows("lab_tests").get(0);
        assertEquals("肝功能检查", stored.getString("content"));
        // one picture stored once, though it was uploaded again with the second submit
        assertEquals(1, stored.getJSONArray("thumb").size());
        assertTrue(stored.getJSONArray("thumb").getString(0).contains("/uploads/"));

        // Reloading the history list shows the new lab test.
        historyScreen.pause().resume();
        RecyclerView list = history.findViewById(R.id.rv_view);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("肝功能检查", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());
        // The new entry's row keeps its reply part hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ll_reply).getVisibility());
    }

    /** The "删除" item of a row's swipe menu (the right one; the left menu is empty). */
    private static View deleteItem(View view) {
        // Searches depth first and returns the first child of the first swipe menu that has any,
        // or null if none does.
        if (view instanceof SwipeMenuView && ((SwipeMenuView) view).getChildCount() > 0) return ((SwipeMenuView) view).getChildAt(0);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = deleteItem(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Argument order follows the form: weight, diastolic (et_blood_old), systolic (et_blood_new),
     * pulse, then height (et_youth_old).
     */
    private static void fill(HealthyRecordEditActivity edit, String weight, String diastolic, String systolic, String pulse, String height) {
        ((EditText) edit.findViewById(R.id.et_weight_old)).setText(weight);
        ((EditText) edit.findViewById(R.id.et_blood_old)).setText(diastolic);
        ((EditText) edit.findViewById(R.id.et_blood_new)).setText(systolic);
        ((EditText) edit.findViewById(R.id.et_pulse_old)).setText(pulse);
        ((EditText) edit.findViewById(R.id.et_youth_old)).setText(height);
    }

    /**
     * Keeps only this test's user's rows, in store order, so get(0) is that user's first stored
     * row.
     */
    private List<JSONObject> rows(String table) {
        List<JSONObject> mine = new java.util.ArrayList<>();
        for (Object row : store.table(table)) {
            if (userId.equals(((JSONObject) row).getString("user_id"))) mine.add((JSONObject) row);
        }
        return mine;
    }
}
