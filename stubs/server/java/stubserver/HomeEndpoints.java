// Stand-in backend's endpoints of one area of the app (首页：轮播、菜单、文章、音频、精选视频), by the paths the app calls.
package stubserver;

class HomeEndpoints {

    static void register(StubServer server) {
        Store store = server.store;
    }
}
