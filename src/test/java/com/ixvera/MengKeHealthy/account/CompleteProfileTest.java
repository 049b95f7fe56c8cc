/*
 * Drives the profile-completion screen and the interests screen under Robolectric. It checks what
 * reaches the TestServer store and what the main screen then shows. Each test starts from a fresh
 * phone that setUp inserts into the store and marks as logged in in the app, so CompleteActivity
 * loads that user without a login. openComplete builds the screen the way registration opens it,
 * and pickAvatar answers the picture picker with a temporary file. The first test fills every
 * field, saves, skips the interests and follows the Intents into MainActivity; the second walks
 * the save checks in order; the third picks tags on SplashLikeActivity and saves them.
 */
package com.ixvera.MengKeHealthy.account;

import static com.ixvera.MengKeHealthy.account.Screens.click;
import static com.ixvera.MengKeHealthy.account.Screens.latestPopup;
import static com.ixvera.MengKeHealthy.account.Screens.loggedInUser;
import static com.ixvera.MengKeHealthy.account.Screens.mineTab;
import static com.ixvera.MengKeHealthy.account.Screens.newPhone;
import static com.ixvera.MengKeHealthy.account.Screens.open;
import static com.ixvera.MengKeHealthy.account.Screens.runFor;
import static com.ixvera.MengKeHealthy.account.Screens.text;
import static com.ixvera.MengKeHealthy.account.Screens.type;
import static com.ixvera.MengKeHealthy.account.Screens.user;
import static com.ixvera.MengKeHealthy.account.Screens.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.MainActivity;
import com.ixvera.MengKeHealthy.ui.login.CompleteActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.SplashLikeActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.SplashLikeAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/** Job 6: complete the profile (avatar, nickname, sex, birthday, area, signature) and pick interests. */
@RunWith(RobolectricTestRunner.class)
public class CompleteProfileTest {

    /**
     * A fresh number from newPhone, such as 13700000005; substring(7) gives its last four digits,
     * 0005, which end the default nickname.
     */
    private String phone;

    @Before
    public void setUp() {
        TestServer.get();
        phone = newPhone();
        // loggedInUser inserts the user into the server store and also puts it into AccountManger,
        // so the screens below act for this phone without going through login.
        loggedInUser(phone, "pass1234");
    }

