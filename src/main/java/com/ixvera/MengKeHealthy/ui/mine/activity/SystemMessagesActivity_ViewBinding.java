/*
 * Looks up the empty view, message list and refresh layout by id and assigns them to the
 * activity's fields. unbind sets them back to null and throws if called twice.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemMessagesActivity_ViewBinding implements Unbinder {
    private SystemMessagesActivity target;

    /**
     * Binds against the window's decor view, so ids are found anywhere in the activity's content.
     */
    public SystemMessagesActivity_ViewBinding(SystemMessagesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SystemMessagesActivity_ViewBinding(SystemMessagesActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has the wrong type, so layout
        // mismatches fail at bind time.
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.rlvMessagesList = Utils.findRequiredViewAsType(source, R.id.rlv_messages_list, "field 'rlvMessagesList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SystemMessagesActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw instead of clearing the fields
        // again.
        this.target = null;

        target.emptyLayout = null;
        target.rlvMessagesList = null;
        target.refreshLayout = null;
    }
}
