/*
 * Keeps one socket.io connection for a live room behind a lazily created shared instance. A caller
 * registers a SocketCallbackListener and then calls connect, which tears down any earlier socket
 * and routes the connect, disconnect, conn and broadcast events to that listener. sendMsg emits on
 * the current socket, and onDestroy closes it and drops the listener.
 */
package com.ixvera.MengKeHealthy.ui.live.util;

import com.ixvera.MengKeHealthy.common.AppConfig;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * 直播间 socket.io 连接：收到的事件交给 SocketCallbackListener（在 socket 线程回调，界面操作由调用方切回主线程）
 */
public class SocketIoUtils {

    /**
     * Created on the first getInstance call; the synchronized method stops two threads from
     * building two instances.
     */
    private static SocketIoUtils instance;
    private Socket mSocket;
    private SocketCallbackListener mListener;

    public static synchronized SocketIoUtils getInstance() {
        if (instance == null) {
            instance = new SocketIoUtils();
        }
        return instance;
    }

    /**
     * Returns this so connect can be chained; the listener is read each time an event fires, so
     * replacing it redirects later events.
     */
    public SocketIoUtils setSocketCallbackListener(SocketCallbackListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 连接房间服务，设置了 AppConfig.SOCKET_PATH 时连它
     */
    public void connect(String url) {
        // Closing first means at most one socket with one set of handlers exists at a time.
        close();
        try {
            IO.Options options = new IO.Options();
            // forceNew opens a fresh connection instead of reusing a cached manager for the same
            // address.
            options.forceNew = true;
            // A non-empty AppConfig.SOCKET_PATH overrides the url argument.
            mSocket = IO.socket(AppConfig.SOCKET_PATH.isEmpty() ? url : AppConfig.SOCKET_PATH, options);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            // After a bad address mSocket stays null, so later sendMsg calls do nothing.
            return;
        }
        mSocket.on(Socket.EVENT_CONNECT, args -> {
            // Each handler checks mListener because onDestroy may have cleared it.
            if (mListener != null) mListener.onConnect(args);
        });
        mSocket.on(Socket.EVENT_DISCONNECT, args -> {
            if (mListener != null) mListener.onDisConnect(args);
        });
        mSocket.on("conn", args -> {
            if (mListener != null) mListener.onHandShakeListener(args);
        });
        mSocket.on("broadcast", args -> {
            if (mListener != null) mListener.onBroadCastingListener(args);
        });
        mSocket.connect();
    }

    public void sendMsg(String event, String json) {
        if (mSocket != null) {
            mSocket.emit(event, json);
        }
    }

    private void close() {
        if (mSocket != null) {
            // off() removes every handler before disconnect(), so the listener does not get a
            // disconnect event for a socket closed here.
            mSocket.off();
            mSocket.disconnect();
            mSocket = null;
        }
    }

    /**
     * 离开直播间：断开连接，不再回调
     */
    public void onDestroy() {
        close();
        // Cleared after close, so no later call can reach the old listener.
        mListener = null;
    }
}
