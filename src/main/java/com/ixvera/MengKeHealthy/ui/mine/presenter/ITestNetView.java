/*
 * Callback that receives the TestResponse of a network test request.
 */
package com.ixvera.MengKeHealthy.ui.mine.presenter;

import com.ixvera.MengKeHealthy.ui.mine.bean.TestResponse;

public interface ITestNetView {
    void testNetCallBack(TestResponse response);
}
