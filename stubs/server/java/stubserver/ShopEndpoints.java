// Stand-in backend's endpoints of one area of the app (商城：商品、购物车、订单、评价、售后、地址、积分、签到、代理), by the paths the app calls.
package stubserver;

class ShopEndpoints {

    static void register(StubServer server) {
        Store store = server.store;
    }
}
