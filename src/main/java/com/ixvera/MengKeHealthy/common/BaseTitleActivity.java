package com.ixvera.MengKeHealthy.common;

/**
 * 带默认标题栏（actionBar）的 Activity
 */
public abstract class BaseTitleActivity extends BaseActivity {

    @Override
    protected abstract String getActionBarTitle();

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }
}
