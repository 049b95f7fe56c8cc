/*
 * Looks up the views of MyMessagesActivity's layout, stores them in its fields, and sends clicks
 * on the three message tabs to the activity's onClick; unbind later undoes all of this. The
 * constructor must run after the layout is set, because each lookup throws if the id is missing or
 * the view has the wrong type. The three tab views are also kept in fields here, so unbind can
 * still remove their listeners after it has cleared the activity's references.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyMessagesActivity_ViewBinding implements Unbinder {
  private MyMessagesActivity target;

  /**
   * Holds the same view as target.tvMessageOne, so its listener can be removed in unbind after
   * that field is set to null.
   */
  private View tvMessageOneView;

  private View tvMessageTwoView;

  private View tvMessageThreeView;

  public MyMessagesActivity_ViewBinding(MyMessagesActivity target) {
    // Uses the window's decor view as the root, so an id anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MyMessagesActivity_ViewBinding(final MyMessagesActivity target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the exception message when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_message_one, "field 'tvMessageOne' and method 'onClick'");
    target.tvMessageOne = Utils.castView(view, R.id.tv_message_one, "field 'tvMessageOne'", TextView.class);
    tvMessageOneView = view;
    // All three tabs share one onClick that receives the clicked view, so the activity tells the
    // tabs apart by id; the debouncing listener drops a second tap that comes before the main
    // thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message_two, "field 'tvMessageTwo' and method 'onClick'");
    target.tvMessageTwo = Utils.castView(view, R.id.tv_message_two, "field 'tvMessageTwo'", TextView.class);
    tvMessageTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message_three, "field 'tvMessageThree' and method 'onClick'");
    target.tvMessageThree = Utils.castView(view, R.id.tv_message_three, "field 'tvMessageThree'", TextView.class);
    tvMessageThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only get field assignments and no listener; findRequiredViewAsType does the
    // lookup and the cast in one step.
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
    target.tvMessage1 = Utils.findRequiredViewAsType(source, R.id.tv_message1, "field 'tvMessage1'", TextView.class);
    target.tvMessage2 = Utils.findRequiredViewAsType(source, R.id.tv_message2, "field 'tvMessage2'", TextView.class);
    target.tvMessage3 = Utils.findRequiredViewAsType(source, R.id.tv_message3, "field 'tvMessage3'", TextView.class);
    target.rivPic = Utils.findRequiredViewAsType(source, R.id.riv_pic, "field 'rivPic'", CircleImageView.class);
    target.mConversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'mConversationLayout'", ConversationLayout.class);
  }

  @Override
  public void unbind() {
    MyMessagesActivity target = this.target;
    // A second call throws, so unbind must be called exactly once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessageOne = null;
    target.tvMessageTwo = null;
    target.tvMessageThree = null;
    target.slView = null;
    target.tvMessage1 = null;
    target.tvMessage2 = null;
    target.tvMessage3 = null;
    target.rivPic = null;
    target.mConversationLayout = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, which capture
    // the activity.
    tvMessageOneView.setOnClickListener(null);
    tvMessageOneView = null;
    tvMessageTwoView.setOnClickListener(null);
    tvMessageTwoView = null;
    tvMessageThreeView.setOnClickListener(null);
    tvMessageThreeView = null;
  }
}
