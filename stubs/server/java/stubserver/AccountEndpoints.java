// Stand-in backend's endpoints of one area of the app (帐号：登录、注册、密码、资料、设置), by the paths the app calls.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

class AccountEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer server) {
        Store store = server.store;

        // 获取验证码：随机 6 位数存下（每个手机号一条）并写到日志，没有短信服务
        // type 1 注册、5 换绑新号：号码须未注册；2 找回/修改密码、3 验证码登录：号码须已注册；8 微信绑定
        server.on("v1/5b5bdc44796e8", call -> {
            String mobile = mobile(call);
            String type = call.param("type");
            JSONObject user = store.find("users", "mobile", mobile);
            if (user != null && ("1".equals(type) || "5".equals(type))) throw fail("该手机号已注册");
            if (user == null && ("2".equals(type) || "3".equals(type))) throw fail("该手机号未注册");
            JSONObject row = store.find("sms_codes", "mobile", mobile);
            if (row == null) {
                row = new JSONObject();
                row.put("mobile", mobile);
                store.table("sms_codes").add(row);
            }
            row.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            row.put("type", type);
            System.out.println("[stand-in server] 短信验证码 " + mobile + ": " + row.getString("code"));
            call.message("验证码已发送");
            return null;
        });

        // 密码登录
        server.on("v1/5c78dbfd977cf", call -> {
            JSONObject user = registered(store, mobile(call));
            if (!call.required("password", "请输入密码").equals(user.getString("password"))) throw fail("密码错误");
            return login(user);
        });

        // 验证码登录
        server.on("v1/5c78dca45ebc1", call -> {
            String mobile = mobile(call);
            JSONObject user = registered(store, mobile);
            useCode(store, mobile, call);
            return login(user);
        });

        // 注册：验证码、密码（6~12 位字母+数字），已注册的号码拒绝
        server.on("v1/5cad9f63e4f94", call -> {
            String mobile = mobile(call);
            if (store.find("users", "mobile", mobile) != null) throw fail("该手机号已注册");
            String password = password(call, "password");
            useCode(store, mobile, call);
            call.message("注册成功");
            return login(newUser(store, mobile, password));
        });

        // 重置密码（忘记密码、验证手机后修改密码）
        server.on("v1/5caeeba9866aa", call -> {
            String mobile = mobile(call);
            JSONObject user = registered(store, mobile);
            String password = password(call, "password");
            useCode(store, mobile, call);
            user.put("password", password);
            call.message("密码修改成功");
            return null;
        });

        // 聊天（IM）登录凭证：为用户导入 IM 帐号并签发 userSig
        server.on("v1/6281ee97299b8", call -> {
            String uid = call.required("uid", "缺少用户");
            JSONObject user = store.find("users", "user_id", uid);
            if (user == null || user.getBooleanValue("closed")) throw fail("用户不存在");
            JSONObject account = store.find("im_accounts", "user_id", uid);
            if (account == null) {
                account = new JSONObject();
                account.put("user_id", uid);
                store.table("im_accounts").add(account);
            }
            account.put("user_sig", UUID.randomUUID().toString().replace("-", ""));
            JSONObject data = new JSONObject(true);
            data.put("userID", uid);
            data.put("userSig", account.getString("user_sig"));
            return data;
        });

        // 最新版本（app_ident：user）
        server.on("v1/5f3de8d284639", call -> {
            JSONObject version = store.find("app_versions", "app_ident", call.required("app_ident", "缺少应用标识"));
            if (version == null) throw fail("没有该应用的版本");
            return version;
        });

        // 聊天敏感词
        server.on("v2/62c6ae98824d7", call -> {
            JSONArray keys = new JSONArray();
            for (Object row : store.table("sensitive_words")) keys.add(((JSONObject) row).getString("word"));
            JSONObject data = new JSONObject();
            data.put("keys", keys);
            return data;
        });

        // 用户资料：user_id 的用户（不传为自己）
        server.on("v1/5c78c4772da97", call -> {
            JSONObject me = store.user(call);
            String userId = call.param("user_id");
            JSONObject user = userId.isEmpty() ? me : store.find("users", "user_id", userId);
            if (user == null || user.getBooleanValue("closed")) throw fail("用户不存在");
            return view(user, false);
        });

