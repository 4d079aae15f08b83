// Stands in for: the backend's account endpoints (SMS code, SMS/password/one-key/WeChat login, password reset,
// user info read/update, logout, account deletion, captcha check, area codes, study plan). Part of the
// local replacement server; paths as in the app's ApiEndpoints.
package backend;

import com.google.gson.JsonObject;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        Store store = s.store;
        JsonObject data = DataFiles.readJson("study.json").getAsJsonObject();

        s.api("login/sendVerificationCode", req -> {
            String phone = phone(req);
            store.sendSms(phone);
            JsonObject o = new JsonObject();
            o.addProperty("phoneNum", phone);
            return o;
        });
        s.api("login/loginPassport", req -> {
            String phone = phone(req);
            store.useSms(phone, req.require("smsCode", "请输入验证码"));
            Store.User u = store.userFor(phone);
            if (req.param("wechatId") != null) {
                u.wechatId = req.param("wechatId");
                u.wechatNickName = orEmpty(req.param("wechatNickName"));
                u.wechatAvatar = orEmpty(req.param("wechatAvatar"));
            }
            if (req.param("recommendId") != null) u.recommendId = req.param("recommendId");
            return store.login(u);
        });
        s.api("login/passwordLogin", req -> {
            String phone = phone(req);
            String pwd = req.require("passWord", "请输入密码");
            Store.User u = store.usersByPhone.get(phone);
            if (u == null || u.password == null || !u.password.equals(pwd)) throw ApiError.fail("账号或密码错误");
            return store.login(u);
        });
        s.api("login/resetPassword", req -> {
            String phone = phone(req);
            store.useSms(phone, req.require("smsCode", "请输入验证码"));
            Store.User u = store.userFor(phone);
            u.password = req.require("password", "请输入密码");
            return store.login(u);
        });
        s.api("login/shanyanLogin", req -> {
            String token = req.param("accessToken");
            // The access token is not checked with any carrier service here: it is looked up in
            // oneKeyTokens, which only BackendServer.oneKeyToken fills, and it is removed on use,
            // so each token logs in once.
            String phone = token == null ? null : store.oneKeyTokens.remove(token);
            if (phone == null) throw ApiError.fail("一键登录失败，请使用其他方式登录");
            return store.login(store.userFor(phone));
        });
        s.api("login/weChatLogin", req -> {
            // WeChat's own server would turn the auth code into the account's id; here the code stands for it
            String wechatId = "wx_" + req.require("code", "微信授权失败");
            for (Store.User u : store.usersByPhone.values()) {
                if (u.wechatId.equals(wechatId)) return store.login(u);
            }
            // not bound to a phone yet: the app binds one through login/loginPassport with these fields
            JsonObject o = new JsonObject();
            o.addProperty("wechatId", wechatId);
            o.addProperty("wechatNickName", "微信用户");
            return o;
        });
        s.api("login/getCountryCode", req -> data.get("areaCodes"));
        s.api("login/logout", req -> {
            store.user(req);
            store.logout(req.token());
            return null;
        });
        s.api("login/unsubscribe", req -> {
            store.delete(store.user(req));
            return null;
        });
        s.api("user/getUserInfo", req -> store.user(req).toJson(req.token()));
        s.api("user/updateUserInfo", req -> {
            Store.User u = store.user(req);
            String nick = req.param("nickName");
            if (nick != null) {
                if (nick.isBlank()) throw ApiError.fail("昵称不能为空");
                u.nickName = nick;
            }
            if (req.param("school") != null) u.school = req.param("school");
            if (req.param("avatar") != null) u.avatar = req.param("avatar");
            return u.toJson(req.token());
        });
        s.api("account/checkCaptcha", req -> {
            store.checkCaptcha(req.param("captchaId"), req.param("validateCode"));
            return null;
        });
        s.api("mine/updateStudyPlan", req -> {
            Store.User u = store.user(req);
            u.newStudyWordNumber = positive(req, "newStudyWordNumber");
            u.reviewWordNumber = positive(req, "reviewWordNumber");
            return null;
        });
        s.api("activity/getNewWordInletConfig", req -> {
            store.user(req);
            return data.get("operationBook");
        });
    }

    private static String phone(Request req) {
        String phone = req.require("phoneNum", "请输入手机号");
        if (!phone.matches("\\d{5,15}")) throw ApiError.fail("手机号格式错误");
        return phone;
    }

    private static int positive(Request req, String name) {
        try {
            int n = Integer.parseInt(req.require(name, "参数错误"));
            if (n > 0) return n;
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw ApiError.fail("参数错误");
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
