/*
 * Binds CourseFragment's views. The constructor looks up four views into the fragment's fields and
 * gives the question icon and three text views debounced click listeners, all routed to
 * CourseFragment.onClick. unbind clears the fields, detaches those listeners and refuses to run
 * twice.
 */
package com.ixvera.MengKeHealthy.ui.course;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.google.android.material.tabs.TabLayout;

public class CourseFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private CourseFragment target;

    /**
     * Keeps each clicked view so unbind can detach its listener; the three text views have no
     * field in the fragment.
     */
    private View ivCourseQuestionView;
    private View tvSearchView;
    private View tvSearchContentView;
    private View tvMangerView;

    public CourseFragment_ViewBinding(CourseFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source, and its message names the
        // field.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        View view;
        view = Utils.findRequiredView(source, R.id.iv_course_question, "field 'ivCourseQuestion' and method 'onClick'");
        target.ivCourseQuestion = Utils.castView(view, R.id.iv_course_question, "field 'ivCourseQuestion'", ImageView.class);
        ivCourseQuestionView = view;
        // The icon also has a touch listener from initTran, so this click fires only when that
        // listener lets a tap through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        tvSearchView = view;
        // tv_search and tv_search_content reach the same branch of onClick and both open the
        // search page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_content, "method 'onClick'");
        tvSearchContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        // tv_manger opens the category pop in onClick.
        view = Utils.findRequiredView(source, R.id.tv_manger, "method 'onClick'");
        tvMangerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        CourseFragment target = this.target;
        // A second unbind throws IllegalStateException, because target is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment code that reads these fields sees null, which the try block in
        // homeData absorbs.
        target.viewTop = null;
        target.ivCourseQuestion = null;
        target.tabLayout = null;
        target.vpFragment = null;

        // Detaches each listener before dropping the view reference, so a late click cannot reach
        // the fragment.
        ivCourseQuestionView.setOnClickListener(null);
        ivCourseQuestionView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        tvSearchContentView.setOnClickListener(null);
        tvSearchContentView = null;
        tvMangerView.setOnClickListener(null);
        tvMangerView = null;
    }
}
