/*
 * Declares one no-argument requestTest operation for a network test.
 */
package com.ixvera.MengKeHealthy.ui.mine.presenter;

public interface ITestNetImpl {

    void requestTest();

}
