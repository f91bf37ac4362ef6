// Stub backend: stands in for the app's server, which can't be had. This file serves users and
// sign-in (SMS codes, register, password reset, phone login at user/login, WeChat/QQ login),
// profiles, avatars, follows, feedback, reports, location, Alipay binding, the Zhima (Sesame)
// calls, and the addresses of the missing Address screens (api.md §5.1, §5.7, §5.8, §5.10, §8).
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Binds request handlers by path onto the given backend, and they share the backend's Store, so
 * sign-ups, logins and profile edits made in one run are visible to each other. user/send_msg
 * stores a code for the phone, and checkCode removes it after a successful match, so a second
 * register or password reset needs another send. Following is kept as a set of followed ids per
 * user, and followers are found by scanning every user. makeDefault clears the default flag on the
 * owner's other addresses. A user's first address becomes the default, and deleting the default
 * address makes another of that user's addresses the default, if one remains.
 */
final class Users {

    private Users() {
    }

    static void register(StubBackend b) {
        final Store st = b.store;

        b.route("user/send_msg", r -> {
            String phone = phone(r);
            String type = r.str("type");
            Store.User u = st.userByPhone(phone);
            if (type.equals("2") && u != null) {
                throw new Http.ApiError("该手机号已注册");
            }
            if (!type.equals("2") && u == null) {
                throw new Http.ApiError("该手机号未注册");
            }
            st.smsCodes.put(phone, st.smsCode());
            return "验证码已发送";
        });
        b.route("user/register", r -> {
            String phone = phone(r);
            if (st.userByPhone(phone) != null) {
                throw new Http.ApiError("该手机号已注册");
            }
            String name = r.required("name", "昵称不能为空");
            String password = r.required("password", "密码不能为空");
            checkCode(st, phone, r);
            Store.User u = st.addUser(phone, password, name);
            r.signIn(u);
            JsonObject o = st.user(u, u);
            o.addProperty("urlSig", st.hex(32));
            return o;
        });
        b.route("user/forget_password", r -> {
            String phone = phone(r);
            Store.User u = st.userByPhone(phone);
            if (u == null) {
                throw new Http.ApiError("该手机号未注册");
            }
            String password = r.required("password", "密码不能为空");
            checkCode(st, phone, r);
            u.password = password;
            return signedIn(r, u);
        });
        b.route("json/set_password", r -> {
            Store.User me = r.me();
            String phone = phone(r);
            Store.User other = st.userByPhone(phone);
            if (other != null && other != me) {
                throw new Http.ApiError("该手机号已被其他账号使用");
            }
            me.phone = phone;
            me.password = r.required("password", "密码不能为空");
            return phone;
        });
        b.route("user/login", r -> {
            Store.User u = st.userByPhone(r.str("phone"));
            if (u == null || u.password.isEmpty() || !u.password.equals(r.str("password"))) {
                throw new Http.ApiError("手机号或密码错误");
            }
            return signedIn(r, u);
        });
        b.route("json/third_login", r -> {
            String type = r.str("type");
            if (!type.equals("weixin_id") && !type.equals("qq_id")) {
                throw new Http.ApiError("不支持的登录方式");
            }
            String id = r.required("id", "登录失败");
            Store.User found = null;
            for (Store.User u : st.users.values()) {
                if (id.equals(type.equals("weixin_id") ? u.weixinId : u.qqId)) {
                    found = u;
                }
            }
            if (found == null) {
                found = st.addUser("", "", r.str("name"));
                found.avatar = r.str("avatar");
                if (type.equals("weixin_id")) {
                    found.weixinId = id;
                } else {
                    found.qqId = id;
                }
            }
            return signedIn(r, found);
        });
        b.route("wx/sig", r -> {
            r.me();
            JsonObject o = new JsonObject();
            o.addProperty("urlSig", st.hex(32));
            return o;
        });
        b.route("user/me", r -> r.me().balance);
        b.route("json/get_user_info", r -> {
            Store.User me = r.me();
            return st.user(r.has("user_id") ? user(st, r.str("user_id")) : me, me);
        });
        b.route("json/update_user_info", r -> {
            Store.User me = r.me();
            if (r.has("phone") && !r.str("phone").equals(me.phone)) {
                Store.User other = st.userByPhone(phone(r));
                if (other != null) {
                    throw new Http.ApiError("该手机号已被其他账号使用");
                }
                me.phone = r.str("phone");
            }
            if (r.has("name")) {
                me.name = r.str("name");
            }
            if (r.has("address")) {
                me.address = r.str("address");
            }
            if (r.has("house_number")) {
                me.houseNumber = r.str("house_number");
            }
            if (r.has("gender")) {
                me.gender = r.str("gender").equals("1") || r.str("gender").equals("true");
            }
            if (r.has("avatar")) {
                me.avatar = r.str("avatar");
            }
            me.firstLogin = false;
            return st.user(me, me);
        });
        b.route("user/upload_avatar", r -> {
            Store.User me = r.me();
            me.avatar = Questions.saveUpload(r, "avatar", true);
            return "头像上传成功";
        });
        b.route("user/update_alipay_id", r -> {
            r.me().alipayId = r.required("aliID", "请输入支付宝账号");
            return "绑定成功";
        });
        b.route("zm/zm_params", r -> {
            Store.User me = r.me();
            String idNum = r.required("idNum", "请输入身份证号");
            String name = r.required("trueName", "请输入真实姓名");
            String param = Base64.getEncoder().encodeToString(("identity_type=2&identity_param="
                    + "{\"certNo\":\"" + idNum + "\",\"name\":\"" + name + "\",\"certType\":\"IDENTITY_CARD\"}"
                    + "&biz_params={\"auth_code\":\"M_APPSDK\",\"channelType\":\"app\",\"state\":\"" + me.id + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
            JsonObject o = new JsonObject();
            o.addProperty("param", param);
            o.addProperty("signature", sign(param));
            o.addProperty("appId", "1000000");
            return o;
        });
        b.route("zm/author_callback", r -> {
            r.me();
            // No Zhima service stands behind the stub, so every verification is refused.
            throw new Http.ApiError("芝麻信用授权失败");
        });
        b.route("json/following", r -> {
            Store.User me = r.me();
            Store.User target = user(st, r.str("following_id"));
            if (target.id == me.id) {
                throw new Http.ApiError("不能关注自己");
            }
            Set<Integer> set = st.following.get(me.id);
            if (set == null) {
                set = new LinkedHashSet<>();
                st.following.put(me.id, set);
            }
            if (set.remove(target.id)) {
                return "取消关注成功";
            }
            set.add(target.id);
            return "关注成功";
        });
        b.route("json/get_following_list", r -> {
            Store.User me = r.me();
            Store.User who = r.has("user_id") ? user(st, r.str("user_id")) : me;
            List<Store.User> list = new ArrayList<>();
            Set<Integer> set = st.following.get(who.id);
            if (set != null) {
                for (int id : set) {
                    list.add(st.users.get(id));
                }
            }
            return users(st, Store.page(list, r.page()), me);
        });
        b.route("json/get_followed_list", r -> {
            Store.User me = r.me();
            Store.User who = r.has("user_id") ? user(st, r.str("user_id")) : me;
            List<Store.User> list = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                if (st.follows(u.id, who.id)) {
                    list.add(u);
                }
            }
            return users(st, Store.page(list, r.page()), me);
        });
        b.route("json/feedback", r -> {
            Store.User me = r.me();
            st.feedback.add(new String[]{String.valueOf(me.id), r.required("content", "请输入反馈内容")});
            return "感谢您的反馈";
        });
        b.route("service/report", r -> {
            Store.User me = r.me();
            Map<String, String> report = new LinkedHashMap<>(r.params);
            report.put("reporter", String.valueOf(me.id));
            r.required("content", "请选择举报原因");
            user(st, r.str("user_id"));
            st.reports.add(report);
            return "举报成功";
        });
        b.route("json/update_location", r -> {
            Store.User me = r.me();
            double lat = r.dbl("lat", 0);
            double lon = r.dbl("lon", 0);
            if (lat != 0 || lon != 0) {
                me.lat = lat;
                me.lon = lon;
            }
            return "ok";
        });

        // Addresses (api.md §8.3; their screens are missing, so these paths are the stub's choice).
        b.route("json/address_list", r -> {
            Store.User me = r.me();
            JsonArray list = new JsonArray();
            for (Store.Address a : st.addresses) {
                if (a.userId == me.id) {
                    list.add(address(a));
                }
            }
            return list;
        });
        b.route("json/add_address", r -> {
            Store.User me = r.me();
            Store.Address a = new Store.Address();
            a.id = st.nextId();
            a.userId = me.id;
            fillAddress(a, r);
            boolean first = true;
            for (Store.Address x : st.addresses) {
                first &= x.userId != me.id;
            }
            st.addresses.add(a);
            if (first || r.str("default").equals("true") || r.str("default").equals("1")) {
                makeDefault(st, a);
            }
            return address(a);
        });
        b.route("json/update_address", r -> {
            Store.Address a = ownAddress(st, r);
            fillAddress(a, r);
            return address(a);
        });
        b.route("json/del_address", r -> {
            Store.Address a = ownAddress(st, r);
            st.addresses.remove(a);
            if (a.isDefault) {
                for (Store.Address x : st.addresses) {
                    if (x.userId == a.userId) {
                        makeDefault(st, x);
                        break;
                    }
                }
            }
            return "删除成功";
        });
        b.route("json/set_default_address", r -> {
            makeDefault(st, ownAddress(st, r));
            return "设置成功";
        });
    }

    private static String phone(Http.Req r) throws Http.ApiError {
        String phone = r.str("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Http.ApiError("手机号码格式不正确");
        }
        return phone;
    }

    /** Checks the SMS code last sent to the phone; a code is good for one use. */
    private static void checkCode(Store st, String phone, Http.Req r) throws Http.ApiError {
        String code = st.smsCodes.get(phone);
        if (code == null || !code.equals(r.str("code"))) {
            throw new Http.ApiError("验证码错误");
        }
        st.smsCodes.remove(phone);
    }

    private static JsonObject signedIn(Http.Req r, Store.User u) {
        u.lastLoginTime = System.currentTimeMillis();
        r.signIn(u);
        return r.store.user(u, u);
    }

    static Store.User user(Store st, String id) throws Http.ApiError {
        Store.User u = null;
        try {
            u = st.users.get((int) Double.parseDouble(id));
        } catch (NumberFormatException e) {
            // falls through to the error below
        }
        if (u == null) {
            throw new Http.ApiError("用户不存在");
        }
        return u;
    }

    private static JsonArray users(Store st, List<Store.User> list, Store.User viewer) {
        JsonArray a = new JsonArray();
        for (Store.User u : list) {
            a.add(st.user(u, viewer));
        }
        return a;
    }

    private static String sign(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject address(Store.Address a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("name", a.name);
        o.addProperty("phone", a.phone);
        o.addProperty("city", a.city);
        o.addProperty("detail", a.detail);
        o.addProperty("default", a.isDefault);
        return o;
    }

    private static void fillAddress(Store.Address a, Http.Req r) throws Http.ApiError {
        a.name = r.has("name") ? r.str("name") : a.name;
        a.phone = r.has("phone") ? r.str("phone") : a.phone;
        a.city = r.has("city") ? r.str("city") : a.city;
        a.detail = r.has("detail") ? r.str("detail") : a.detail;
        if (a.name.isEmpty() || a.phone.isEmpty() || a.detail.isEmpty()) {
            throw new Http.ApiError("请填写完整的地址信息");
        }
    }

    static Store.Address ownAddress(Store st, Http.Req r) throws Http.ApiError {
        Store.User me = r.me();
        int id = r.has("address_id") ? r.integer("address_id", 0) : r.integer("id", 0);
        for (Store.Address a : st.addresses) {
            if (a.id == id && a.userId == me.id) {
                return a;
            }
        }
        throw new Http.ApiError("地址不存在");
    }

    private static void makeDefault(Store st, Store.Address a) {
        for (Store.Address x : st.addresses) {
            if (x.userId == a.userId) {
                x.isDefault = x == a;
            }
        }
    }
}
