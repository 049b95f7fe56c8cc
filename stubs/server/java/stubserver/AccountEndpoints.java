// Stand-in backend's endpoints of one area of the app (帐号：登录、注册、密码、资料、设置), by the paths the app calls.
package stubserver;

class AccountEndpoints {

    static void register(StubServer server) {
        Store store = server.store;
    }
}