    @Test
    public void theServerStoresTheProfileAndTheMineTabShowsIt() throws Exception {
        CompleteActivity complete = openComplete();
        // registeredUser set the nickname to 测试 plus those last four digits; the test waits for
        // the field to show it before reading the other rows.
        TestServer.waitFor(() -> text(complete, R.id.et_name).equals("测试" + phone.substring(7)));
        // The shown ID is the user_id that registeredUser copied from the id the store assigned on
        // insert.
        assertEquals(user(phone).getString("user_id"), text(complete, R.id.tv_show_id));
        // Province and city come from registeredUser's 浙江省 and 杭州市, joined here with a hyphen.
        assertEquals("浙江省-杭州市", text(complete, R.id.tv_city));

        // Without an avatar the save is refused with 请选择图片, as the second test shows.
        pickAvatar(complete);
        click(complete.findViewById(R.id.rl_sex));
        // The sex popup reuses the tv_select_picture id for its option; tapping it chooses 女,
        // which the server later holds as sex 2.
        click(latestPopup().getContentView().findViewById(R.id.tv_select_picture));
        assertEquals("女", text(complete, R.id.tv_sex));
        click(complete.findViewById(R.id.rl_birthday));
        // tv_finish takes the date picker's starting value untouched, which the next lines expect
        // to be exactly thirteen years before today.
        click(complete.findViewById(R.id.tv_finish));
        Calendar thirteenYearsAgo = Calendar.getInstance();
        thirteenYearsAgo.add(Calendar.YEAR, -13);
        // The same yyyy-MM-dd form is used on the screen and in the server's birthday field, so
        // one string serves both the screen check and the later server check.
        String birthday = new SimpleDateFormat("yyyy-MM-dd").format(thirteenYearsAgo.getTime());
        assertEquals(birthday, text(complete, R.id.tv_birthday));
        click(complete.findViewById(R.id.tv_city));
        // Confirming the area popup without scrolling takes its first province, city and district,
        // giving 北京市-北京市-东城区.
        click(latestPopup().getContentView().findViewById(R.id.tv_confirm));
        assertEquals("北京市-北京市-东城区", text(complete, R.id.tv_city));
        type(complete, R.id.et_name, "小橙子");
        type(complete, R.id.et_autograph, "早睡早起");
        // Save sends the avatar and profile and then starts SplashLikeActivity; nothing waits
        // here, because open below waits for that screen to start.
        click(complete.findViewById(R.id.tv_save));

        // the new account goes on to the interests; 跳过 opens the main tabs without saving any
        SplashLikeActivity like = open(complete, SplashLikeActivity.class);
        // The toast is read only after open has waited for the next screen, by which time the save
        // has answered.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The completion screen finishes itself once saved, so it is not left behind the interests
        // screen.
        assertTrue(complete.isFinishing());
        click(like.findViewById(R.id.tv_jump));
        // The Intent taken here is kept to build MainActivity further down.
        Intent next = waitForNext(like, MainActivity.class);
        // Skipping leaves like_official unset in the user row.
        assertNull(user(phone).getString("like_official"));
        JSONObject user = user(phone);
        // user is the row object the store returned; the test waits on that same object for the
        // saved autograph, then reads the other fields from it.
        TestServer.waitFor(() -> "早睡早起".equals(user.getString("autograph")));
        assertEquals("小橙子", user.getString("user_nickname"));
        // 女 is held as 2.
        assertEquals(2, user.getIntValue("sex"));
        assertEquals(birthday, user.getString("birthday"));
        // The area is split: the province goes to last_login_province and the district to
        // district.
        assertEquals("北京市", user.getString("last_login_province"));
        assertEquals("东城区", user.getString("district"));
        String avatar = user.getString("head_img");
        // The avatar URL must lie under the server's uploads path, made by swapping /api/ for
        // /uploads/ in its base URL; the assertion message is the URL itself, so a failure shows
        // it.
        assertTrue(avatar, avatar.startsWith(TestServer.get().baseUrl().replace("/api/", "/uploads/")));

        // MainActivity is built from the Intent the interests screen started, and its fourth tab
        // is opened.
        View mine = mineTab(Robolectric.buildActivity(MainActivity.class, next).setup().get());
        TextView name = mine.findViewById(R.id.tv_name);
        TestServer.waitFor(() -> "小橙子".equals(name.getText().toString()));
        // The mine tab joins province and city with a middle dot and drops the district that the
        // form showed.
        assertEquals("北京市·北京市", ((TextView) mine.findViewById(R.id.tv_city)).getText().toString());
        // The app's stored UserInfo carries the new autograph too.
        assertEquals("早睡早起", Screens.storedUser().getAutograph());
    }

