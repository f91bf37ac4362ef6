// Stub backend: stands in for the app's server, which can't be had. This file serves the keyword
// catalogue and each user's services (a price, unit, radius and pictures for a keyword), the
// sellers-per-keyword counts, and the offers a question gets (api.md §5.2).
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Keywords {

    private Keywords() {
    }

    static void register(StubBackend b) {
        final Store st = b.store;

        b.route("keys/all_key_word", r -> {
            Store.User me = r.meOrNull();
            JsonArray list = new JsonArray();
            JsonObject mine = group(1, "我的");
            if (me != null) {
                for (Store.Service s : st.servicesOf(me.id)) {
                    mine.getAsJsonArray("keys").add(keysEntity(st.keywords.get(s.keywordId), s));
                }
            }
            list.add(mine);
            for (Store.Category top : st.categories.values()) {
                if (top.parentId != 0) {
                    continue;
                }
                JsonObject g = group(top.id, top.name);
                for (Store.Category sub : subCategories(st, top.id)) {
                    JsonObject sc = new JsonObject();
                    sc.addProperty("id", sub.id);
                    sc.addProperty("name", sub.name);
                    sc.addProperty("ico", sub.ico);
                    JsonArray keys = new JsonArray();
                    for (Store.Keyword k : keywordsOf(st, sub.id)) {
                        keys.add(keysEntity(k, me == null ? null : st.service(me.id, k.id)));
                    }
                    sc.add("keys", keys);
                    g.getAsJsonArray("suCates").add(sc);
                }
                list.add(g);
            }
            return list;
        });
        b.route("json/all_key_word", r -> {
            Store.User me = r.meOrNull();
            JsonArray list = new JsonArray();
            JsonObject mine = group(1, "我的");
            mine.addProperty("add", "添加");
            if (me != null) {
                for (Store.Service s : st.servicesOf(me.id)) {
                    mine.getAsJsonArray("keys").add(st.keywordItem(st.keywords.get(s.keywordId), s));
                }
            }
            mine.addProperty("end", mine.getAsJsonArray("keys").size());
            list.add(mine);
            for (Store.Category top : st.categories.values()) {
                if (top.parentId != 0) {
                    continue;
                }
                JsonObject g = group(top.id, top.name);
                g.addProperty("add", "");
                for (Store.Category sub : subCategories(st, top.id)) {
                    JsonObject sc = new JsonObject();
                    sc.addProperty("id", sub.id);
                    sc.addProperty("name", sub.name);
                    sc.addProperty("ico", sub.ico);
                    JsonArray keys = new JsonArray();
                    for (Store.Keyword k : keywordsOf(st, sub.id)) {
                        JsonObject item = st.keywordItem(k, me == null ? null : st.service(me.id, k.id));
                        keys.add(item);
                        g.getAsJsonArray("keys").add(item);
                    }
                    sc.add("keys", keys);
                    g.getAsJsonArray("suCates").add(sc);
                }
                g.addProperty("end", g.getAsJsonArray("keys").size());
                list.add(g);
            }
            return list;
        });
        b.route("json/key_word", r -> {
            Store.User me = r.me();
            JsonArray list = new JsonArray();
            for (Store.Service s : st.servicesOf(me.id)) {
                list.add(st.keywordItem(st.keywords.get(s.keywordId), s));
            }
            return list;
        });
        b.route("keys/key_word", r -> {
            r.me();
            Store.User who = Users.user(st, r.str("user_id"));
            JsonArray list = new JsonArray();
            for (Store.Service s : st.servicesOf(who.id)) {
                JsonObject o = st.keywordItem(st.keywords.get(s.keywordId), s);
                o.addProperty("star", who.star);
                o.addProperty("commentNum", who.commentNum);
                o.addProperty("orderNum", who.orderNum);
                o.addProperty("create_time", String.valueOf(s.createTime));
                list.add(o);
            }
            return list;
        });
        b.route("keys/live_key_words", r -> {
            JsonArray list = new JsonArray();
            for (Store.Keyword k : st.keywords.values()) {
                int n = 0;
                for (Store.Service s : st.services) {
                    n += s.keywordId == k.id && s.isLive == 1 ? 1 : 0;
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", k.id);
                o.addProperty("sellers_count", n);
                list.add(o);
            }
            return list;
        });
        b.route("keys/rcmd_key_words", r -> {
            JsonArray list = new JsonArray();
            for (Store.Keyword k : st.keywords.values()) {
                Store.Category sub = st.categories.get(k.parentId);
                JsonObject o = new JsonObject();
                o.addProperty("id", k.id);
                o.addProperty("key_word", k.name);
                o.addProperty("ico", sub == null ? "" : sub.ico);
                list.add(o);
            }
            return list;
        });
        b.route("json/add_key_word", r -> {
            Store.User me = r.me();
            String name = r.required("key_word", "关键词不能为空");
            if (name.length() > 8) {
                throw new Http.ApiError("关键词名称过长,小于八个字符");
            }
            Store.Keyword k = st.keywordByName(name);
            if (k == null) {
                k = new Store.Keyword();
                k.id = st.maxKeywordId() + 1;
                k.name = name;
                Store.Category parent = st.categories.get(r.integer("parent_id", 0));
                k.parentId = parent != null && parent.parentId != 0 ? parent.id : Store.OTHER_SUBCATEGORY;
                st.keywords.put(k.id, k);
            }
            Store.Service s = st.service(me.id, k.id);
            if (s == null) {
                s = new Store.Service();
                s.userId = me.id;
                s.keywordId = k.id;
                s.createTime = System.currentTimeMillis();
                st.services.add(s);
            }
            if (r.has("distance")) {
                s.distance = Math.max(1, r.integer("distance", s.distance));
            }
            if (r.has("price")) {
                s.price = Math.max(0, r.integer("price", s.price));
            }
            if (r.has("unit")) {
                s.unit = r.str("unit");
            }
            if (r.params.containsKey("desc")) {
                s.desc = r.str("desc");
            }
            if (r.params.containsKey("pics")) {
                s.pics = r.str("pics").contains("null") ? "" : r.str("pics");
            }
            s.isLive = r.has("is_live") ? r.integer("is_live", 1) : 1;
            return st.keywordItem(k, s);
        });
        b.route("json/del_key_word", r -> {
            Store.User me = r.me();
            Store.Keyword k = r.has("key_word_id") ? st.keywords.get(r.integer("key_word_id", 0))
                    : st.keywordByName(r.str("key_word"));
            Store.Service s = k == null ? null : st.service(me.id, k.id);
            if (s == null) {
                throw new Http.ApiError("您没有添加该服务");
            }
            st.services.remove(s);
            return "删除成功";
        });
        b.route("keys/available_keywords", r -> {
            Store.User me = r.me();
            return Store.array(Store.page(offers(st, Questions.question(st, r), me), r.page()));
        });
    }

    private static JsonObject group(int id, String name) {
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("name", name);
        g.add("keys", new JsonArray());
        g.add("suCates", new JsonArray());
        return g;
    }

    private static List<Store.Category> subCategories(Store st, int parentId) {
        List<Store.Category> list = new ArrayList<>();
        for (Store.Category c : st.categories.values()) {
            if (c.parentId == parentId) {
                list.add(c);
            }
        }
        return list;
    }

    private static List<Store.Keyword> keywordsOf(Store st, int parentId) {
        List<Store.Keyword> list = new ArrayList<>();
        for (Store.Keyword k : st.keywords.values()) {
            if (k.parentId == parentId) {
                list.add(k);
            }
        }
        return list;
    }

    /** AllServiceClassModel's KeysEntity: KeyWordItem with distance as integer text. */
    private static JsonObject keysEntity(Store.Keyword k, Store.Service s) {
        JsonObject o = Store.keywordItem(k, s);
        o.addProperty("distance", String.valueOf(s == null ? 100 : s.distance));
        return o;
    }

    /**
     * The offers for a question (AnswerOfferItem): the sellers who answered it first, then the
     * sellers whose live service for its keyword reaches it and who haven't answered yet
     * (answer_id 0).
     */
    static List<JsonObject> offers(Store st, Store.Question q, Store.User viewer) {
        List<JsonObject> list = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (Store.Answer a : st.answers.values()) {
            if (a.questionId == q.id) {
                list.add(offer(st, q, st.users.get(a.userId), a, st.service(a.userId, q.keywordId), viewer));
                seen.add(a.userId);
            }
        }
        for (Store.Service s : st.matchingServices(q)) {
            if (!seen.contains(s.userId)) {
                list.add(offer(st, q, st.users.get(s.userId), null, s, viewer));
            }
        }
        return list;
    }

    private static JsonObject offer(Store st, Store.Question q, Store.User seller, Store.Answer a,
                                    Store.Service s, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", seller.id);
        o.addProperty("me", viewer != null && viewer.id == seller.id ? 1 : 0);
        o.addProperty("name", seller.name);
        o.addProperty("avatar", seller.avatar);
        o.addProperty("zmscore", seller.zmscore);
        o.addProperty("star", seller.star);
        o.addProperty("commentNum", String.valueOf(seller.commentNum));
        o.addProperty("orderNum", String.valueOf(seller.orderNum));
        o.addProperty("lat", a != null ? a.lat : seller.lat);
        o.addProperty("lon", a != null ? a.lon : seller.lon);
        o.addProperty("key_word_id", q.keywordId);
        o.addProperty("answer_id", a == null ? 0 : a.id);
        o.addProperty("price", a != null ? a.price : s.price);
        o.addProperty("unit", s == null ? "次" : s.unit);
        o.addProperty("desc", s != null ? s.desc : a.content);
        o.addProperty("pics", s != null ? s.pics : a.images);
        o.addProperty("create_time", String.valueOf(a != null ? a.createTime : s.createTime));
        Store.Order order = a == null ? null : st.orderOfAnswer(a.id);
        if (order != null) {
            o.add("order", st.order(order, viewer, false));
        }
        return o;
    }
}
