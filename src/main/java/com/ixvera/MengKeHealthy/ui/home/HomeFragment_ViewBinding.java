/*
 * Binds HomeFragment's view fields to its layout and routes clicks on seven views to the
 * fragment's single onClick method. Each clickable view is also kept in a field of this class, so
 * unbind can remove its listener later. unbind then nulls the fragment's fields along with these
 * references. The constructor needs a view tree containing every id, and unbind may be called just
 * once.
 */
package com.ixvera.MengKeHealthy.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.example.framwork.banner.SimpleImageBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Clickable views kept only so unbind can detach their listeners; each of the seven fields
   * matches one listener set in the constructor.
   */
  private View sighView;

  private View moreLiveView;

  private View moreShopView;

  private View questionView;

  private View kefuView;

  private View messageView;

  private View searchView;

  /**
   * target is final because the anonymous click listeners call its onClick.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.ivHomeLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_logo, "field 'ivHomeLogo'", ImageView.class);
    // view is reused for each clickable lookup: it is found once, cast into the fragment field,
    // stored here for unbind, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_home_sigh, "field 'ivHomeSigh' and method 'onClick'");
    target.ivHomeSigh = Utils.castView(view, R.id.iv_home_sigh, "field 'ivHomeSigh'", ImageView.class);
    sighView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks and passes the clicked view on to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleImageBanner.class);
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_live, "field 'tvMoreLive' and method 'onClick'");
    target.tvMoreLive = Utils.castView(view, R.id.tv_more_live, "field 'tvMoreLive'", TextView.class);
    moreLiveView = view;
    // The more-live text follows the same find, cast, store and listen steps as the sigh icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvLive = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'rvLive'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_shop, "field 'tvMoreShop' and method 'onClick'");
    target.tvMoreShop = Utils.castView(view, R.id.tv_more_shop, "field 'tvMoreShop'", TextView.class);
    moreShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvHomeShop = Utils.findRequiredViewAsType(source, R.id.rv_home_shop, "field 'rvHomeShop'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_question, "field 'ivHomeQuestion' and method 'onClick'");
    target.ivHomeQuestion = Utils.castView(view, R.id.iv_home_question, "field 'ivHomeQuestion'", ImageView.class);
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_kefu, "field 'ivHomeKefu' and method 'onClick'");
    target.ivHomeKefu = Utils.castView(view, R.id.iv_home_kefu, "field 'ivHomeKefu'", ImageView.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlHomeTop = Utils.findRequiredViewAsType(source, R.id.rl_home_top, "field 'rlHomeTop'", RelativeLayout.class);
    target.tvShowContent = Utils.findRequiredViewAsType(source, R.id.tv_show_content, "field 'tvShowContent'", TextView.class);
    target.tvRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvRedPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onClick'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
    // The search icon has no field in HomeFragment; it is looked up only to receive a click
    // listener, so searchView is its only reference.
    view = Utils.findRequiredView(source, R.id.icon_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer references these views once the bindings are
    // cleared.
    target.ivTopBg = null;
    target.viewTop = null;
    target.ivHomeLogo = null;
    target.ivHomeSigh = null;
    target.ivMessage = null;
    target.banner = null;
    target.rvTop = null;
    target.tvMoreLive = null;
    target.rvLive = null;
    target.tvMoreShop = null;
    target.rvHomeShop = null;
    target.ivHomeQuestion = null;
    target.ivHomeKefu = null;
    target.rlHomeTop = null;
    target.tvShowContent = null;
    target.tvRedPoint = null;
    target.rlMessage = null;
    target.slView = null;

    // The listeners are removed too, because each anonymous listener holds the fragment and the
    // views would otherwise keep it reachable.
    sighView.setOnClickListener(null);
    sighView = null;
    moreLiveView.setOnClickListener(null);
    moreLiveView = null;
    moreShopView.setOnClickListener(null);
    moreShopView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
