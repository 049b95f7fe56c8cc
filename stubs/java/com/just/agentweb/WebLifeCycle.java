// Stand-in for AgentWeb's WebLifeCycle: passes the Activity's lifecycle on to the WebView.
package com.just.agentweb;

public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