    @Test
    public void theFormsChecksAndSkipping() throws Exception {
        CompleteActivity complete = openComplete();
        // Waits until the loaded nickname fills the field, so the edits below are made on a filled
        // form.
        TestServer.waitFor(() -> text(complete, R.id.et_name).length() > 0);
        // no avatar yet
        click(complete.findViewById(R.id.tv_save));
        // The save checks run avatar first, then nickname, then birthday.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        pickAvatar(complete);
        // A single space counts as no nickname.
        type(complete, R.id.et_name, " ");
        click(complete.findViewById(R.id.tv_save));
        TestServer.waitFor(() -> "请输入昵称".equals(ShadowToast.getTextOfLatestToast()));
        type(complete, R.id.et_name, "小橙子");
        click(complete.findViewById(R.id.tv_save));
        // No sex was chosen, yet the refusal is about the birthday, so sex is not checked before
        // it.
        TestServer.waitFor(() -> "请选择生日".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was saved: the server still holds the default nickname.
        assertEquals("测试" + phone.substring(7), user(phone).getString("user_nickname"));
        // None of the refused saves started a screen.
        assertNull(shadowOf(complete).getNextStartedActivity());

        // back does nothing while completing; 跳过 goes to the main tabs without saving
        complete.onBackPressed();
        // onBackPressed leaves the screen open.
        assertFalse(complete.isFinishing());
        // On this screen the title bar's right text is the skip action.
        assertEquals("跳过", Screens.actionBar(complete).getRightTxt().getText().toString());
        click(Screens.actionBar(complete).getRightTxt());
        // Skipping goes straight to MainActivity.
        waitForNext(complete, MainActivity.class);
    }

    @Test
    public void interestsArePickedFromTheServersTagsAndSaved() {
        // Built without an Intent; it works for the user that setUp stored as logged in.
        SplashLikeActivity like = Robolectric.buildActivity(SplashLikeActivity.class).setup().get();
        RecyclerView tags = like.findViewById(R.id.rv_view);
        SplashLikeAdapter adapter = (SplashLikeAdapter) tags.getAdapter();
        // Once they arrive, the adapter holds eight tags from the server.
        TestServer.waitFor(() -> adapter.getItemCount() == 8);
        String first = adapter.getData().get(0).getName();
        click(like.findViewById(R.id.tv_change));
        // tv_change loads another batch, seen here as a different first name.
        TestServer.waitFor(() -> !first.equals(adapter.getData().get(0).getName()));

        click(like.findViewById(R.id.tv_jump_main));
        // Saving with no tag picked is refused with a toast.
        assertEquals("请选择感兴趣的内容", ShadowToast.getTextOfLatestToast());
        // Under Robolectric the RecyclerView has no size until it is measured and laid out;
        // without this, findViewHolderForAdapterPosition finds no holders and returns null.
        tags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        tags.layout(0, 0, 1080, 1500);
        click(tags.findViewHolderForAdapterPosition(1).itemView);
        click(tags.findViewHolderForAdapterPosition(3).itemView);
        // A second tap on position 3 clears it, so only positions 1 and 4 stay selected.
        click(tags.findViewHolderForAdapterPosition(3).itemView);
        click(tags.findViewHolderForAdapterPosition(4).itemView);
        assertTrue(adapter.getData().get(1).isSelect());
        assertFalse(adapter.getData().get(3).isSelect());
        // The expected value joins the ids of positions 1 and 4 with a comma in list order, for
        // example 12,15.
        String picked = adapter.getData().get(1).getId() + "," + adapter.getData().get(4).getId();
        click(like.findViewById(R.id.tv_jump_main));

        waitForNext(like, MainActivity.class);
        // The server row holds that same comma-joined string.
        assertEquals(picked, user(phone).getString("like_official"));
        assertTrue(like.isFinishing());
    }

    /** CompleteActivity as registering opens it (type 1: completing the profile). */
    private static CompleteActivity openComplete() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompleteActivity.class);
        // Type 1 is the value RegisterActivity passes, as RegisterTest checks.
        intent.putExtra("type", 1);
        CompleteActivity complete = Robolectric.buildActivity(CompleteActivity.class, intent).setup().get();
        // Checks the title bar's centre text before handing the screen back.
        assertEquals("完善信息", Screens.actionBar(complete).getCenterTxt().getText().toString());
        return complete;
    }

    /** The avatar row, 从相册选择, and the picture picker answering with a small picture. */
    private static void pickAvatar(CompleteActivity complete) throws Exception {
        // the picker ignores a tap within 600 ms of its last one (a static time): the test clock
        // starts anew for every test, so that time is set back and the user takes a second
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        // The field is private and static, so it is made accessible and then set with a null
        // target.
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        runFor(1000);
        click(complete.findViewById(R.id.rl_head));
        click(latestPopup().getContentView().findViewById(R.id.tv_select_picture));
        // Choosing from the album starts the picker as an activity; the test takes that Intent and
        // answers it instead of running the picker.
        Intent picker = shadowOf(complete).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), picker.getComponent().getClassName());
        File picture = File.createTempFile("avatar", ".png");
        // Writes a small file, so the path handed back points at real content.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        LocalMedia media = LocalMedia.create();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setMimeType("image/png");
        picked.add(media);
        // receiveResult delivers the picker's answer to CompleteActivity with RESULT_OK and the
        // list packed by PictureSelector.putIntentResult, as if the user had chosen the file.
        shadowOf(complete).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }
}
