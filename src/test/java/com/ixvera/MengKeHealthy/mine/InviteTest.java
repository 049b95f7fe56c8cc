/*
 * Robolectric tests of the invite screen for a fresh user. The first test checks that the shown
 * code is "MK" followed by the user id and that the stored poster decodes as a QR code of that
 * same code. It then covers copying, saving the poster as a JPEG in the app's pictures folder with
 * a media-scanner broadcast, and the share sheet. The second test walks the bind form through an
 * empty code, two refused codes and a successful bind, then reopens the screen to see the bind
 * read back and locked. Native graphics mode makes Robolectric draw real pixels, which the QR
 * decode and the JPEG check depend on.
 */
package com.ixvera.MengKeHealthy.mine;

import static com.ixvera.MengKeHealthy.mine.MineData.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.mine.activity.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteTest {

    @Test
    public void inviteCodeAndPosterShownCopiedAndTheSavedPosterWritten() throws Exception {
        String userId = MineData.newUser();
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals("MK" + userId, ((TextView) activity.findViewById(R.id.tv_code)).getText().toString());
        Store store = TestServer.get().store;
        // The poster record is keyed by the user's id in invite_posters; the test waits for it
        // before reading its url.
        TestServer.waitFor(() -> store.find("invite_posters", "user_id", userId) != null);
        // the poster is a QR code of the invite code
        String poster = store.find("invite_posters", "user_id", userId).getString("url");
        // getRGB packs the pixels row by row into ints, using the image width as the scan size,
        // which is the layout RGBLuminanceSource expects; HybridBinarizer then binarizes them for
        // QRCodeReader.
        java.awt.image.BufferedImage image = ImageIO.read(new URL(poster));
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        assertEquals("MK" + userId, decoded);

        // Copying shows a toast and puts the code in the first item of the clipboard's primary
        // clip.
        click(activity.findViewById(R.id.tv_code_copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("MK" + userId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // saving writes the poster as a picture file and hands it to the media scanner
        click(activity.findViewById(R.id.tv_save_img));
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        // scanned() searches every broadcast sent so far, so the test can wait on it until the
        // media-scanner intent appears; that intent's data path is the saved file.
        TestServer.waitFor(() -> scanned(activity) != null);
        File picture = new File(scanned(activity).getData().getPath());
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), picture.getParentFile());
        byte[] jpeg = Files.readAllBytes(picture.toPath());
        // A JPEG starts with the bytes FF D8; masking with 0xff turns Java's signed bytes (FF
        // reads as -1) into 0..255 before comparing.
        assertTrue((jpeg[0] & 0xff) == 0xFF && (jpeg[1] & 0xff) == 0xD8);

        // the share sheet: every platform of a user's share, no save row; a platform closes it
        click(activity.findViewById(R.id.iv_share_code));
        android.view.View sheet = MineData.popup();
        assertTrue(sheet.isShown());
        // All five platform rows must be visible, while the ll_bottom row stays gone.
        for (int id : new int[]{R.id.tv_share_wx, R.id.tv_share_circle, R.id.tv_share_qq, R.id.tv_share_wb, R.id.tv_share_copy}) {
            assertEquals(android.view.View.VISIBLE, sheet.findViewById(id).getVisibility());
        }
        assertEquals(android.view.View.GONE, sheet.findViewById(R.id.ll_bottom).getVisibility());
        click(sheet.findViewById(R.id.tv_share_wx));
        // Advances the main looper by one second so a delayed dismissal has run before isShown is
        // checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(sheet.isShown());
    }

    @Test
    public void bindingAnInviteCodeIsCheckedAndHappensOnce() {
        String userId = MineData.newUser();
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        EditText code = activity.findViewById(R.id.et_code);
        TextView bind = activity.findViewById(R.id.tv_submit);
        // With the field empty, the tap only shows the enter-a-code toast.
        click(bind);
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        // Each pair is a code and the toast it must produce: the user's own code, then one the
        // server does not know. After either, the button stays enabled so the user can try again.
        String[][] refused = {{"MK" + userId, "不能绑定自己的邀请码"}, {"NOPE99", "邀请码不存在"}};
        for (String[] r : refused) {
            code.setText(r[0]);
            click(bind);
            TestServer.waitFor(() -> r[1].equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(bind.isEnabled());
        }
        // A valid code binds this user to user 702: the button and field both become disabled, and
        // invite_binds stores the inviter id without the MK prefix.
        code.setText("MK702");
        click(bind);
        TestServer.waitFor(() -> !bind.isEnabled());
        assertFalse(code.isEnabled());
        JSONObject stored = TestServer.get().store.find("invite_binds", "user_id", userId);
        assertEquals("702", stored.getString("inviter_id"));

        // opened again: the bound code is shown and locked
        ShareActivity again = Robolectric.buildActivity(ShareActivity.class).setup().get();
        EditText shown = again.findViewById(R.id.et_code);
        TestServer.waitFor(() -> "MK702".equals(shown.getText().toString()));
        assertFalse(shown.isEnabled());
        assertFalse(again.findViewById(R.id.tv_submit).isEnabled());
    }

    /**
     * Returns the first media-scanner intent the application has broadcast, or null if none has
     * been sent; the list keeps every broadcast, so calling it twice gives the same intent.
     */
    private static Intent scanned(ShareActivity activity) {
        for (Intent intent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction())) return intent;
        }
        return null;
    }
}
