// Stand-in backend's endpoints of one area of the app (我的：消息、帮助、客服、健康档案、BMI、问卷、邀请), by the paths the app calls.
package stubserver;

class MineEndpoints {

    static void register(StubServer server) {
        Store store = server.store;
    }
}
