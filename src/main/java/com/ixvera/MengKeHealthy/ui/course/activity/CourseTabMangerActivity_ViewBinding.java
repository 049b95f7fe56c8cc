/*
 * Connects the fields of CourseTabMangerActivity to views in its layout. Clicks on the back icon
 * and the right title are sent to the activity's onClick. The constructor finds each view by id
 * under a source view, casts it to the field's type and stores it on the target. The two clickable
 * views are also kept here so unbind can remove their listeners. unbind nulls all bound fields and
 * throws if called again.
 */
package com.ixvera.MengKeHealthy.ui.course.activity;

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

public class CourseTabMangerActivity_ViewBinding implements Unbinder {
  private CourseTabMangerActivity target;

  private View imgBackView;

  private View rightTitleView;

  /**
   * The decor view is the lookup root, so the layout must already be inflated into the window.
   */
  public CourseTabMangerActivity_ViewBinding(CourseTabMangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseTabMangerActivity_ViewBinding(final CourseTabMangerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; castView then checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Debounced so quick double taps do not call onClick twice, which matters because right_title
    // toggles edit mode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onClick'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llytTitle = Utils.findRequiredViewAsType(source, R.id.llyt_title, "field 'llytTitle'", LinearLayout.class);
    target.recyclerMyClassify = Utils.findRequiredViewAsType(source, R.id.recycler_my_classify, "field 'recyclerMyClassify'", RecyclerView.class);
    target.recyclerOtherClassify = Utils.findRequiredViewAsType(source, R.id.recycler_other_classify, "field 'recyclerOtherClassify'", RecyclerView.class);
    // viewTop is bound as a plain View because the activity only resizes it.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
  }

  @Override
  public void unbind() {
    CourseTabMangerActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.viewLine = null;
    target.llytTitle = null;
    target.recyclerMyClassify = null;
    target.recyclerOtherClassify = null;
    target.viewTop = null;

    // Detaching the listeners stops the views from holding the activity after unbind.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
