/*
 * Binds SelectPhotoPopup's four TextView fields from a source view, wires each view's click to
 * target.onClick, and undoes all of it in unbind. The constructor fills the target fields and also
 * keeps its own references to the clicked views. unbind needs those references because it removes
 * the listeners after it has already nulled the target fields. The binding holds these references
 * from construction until the single unbind call it allows.
 */
package com.ixvera.MengKeHealthy.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class SelectPhotoPopup_ViewBinding implements Unbinder {
    private SelectPhotoPopup target;

    /**
     * Each field holds a view whose listener this binding installed, so unbind can detach that
     * listener without going through the target.
     */
    private View view7f090897;
    private View view7f090890;
    private View view7f090734;
    private View view7f090856;

    public SelectPhotoPopup_ViewBinding(final SelectPhotoPopup target, View source) {
        this.target = target;

        View view;
        // The lookup fails with the given description if the layout lacks this id, so a missing or
        // renamed view shows up at bind time rather than as a null later on.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view7f090897 = view;
        // DebouncingOnClickListener filters rapid repeat taps before forwarding them to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_take_picture, "field 'tvTakePicture' and method 'onClick'");
        target.tvTakePicture = Utils.castView(view, R.id.tv_take_picture, "field 'tvTakePicture'", TextView.class);
        view7f090890 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_picture, "field 'tvSelectPicture' and method 'onClick'");
        target.tvSelectPicture = Utils.castView(view, R.id.tv_select_picture, "field 'tvSelectPicture'", TextView.class);
        view7f090856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view7f090734 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SelectPhotoPopup target = this.target;
        // A second unbind throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Because target is cleared before the remaining steps, the binding already counts as
        // cleared even if a later step fails.
        this.target = null;

        target.tvTitle = null;
        target.tvTakePicture = null;
        target.tvSelectPicture = null;
        target.tvCancel = null;

        // The listeners are removed through the stored views, not through the target fields, which
        // were nulled just above.
        view7f090897.setOnClickListener(null);
        view7f090897 = null;
        view7f090890.setOnClickListener(null);
        view7f090890 = null;
        view7f090856.setOnClickListener(null);
        view7f090856 = null;
        view7f090734.setOnClickListener(null);
        view7f090734 = null;
    }
}