        // 修改资料：头像（上传图片 id）、昵称、性别、生日、地区（省、市、区）
        server.on("v1/5cb54af125f1c", call -> {
            JSONObject me = store.user(call);
            if (!call.param("user_id").isEmpty() && !call.param("user_id").equals(me.getString("user_id"))) {
                throw fail("只能修改自己的资料");
            }
            String nickname = call.required("user_nickname", "请输入昵称");
            String sex = call.param("sex");
            if (!"1".equals(sex) && !"2".equals(sex)) throw fail("请选择性别");
            String birthday = call.required("birthday", "请选择生日");
            if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}")) throw fail("生日格式不正确");
            if (!call.param("head_img").isEmpty()) {
                JSONObject upload = store.find("uploads", "id", call.param("head_img"));
                if (upload == null) throw fail("头像图片不存在");
                me.put("head_img", upload.getString("path"));
            }
            me.put("user_nickname", nickname);
            me.put("sex", Integer.parseInt(sex));
            me.put("birthday", birthday);
            me.put("address", call.param("address"));
            if (!call.param("province").isEmpty()) {
                me.put("last_login_province", call.param("province"));
                me.put("last_login_city", call.param("city"));
                me.put("district", call.param("district"));
            }
            call.message("保存成功");
            return null;
        });

        // 修改签名
        server.on("v1/5f3347146f04c", call -> {
            store.user(call).put("autograph", call.param("autograph"));
            call.message("保存成功");
            return null;
        });

        // 兴趣标签，每次换一批（8 个）
        int[] next = {0};
        server.on("v2/62298f789b6c9", call -> {
            JSONArray tags = store.table("interest_tags");
            JSONArray batch = new JSONArray();
            for (int i = 0; i < Math.min(8, tags.size()); i++) batch.add(tags.get((next[0] + i) % tags.size()));
            next[0] = tags.isEmpty() ? 0 : (next[0] + batch.size()) % tags.size();
            return batch;
        });

        // 保存感兴趣的标签：current_id 为逗号分隔的标签 id
        server.on("v2/6229907866cc4", call -> {
            JSONObject me = store.user(call);
            String ids = call.required("current_id", "请选择感兴趣的内容");
            for (String id : ids.split(",")) {
                if (store.find("interest_tags", "id", id.trim()) == null) throw fail("标签不存在");
            }
            me.put("like_official", ids);
            call.message("保存成功");
            return null;
        });

        // 微信登录（type 1）：wx_unionid 已绑定的用户登录，未绑定答 -999（去绑定手机号）
        server.on("v1/5d7660a421e69", call -> {
            if (!"1".equals(call.param("type"))) throw fail("不支持的登录方式");
            JSONObject user = store.find("users", "wx_unionid", call.required("wx_unionid", "缺少微信授权信息"));
            if (user == null) throw new StubServer.ApiError("-999", "请绑定手机号");
            if (user.getBooleanValue("closed")) throw fail("该账号已注销");
            return login(user);
        });

        // 微信登录后绑定手机号：已注册的号码须密码正确，未注册的号码新建帐号
        server.on("v1/5d7757d28d076", call -> {
            String unionId = call.required("unionId", "缺少微信授权信息");
            String mobile = mobile(call);
            String password = call.required("password", "请输入密码");
            JSONObject bound = store.find("users", "wx_unionid", unionId);
            JSONObject user = store.find("users", "mobile", mobile);
            if (bound != null && bound != user) throw fail("该微信已绑定其他手机号");
            if (user != null) {
                if (user.getBooleanValue("closed")) throw fail("该账号已注销");
                if (!password.equals(user.getString("password"))) throw fail("密码错误");
                if (user.getString("wx_unionid") != null && !unionId.equals(user.getString("wx_unionid"))) {
                    throw fail("该手机号已绑定其他微信");
                }
                useCode(store, mobile, call);
            } else {
                password(call, "password");
                useCode(store, mobile, call);
                user = newUser(store, mobile, password);
            }
            user.put("wx_unionid", unionId);
            user.put("wx_openid", call.param("openId"));
            call.message("绑定成功");
            return login(user);
        });

        // 当前用户绑定的手机号
        server.on("v1/5f69ee219127f", call -> store.user(call).getString("mobile"));

        // 校验验证码（不用掉，下一步还要用）
        server.on("v1/5f6db4db8abcf", call -> {
            store.user(call);
            code(store, mobile(call), call);
            call.message("验证成功");
            return null;
        });

        // 换绑手机号：新号码与它的验证码
        server.on("v1/5f6c915d69d1f", call -> {
            JSONObject me = store.user(call);
            String mobile = mobile(call);
            if (store.find("users", "mobile", mobile) != null) throw fail("该手机号已注册");
            useCode(store, mobile, call);
            me.put("mobile", mobile);
            call.message("手机号修改成功");
            return null;
        });

        // 用旧密码修改密码
        server.on("v1/5da9ab4c4c7af", call -> {
            JSONObject me = store.user(call);
            if (!call.required("security_code", "请输入旧密码").equals(me.getString("password"))) throw fail("原密码错误");
            String password = password(call, "password");
            if (!password.equals(call.param("password_code"))) throw fail("两次输入的密码不一致");
            me.put("password", password);
            call.message("密码修改成功");
            return null;
        });

        // 能否注销
        server.on("v1/60fa2181a3e84", call -> {
            store.user(call);
            return null;
        });

        // 注销帐号：之后不能再登录，它的 token 失效
        server.on("v1/60fa21d76a8f1", call -> {
            JSONObject me = store.user(call);
            me.put("closed", true);
            me.put("close_reason", call.param("reason"));
            me.remove("user_token");
            call.message("账号已注销");
            return null;
        });
    }

    static StubServer.ApiError fail(String msg) {
        return new StubServer.ApiError("0", msg);
    }

    private static String mobile(StubServer.Call call) {
        String mobile = call.required("mobile", "请输入手机号");
        if (!mobile.matches("1[3-9]\\d{9}")) throw fail("请输入正确的手机号");
        return mobile;
    }

    private static String password(StubServer.Call call, String name) {
        String password = call.required(name, "请输入密码");
        if (!password.matches("(?=.*[a-zA-Z])(?=.*\\d)[a-zA-Z\\d]{6,12}")) throw fail("密码须为6~12位字母+数字");
        return password;
    }

    /** The user of a registered mobile that may log in. */
    private static JSONObject registered(Store store, String mobile) {
        JSONObject user = store.find("users", "mobile", mobile);
        if (user == null) throw fail("该手机号未注册");
        if (user.getBooleanValue("closed")) throw fail("该账号已注销");
        return user;
    }

    /** The code sent to the mobile, checked against the request's code. */
    private static JSONObject code(Store store, String mobile, StubServer.Call call) {
        String code = call.required("code", "请输入验证码");
        JSONObject sent = store.find("sms_codes", "mobile", mobile);
        if (sent == null || !code.equals(sent.getString("code"))) throw fail("验证码错误");
        return sent;
    }

    /** Checks the code and uses it up. */
    private static void useCode(Store store, String mobile, StubServer.Call call) {
        store.table("sms_codes").remove(code(store, mobile, call));
    }

    private static JSONObject newUser(Store store, String mobile, String password) {
        JSONObject user = new JSONObject(true);
        user.put("mobile", mobile);
        user.put("password", password);
        store.insert("users", user);
        user.put("user_id", user.getString("id"));
        user.put("user_token", "token-" + UUID.randomUUID());
        user.put("user_nickname", "萌友" + mobile.substring(7));
        user.put("head_img", "");
        user.put("sex", 0);
        user.put("birthday", "");
        user.put("autograph", "");
        user.put("score", 0);
        user.put("invite_code", "MK" + user.getString("id"));
        user.put("live_permission", 0);
        return user;
    }

    /** The login answer: the user with its token. */
    private static JSONObject login(JSONObject user) {
        JSONObject data = new JSONObject();
        data.put("userinfo", view(user, true));
        return data;
    }

    /** What the app sees of a user: no password, the token only for the user's own login. */
    static JSONObject view(JSONObject user, boolean withToken) {
        JSONObject view = new JSONObject(true);
        view.putAll(user);
        view.remove("password");
        view.remove("closed");
        view.remove("close_reason");
        view.remove("wx_openid");
        view.remove("wx_unionid");
        if (!withToken) view.remove("user_token");
        view.put("userMobile", user.getString("mobile"));
        return view;
    }
}
