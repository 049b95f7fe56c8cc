package com.ixvera.MengKeHealthy.ui.live.util;

/**
 * Callbacks for socket broadcast, disconnect, connect and handshake events, each receiving the raw
 * event arguments.
 */
public interface SocketCallbackListener {
    void onBroadCastingListener(Object... args);

    void onDisConnect(Object... args);

    void onConnect(Object... args);

    void onHandShakeListener(Object... args);
}
