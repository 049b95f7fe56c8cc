// Stand-in backend's endpoints of one area of the app (商城：商品、购物车、订单、评价、售后、地址、积分、签到、代理), by the paths the app calls.
// The rules of a shop backend on the seeded data (seed-shop.json): stock and prices per SKU, freight,
// order totals computed here from goods, SKUs, counts and freight, order states and their moves
// (0 待付款, 1 待发货, 2 待收货, 3 待评价, 4 已评价, -1 已取消), after-sale states (0 待处理, 1 待退货,
// 3 退款成功, -1 已拒绝, -2 已撤销) and points per user (users.score, with a record of each change).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

class ShopEndpoints {

    static final int ORDER_TIMEOUT = 1800;          // 未付款订单 30 分钟后自动取消
    static final BigDecimal FREE_FREIGHT = new BigDecimal("99");   // 商品金额满 99 元包邮
    static final int SIGN_SCORE = 5;                // 每日签到积分

    private static int serial = 1;

    static void register(StubServer server) {
        Store store = server.store;
        for (Object row : store.table("shop_orders")) fillOrder(store, (JSONObject) row);

        // ---------------------------------------------------------------- 商品

        // 商品列表：is_integral 0 商城 1 积分商城；keyword、cid 过滤；每页 10 条
        server.on("v1/5db113922d297", call -> {
            int integral = call.intParam("is_integral", 0);
            String keyword = call.param("keyword");
            String cid = call.param("cid");
            List<JSONObject> goods = rows(store, "shop_goods", g -> g.getIntValue("on_sale") == 1
                    && g.getIntValue("is_integral") == integral
                    && (keyword.isEmpty() || g.getString("name").contains(keyword))
                    && (cid.isEmpty() || cid.equals(g.getString("cid"))));
            JSONArray list = new JSONArray();
            for (JSONObject g : page(goods, call.intParam("page", 1), 10)) {
                JSONObject item = pick(g, "id", "name", "thumb", "shop_price", "market_price", "integral",
                        "sales_sum", "is_recommend", "is_new");
                list.add(item);
            }
            JSONObject data = new JSONObject();
            data.put("total", goods.size());
            data.put("data", list);
            return data;
        });

        // 商品详情：规格、每个规格的价格与库存；下架的商品 code -1
        server.on("v1/5da6e7013ccbf", call -> {
            JSONObject g = store.find("shop_goods", "id", call.required("goods_id", "商品不存在"));
            if (g == null) throw new StubServer.ApiError("0", "商品不存在");
            if (g.getIntValue("on_sale") != 1) throw new StubServer.ApiError("-1", "商品已下架");
            JSONObject detail = g.clone();
            detail.put("stock", stock(g));
            // 积分商品没有规格时不列 SKU（兑换弹窗按商品自身的库存与积分）
            if (g.getIntValue("is_integral") == 1 && g.getJSONArray("spec_list").isEmpty()) detail.put("sku_list", new JSONArray());
            JSONObject user = optUser(store, call);
            detail.put("is_collect", user != null && collect(store, user, g.getString("id")) != null ? 1 : 0);
            return detail;
        });

        // 文章绑定的商品
        server.on("v1/61c2e6fbf06f0", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject row : rows(store, "shop_article_goods", r -> call.param("article_id").equals(r.getString("article_id")))) {
                JSONObject item = new JSONObject();
                item.put("id", row.getIntValue("goods_id"));
                list.add(item);
            }
            JSONObject data = new JSONObject();
            data.put("data", list);
            return data;
        });

        // 店铺客服链接
        server.on("v1/5fdaaea1f1c36", call -> pick(shopStore(store), "store_name", "chat_url", "service_phone", "service_date", "store_logo"));

        // 分享链接：记下分享次数
        server.on("v2/60d5a9a17db58", call -> {
            String type = call.required("type", "分享类型不能为空");
            String id = call.required("id", "分享内容不存在");
            JSONObject log = new JSONObject();
            log.put("type", type);
            log.put("target_id", id);
            log.put("channel", call.param("channel"));
            JSONObject user = optUser(store, call);
            log.put("user_id", user == null ? "" : uid(user));
            store.insert("shop_share_logs", log);
            JSONObject data = new JSONObject();
            data.put("url", "https://health-app.example/share/" + type + "/" + id
                    + (user == null ? "" : "?invite=" + user.getString("invite_code")));
            JSONObject g = "goods".equals(type) ? store.find("shop_goods", "id", id) : null;
            data.put("title", g == null ? "萌科健康" : g.getString("name"));
            data.put("content", g == null ? "" : g.getString("description"));
            return data;
        });

        // ---------------------------------------------------------------- 购物车

        // 加入购物车：同一商品同一规格合并数量，不超过库存
        server.on("v1/5dd4e8de8c6c9", call -> {
            JSONObject user = store.user(call);
            JSONObject g = saleGoods(store, call.param("goods_id"));
            if (g.getIntValue("is_integral") == 1) throw fail("积分商品不能加入购物车");
            JSONObject sku = sku(g, call.intParam("sku_id", 0));
            int num = call.intParam("num", 1);
            if (num < 1) throw fail("数量不能小于1");
            JSONObject row = first(rows(store, "shop_cart", c -> uid(user).equals(c.getString("user_id"))
                    && g.getString("id").equals(c.getString("goods_id")) && sku.getIntValue("sku_id") == c.getIntValue("sku_id")));
            int total = num + (row == null ? 0 : row.getIntValue("num"));
            if (total > sku.getIntValue("stock")) throw fail("库存不足");
            if (row == null) {
                row = new JSONObject();
                row.put("user_id", uid(user));
                row.put("goods_id", g.getString("id"));
                row.put("sku_id", sku.getIntValue("sku_id"));
                store.insert("shop_cart", row);
            }
            row.put("num", total);
            call.message("加入购物车成功");
            return null;
        });

        // 购物车列表
        server.on("v1/5dd4fc3b61d33", call -> {
            JSONObject user = store.user(call);
            JSONArray list = new JSONArray();
            for (JSONObject c : rows(store, "shop_cart", c -> uid(user).equals(c.getString("user_id")))) {
                JSONObject g = store.find("shop_goods", "id", c.getString("goods_id"));
                JSONObject sku = sku(g, c.getIntValue("sku_id"));
                JSONObject item = new JSONObject();
                item.put("id", c.getIntValue("id"));
                item.put("goods_id", g.getIntValue("id"));
                item.put("goods_name", g.getString("name"));
                item.put("goods_thumb", g.getString("thumb"));
                item.put("shop_price", sku.getString("shop_price"));
                item.put("num", c.getIntValue("num"));
                item.put("sku_id", sku.getIntValue("sku_id"));
                item.put("sku_name", sku.getString("key_name"));
                list.add(0, item);
            }
            return list;
        });

        // 改数量：不少于 1，不多于库存
        server.on("v1/5ddb9be016ddc", call -> {
            JSONObject cart = cartRow(store, store.user(call), call.param("cart_id"));
            JSONObject sku = sku(store.find("shop_goods", "id", cart.getString("goods_id")), cart.getIntValue("sku_id"));
            int num = call.intParam("num", 0);
            if (num < 1) throw fail("数量不能小于1");
            if (num > sku.getIntValue("stock")) throw fail("库存不足，最多可购买" + sku.getIntValue("stock") + "件");
            cart.put("num", num);
            return null;
        });

        // 改规格：价格与规格名取所选 SKU 的
        server.on("v1/5fd09b784d8cc", call -> {
            JSONObject cart = cartRow(store, store.user(call), call.param("cart_id"));
            JSONObject sku = sku(store.find("shop_goods", "id", cart.getString("goods_id")), call.intParam("sku_id", 0));
            int num = Math.max(1, call.intParam("num", 1));
            if (num > sku.getIntValue("stock")) throw fail("库存不足");
            cart.put("sku_id", sku.getIntValue("sku_id"));
            cart.put("num", num);
            return null;
        });

        // 删除：cart_ids 每个值一个 id
        server.on("v1/5dd4e9d8e946a", call -> {
            JSONObject user = store.user(call);
            List<String> ids = call.params.getOrDefault("cart_ids", new ArrayList<>());
            if (ids.isEmpty()) throw fail("请选择商品");
            for (String id : ids) store.table("shop_cart").remove(cartRow(store, user, id));
            call.message("删除成功");
            return null;
        });

        // 移入收藏：cart_ids 逗号分隔
        server.on("v1/5fd039ba784f9", call -> {
            JSONObject user = store.user(call);
            for (String id : call.required("cart_ids", "请选择商品").split(",")) {
                JSONObject cart = cartRow(store, user, id.trim());
                if (collect(store, user, cart.getString("goods_id")) == null) {
                    JSONObject row = new JSONObject();
                    row.put("user_id", uid(user));
                    row.put("collect_id", cart.getString("goods_id"));
                    row.put("type", "1");
                    store.insert("collects", row);
                }
                store.table("shop_cart").remove(cart);
            }
            call.message("已移入收藏");
            return null;
        });

        // ---------------------------------------------------------------- 确认订单、下单、支付

        // 立即购买的确认订单：goods_id、sku_id、number，可带 address_id
        server.on("v1/5db1769fb26fd", call -> {
            JSONObject user = store.user(call);
            JSONObject item = new JSONObject();
            item.put("goods_id", call.param("goods_id"));
            item.put("sku_id", call.intParam("sku_id", 0));
            item.put("number", call.intParam("number", 1));
            return settle(store, user, List.of(item), call.param("address_id"));
        });

        // 购物车结算的确认订单：cart_ids 逗号分隔
        server.on("v1/5db1800146ded", call -> {
            JSONObject user = store.user(call);
            List<JSONObject> items = new ArrayList<>();
            for (String id : call.required("cart_ids", "请选择商品").split(",")) {
                JSONObject cart = cartRow(store, user, id.trim());
                JSONObject item = new JSONObject();
                item.put("goods_id", cart.getString("goods_id"));
                item.put("sku_id", cart.getIntValue("sku_id"));
                item.put("number", cart.getIntValue("num"));
                item.put("cart_id", cart.getIntValue("id"));
                items.add(item);
            }
            return settle(store, user, items, call.param("address_id"));
        });

        // 收货地址所在城市的代理商
        server.on("v1/634f600a87413", call -> {
            JSONObject address = address(store, store.user(call), call.param("address_id"));
            JSONArray list = new JSONArray();
            for (JSONObject a : rows(store, "shop_agents", a -> a.getIntValue("status") == 1
                    && a.getString("city").equals(address.getString("city")))) {
                list.add(sender(store, a));
            }
            return list;
        });

        // 提交订单：按 order_info 里的地址、商品、规格、数量重新计算；积分商品扣积分，0 元订单直接成为待发货
        server.on("v1/5d784b976769e", call -> {
            JSONObject user = store.user(call);
            JSONObject info = JSON.parseObject(call.required("order_info", "订单信息不能为空"));
            JSONObject address = info.getJSONObject("address");
            if (address == null || address.getIntValue("address_id") == 0) throw fail("请选择收货地址");
            List<JSONObject> items = new ArrayList<>();
            JSONArray goods = info.getJSONArray("goods");
            if (goods == null || goods.isEmpty()) throw fail("请选择商品");
            for (Object o : goods) items.add((JSONObject) o);
            JSONObject bill = settle(store, user, items, address.getString("address_id"));
            String payable = bill.getString("payable_money");
            if (dec(payable).compareTo(dec(call.param("payable_money"))) != 0) throw fail("订单金额已变化，请重新确认订单");
            int points = bill.getIntValue("integral_total");
            if (points > score(user)) throw fail("积分不足");

            JSONObject order = new JSONObject();
            order.put("order_sn", "SO" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (serial++));
            order.put("user_id", uid(user));
            order.put("order_type", bill.getIntValue("is_integral") == 1 ? 4 : 3);
            JSONObject agent = store.find("shop_agents", "id", info.getString("sender_id"));
            order.put("sender_user_id", agent != null && agent.getIntValue("status") == 1 ? agent.getString("user_id") : "");
            order.put("address_id", address.getIntValue("address_id"));
            order.put("remark", info.getString("remark") == null ? "" : info.getString("remark"));
            JSONArray lines = new JSONArray();
            for (Object o : bill.getJSONArray("goods")) {
                JSONObject line = (JSONObject) o;
                JSONObject g = store.find("shop_goods", "id", line.getString("goods_id"));
                JSONObject sku = sku(g, line.getIntValue("sku_id"));
                int num = line.getIntValue("number");
                sku.put("stock", sku.getIntValue("stock") - num);
                g.put("sales_sum", g.getIntValue("sales_sum") + num);
                JSONObject orderLine = new JSONObject();
                orderLine.put("goods_id", g.getIntValue("id"));
                orderLine.put("sku_id", sku.getIntValue("sku_id"));
                orderLine.put("num", num);
                lines.add(orderLine);
                if (line.getIntValue("cart_id") != 0) {
                    store.table("shop_cart").remove(store.find("shop_cart", "id", line.getString("cart_id")));
                }
            }
            order.put("goods", lines);
            boolean free = dec(payable).signum() == 0;
            order.put("status", free ? 1 : 0);
            store.insert("shop_orders", order);
            if (free) {
                order.put("pay_time", now());
                order.put("pay_type", points > 0 ? "积分兑换" : "余额支付");
            }
            fillOrder(store, order);
            if (points > 0) addScore(store, user, -points, "积分兑换：" + lines.size() + "件商品，订单" + order.getString("order_sn"));
            call.message(free ? "兑换成功" : "下单成功");

            JSONObject pay = new JSONObject();
            pay.put("order_sn", order.getString("order_sn"));
            pay.put("payable_money", payable);
            pay.put("pay_status", free ? 1 : 0);
            pay.put("timeout", ORDER_TIMEOUT);
            pay.put("is_zero", free ? 1 : 0);
            return pay;
        });

        // 微信支付的预支付参数：只给未付款的订单（支付结果由微信通知，这里没有）
        server.on("v1/5d7868c138418", call -> {
            JSONObject order = unpaid(store, store.user(call), call.param("order_sn"));
            JSONObject data = new JSONObject();
            // The appid, partnerid and prepayid are fixed or built from the order number, and the
            // sign is the hex of Java's String.hashCode of that number. Real WeChat Pay app
            // payment works differently: prepayid comes back from WeChat's unified order call, and
            // sign is computed over the request fields with the merchant key. A client that hands
            // these values to WeChat gets no real payment.
            data.put("appid", "wx0000000000000000");
            data.put("partnerid", "1900000000");
            data.put("prepayid", "wx" + order.getString("order_sn"));
            data.put("noncestr", Long.toHexString(System.nanoTime()));
            data.put("timestamp", String.valueOf(nowSecs()));
            data.put("sign", Integer.toHexString(order.getString("order_sn").hashCode()).toUpperCase());
            return data;
        });

        // 支付宝的订单串
        server.on("v1/5d7a088403825", call -> {
            JSONObject order = unpaid(store, store.user(call), call.param("order_sn"));
            // The order string is the app id, the order number and the amount, and nothing else.
            // It has no sign, sign_type, charset or timestamp fields. Alipay's app payment expects
            // a string that the merchant has signed.
            return "app_id=2021000000000000&biz_content=%7B%22out_trade_no%22%3A%22" + order.getString("order_sn")
                    + "%22%2C%22total_amount%22%3A%22" + order.getString("payable_money") + "%22%7D&method=alipay.trade.app.pay";
        });

        // ---------------------------------------------------------------- 我的订单

        // 订单列表：order_type 3 商城 4 积分；type 过滤状态；sender=1 时列出由我（代理商）发货的订单
        server.on("v1/5dd519b898b4a", call -> {
            JSONObject user = store.user(call);
            boolean asSender = "1".equals(call.param("sender"));
            int type = call.intParam("order_type", 3);
            String filter = call.param("type");
            List<JSONObject> orders = rows(store, "shop_orders", o -> {
                expire(store, o);
                if (o.getBooleanValue("deleted")) return false;
                if (!uid(user).equals(o.getString(asSender ? "sender_user_id" : "user_id"))) return false;
                if (!asSender && o.getIntValue("order_type") != type) return false;
                int s = o.getIntValue("status");
                switch (filter) {
                    case "unpay": return s == 0;
                    case "unship": return s == 1;
                    case "unreceive": return s == 2;
                    case "finish": return s == 3 || (s == 4 && (asSender || type == 4));
                    case "evaluate": return s == 4;
                    case "cancel": return s == -1;
                    default: return true;
                }
            });
            orders.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
            JSONArray list = new JSONArray();
            for (JSONObject o : page(orders, call.intParam("page", 1), Math.max(1, call.intParam("list_rows", 10)))) {
                list.add(listItem(store, o));
            }
            JSONObject data = new JSONObject();
            data.put("total", orders.size());
            data.put("list", list);
            return data;
        });

        // 订单详情：买家或发货的代理商可看
        server.on("v1/5d88ab98cbb1f", call -> {
            JSONObject user = store.user(call);
            JSONObject o = order(store, call.param("order_sn"));
            if (!uid(user).equals(o.getString("user_id")) && !uid(user).equals(o.getString("sender_user_id"))) {
                throw fail("订单不存在");
            }
            return detail(store, o);
        });

        // 取消订单：只有待付款的可取消，退回库存与积分
        server.on("v1/5ddcb385e1ccd", call -> {
            JSONObject user = store.user(call);
            JSONObject o = myOrder(store, user, call.param("order_sn"));
            if (o.getIntValue("status") != 0) throw fail("订单当前状态不可取消");
            JSONObject reason = store.find("shop_cancel_reasons", "id", call.param("return_id"));
            cancel(store, o, reason == null ? "" : reason.getString("reason"));
            call.message("订单已取消");
            return null;
        });

        // 删除订单：只有已完成、已取消的可删
        server.on("v1/5dd6330bae65c", call -> {
            JSONObject o = myOrder(store, store.user(call), call.param("order_sn"));
            int s = o.getIntValue("status");
            if (s != 4 && s != -1 && !(s == 3 && o.getIntValue("order_type") == 4)) throw fail("订单当前状态不可删除");
            o.put("deleted", true);
            call.message("删除成功");
            return null;
        });

        // 确认收货：只有待收货的，且没有处理中的售后
        server.on("v1/5dd63212b1c1b", call -> {
            JSONObject o = myOrder(store, store.user(call), call.param("order_sn"));
            if (o.getIntValue("status") != 2) throw fail("订单当前状态不可确认收货");
            if (openRefund(store, o, 0) != null) throw fail("商品售后处理中，暂不能确认收货");
            o.put("status", 3);
            o.put("receive_time", now());
            call.message("确认收货成功");
            return null;
        });

        // 提醒发货
        server.on("v1/5dd631e6d9ea8", call -> {
            JSONObject o = myOrder(store, store.user(call), call.param("order_sn"));
            if (o.getIntValue("status") != 1) throw fail("订单当前状态不可提醒发货");
            o.put("reminded", o.getIntValue("reminded") + 1);
            call.message("已提醒商家尽快发货");
            return null;
        });

        // 取消订单的原因
        server.on("v1/5ff677038962c", call -> store.table("shop_cancel_reasons"));

        // 物流：order_sn 查订单的，server_no 查退货的
        server.on("v1/5dd890cc4f3c6", call -> {
            JSONObject user = store.user(call);
            JSONObject express;
            if (!call.param("server_no").isEmpty()) {
                JSONObject refund = store.find("shop_refunds", "server_no", call.param("server_no"));
                if (refund == null) throw fail("售后单不存在");
                express = refund.getJSONObject("express");
            } else {
                JSONObject o = order(store, call.param("order_sn"));
                if (!uid(user).equals(o.getString("user_id")) && !uid(user).equals(o.getString("sender_user_id"))) {
                    throw fail("订单不存在");
                }
                express = o.getJSONObject("express");
            }
            if (express == null || express.getIntValue("shipping_type") != 1) throw fail("暂无物流信息");
            JSONObject data = new JSONObject();
            data.put("logo", "");
            data.put("shipperCode", express.getString("company"));
            data.put("logisticCode", express.getString("express_no"));
            data.put("traces", express.getJSONArray("traces"));
            return data;
        });

        // 物流公司
        server.on("v1/5ec6549885e21", call -> store.table("shop_express_companies"));

        // 代理商发货：只有该订单的代理商，且订单待发货、没有处理中的售后
        server.on("v1/6234342994fe7", call -> {
            JSONObject user = store.user(call);
            JSONObject o = order(store, call.param("order_sn"));
            if (!uid(user).equals(o.getString("sender_user_id"))) throw fail("无权操作该订单");
            if (o.getIntValue("status") != 1) throw fail("订单当前状态不可发货");
            if (openRefund(store, o, 0) != null) throw fail("订单有未处理的售后申请");
            JSONObject express = new JSONObject();
            int shipping = call.intParam("shipping_type", 1);
            express.put("shipping_type", shipping);
            JSONArray traces = new JSONArray();
            if (shipping == 1) {
                JSONObject company = store.find("shop_express_companies", "id", call.param("express_company"));
                if (company == null) throw fail("请选择物流公司");
                String no = call.required("express_no", "请填写物流单号");
                express.put("company_id", company.getIntValue("id"));
                express.put("company", company.getString("name"));
                express.put("express_no", no);
                JSONObject trace = new JSONObject();
                trace.put("acceptStation", "【" + company.getString("name") + "】已揽收，运单号 " + no);
                trace.put("acceptTime", now());
                traces.add(trace);
            }
            express.put("traces", traces);
            o.put("express", express);
            o.put("status", 2);
            o.put("ship_time", now());
            o.put("order_receive_time", nowSecs() + 10 * 24 * 3600);
            call.message("发货成功");
            return null;
        });

        // ---------------------------------------------------------------- 评价

        // 评价订单：每件商品 star 1..5，内容、图片（上传的 id）；订单成为已评价
        server.on("v1/5dd6325e6face", call -> {
            JSONObject user = store.user(call);
            JSONObject o = myOrder(store, user, call.param("order_sn"));
            if (o.getIntValue("status") != 3) throw fail("订单不可操作");
            JSONArray comments = JSON.parseArray(call.required("goods_comment", "请填写商品评分"));
            for (Object c : comments) {
                int star = ((JSONObject) c).getIntValue("star");
                if (star < 1 || star > 5) throw fail("请填写商品评分");
            }
            for (Object c : comments) {
                JSONObject in = (JSONObject) c;
                JSONObject row = new JSONObject();
                row.put("order_sn", o.getString("order_sn"));
                row.put("user_id", uid(user));
                row.put("goods_id", in.getIntValue("goods_id"));
                row.put("sku_id", in.getIntValue("sku_id"));
                row.put("star", in.getIntValue("star"));
                row.put("type", in.getIntValue("type"));
                row.put("content", in.getString("content") == null ? "" : in.getString("content"));
                row.put("thumb", uploads(store, in.getString("thumb")));
                store.insert("shop_comments", row);
            }
            o.put("status", 4);
            call.message("评价成功");
            return "1";
        });

        // 订单的评价：type all/good/thumb/poor/apropos，每页 20 条
        server.on("v1/5def10d71d037", call -> {
            String sn = call.param("order_sn");
            String type = call.param("type");
            List<JSONObject> comments = rows(store, "shop_comments", c -> {
                if (!sn.isEmpty() && !sn.equals(c.getString("order_sn"))) return false;
                int star = c.getIntValue("star");
                switch (type) {
                    case "good": return star >= 4;
                    case "apropos": return star == 3;
                    case "poor": return star <= 2;
                    case "thumb": return !c.getJSONArray("thumb").isEmpty();
                    default: return true;
                }
            });
            JSONArray list = new JSONArray();
            for (JSONObject c : page(comments, call.intParam("page", 1), 20)) {
                JSONObject item = pick(c, "id", "type", "create_time", "content", "star", "thumb");
                JSONObject author = store.find("users", "user_id", c.getString("user_id"));
                boolean anonymous = c.getIntValue("type") == 1 || author == null;
                item.put("user_nickname", anonymous ? "匿名用户" : author.getString("user_nickname"));
                item.put("head_img", anonymous ? "" : author.getString("head_img"));
                JSONObject g = store.find("shop_goods", "id", c.getString("goods_id"));
                item.put("sku_name", g == null ? "" : sku(g, c.getIntValue("sku_id")).getString("key_name"));
                item.put("replay", "");
                item.put("replay_time", "");
                list.add(item);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            data.put("total", comments.size());
            return data;
        });

        // ---------------------------------------------------------------- 售后

        // 售后信息：未发货只能退款；运费只在未发货且是订单唯一商品时退
        server.on("v1/6112139286f7b", call -> {
            JSONObject o = myOrder(store, store.user(call), call.param("order_sn"));
            JSONObject line = orderLine(o, call.param("goods_id"), call.intParam("sku_id", 0));
            JSONObject data = new JSONObject();
            data.put("refund_type", o.getIntValue("status") == 1 ? "1" : "2");
            data.put("express_price", refundFreight(o));
            data.put("refund_money", money(dec(line.getString("goods_money")).add(dec(refundFreight(o)))));
            return data;
        });

        // 申请售后
        server.on("v1/5dd632ac90043", call -> {
            JSONObject user = store.user(call);
            JSONObject o = myOrder(store, user, call.param("order_sn"));
            int status = o.getIntValue("status");
            if (status < 1 || status > 3 || o.getIntValue("order_type") == 4) throw fail("订单当前状态不可申请售后");
            JSONObject line = orderLine(o, call.param("goods_id"), call.intParam("sku_id", 0));
            if (openRefund(store, o, line.getIntValue("goods_id")) != null) throw fail("该商品已申请售后，请勿重复提交");
            if (line.getIntValue("refunded") == 1) throw fail("该商品已退款");
            int type = call.intParam("refund_type", 0);
            if (type != 1 && type != 2) throw fail("请选择售后类型");
            if (type == 2 && status == 1) throw fail("商品未发货，只能申请退款");
            JSONObject refund = new JSONObject();
            refund.put("server_no", "RF" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (serial++));
            refund.put("order_sn", o.getString("order_sn"));
            refund.put("user_id", uid(user));
            refund.put("goods_id", line.getIntValue("goods_id"));
            refund.put("sku_id", line.getIntValue("sku_id"));
            refund.put("num", line.getIntValue("num"));
            refund.put("refund_type", type);
            refund.put("status", 0);
            refund.put("refund_reason", call.required("refund_reason", "请选择退款原因"));
            refund.put("refund_content", call.param("refund_content"));
            refund.put("refund_picture", uploads(store, call.param("refund_picture")));
            store.insert("shop_refunds", refund);
            call.message("申请已提交，请等待商家处理");
            return null;
        });

        // 修改售后申请：待处理或被拒绝的，改后重新待处理
        server.on("v1/627b36e461773", call -> {
            JSONObject refund = myRefund(store, store.user(call), call.param("id"));
            int s = refund.getIntValue("status");
            if (s != 0 && s != -1) throw fail("售后当前状态不可修改");
            refund.put("refund_reason", call.required("refund_reason", "请选择退款原因"));
            refund.put("refund_content", call.param("refund_content"));
            refund.put("refund_picture", uploads(store, call.param("refund_picture")));
            refund.put("status", 0);
            refund.remove("refund_reject");
            call.message("申请已递交，请等待处理。");
            return null;
        });

        // 售后列表：sender=1 时列出由我处理的
        server.on("v1/5f72db26e6259", call -> {
            JSONObject user = store.user(call);
            boolean asSender = "1".equals(call.param("sender"));
            List<JSONObject> refunds = rows(store, "shop_refunds", r -> {
                if (r.getBooleanValue("deleted")) return false;
                if (!asSender) return uid(user).equals(r.getString("user_id"));
                return uid(user).equals(order(store, r.getString("order_sn")).getString("sender_user_id"));
            });
            refunds.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
            JSONArray list = new JSONArray();
            for (JSONObject r : page(refunds, call.intParam("page", 1), 10)) {
                JSONObject o = order(store, r.getString("order_sn"));
                JSONObject line = orderLine(o, r.getString("goods_id"), r.getIntValue("sku_id"));
                JSONObject item = new JSONObject();
                item.put("id", r.getIntValue("id"));
                item.put("order_sn", r.getString("order_sn"));
                item.put("server_no", r.getString("server_no"));
                item.put("status", r.getIntValue("status"));
                item.put("status_title", refundTitle(r));
                item.put("refund_type", r.getIntValue("refund_type"));
                item.put("refund_type_title", r.getIntValue("refund_type") == 1 ? "退款" : "退货");
                item.put("order_money", refundMoney(store, r));
                item.put("payable_money", refundMoney(store, r));
                item.put("activity_type", 0);
                item.put("goods", new JSONArray(List.of(listLine(store, o, line))));
                list.add(item);
            }
            JSONObject data = new JSONObject();
            data.put("total", refunds.size());
            data.put("data", list);
            return data;
        });

        // 售后详情：买家或处理的代理商可看
        server.on("v1/5ec4ea8cd41bd", call -> {
            JSONObject user = store.user(call);
            JSONObject r = store.find("shop_refunds", "id", call.param("id"));
            if (r == null) throw fail("售后单不存在");
            JSONObject o = order(store, r.getString("order_sn"));
            if (!uid(user).equals(r.getString("user_id")) && !uid(user).equals(o.getString("sender_user_id"))) {
                throw fail("售后单不存在");
            }
            JSONObject line = orderLine(o, r.getString("goods_id"), r.getIntValue("sku_id"));
            JSONObject data = pick(r, "id", "status", "server_no", "order_sn", "refund_type", "refund_reason", "refund_content",
                    "refund_reject", "refund_time", "cancel_time", "refund_picture", "receiver_name", "receiver_mobile",
                    "receiver_address", "receiver_remark", "goods_id", "sku_id", "num", "create_time");
            data.put("status_title", refundTitle(r));
            data.put("refund_pay_type_title", r.getIntValue("refund_type") == 1 ? "仅退款" : "退货退款");
            data.put("refund_money", refundMoney(store, r));
            JSONObject express = r.getJSONObject("express");
            data.put("express_company_id", express == null ? 0 : express.getIntValue("company_id"));
            data.put("pay_status", 1);
            data.put("goods_thumb", line.getString("goods_thumb"));
            data.put("goods_name", line.getString("goods_name"));
            data.put("sku_name", line.getString("sku_name"));
            data.put("shop_price", line.getString("shop_price"));
            data.put("goods_money", refundMoney(store, r));
            data.put("goods_num", r.getIntValue("num"));
            return data;
        });

        // 撤销售后申请
        server.on("v1/5ec7395785d31", call -> {
            JSONObject refund = myRefund(store, store.user(call), call.param("id"));
            int s = refund.getIntValue("status");
            if (s != 0 && s != 1) throw fail("售后当前状态不可撤销");
            refund.put("status", -2);
            refund.put("cancel_time", now());
            call.message("已撤销申请");
            return null;
        });

        // 删除售后记录：只有已结束的（退款成功、已拒绝、已撤销）
        server.on("v1/60cd8aacc535d", call -> {
            JSONObject refund = myRefund(store, store.user(call), call.param("id"));
            int s = refund.getIntValue("status");
            if (s != 3 && s != -1 && s != -2) throw fail("售后处理中，不能删除");
            refund.put("deleted", true);
            call.message("删除成功");
            return null;
        });

        // 填写退货物流：商家同意退货后
        server.on("v1/5ec6539b3aa45", call -> {
            JSONObject refund = myRefund(store, store.user(call), call.param("id"));
            if (refund.getIntValue("status") != 1 || refund.getIntValue("refund_type") != 2) throw fail("售后当前状态不可填写退货信息");
            if (refund.getJSONObject("express") != null) throw fail("退货信息已提交");
            JSONObject company = store.find("shop_express_companies", "id", call.param("express_company_id"));
            JSONObject express = new JSONObject();
            express.put("shipping_type", 1);
            express.put("company_id", call.intParam("express_company_id", 0));
            express.put("company", company == null ? "线下退货" : company.getString("name"));
            express.put("express_no", call.required("express_no", "请填写物流单号"));
            JSONObject trace = new JSONObject();
            trace.put("acceptStation", "买家已寄回商品，" + express.getString("company") + " " + express.getString("express_no"));
            trace.put("acceptTime", now());
            express.put("traces", new JSONArray(List.of(trace)));
            refund.put("express", express);
            call.message("提交成功");
            return null;
        });

        // 代理商同意：仅退款直接退款；退货先给退货地址，买家寄回后再退款
        server.on("v1/62358a06354e2", call -> {
            JSONObject refund = senderRefund(store, store.user(call), call.param("refund_id"));
            int s = refund.getIntValue("status");
            if (s == 0 && refund.getIntValue("refund_type") == 2) {
                String name = call.required("receiver_name", "请选择退货地址");
                refund.put("receiver_name", name);
                refund.put("receiver_mobile", call.param("receiver_mobile"));
                refund.put("receiver_address", call.param("receiver_province") + call.param("receiver_city")
                        + call.param("receiver_district") + call.param("receiver_address"));
                refund.put("status", 1);
                call.message("已同意退货");
            } else if (s == 0 || (s == 1 && refund.getJSONObject("express") != null)) {
                refunded(store, refund);
                call.message("已同意退款");
            } else if (s == 1) {
                throw fail("买家尚未寄回商品");
            } else {
                throw fail("售后当前状态不可操作");
            }
            return null;
        });

        // 代理商拒绝
        server.on("v1/62358b2a86a51", call -> {
            JSONObject refund = senderRefund(store, store.user(call), call.param("refund_id"));
            int s = refund.getIntValue("status");
            if (s != 0 && s != 1) throw fail("售后当前状态不可操作");
            refund.put("refund_reject", call.required("refund_reject", "请输入拒绝原因"));
            refund.put("status", -1);
            refund.put("cancel_time", now());
            call.message("已拒绝申请");
            return null;
        });

        // ---------------------------------------------------------------- 地址

        server.on("v1/5cadcdd909c17", call -> {
            JSONObject user = store.user(call);
            List<JSONObject> list = rows(store, "shop_addresses", a -> uid(user).equals(a.getString("user_id")));
            list.sort((a, b) -> b.getString("is_default").compareTo(a.getString("is_default")));
            return list;
        });

        server.on("v1/5cadc769e4f16", call -> address(store, store.user(call), call.param("address_id")));

        server.on("v1/5cadb304426d8", call -> {
            JSONObject user = store.user(call);
            JSONObject row = new JSONObject();
            row.put("user_id", uid(user));
            saveAddress(store, call, row);
            store.insert("shop_addresses", row);
            row.put("address_id", row.getIntValue("id"));
            defaultAddress(store, user, row, "1".equals(call.param("is_default")));
            call.message("添加成功");
            return null;
        });

        server.on("v1/5cadcf462e1ad", call -> {
            JSONObject user = store.user(call);
            JSONObject row = address(store, user, call.param("address_id"));
            saveAddress(store, call, row);
            defaultAddress(store, user, row, "1".equals(call.param("is_default")));
            call.message("修改成功");
            return null;
        });

        server.on("v1/5cadd0d3a0c93", call -> {
            JSONObject user = store.user(call);
            for (String id : call.required("address_ids", "请选择地址").split(",")) {
                store.table("shop_addresses").remove(address(store, user, id.trim()));
            }
            List<JSONObject> left = rows(store, "shop_addresses", a -> uid(user).equals(a.getString("user_id")));
            if (!left.isEmpty() && left.stream().noneMatch(a -> "1".equals(a.getString("is_default")))) {
                left.get(0).put("is_default", "1");
            }
            call.message("删除成功");
            return null;
        });

        server.on("v1/5ff5902086b3a", call -> {
            JSONObject user = store.user(call);
            defaultAddress(store, user, address(store, user, call.param("address_id")), true);
            call.message("设置成功");
            return null;
        });

        // 地址标签：公共的与自己加的
        server.on("v1/5ff6859e3c4fd", call -> {
            JSONObject user = store.user(call);
            JSONArray list = new JSONArray();
            for (JSONObject t : rows(store, "shop_address_tags", t -> t.getString("user_id").isEmpty() || uid(user).equals(t.getString("user_id")))) {
                list.add(pick(t, "name"));
            }
            return list;
        });

        server.on("v1/61ea52253b1f4", call -> {
            JSONObject user = store.user(call);
            String name = call.required("name", "请输入标签名称");
            if (name.length() > 5) throw fail("标签最多5个字");
            if (!rows(store, "shop_address_tags", t -> name.equals(t.getString("name"))
                    && (t.getString("user_id").isEmpty() || uid(user).equals(t.getString("user_id")))).isEmpty()) {
                throw fail("标签已存在");
            }
            JSONObject row = new JSONObject();
            row.put("user_id", uid(user));
            row.put("name", name);
            store.insert("shop_address_tags", row);
            call.message("添加成功");
            return null;
        });

        // 手机号区号，按首字母分组
        server.on("v1/60a8addfd0872", call -> {
            JSONObject data = new JSONObject(true);
            for (char c = 'A'; c <= 'Z'; c++) data.put(String.valueOf(c), new JSONArray());
            for (Object row : store.table("shop_phone_prefixes")) {
                JSONObject p = (JSONObject) row;
                data.getJSONArray(p.getString("letter")).add(pick(p, "country", "prefix"));
            }
            return data;
        });

        // ---------------------------------------------------------------- 积分、签到、勋章

        // 积分兑换的滚动播报：最近的积分订单
        server.on("v1/626c891b0aa03", call -> {
            List<JSONObject> orders = rows(store, "shop_orders", o -> o.getIntValue("order_type") == 4 && o.getIntValue("status") != -1);
            orders.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
            JSONArray list = new JSONArray();
            for (JSONObject o : orders.subList(0, Math.min(10, orders.size()))) {
                JSONObject buyer = store.find("users", "user_id", o.getString("user_id"));
                JSONObject item = new JSONObject();
                item.put("head_img", buyer == null ? "" : buyer.getString("head_img"));
                item.put("user_nickname", buyer == null ? "" : buyer.getString("user_nickname"));
                item.put("goods_name", o.getJSONArray("goods").getJSONObject(0).getString("goods_name"));
                list.add(item);
            }
            return list;
        });

        // 积分明细：type 0 全部 1 收入 2 支出；start_time、end_time（yyyy-MM-dd HH:mm:ss）按日期含首尾
        server.on("v1/5d75bbc77d252", call -> {
            JSONObject user = store.user(call);
            int type = call.intParam("type", 0);
            String start = day(call.param("start_time"));
            String end = day(call.param("end_time"));
            List<JSONObject> records = rows(store, "score_records", r -> {
                if (!uid(user).equals(r.getString("user_id"))) return false;
                int sign = dec(r.getString("change_score")).signum();
                if (type == 1 && sign <= 0 || type == 2 && sign >= 0) return false;
                String d = day(r.getString("create_time"));
                return (start.isEmpty() || d.compareTo(start) >= 0) && (end.isEmpty() || d.compareTo(end) <= 0);
            });
            records.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
            JSONObject data = new JSONObject();
            data.put("total", records.size());
            data.put("data", page(records, call.intParam("page", 1), 10));
            return data;
        });

        // 签到：每天一次，得积分
        server.on("v1/5caf00505dd00", call -> {
            JSONObject user = store.user(call);
            String today = today();
            if (!rows(store, "sign_days", s -> uid(user).equals(s.getString("user_id")) && today.equals(s.getString("date"))).isEmpty()) {
                throw fail("今天已经签到过了");
            }
            JSONObject row = new JSONObject();
            row.put("user_id", uid(user));
            row.put("date", today);
            store.insert("sign_days", row);
            addScore(store, user, SIGN_SCORE, "每日签到");
            call.message("签到成功，积分+" + SIGN_SCORE);
            JSONObject data = new JSONObject();
            data.put("status", 1);
            data.put("score", SIGN_SCORE);
            return data;
        });

        // 签到情况：总天数、本月签到的日子、今天是否已签
        server.on("v1/5d78c19d31461", call -> {
            JSONObject user = store.user(call);
            String today = today();
            List<JSONObject> days = rows(store, "sign_days", s -> uid(user).equals(s.getString("user_id")));
            JSONArray monthDays = new JSONArray();
            for (JSONObject s : days) {
                if (s.getString("date").startsWith(today.substring(0, 8))) monthDays.add(Integer.parseInt(s.getString("date").substring(8)));
            }
            JSONObject data = new JSONObject();
            data.put("days", days.size());
            data.put("month_day", monthDays);
            data.put("rule_txt", "每日签到可获得" + SIGN_SCORE + "积分，积分可在积分商城兑换好礼。");
            data.put("today", days.stream().anyMatch(s -> today.equals(s.getString("date"))) ? 1 : 0);
            return data;
        });

        // 系统配置
        server.on("v1/5f802beb5cb06", call -> {
            JSONObject config = store.find("shop_config", "code", call.param("code"));
            if (config == null) throw fail("配置不存在");
            return config;
        });

        // 获得的勋章：按签到天数、完成的订单数
        server.on("v1/61c426744b143", call -> {
            JSONObject user = store.user(call);
            int signs = rows(store, "sign_days", s -> uid(user).equals(s.getString("user_id"))).size();
            int orders = rows(store, "shop_orders", o -> uid(user).equals(o.getString("user_id"))
                    && o.getIntValue("status") >= 3).size();
            List<JSONObject> earned = rows(store, "shop_medals", m -> m.getIntValue("need")
                    <= ("sign".equals(m.getString("rule")) ? signs : orders));
            JSONArray list = new JSONArray();
            for (JSONObject m : page(earned, call.intParam("page", 1), 12)) list.add(pick(m, "icon", "name", "instruction"));
            return list;
        });

        // ---------------------------------------------------------------- 代理商

        // 申请成为代理商：审核中、已通过的不能再申请；未通过的可重新申请
        server.on("v1/6232f87e00134", call -> {
            JSONObject user = store.user(call);
            JSONObject agent = store.find("shop_agents", "user_id", uid(user));
            if (agent != null && agent.getIntValue("status") == 0) throw fail("您已提交申请，请等待审核");
            if (agent != null && agent.getIntValue("status") == 1) throw fail("您已是代理商");
            String phone = call.required("phone", "请输入联系电话");
            if (!phone.matches("^1[3-9]\\d{9}$")) throw fail("请输入正确的联系电话");
            String idCard = call.required("id_card", "请输入身份证号码");
            if (!idCard.matches("^(\\d{15}|\\d{17}[\\dXx])$")) throw fail("请输入正确的身份证号码");
            JSONObject row = agent == null ? new JSONObject() : agent;
            row.put("user_id", uid(user));
            row.put("name", call.required("name", "请输入联系人姓名"));
            row.put("phone", phone);
            row.put("id_card", idCard);
            row.put("comp_name", call.required("comp_name", "请输入代理商名称"));
            row.put("province", call.param("province"));
            row.put("city", call.param("city"));
            row.put("area", call.param("area"));
            row.put("address", call.required("address", "请输入详细地址"));
            row.put("lat", Double.parseDouble(call.param("lat").isEmpty() ? "0" : call.param("lat")));
            row.put("lng", Double.parseDouble(call.param("lng").isEmpty() ? "0" : call.param("lng")));
            for (String[] image : new String[][]{{"avatar", "请选择代理商图片"}, {"idcard_front", "请选择身份证正面"},
                    {"idcard_end", "请选择身份证反面"}, {"business_instance", "请选择营业执照"}}) {
                JSONObject upload = store.find("uploads", "id", call.param(image[0]));
                if (upload == null) throw fail(image[1]);
                row.put(image[0], upload.getIntValue("id"));
                row.put(image[0] + "_url", upload.getString("path"));
            }
            row.put("status", 0);
            row.put("reason", "");
            if (agent == null) store.insert("shop_agents", row);
            call.message("提交成功，请等待审核");
            return null;
        });
    }

    // ==================================================================== 商品与订单的计算

    /**
     * 确认订单：地址（指定的或默认的）、商品、运费与应付；积分商品另有所需积分。
     * items 每项 goods_id、sku_id、number，可有 cart_id。
     */
    static JSONObject settle(Store store, JSONObject user, List<JSONObject> items, String addressId) {
        JSONObject bill = new JSONObject();
        JSONObject address = null;
        if (!addressId.isEmpty() && !"0".equals(addressId)) {
            address = address(store, user, addressId);
        } else {
            address = first(rows(store, "shop_addresses", a -> uid(user).equals(a.getString("user_id")) && "1".equals(a.getString("is_default"))));
        }
        if (address != null) bill.put("address", pick(address, "address_id", "label_name", "name", "sex", "mobile",
                "province", "city", "district", "address"));
        BigDecimal goodsMoney = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        int integral = 0;
        int kinds = -1;
        JSONArray goods = new JSONArray();
        JSONObject firstGoods = null;
        for (JSONObject item : items) {
            JSONObject g = saleGoods(store, item.getString("goods_id"));
            if (kinds != -1 && kinds != g.getIntValue("is_integral")) throw fail("积分商品须单独兑换");
            kinds = g.getIntValue("is_integral");
            JSONObject sku = sku(g, item.getIntValue("sku_id"));
            int num = item.getIntValue("number");
            if (num < 1) throw fail("数量不能小于1");
            if (num > sku.getIntValue("stock")) throw fail(g.getString("name") + "库存不足");
            goodsMoney = goodsMoney.add(dec(sku.getString("shop_price")).multiply(BigDecimal.valueOf(num)));
            integral += sku.getIntValue("integral") * num;
            freight = freight.max(dec(g.getString("freight")));
            if (firstGoods == null) firstGoods = g;
            JSONObject line = new JSONObject();
            line.put("goods_id", g.getIntValue("id"));
            line.put("sku_id", sku.getIntValue("sku_id"));
            line.put("cart_id", item.getIntValue("cart_id"));
            line.put("name", g.getString("name"));
            line.put("thumb", g.getString("thumb"));
            line.put("key_name", sku.getString("key_name"));
            line.put("number", String.valueOf(num));
            line.put("shop_price", sku.getString("shop_price"));
            line.put("integral", String.valueOf(sku.getIntValue("integral")));
            goods.add(line);
        }
        if (goodsMoney.compareTo(FREE_FREIGHT) >= 0) freight = BigDecimal.ZERO;
        bill.put("goods", goods);
        bill.put("express_price", money(freight));
        bill.put("freight_name", freight.signum() == 0 ? "包邮" : firstGoods.getString("freight_name"));
        bill.put("freight_explain", firstGoods.getString("freight_explain"));
        if (kinds == 1) bill.put("integral_reduce", integral + "积分");
        bill.put("integral_total", integral);
        bill.put("is_integral", kinds);
        bill.put("goods_money", money(goodsMoney));
        bill.put("payable_money", money(goodsMoney.add(freight)));
        return bill;
    }

    /** Completes an order row: the goods' and receiver's snapshot and the money, from the goods and address tables. */
    static void fillOrder(Store store, JSONObject o) {
        BigDecimal goodsMoney = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        int integral = 0;
        for (Object x : o.getJSONArray("goods")) {
            JSONObject line = (JSONObject) x;
            JSONObject g = store.find("shop_goods", "id", line.getString("goods_id"));
            JSONObject sku = sku(g, line.getIntValue("sku_id"));
            int num = line.getIntValue("num");
            BigDecimal lineMoney = dec(sku.getString("shop_price")).multiply(BigDecimal.valueOf(num));
            line.put("goods_name", g.getString("name"));
            line.put("goods_thumb", g.getString("thumb"));
            line.put("sku_name", sku.getString("key_name"));
            line.put("shop_price", sku.getString("shop_price"));
            line.put("integral", sku.getIntValue("integral"));
            line.put("goods_money", money(lineMoney));
            goodsMoney = goodsMoney.add(lineMoney);
            integral += sku.getIntValue("integral") * num;
            freight = freight.max(dec(g.getString("freight")));
        }
        if (goodsMoney.compareTo(FREE_FREIGHT) >= 0) freight = BigDecimal.ZERO;
        o.put("goods_money", money(goodsMoney));
        o.put("express_price", money(freight));
        o.put("payable_money", money(goodsMoney.add(freight)));
        o.put("order_money", money(goodsMoney.add(freight)));
        o.put("integral_reduce", integral > 0 ? integral + "积分" : "");
        if (o.getString("pay_time") != null && o.getString("pay_type") == null) {
            o.put("pay_type", o.getIntValue("order_type") == 4 ? "积分兑换" : "微信支付");
        }
        JSONObject a = store.find("shop_addresses", "address_id", o.getString("address_id"));
        if (a != null && o.getJSONObject("receiver") == null) {
            JSONObject receiver = pick(a, "label_name", "sex", "province", "city", "district");
            receiver.put("receiver_name", a.getString("name"));
            receiver.put("receiver_mobile", a.getString("mobile"));
            receiver.put("receiver_address", a.getString("address"));
            o.put("receiver", receiver);
        }
        if (o.getIntValue("status") == 0 && o.getLongValue("cancel_time") == 0) o.put("cancel_time", nowSecs() + ORDER_TIMEOUT);
        if (o.getString("sender_user_id") == null) o.put("sender_user_id", "");
    }

    /** An unpaid order past its time is cancelled. */
    static void expire(Store store, JSONObject o) {
        if (o.getIntValue("status") == 0 && o.getLongValue("cancel_time") < nowSecs()) cancel(store, o, "超时未支付");
    }

    /** Cancels an unpaid order: stock and points go back. */
    static void cancel(Store store, JSONObject o, String reason) {
        for (Object x : o.getJSONArray("goods")) {
            JSONObject line = (JSONObject) x;
            JSONObject sku = sku(store.find("shop_goods", "id", line.getString("goods_id")), line.getIntValue("sku_id"));
            sku.put("stock", sku.getIntValue("stock") + line.getIntValue("num"));
        }
        if (o.getIntValue("order_type") == 4 && !o.getString("integral_reduce").isEmpty()) {
            JSONObject user = store.find("users", "user_id", o.getString("user_id"));
            addScore(store, user, Integer.parseInt(o.getString("integral_reduce").replace("积分", "")), "兑换取消退回：订单" + o.getString("order_sn"));
        }
        o.put("status", -1);
        o.put("cancel_reason", reason);
        o.put("cancel_time", nowSecs());
    }

    /** 退款成功：商品行标为已退；订单的商品都退了，订单关闭 */
    static void refunded(Store store, JSONObject refund) {
        refund.put("status", 3);
        refund.put("refund_time", now());
        JSONObject o = order(store, refund.getString("order_sn"));
        orderLine(o, refund.getString("goods_id"), refund.getIntValue("sku_id")).put("refunded", 1);
        boolean all = true;
        for (Object x : o.getJSONArray("goods")) all &= ((JSONObject) x).getIntValue("refunded") == 1;
        if (all) {
            o.put("status", -1);
            o.put("cancel_reason", "售后退款");
            o.put("cancel_time", nowSecs());
        }
    }

    static JSONObject listItem(Store store, JSONObject o) {
        JSONObject item = pick(o, "order_sn", "status", "order_money", "payable_money");
        item.put("id", o.getIntValue("id"));
        item.put("cancel_time", o.getString("cancel_time"));
        item.put("activity_type", 0);
        item.put("stop_refund", o.getIntValue("order_type") == 4 ? 1 : 0);
        item.put("refund_count", rows(store, "shop_refunds", r -> o.getString("order_sn").equals(r.getString("order_sn"))).size());
        item.put("goods_expres", expres(o));
        JSONArray goods = new JSONArray();
        for (Object x : o.getJSONArray("goods")) goods.add(listLine(store, o, (JSONObject) x));
        item.put("goods", goods);
        return item;
    }

    static JSONObject listLine(Store store, JSONObject o, JSONObject line) {
        JSONObject item = pick(line, "goods_id", "goods_name", "goods_thumb", "num", "sku_id", "sku_name", "shop_price",
                "goods_money", "integral");
        item.put("goods_num", line.getIntValue("num"));
        item.put("order_sn", o.getString("order_sn"));
        return item;
    }

    static JSONObject detail(Store store, JSONObject o) {
        expire(store, o);
        JSONObject d = pick(o, "status", "order_sn", "order_money", "payable_money", "integral_reduce", "pay_type",
                "pay_time", "create_time", "cancel_time", "order_receive_time");
        d.put("activity_type", 0);
        d.put("goods_expres", expres(o));
        JSONObject agent = store.find("shop_agents", "user_id", o.getString("sender_user_id"));
        d.put("sender_id", agent == null ? 0 : agent.getIntValue("id"));
        if (agent != null) d.put("sender", sender(store, agent));
        JSONObject info = o.getJSONObject("receiver") == null ? new JSONObject() : o.getJSONObject("receiver").clone();
        info.put("express_price", o.getString("express_price"));
        info.put("remark", o.getString("remark"));
        d.put("order_info", info);
        JSONArray goods = new JSONArray();
        for (Object x : o.getJSONArray("goods")) {
            JSONObject line = (JSONObject) x;
            JSONObject item = pick(line, "goods_id", "goods_name", "goods_thumb", "num", "sku_id", "sku_name", "shop_price",
                    "goods_money", "integral");
            item.put("nonrefundable", o.getIntValue("order_type") == 4 ? 1 : 0);
            JSONObject refund = last(rows(store, "shop_refunds", r -> o.getString("order_sn").equals(r.getString("order_sn"))
                    && line.getIntValue("goods_id") == r.getIntValue("goods_id")));
            if (refund != null && refund.getIntValue("status") >= 0) {
                item.put("order_refund_status", refund.getIntValue("status") == 3 ? "5" : "1");
                item.put("refund_id", refund.getIntValue("id"));
                item.put("refund_info", pick(refund, "server_no", "status", "refund_type"));
            }
            goods.add(item);
        }
        d.put("order_goods_list", goods);
        return d;
    }

    static JSONObject expres(JSONObject o) {
        JSONObject express = o.getJSONObject("express");
        if (express == null) return null;
        JSONObject e = new JSONObject();
        e.put("shipping_type", express.getIntValue("shipping_type"));
        return e;
    }

    static JSONObject sender(Store store, JSONObject agent) {
        JSONObject s = pick(agent, "user_id", "comp_name", "name", "phone", "province", "city", "area", "address");
        s.put("id", agent.getIntValue("id"));
        s.put("avatar", agent.getString("avatar_url"));
        return s;
    }

    static String refundTitle(JSONObject r) {
        switch (r.getIntValue("status")) {
            case 0: return r.getIntValue("refund_type") == 1 ? "退款待处理" : "退货待处理";
            case 1: return r.getJSONObject("express") == null ? "待买家退货" : "待商家收货";
            case 3: return "退款成功";
            case -1: return "商家已拒绝";
            default: return "已撤销";
        }
    }

    /** 退款金额：该商品行的金额，加上可退的运费 */
    static String refundMoney(Store store, JSONObject r) {
        JSONObject o = order(store, r.getString("order_sn"));
        JSONObject line = orderLine(o, r.getString("goods_id"), r.getIntValue("sku_id"));
        return money(dec(line.getString("goods_money")).add(dec(refundFreight(o))));
    }

    static String refundFreight(JSONObject o) {
        return o.getIntValue("status") == 1 && o.getJSONArray("goods").size() == 1 ? o.getString("express_price") : "0.00";
    }

    static JSONObject openRefund(Store store, JSONObject o, int goodsId) {
        return first(rows(store, "shop_refunds", r -> o.getString("order_sn").equals(r.getString("order_sn"))
                && (goodsId == 0 || goodsId == r.getIntValue("goods_id"))
                && (r.getIntValue("status") == 0 || r.getIntValue("status") == 1)));
    }

    // ==================================================================== 查找

    static JSONObject saleGoods(Store store, String id) {
        JSONObject g = store.find("shop_goods", "id", id);
        if (g == null) throw fail("商品不存在");
        if (g.getIntValue("on_sale") != 1) throw fail(g.getString("name") + "已下架");
        return g;
    }

    /** The goods' SKU; a goods without specs has one SKU, taken also for sku_id 0. */
    static JSONObject sku(JSONObject g, int skuId) {
        JSONArray skus = g.getJSONArray("sku_list");
        for (Object s : skus) {
            if (((JSONObject) s).getIntValue("sku_id") == skuId) return (JSONObject) s;
        }
        if (skuId == 0 && skus.size() == 1) return skus.getJSONObject(0);
        throw fail("请选择商品规格");
    }

    static int stock(JSONObject g) {
        int stock = 0;
        for (Object s : g.getJSONArray("sku_list")) stock += ((JSONObject) s).getIntValue("stock");
        return stock;
    }

    static JSONObject cartRow(Store store, JSONObject user, String id) {
        JSONObject cart = store.find("shop_cart", "id", id);
        if (cart == null || !uid(user).equals(cart.getString("user_id"))) throw fail("购物车商品不存在");
        return cart;
    }

    static JSONObject collect(Store store, JSONObject user, String goodsId) {
        return first(rows(store, "collects", c -> uid(user).equals(c.getString("user_id"))
                && "1".equals(c.getString("type")) && goodsId.equals(c.getString("collect_id"))));
    }

    static JSONObject order(Store store, String sn) {
        JSONObject o = store.find("shop_orders", "order_sn", sn);
        if (o == null) throw fail("订单不存在");
        return o;
    }

    static JSONObject myOrder(Store store, JSONObject user, String sn) {
        JSONObject o = order(store, sn);
        if (!uid(user).equals(o.getString("user_id")) || o.getBooleanValue("deleted")) throw fail("订单不存在");
        expire(store, o);
        return o;
    }

    static JSONObject unpaid(Store store, JSONObject user, String sn) {
        JSONObject o = myOrder(store, user, sn);
        if (o.getIntValue("status") != 0) throw fail("订单已支付或已取消");
        return o;
    }

    static JSONObject orderLine(JSONObject o, String goodsId, int skuId) {
        for (Object x : o.getJSONArray("goods")) {
            JSONObject line = (JSONObject) x;
            if (line.getString("goods_id").equals(goodsId) && (skuId == 0 || line.getIntValue("sku_id") == skuId)) return line;
        }
        throw fail("订单中没有该商品");
    }

    static JSONObject myRefund(Store store, JSONObject user, String id) {
        JSONObject r = store.find("shop_refunds", "id", id);
        if (r == null || !uid(user).equals(r.getString("user_id")) || r.getBooleanValue("deleted")) throw fail("售后单不存在");
        return r;
    }

    static JSONObject senderRefund(Store store, JSONObject user, String id) {
        JSONObject r = store.find("shop_refunds", "id", id);
        if (r == null) throw fail("售后单不存在");
        if (!uid(user).equals(order(store, r.getString("order_sn")).getString("sender_user_id"))) throw fail("无权操作该售后单");
        return r;
    }

    static JSONObject address(Store store, JSONObject user, String id) {
        JSONObject a = store.find("shop_addresses", "address_id", id);
        if (a == null || !uid(user).equals(a.getString("user_id"))) throw fail("地址不存在");
        return a;
    }

    static void saveAddress(Store store, StubServer.Call call, JSONObject row) {
        String mobile = call.required("mobile", "请输入联系电话");
        if (!mobile.matches("^1[3-9]\\d{9}$")) throw fail("请输入正确的联系电话");
        row.put("name", call.required("name", "请输入收货人姓名"));
        row.put("mobile", mobile);
        row.put("sex", call.intParam("sex", 1));
        row.put("province", call.required("province", "请选择所在地区"));
        row.put("city", call.param("city"));
        row.put("district", call.param("district"));
        row.put("address", call.required("address", "请输入详细地址"));
        row.put("label_name", call.param("label_name"));
        row.put("lng", call.param("lng"));
        row.put("lat", call.param("lat"));
        row.put("prefix", call.param("prefix").isEmpty() ? "86" : call.param("prefix"));
        if (row.getString("is_default") == null) row.put("is_default", "0");
    }

    /** 设为默认时其他地址取消默认；用户的第一个地址总是默认 */
    static void defaultAddress(Store store, JSONObject user, JSONObject row, boolean isDefault) {
        List<JSONObject> mine = rows(store, "shop_addresses", a -> uid(user).equals(a.getString("user_id")));
        if (isDefault || mine.size() == 1) {
            for (JSONObject a : mine) a.put("is_default", "0");
            row.put("is_default", "1");
        } else if ("1".equals(row.getString("is_default"))) {
            row.put("is_default", "0");
            first(rows(store, "shop_addresses", a -> uid(user).equals(a.getString("user_id")) && a != row)).put("is_default", "1");
        }
    }

    static JSONObject shopStore(Store store) {
        return store.table("shop_store").getJSONObject(0);
    }

    /** Uploaded picture ids (comma separated) as their addresses. */
    static JSONArray uploads(Store store, String ids) {
        JSONArray paths = new JSONArray();
        if (ids == null) return paths;
        for (String id : ids.split(",")) {
            JSONObject upload = store.find("uploads", "id", id.trim());
            if (upload != null) paths.add(upload.getString("path"));
        }
        return paths;
    }

    // ==================================================================== 积分

    static int score(JSONObject user) {
        return user.getIntValue("score");
    }

    static void addScore(Store store, JSONObject user, int delta, String remark) {
        user.put("score", score(user) + delta);
        JSONObject record = new JSONObject();
        record.put("user_id", uid(user));
        record.put("change_score", money(BigDecimal.valueOf(delta)));
        record.put("remark", remark);
        store.insert("score_records", record);
    }

    // ==================================================================== 小工具

    static JSONObject optUser(Store store, StubServer.Call call) {
        return store.find("users", "user_token", call.headers.get("user-token"));
    }

    static String uid(JSONObject user) {
        return user.getString("user_id");
    }

    static StubServer.ApiError fail(String msg) {
        return new StubServer.ApiError("0", msg);
    }

    static List<JSONObject> rows(Store store, String table, Predicate<JSONObject> filter) {
        List<JSONObject> list = new ArrayList<>();
        for (Object row : new ArrayList<>(store.table(table))) {
            if (filter.test((JSONObject) row)) list.add((JSONObject) row);
        }
        return list;
    }

    static JSONObject first(List<JSONObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    static JSONObject last(List<JSONObject> rows) {
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** Page n (from 1) of the rows. */
    static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    static JSONObject pick(JSONObject row, String... keys) {
        JSONObject out = new JSONObject();
        for (String key : keys) {
            if (row.containsKey(key)) out.put(key, row.get(key));
        }
        return out;
    }

    static BigDecimal dec(String value) {
        try {
            return new BigDecimal(value == null || value.trim().isEmpty() ? "0" : value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The date part of "yyyy-MM-dd HH:mm:ss"; "" stays "". */
    static String day(String time) {
        return time == null || time.length() < 10 ? "" : time.substring(0, 10);
    }

    static long nowSecs() {
        return System.currentTimeMillis() / 1000;
    }

}
