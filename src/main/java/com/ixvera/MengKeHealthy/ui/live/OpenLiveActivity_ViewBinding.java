/*
 * Finds each view that OpenLiveActivity uses inside a root view, stores it in the matching
 * activity field, and gives twelve of those views a debounced click listener that calls the
 * activity's onClick. The bound views include three video slots with a header image, name, info
 * panel and two image buttons each, a local capture view, chat and user lists, a text input, and
 * gift and heart animation layouts. Every lookup is required, so the layout must already contain
 * every id with a compatible type when the constructor runs. unbind reverses the work: it nulls
 * the activity's fields, removes the twelve listeners, and works only once per instance.
 */
package com.ixvera.MengKeHealthy.ui.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.qssq666.giftmodule.periscope.GiftAnimLayout;

import com.ixvera.MengKeHealthy.R;
import com.king.view.flutteringlayout.view.HeartHonorLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Holds one activity and the clickable views it was wired to. An instance is valid from
 * construction until its single unbind call.
 */
public class OpenLiveActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to reject a second call.
     */
    private OpenLiveActivity target;

    /**
     * Each of these twelve fields keeps one view that got a click listener, so unbind can remove
     * the listener after the activity's own fields are cleared. They are assigned only in the
     * constructor and read only in unbind.
     */
    private View view7f090359;
    private View view7f09035a;
    private View view7f09035b;
    private View view7f090332;
    private View view7f090333;
    private View view7f090334;
    private View view7f0902f2;
    private View view7f090759;
    private View view7f090315;
    private View view7f09031c;
    private View view7f090316;
    private View view7f0903af;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window. The activity's content view must already be set, or the first required lookup fails.
     */
    public OpenLiveActivity_ViewBinding(OpenLiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fills the activity's fields in a fixed sequence of required lookups. The first id that is
     * missing, or whose view is not of the requested class, stops the constructor with an
     * exception, and later fields stay unassigned.
     */
    public OpenLiveActivity_ViewBinding(final OpenLiveActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text only describes the binding; the library puts it in the exception message
        // when the id is not found.
        view = Utils.findRequiredView(source, R.id.iv_voice1, "field 'ivVoice1' and method 'onClick'");
        // castView checks the view against ImageView and reports the same field text if the cast
        // fails.
        target.ivVoice1 = Utils.castView(view, R.id.iv_voice1, "field 'ivVoice1'", ImageView.class);
        // Saved before the listener is attached, so unbind can reach this view even after
        // target.ivVoice1 is set to null.
        view7f090359 = view;
        // The debouncing listener ignores a click that follows right after another one, so a fast
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All twelve listeners forward to the same onClick, so that method must tell the
                // buttons apart by p0, the view that was clicked. The anonymous class keeps a
                // reference to target, and unbind removes it.
                target.onClick(p0);
            }
        });
        target.rivHeader1 = Utils.findRequiredViewAsType(source, R.id.riv_header1, "field 'rivHeader1'", RoundedImageView.class);
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", AppCompatTextView.class);
        target.llInfo1 = Utils.findRequiredViewAsType(source, R.id.ll_info_1, "field 'llInfo1'", LinearLayout.class);
        target.videoView1 = Utils.findRequiredViewAsType(source, R.id.video_view1, "field 'videoView1'", TXCloudVideoView.class);
        target.view1 = Utils.findRequiredViewAsType(source, R.id.view_1, "field 'view1'", RelativeLayout.class);
        target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
        target.videoView2 = Utils.findRequiredViewAsType(source, R.id.video_view2, "field 'videoView2'", TXCloudVideoView.class);
        target.rivHeader2 = Utils.findRequiredViewAsType(source, R.id.riv_header2, "field 'rivHeader2'", RoundedImageView.class);
        // The second slot's voice button follows the same pattern as the first: required lookup,
        // cast, saved view, shared handler.
        view = Utils.findRequiredView(source, R.id.iv_voice2, "field 'ivVoice2' and method 'onClick'");
        target.ivVoice2 = Utils.castView(view, R.id.iv_voice2, "field 'ivVoice2'", ImageView.class);
        view7f09035a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", AppCompatTextView.class);
        target.llInfo2 = Utils.findRequiredViewAsType(source, R.id.ll_info_2, "field 'llInfo2'", LinearLayout.class);
        target.view2 = Utils.findRequiredViewAsType(source, R.id.view_2, "field 'view2'", RelativeLayout.class);
        target.videoView3 = Utils.findRequiredViewAsType(source, R.id.video_view3, "field 'videoView3'", TXCloudVideoView.class);
        // The third slot repeats the same wiring with its own ids.
        view = Utils.findRequiredView(source, R.id.iv_voice3, "field 'ivVoice3' and method 'onClick'");
        target.ivVoice3 = Utils.castView(view, R.id.iv_voice3, "field 'ivVoice3'", ImageView.class);
        view7f09035b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rivHeader3 = Utils.findRequiredViewAsType(source, R.id.riv_header3, "field 'rivHeader3'", RoundedImageView.class);
        target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", AppCompatTextView.class);
        target.llInfo3 = Utils.findRequiredViewAsType(source, R.id.ll_info_3, "field 'llInfo3'", LinearLayout.class);
        target.view3 = Utils.findRequiredViewAsType(source, R.id.view_3, "field 'view3'", RelativeLayout.class);
        target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        // The three refuse buttons are clickable views bound one after another, each saved in its
        // own view field for unbind.
        view = Utils.findRequiredView(source, R.id.iv_refuse1, "field 'ivRefuse1' and method 'onClick'");
        target.ivRefuse1 = Utils.castView(view, R.id.iv_refuse1, "field 'ivRefuse1'", ImageView.class);
        view7f090332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_refuse2, "field 'ivRefuse2' and method 'onClick'");
        target.ivRefuse2 = Utils.castView(view, R.id.iv_refuse2, "field 'ivRefuse2'", ImageView.class);
        view7f090333 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_refuse3, "field 'ivRefuse3' and method 'onClick'");
        target.ivRefuse3 = Utils.castView(view, R.id.iv_refuse3, "field 'ivRefuse3'", ImageView.class);
        view7f090334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field name does not match its id; the id video_view is the lookup key, and it is a
        // different view from video_view1, video_view2 and video_view3.
        target.mCaptureView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mCaptureView'", TXCloudVideoView.class);
        // Bound as a plain View with no cast, so any view type under this id is accepted.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.rivView = Utils.findRequiredViewAsType(source, R.id.riv_view, "field 'rivView'", RoundedImageView.class);
        target.civUserPhoto = Utils.findRequiredViewAsType(source, R.id.civ_user_photo, "field 'civUserPhoto'", RoundedImageView.class);
        // Unlike most fields, this one uses underscores in its name. The name is a key in the
        // description text, and the assignment goes to target.rlv_top_chat_info.
        target.rlv_top_chat_info = Utils.findRequiredViewAsType(source, R.id.rlv_top_chat_info, "field 'rlv_top_chat_info'", RecyclerView.class);
        target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
        target.tvOtherInfo = Utils.findRequiredViewAsType(source, R.id.tv_other_info, "field 'tvOtherInfo'", TextView.class);
        target.llytUserInfo = Utils.findRequiredViewAsType(source, R.id.llyt_user_info, "field 'llytUserInfo'", LinearLayout.class);
        target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        view7f0902f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlvUserPhoto = Utils.findRequiredViewAsType(source, R.id.rlv_user_photo, "field 'rlvUserPhoto'", RecyclerView.class);
        // A TextView that is also clickable. Its clicks go to onClick like those of the image
        // buttons.
        view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onClick'");
        target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
        view7f090759 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llytUserList = Utils.findRequiredViewAsType(source, R.id.llyt_user_list, "field 'llytUserList'", RelativeLayout.class);
        target.rlytTop = Utils.findRequiredViewAsType(source, R.id.rlyt_top, "field 'rlytTop'", RelativeLayout.class);
        target.rlvChatInfo = Utils.findRequiredViewAsType(source, R.id.rlv_chat_info, "field 'rlvChatInfo'", RecyclerView.class);
        target.edtInputContent = Utils.findRequiredViewAsType(source, R.id.edt_input_content, "field 'edtInputContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_mai, "field 'ivMai' and method 'onClick'");
        target.ivMai = Utils.castView(view, R.id.iv_mai, "field 'ivMai'", ImageView.class);
        view7f090315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        view7f09031c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // Field name and id are spelled the same here, unlike the camel-case fields around it.
        view = Utils.findRequiredView(source, R.id.iv_mai_manger, "field 'iv_mai_manger' and method 'onClick'");
        target.iv_mai_manger = Utils.castView(view, R.id.iv_mai_manger, "field 'iv_mai_manger'", ImageView.class);
        view7f090316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlMai = Utils.findRequiredViewAsType(source, R.id.rl_mai, "field 'rlMai'", RecyclerView.class);
        target.tvGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tvGiftCount'", TextView.class);
        // The whole LinearLayout is the click target, so a tap anywhere in it that no child
        // consumes reaches onClick.
        view = Utils.findRequiredView(source, R.id.ll_gift, "field 'llGift' and method 'onClick'");
        target.llGift = Utils.castView(view, R.id.ll_gift, "field 'llGift'", LinearLayout.class);
        view7f0903af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        target.llTopShow = Utils.findRequiredViewAsType(source, R.id.ll_top_show, "field 'llTopShow'", LinearLayout.class);
        // Cast to the SVGA player view class; a plain ImageView under this id would fail the cast.
        target.sivView = Utils.findRequiredViewAsType(source, R.id.siv_view, "field 'sivView'", SVGAImageView.class);
        // The two animation layouts come from separate libraries and are bound with their exact
        // classes.
        target.galtLittleGift = Utils.findRequiredViewAsType(source, R.id.galt_little_gift, "field 'galtLittleGift'", GiftAnimLayout.class);
        target.flutteringLayout = Utils.findRequiredViewAsType(source, R.id.flutteringLayout, "field 'flutteringLayout'", HeartHonorLayout.class);
        target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
        // Both of the last two fields are plain Views with no type check.
        target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
        target.alive_view_top = Utils.findRequiredView(source, R.id.alive_view_top, "field 'alive_view_top'");
    }

    @Override
    public void unbind() {
        // Copied to a local variable because the field is cleared on the next lines, before the
        // activity's fields are reset.
        OpenLiveActivity target = this.target;
        // A second call finds the field already null and throws. Callers must unbind once, for
        // example when the activity is destroyed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, so unbind counts as done even if a later step
        // throws.
        this.target = null;

        // Nulling every bound field means the activity no longer holds the old view tree. Any code
        // in the activity that reads these fields after unbind gets null.
        target.ivVoice1 = null;
        target.rivHeader1 = null;
        target.tvName1 = null;
        target.llInfo1 = null;
        target.videoView1 = null;
        target.view1 = null;
        target.llView = null;
        target.videoView2 = null;
        target.rivHeader2 = null;
        target.ivVoice2 = null;
        target.tvName2 = null;
        target.llInfo2 = null;
        target.view2 = null;
        target.videoView3 = null;
        target.ivVoice3 = null;
        target.rivHeader3 = null;
        target.tvName3 = null;
        target.llInfo3 = null;
        target.view3 = null;
        target.llAll = null;
        target.ivRefuse1 = null;
        target.ivRefuse2 = null;
        target.ivRefuse3 = null;
        target.mCaptureView = null;
        target.viewTop = null;
        target.rivView = null;
        target.civUserPhoto = null;
        target.rlv_top_chat_info = null;
        target.tvUserNickname = null;
        target.tvOtherInfo = null;
        target.llytUserInfo = null;
        target.rlInfo = null;
        target.ivClose = null;
        target.rlvUserPhoto = null;
        target.tvCount = null;
        target.llytUserList = null;
        target.rlytTop = null;
        target.rlvChatInfo = null;
        target.edtInputContent = null;
        target.ivMai = null;
        target.ivMore = null;
        target.llBottom = null;
        target.iv_mai_manger = null;
        target.rlMai = null;
        target.tvGiftCount = null;
        target.llGift = null;
        target.tvUserId = null;
        target.llTopShow = null;
        target.sivView = null;
        target.galtLittleGift = null;
        target.flutteringLayout = null;
        target.ll_left = null;
        target.view_bottom = null;
        target.alive_view_top = null;

        // Removing each listener breaks the path from the view back to the activity through the
        // anonymous listener. Then the saved reference is dropped. All twelve saved views are
        // handled in the same pair of steps.
        view7f090359.setOnClickListener(null);
        view7f090359 = null;
        view7f09035a.setOnClickListener(null);
        view7f09035a = null;
        view7f09035b.setOnClickListener(null);
        view7f09035b = null;
        view7f090332.setOnClickListener(null);
        view7f090332 = null;
        view7f090333.setOnClickListener(null);
        view7f090333 = null;
        view7f090334.setOnClickListener(null);
        view7f090334 = null;
        view7f0902f2.setOnClickListener(null);
        view7f0902f2 = null;
        view7f090759.setOnClickListener(null);
        view7f090759 = null;
        view7f090315.setOnClickListener(null);
        view7f090315 = null;
        view7f09031c.setOnClickListener(null);
        view7f09031c = null;
        view7f090316.setOnClickListener(null);
        view7f090316 = null;
        view7f0903af.setOnClickListener(null);
        view7f0903af = null;
    }
}
