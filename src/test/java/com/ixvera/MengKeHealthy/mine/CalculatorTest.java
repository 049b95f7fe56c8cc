/*
 * Drives the BMI calculator screen for a fresh user. The standard picked on a wheel popup changes
 * the ranges shown. Height and weight entered and submitted come back as a result line once the
 * server answers. The input checks are exercised in the order the screen applies them, both on
 * submit (toasts) and while typing (a dialog plus a dropped digit).
 */
package com.ixvera.MengKeHealthy.mine;

import static com.ixvera.MengKeHealthy.mine.MineData.click;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.contrarywind.view.WheelView;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.mine.activity.CalculatorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    private CalculatorActivity activity;

    @Before
    public void setUp() {
        TestServer.get();
        MineData.newUser();
        activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        // Setup waits until the default standard's name is shown, so the range texts the tests
        // read are already filled.
        TestServer.waitFor(() -> "中国标准".equals(text(R.id.tv_standard)));
    }

    @Test
    public void standardPickedOnTheWheelAndTheServersResultShown() {
        assertEquals("18.5~23.9", text(R.id.tv_normal));
        assertEquals("24~27.9", text(R.id.tv_overweight));

        // the standard's wheel: tap the last item (WHO) and confirm
        click(activity.findViewById(R.id.ll_standard));
        View popup = MineData.popup();
        WheelView wheel = popup.findViewById(R.id.wheel_view);
        // The wheel starts on the Chinese standard; the tap near its bottom edge moves it to the
        // last item, WHO.
        tapBottom(wheel);
        click(popup.findViewById(R.id.tv_confirm));
        assertEquals("WHO标准", text(R.id.tv_standard));
        assertEquals("18.5~24.9", text(R.id.tv_normal));
        assertEquals("≥30", text(R.id.tv_obesity));

        // 80 kg at 170 cm: 27.7, overweight by WHO (obese would be 28 and up by the Chinese standard)
        click(activity.findViewById(R.id.tv_sex_nv));
        ((EditText) activity.findViewById(R.id.tv_height)).setText("170");
        ((EditText) activity.findViewById(R.id.tv_weight)).setText("80");
        click(activity.findViewById(R.id.tv_submit));
        // The result arrives asynchronously, so the test waits for any text before comparing.
        TestServer.waitFor(() -> text(R.id.tv_state_content).length() > 0);
        // 80 / (1.70 × 1.70) = 27.68, shown as 27.7, which falls in WHO's overweight band.
        assertEquals("你好！BMI 值为：27.7，身体状态【过重】", text(R.id.tv_state_content));
    }

    @Test
    public void heightAndWeightChecks() {
        EditText height = activity.findViewById(R.id.tv_height);
        EditText weight = activity.findViewById(R.id.tv_weight);
        click(activity.findViewById(R.id.tv_submit));
        // Empty height is reported before empty weight, and the range checks come only once both
        // are present.
        assertEquals("请输入身高", ShadowToast.getTextOfLatestToast());
        height.setText("170");
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("请输入体重", ShadowToast.getTextOfLatestToast());
        height.setText("29");
        weight.setText("60");
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("身高限制30cm-240cm", ShadowToast.getTextOfLatestToast());
        height.setText("170");
        weight.setText("2.5");
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("体重限制3kg-200kg", ShadowToast.getTextOfLatestToast());
        // None of the rejected submits puts a result on screen.
        assertEquals("", text(R.id.tv_state_content));

        // typing past the top limit drops the last digit and says so in a dialog
        height.setText("");
        height.append("2");
        height.append("5");
        // Appending 0 would make 250, above 240, so the field keeps 25 and a dialog states the
        // limit.
        height.append("0");
        assertEquals("25", height.getText().toString());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("身高限制30cm-240cm", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        weight.setText("");
        // 201 is above 200 kg, so the last digit is dropped and 20 stays.
        weight.append("201");
        assertEquals("20", weight.getText().toString());

        // the bounds pass: 30 cm and 3 kg
        height.setText("30");
        weight.setText("3");
        click(activity.findViewById(R.id.tv_submit));
        TestServer.waitFor(() -> text(R.id.tv_state_content).length() > 0);
        // Still on the Chinese standard: 3 / (0.30 × 0.30) = 33.3, which is obese.
        assertEquals("你好！BMI 值为：33.3，身体状态【肥胖】", text(R.id.tv_state_content));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap near the wheel's bottom edge, which scrolls the lowest item to the centre. */
    private static void tapBottom(WheelView wheel) {
        // A wheel that has not been laid out has height 0, which would put the tap at y = -1. It
        // is given a 1080 by 600 size first.
        if (wheel.getHeight() == 0) {
            wheel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            wheel.layout(0, 0, 1080, 600);
        }
        long now = SystemClock.uptimeMillis();
        float y = wheel.getHeight() - 1;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, y, 0));
        // Runs one second of main-looper time so the wheel's scroll settles before the confirm
        // click reads it.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }
}
