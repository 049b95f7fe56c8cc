/*
 * Binds LiveUserInfoPop's view fields to views found in a source view and routes clicks on five of
 * them to the target's single onClick(View). The constructor looks up each view by id and casts it
 * to the field's declared type. It keeps the five clickable views in private fields so that unbind
 * can detach their listeners later. unbind clears the target's fields and those listeners exactly
 * once, and a second call throws.
 */
package com.ixvera.MengKeHealthy.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LiveUserInfoPop_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, which uses it to detect a repeated
   * call.
   */
  private LiveUserInfoPop target;

  /**
   * Holds a clickable view so unbind can remove its listener after the target's field is nulled;
   * the next four fields do the same for the other clickable views.
   */
  private View view7f090841;

  private View view7f0907c6;

  private View view7f0907cb;

  private View view7f0907c4;

  private View view7f090780;

  public LiveUserInfoPop_ViewBinding(final LiveUserInfoPop target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so the layout must contain every
    // bound id. The description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onClick'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    view7f090841 = view;
    // The debouncing listener drops a click that arrives right after another accepted click, so
    // rapid taps reach onClick once. The target tells the five views apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onClick'");
    target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
    view7f0907c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one step and are not kept by the
    // binding.
    target.rivView = Utils.findRequiredViewAsType(source, R.id.riv_view, "field 'rivView'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onClick'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view7f0907cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main, "field 'tvMain' and method 'onClick'");
    target.tvMain = Utils.castView(view, R.id.tv_main, "field 'tvMain'", TextView.class);
    view7f0907c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view7f090780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShowId = Utils.findRequiredViewAsType(source, R.id.tv_show_id, "field 'tvShowId'", TextView.class);
    target.tvAutograph = Utils.findRequiredViewAsType(source, R.id.tv_autograph, "field 'tvAutograph'", TextView.class);
    // Field tvStar is bound to id tv_start; the two names differ, so renaming either side must
    // keep this pairing.
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStar'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tvFollowCount'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveUserInfoPop target = this.target;
    // A repeated unbind throws here instead of going on to dereference the stored views, which the
    // first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReport = null;
    target.tvManage = null;
    target.rivView = null;
    target.tvName = null;
    target.tvUserSex = null;
    target.tvMessage = null;
    target.tvMain = null;
    target.tvFollow = null;
    target.tvShowId = null;
    target.tvAutograph = null;
    target.tvStar = null;
    target.tvFans = null;
    target.tvFollowCount = null;

    // Once these listeners are removed, the popup no longer receives clicks through this binding.
    view7f090841.setOnClickListener(null);
    view7f090841 = null;
    view7f0907c6.setOnClickListener(null);
    view7f0907c6 = null;
    view7f0907cb.setOnClickListener(null);
    view7f0907cb = null;
    view7f0907c4.setOnClickListener(null);
    view7f0907c4 = null;
    view7f090780.setOnClickListener(null);
    view7f090780 = null;
  }
}
