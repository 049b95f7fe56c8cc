/*
 * Walks one user's addresses through the manage screen: the empty list, the add form's checks, a
 * place search that fills the region and detail, saving, editing, a second address written
 * straight to the store, moving the default, and deleting. Each sub-screen is started for a
 * result. So the request intent is captured with peekNextStartedActivityForResult before
 * Shop.startNext, and receiveResult later hands it back to the manage screen so the list reloads.
 * Each screen result is checked against this user's shop_addresses rows.
 */
package com.ixvera.MengKeHealthy.shop;

import static com.ixvera.MengKeHealthy.shop.Shop.click;
import static com.ixvera.MengKeHealthy.shop.Shop.rowView;
import static com.ixvera.MengKeHealthy.shop.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.TestServer;
import com.ixvera.MengKeHealthy.ui.mine.activity.AddOrEditAddress2Activity;
import com.ixvera.MengKeHealthy.ui.mine.activity.AddressManageActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.SelectAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job 20: addresses — add (with the form's checks, the place searched and picked), edit, set default, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private JSONObject user;

    @Before
    public void setUp() {
        TestServer.get();
        // The test expects this user to start with no addresses: the empty layout must show before
        // anything is added.
        user = Shop.freshUser(0);
    }

    @Test
    public void addsEditsSetsDefaultAndDeletes() {
        AddressManageActivity manage = Shop.start(AddressManageActivity.class);
        RecyclerView rows = manage.findViewById(R.id.rlv_address);
        TestServer.waitFor(() -> manage.findViewById(R.id.empty_layout).isShown());

        // add: the form's own checks first
        click(manage, R.id.tv_add_address);
        // Peeking leaves the request queued, so Shop.startNext can still start the form. The
        // intent is kept for receiveResult after the save.
        Intent request = shadowOf(manage).peekNextStartedActivityForResult().intent;
        AddOrEditAddress2Activity add = Shop.startNext(manage, AddOrEditAddress2Activity.class);
        RecyclerView tags = add.findViewById(R.id.rv_list);
        Shop.waitRows(tags, 4);                         // 家 公司 学校 +
        // An empty submit shows the first failing check. Each field filled below uncovers the next
        // message: name, then phone, then region.
        click(add, R.id.tv_submit);
        assertEquals("请输入收货人姓名", Shop.toast());
        ((EditText) add.findViewById(R.id.edt_name)).setText("王芳");
        ((EditText) add.findViewById(R.id.edt_phone)).setText("1390000");
        // A seven-digit number fails the phone check; the eleven-digit one after it passes.
        click(add, R.id.tv_submit);
        assertEquals("请输入正确的联系电话", Shop.toast());
        ((EditText) add.findViewById(R.id.edt_phone)).setText("13912345678");
        click(add, R.id.tv_submit);
        assertEquals("请选择所在地区", Shop.toast());

        // the place: searched by keyword, the picked one gives the region
        click(add, R.id.ll_address);
        SelectAddressActivity place = Shop.startNext(add, SelectAddressActivity.class);
        ((EditText) place.findViewById(R.id.et_search)).setText("人民公园");
        click(place, R.id.tv_search);
        RecyclerView places = place.findViewById(R.id.rv_address);
        Shop.waitRows(places, 2);
        assertEquals("上海市黄浦区南京西路231号", text(rowView(places, 1), R.id.tv_address));
        // Picking the second result finishes the search screen and fills the form's region and
        // detail from that place.
        click(rowView(places, 1));
        assertTrue(place.isFinishing());
        // The region text joins province, city and district. For this place the province and the
        // city are both 上海市.
        assertEquals("上海市上海市黄浦区", text(add, R.id.tv_address));
        assertEquals("人民公园", text(add, R.id.edt_address_detail));
        click(rowView(tags, 1));                        // 公司
        click(add, R.id.tv_female);
        click(add, R.id.tv_submit);
        Shop.waitToast("添加成功");
        assertTrue(add.isFinishing());
        // Saving only finishes the form, so the result is delivered to the manage screen here to
        // reload its list.
        shadowOf(manage).receiveResult(request, Activity.RESULT_OK, null);
        Shop.waitRows(rows, 1);
        // The choice made through tv_female shows as the 女士 suffix after the name.
        assertEquals("王芳(女士)", text(rowView(rows, 0), R.id.tv_name));
        assertEquals("公司", text(rowView(rows, 0), R.id.tv_tag));
        assertEquals("默认地址", text(rowView(rows, 0), R.id.tv_select_default_address));
        JSONObject saved = Shop.row("shop_addresses", a -> user.getString("user_id").equals(a.getString("user_id")));
        // Joining with spaces checks four stored fields, including lat, in one assertion.
        assertEquals("上海市 上海市 黄浦区 31.2337", String.join(" ", saved.getString("province"),
                saved.getString("city"), saved.getString("district"), saved.getString("lat")));

        // edit: the form comes filled from the server
        click(rowView(rows, 0).findViewById(R.id.tv_edit));
        request = shadowOf(manage).peekNextStartedActivityForResult().intent;
        AddOrEditAddress2Activity edit = Shop.startNext(manage, AddOrEditAddress2Activity.class);
        // The edit form is filled asynchronously, so the name is polled before the detail is
        // changed.
        TestServer.waitFor(() -> "王芳".equals(text(edit, R.id.edt_name)));
        ((EditText) edit.findViewById(R.id.edt_address_detail)).setText("人民公园2单元");
        click(edit, R.id.tv_submit);
        Shop.waitToast("修改成功");
        shadowOf(manage).receiveResult(request, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> text(rowView(rows, 0), R.id.tv_address).endsWith("2单元"));

        // a second address, made default from the list; deleting it passes the default back
        JSONObject second = Shop.address(user, "北京市", "北京市", "朝阳区", "望京街1号");
        // This address is written straight to the store as not the default. It appears only after
        // the pull-to-refresh below.
        second.put("is_default", "0");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) manage.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        Shop.waitRows(rows, 2);
        // Making the second row the default moves it to the top, which is why row 0 then starts
        // with 北京市.
        click(rowView(rows, 1).findViewById(R.id.tv_select_default_address));
        TestServer.waitFor(() -> text(rowView(rows, 0), R.id.tv_address).startsWith("北京市"));
        assertEquals(Arrays.asList("默认地址", "设为默认"), Shop.texts(rows, R.id.tv_select_default_address));
        // Deleting the default row after confirming the dialog leaves one address. The list shows
        // it as the default again, and one row remains in the store.
        click(rowView(rows, 0).findViewById(R.id.tv_delete));
        Shop.dialogButton(DialogInterface.BUTTON_POSITIVE);
        Shop.waitRows(rows, 1);
        assertEquals("默认地址", text(rowView(rows, 0), R.id.tv_select_default_address));
        assertEquals(1, Shop.count("shop_addresses", a -> user.getString("user_id").equals(a.getString("user_id"))));
    }
}
