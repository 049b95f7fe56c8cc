/*
 * Wires the fragment's layout to its fields: each view is found by id under the given root and
 * stored on the fragment, and nineteen of them also get a debounced listener that forwards to the
 * fragment's single onClick. Every lookup is required, so the layout must contain all the ids or
 * construction throws and leaves the fragment partly bound. The binding keeps its own copies of
 * the clickable views, so unbind can first clear the fragment's fields and then still detach each
 * listener. Construction and unbind are a strict pair; a second unbind throws.
 */
package com.ixvera.MengKeHealthy.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views; nulled by unbind, which is also the signal that the binding
   * has already been cleared.
   */
  private MineFragment target;

  /**
   * Private copies of the nineteen clickable views, one per listener set in the constructor;
   * unbind needs them because it empties the fragment's own fields before removing listeners.
   */
  private View ivSettingView;
  private View llHeadView;
  private View tvLookAllView;
  private View rlOrderOneView;
  private View rlOrderTwoView;
  private View rlOrderThreeView;
  private View rlOrderFourView;
  private View rlOrderFiveView;
  private View tvHealthyOneView;
  private View tvHealthyTwoView;
  private View tvHealthyThreeView;
  private View tvHealthyFourView;
  private View tvFollowView;
  private View tvFansView;
  private View tvZanView;
  private View tvCollectView;
  private View tvDownView;
  private View tvHistoryView;
  private View llModalView;

  /**
   * Unlike an activity binding there is no window to search, so the caller must pass the
   * fragment's inflated root view, and must call this before any bound field is read.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Finds the view and checks that it is an ImageView in one step; a missing id or wrong class
    // throws, with the quoted description naming the field in the message.
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    // Bound as a plain View with no cast, so any view class with this id is accepted.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    View view;
    // Clickable views are fetched untyped first and cast separately because the same untyped
    // reference is kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // The debouncing listener suppresses rapid repeat clicks and forwards the rest to onClick;
    // every listener in this class calls the same method, so onClick must switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onClick'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_all, "field 'tvLookAll' and method 'onClick'");
    target.tvLookAll = Utils.castView(view, R.id.tv_look_all, "field 'tvLookAll'", TextView.class);
    tvLookAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_acting and the order text views below are bound without listeners; in the order area only
    // the RelativeLayout rows rl_order_one to rl_order_five receive clicks.
    target.tv_acting = Utils.findRequiredViewAsType(source, R.id.tv_acting, "field 'tv_acting'", TextView.class);
    target.tvOrderOne = Utils.findRequiredViewAsType(source, R.id.tv_order_one, "field 'tvOrderOne'", TextView.class);
    // Each of the five order rows follows the same find, cast, store and listen steps; adding a
    // sixth row means a new private field here and matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.rl_order_one, "field 'rlOrderOne' and method 'onClick'");
    target.rlOrderOne = Utils.castView(view, R.id.rl_order_one, "field 'rlOrderOne'", RelativeLayout.class);
    rlOrderOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOrderTwo = Utils.findRequiredViewAsType(source, R.id.tv_order_two, "field 'tvOrderTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_two, "field 'rlOrderTwo' and method 'onClick'");
    target.rlOrderTwo = Utils.castView(view, R.id.rl_order_two, "field 'rlOrderTwo'", RelativeLayout.class);
    rlOrderTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOrderThree = Utils.findRequiredViewAsType(source, R.id.tv_order_three, "field 'tvOrderThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_three, "field 'rlOrderThree' and method 'onClick'");
    target.rlOrderThree = Utils.castView(view, R.id.rl_order_three, "field 'rlOrderThree'", RelativeLayout.class);
    rlOrderThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOrderFour = Utils.findRequiredViewAsType(source, R.id.tv_order_four, "field 'tvOrderFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_four, "field 'rlOrderFour' and method 'onClick'");
    target.rlOrderFour = Utils.castView(view, R.id.rl_order_four, "field 'rlOrderFour'", RelativeLayout.class);
    rlOrderFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOrderFive = Utils.findRequiredViewAsType(source, R.id.tv_order_five, "field 'tvOrderFive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_five, "field 'rlOrderFive' and method 'onClick'");
    target.rlOrderFive = Utils.castView(view, R.id.rl_order_five, "field 'rlOrderFive'", RelativeLayout.class);
    rlOrderFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlOrder is bound for display only and gets no listener, so unbind has nothing to detach for
    // it.
    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    // In the health row the TextViews themselves are clickable, unlike the order area where the
    // listener sits on the row layout.
    view = Utils.findRequiredView(source, R.id.tv_healthy_one, "field 'tvHealthyOne' and method 'onClick'");
    target.tvHealthyOne = Utils.castView(view, R.id.tv_healthy_one, "field 'tvHealthyOne'", TextView.class);
    tvHealthyOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_healthy_two, "field 'tvHealthyTwo' and method 'onClick'");
    target.tvHealthyTwo = Utils.castView(view, R.id.tv_healthy_two, "field 'tvHealthyTwo'", TextView.class);
    tvHealthyTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_healthy_three, "field 'tvHealthyThree' and method 'onClick'");
    target.tvHealthyThree = Utils.castView(view, R.id.tv_healthy_three, "field 'tvHealthyThree'", TextView.class);
    tvHealthyThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_healthy_four, "field 'tvHealthyFour' and method 'onClick'");
    target.tvHealthyFour = Utils.castView(view, R.id.tv_healthy_four, "field 'tvHealthyFour'", TextView.class);
    tvHealthyFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llHealthy only needs a field reference; it gets no listener.
    target.llHealthy = Utils.findRequiredViewAsType(source, R.id.ll_healthy, "field 'llHealthy'", LinearLayout.class);
    // The six counters tvFollow through tvHistory each route to onClick as well, giving onClick
    // nineteen distinct ids to handle.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onClick'");
    target.tvFans = Utils.castView(view, R.id.tv_fans, "field 'tvFans'", TextView.class);
    tvFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onClick'");
    target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
    tvZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onClick'");
    target.tvDown = Utils.castView(view, R.id.tv_down, "field 'tvDown'", TextView.class);
    tvDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onClick'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining lookups up to ivModal are display-only bindings; they still throw if absent,
    // so the layout must include every one of these ids.
    target.llFunction = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'llFunction'", LinearLayout.class);
    target.tvMedal = Utils.findRequiredViewAsType(source, R.id.tv_medal, "field 'tvMedal'", TextView.class);
    // RecyclerView and RoundedImageView are matched by class, so the layout must declare these
    // widget types or subclasses of them.
    target.rcvView = Utils.findRequiredViewAsType(source, R.id.rcv_view, "field 'rcvView'", RecyclerView.class);
    target.rivHead = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'rivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.ivModal = Utils.findRequiredViewAsType(source, R.id.iv_modal, "field 'ivModal'", ImageView.class);
    // llModal is the last clickable view; ivModal, bound just above, gets no listener.
    view = Utils.findRequiredView(source, R.id.ll_modal, "field 'llModal' and method 'onClick'");
    target.llModal = Utils.castView(view, R.id.ll_modal, "field 'llModal'", LinearLayout.class);
    llModalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Reading target into a local and nulling the field before any other work means a repeated
    // call throws here rather than failing partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-seven fields set in the constructor are cleared, dropping the fragment's
    // references to the view tree; any new binding must be added both there and here.
    target.ivTopBg = null;
    target.viewTop = null;
    target.ivSetting = null;
    target.llHead = null;
    target.tvLookAll = null;
    target.tv_acting = null;
    target.tvOrderOne = null;
    target.rlOrderOne = null;
    target.tvOrderTwo = null;
    target.rlOrderTwo = null;
    target.tvOrderThree = null;
    target.rlOrderThree = null;
    target.tvOrderFour = null;
    target.rlOrderFour = null;
    target.tvOrderFive = null;
    target.rlOrderFive = null;
    target.rlOrder = null;
    target.tvHealthyOne = null;
    target.tvHealthyTwo = null;
    target.tvHealthyThree = null;
    target.tvHealthyFour = null;
    target.llHealthy = null;
    target.tvFollow = null;
    target.tvFans = null;
    target.tvZan = null;
    target.tvCollect = null;
    target.tvDown = null;
    target.tvHistory = null;
    target.llFunction = null;
    target.tvMedal = null;
    target.rcvView = null;
    target.rivHead = null;
    target.tvName = null;
    target.tvService = null;
    target.tv_city = null;
    target.ivModal = null;
    target.llModal = null;

    // Listeners are removed through the binding's private copies, since the fragment's fields were
    // nulled above; this ends each view's reference to a listener that holds the fragment.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    tvLookAllView.setOnClickListener(null);
    tvLookAllView = null;
    rlOrderOneView.setOnClickListener(null);
    rlOrderOneView = null;
    rlOrderTwoView.setOnClickListener(null);
    rlOrderTwoView = null;
    rlOrderThreeView.setOnClickListener(null);
    rlOrderThreeView = null;
    rlOrderFourView.setOnClickListener(null);
    rlOrderFourView = null;
    rlOrderFiveView.setOnClickListener(null);
    rlOrderFiveView = null;
    tvHealthyOneView.setOnClickListener(null);
    tvHealthyOneView = null;
    tvHealthyTwoView.setOnClickListener(null);
    tvHealthyTwoView = null;
    tvHealthyThreeView.setOnClickListener(null);
    tvHealthyThreeView = null;
    tvHealthyFourView.setOnClickListener(null);
    tvHealthyFourView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvFansView.setOnClickListener(null);
    tvFansView = null;
    tvZanView.setOnClickListener(null);
    tvZanView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvDownView.setOnClickListener(null);
    tvDownView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    llModalView.setOnClickListener(null);
    llModalView = null;
  }
}
