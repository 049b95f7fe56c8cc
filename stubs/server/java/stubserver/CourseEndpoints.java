// Stand-in backend's endpoints of one area of the app (课程：分类、详情、播放、搜索、历史与收藏、下载), by the paths the app calls.
package stubserver;

class CourseEndpoints {

    static void register(StubServer server) {
        Store store = server.store;
    }
}
