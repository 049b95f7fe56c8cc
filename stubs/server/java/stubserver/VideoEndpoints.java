// Stand-in backend's endpoints of one area of the app (短视频：列表、详情、发布、举报、搜索、他人主页), by the paths the app calls.
package stubserver;

class VideoEndpoints {

    static void register(StubServer server) {
        Store store = server.store;
    }
}
