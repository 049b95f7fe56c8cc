/*
 * Pager adapter with exactly one page, a LookLiveFragment, which receives the stored user id as an
 * argument under the key "USER_ID".
 */
package com.ixvera.MengKeHealthy.ui.live.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvera.MengKeHealthy.ui.live.LookLiveFragment;

public class VerticalViewPagerAdapter extends FragmentPagerAdapter {

    private String mUserId;

    public VerticalViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * Call this before the pager first asks for its page. FragmentPagerAdapter keeps the fragment
     * it created and reuses it, so a later change does not reach that fragment.
     */
    public void setUserId(String userId) {
        mUserId = userId;

    }

    @Override
    public Fragment getItem(int position) {
        LookLiveFragment lookLiveFragment = new LookLiveFragment();
        Bundle bundle = new Bundle();
        // If setUserId was never called, the value passed is null.
        bundle.putString("USER_ID", mUserId);
        // 传值给Fragment
        lookLiveFragment.setArguments(bundle);
        return lookLiveFragment;
    }

    @Override
    public int getCount() {
        // The count is fixed at one, so getItem is only asked for position 0 and ignores its
        // argument.
        return 1;
    }
}
