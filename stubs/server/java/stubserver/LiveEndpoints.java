// Stand-in backend's endpoints of one area of the app (直播：列表、申请、开播、观看、房间管理、回放), by the paths the app calls.
package stubserver;

class LiveEndpoints {

    static void register(StubServer server) {
        Store store = server.store;
    }
}
