// Stub backend: stands in for the app's server, which can't be had. This file serves questions
// ("demands") and answers ("grabs"): publish, detail, edit, open/close, hide, lists, answer and
// answer lists, and the image and voice uploads kept as files under /upload/ (api.md §5.3, §5.4,
// §5.9). Publishing pushes the question to every seller it reaches (type 1), answering pushes the
// answer to the asker (type 2).
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Questions {

    private Questions() {
    }

    static void register(StubBackend b) {
        final Store st = b.store;

        b.route("json/add_question", r -> {
            Store.User me = r.me();
            Store.Question q = new Store.Question();
            q.id = st.nextId();
            q.userId = me.id;
            q.content = r.required("content", "内容不能为空");
            q.keywordId = r.integer("key_word_id", 0);
            if (!st.keywords.containsKey(q.keywordId)) {
                Store.Keyword k = st.keywordByName(q.content);
                q.keywordId = k == null ? 0 : k.id;
            }
            q.price = Math.max(0, r.dbl("price", 0));
            q.distance = Math.max(1, r.integer("distance", 100));
            q.lat = r.dbl("lat", 0);
            q.lon = r.dbl("lon", 0);
            if (q.lat == 0 && q.lon == 0) {
                q.lat = me.lat;
                q.lon = me.lon;
            }
            q.addr = r.str("addr");
            q.createTime = System.currentTimeMillis();
            st.questions.put(q.id, q);
            List<Store.Service> reached = st.matchingServices(q);
            q.pushCount = reached.size();
            for (Store.Service s : reached) {
                JsonObject p = ImRelay.payload(1, "新需求:" + q.content, q.content, me.id, q.id, q.keywordId);
                p.add("question", st.question(q, st.users.get(s.userId)));
                ImRelay.push(st, s.userId, p);
            }
            JsonObject o = st.question(q, me);
            o.addProperty("que_id", q.id);
            o.add("offer_demands", Store.array(Keywords.offers(st, q, me)));
            return o;
        });
        b.route("json/question_detail", r -> st.question(question(st, r), r.me()));
        b.route("json/update_question", r -> {
            Store.User me = r.me();
            Store.Question q = ownQuestion(st, r, me);
            if (r.has("content")) {
                q.content = r.str("content");
            }
            if (r.params.containsKey("desc")) {
                q.desc = r.str("desc");
            }
            if (r.has("images")) {
                for (String image : r.str("images").split("\\|")) {
                    if (!image.trim().isEmpty() && !image.contains("null")) {
                        q.images.add(image.trim());
                    }
                }
            }
            if (r.has("record")) {
                String record = r.str("record");
                int t = record.indexOf("?time=");
                if (t < 0) {
                    throw new Http.ApiError("录音格式错误");
                }
                q.record = record;
                try {
                    q.recordTime = Float.parseFloat(record.substring(t + 6));
                } catch (NumberFormatException e) {
                    q.recordTime = 0;
                }
            }
            if (r.has("addr")) {
                q.addr = r.str("addr");
            }
            if (r.has("address_id")) {
                Store.Address a = Users.ownAddress(st, r);
                q.addr = a.city + a.detail;
            }
            return st.question(q, me);
        });
        b.route("json/question_detail_switch", r -> {
            Store.Question q = ownQuestion(st, r, r.me());
            q.isOpen = q.isOpen == 1 ? 0 : 1;
            return q.isOpen == 1 ? "打开成功" : "关闭成功";
        });
        b.route("json/my_question", r -> {
            Store.User me = r.me();
            List<JsonObject> list = new ArrayList<>();
            for (Store.Question q : st.questions.values()) {
                if (q.userId == me.id && !q.hiddenBy.contains(me.id)) {
                    list.add(st.question(q, me));
                }
            }
            Collections.reverse(list);
            return Store.array(Store.page(list, r.page()));
        });
        b.route("keys/hide_question", r -> {
            question(st, r).hiddenBy.add(r.me().id);
            return "删除成功";
        });
        b.route("json/get_question_list_by_ids", r -> {
            Store.User me = r.me();
            JsonArray list = new JsonArray();
            for (String id : r.str("question_ids").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                Store.Question q = null;
                try {
                    q = st.questions.get((int) Double.parseDouble(id.trim()));
                } catch (NumberFormatException e) {
                    // answered below with a closed placeholder, so indexes still pair up
                }
                list.add(q != null ? st.question(q, me) : missing(id.trim()));
            }
            return list;
        });

        b.route("json/add_answer", r -> {
            Store.User me = r.me();
            Store.Question q = question(st, r);
            if (q.userId == me.id) {
                throw new Http.ApiError("不能抢自己的需求");
            }
            Store.Answer a = st.answerOf(q.id, me.id);
            if (a != null) {
                return st.answer(a, me, false);
            }
            if (q.isOpen != 1) {
                throw new Http.ApiError("需求已关闭");
            }
            a = new Store.Answer();
            a.id = st.nextId();
            a.questionId = q.id;
            a.userId = me.id;
            a.content = r.str("content");
            a.images = r.str("images").contains("null") ? "" : r.str("images");
            a.addr = r.str("addr");
            a.addrInfo = r.str("addr_info");
            a.record = r.str("record");
            a.recordTime = (float) r.dbl("record_time", 0);
            a.lat = r.dbl("lat", me.lat);
            a.lon = r.dbl("lon", me.lon);
            Store.Service s = st.service(me.id, q.keywordId);
            a.price = s != null ? s.price : q.price;
            a.createTime = System.currentTimeMillis();
            st.answers.put(a.id, a);
            notifyAnswer(st, q, a);
            return st.answer(a, me, false);
        });
        b.route("json/answer_list", r -> {
            Store.User me = r.me();
            Store.Question q = question(st, r);
            List<JsonObject> list = new ArrayList<>();
            for (Store.Answer a : st.answers.values()) {
                if (a.questionId == q.id) {
                    list.add(st.answer(a, me, false));
                }
            }
            return Store.array(Store.page(list, r.page()));
        });
        b.route("json/update_answer", r -> {
            Store.User me = r.me();
            Store.Answer a = st.answers.get(r.integer("answer_id", 0));
            if (a == null || a.userId != me.id) {
                throw new Http.ApiError("回答不存在");
            }
            a.content = r.str("content");
            return "修改成功";
        });
        b.route("json/my_answer", r -> {
            Store.User me = r.me();
            List<JsonObject> list = new ArrayList<>();
            for (Store.Answer a : st.answers.values()) {
                if (a.userId == me.id) {
                    list.add(st.answer(a, me, true));
                }
            }
            Collections.reverse(list);
            return Store.array(Store.page(list, r.page()));
        });

        b.route("json/add_answer_image", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("image", saveUpload(r, "image", false));
            return o;
        });
        b.route("json/add_answer_record", r -> {
            String name = saveUpload(r, "record", false);
            JsonObject o = new JsonObject();
            o.addProperty("record", name + "?time=" + (r.has("time") ? r.str("time") : "0"));
            return o;
        });
    }

    /** Pushes a new answer to the asker (type 2). */
    static void notifyAnswer(Store st, Store.Question q, Store.Answer a) {
        Store.User asker = st.users.get(q.userId);
        JsonObject p = ImRelay.payload(2, "有人响应了您的需求:" + q.content, a.content, a.userId, q.id, q.keywordId);
        p.add("answer", st.answer(a, asker, true));
        p.add("question", st.question(q, asker));
        ImRelay.push(st, q.userId, p);
    }

    static Store.Question question(Store st, Http.Req r) throws Http.ApiError {
        Store.Question q = st.questions.get(r.integer("question_id", 0));
        if (q == null) {
            throw new Http.ApiError("需求不存在");
        }
        return q;
    }

    private static Store.Question ownQuestion(Store st, Http.Req r, Store.User me) throws Http.ApiError {
        Store.Question q = question(st, r);
        if (q.userId != me.id) {
            throw new Http.ApiError("只能修改自己的需求");
        }
        return q;
    }

    /** Stands for an id that names no question, so the client's list still pairs by index. */
    private static JsonObject missing(String id) {
        JsonObject user = new JsonObject();
        user.addProperty("id", 0);
        user.addProperty("name", "");
        user.addProperty("register_time", Store.dateTime(0));
        JsonObject o = new JsonObject();
        o.addProperty("id", (int) Math.max(0, parse(id)));
        o.addProperty("content", "需求不存在");
        o.addProperty("is_open", 0);
        o.addProperty("create_time", 0);
        o.add("user", user);
        return o;
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Keeps an uploaded file under /upload/ and returns its name: a new name, or the file's own
     * name when {@code keepName} (the avatar, which the client stores by its own file name). The
     * bytes come from the multipart file part.
     */
    static String saveUpload(Http.Req r, String field, boolean keepName) throws Http.ApiError {
        Store.User me = r.me();
        byte[] bytes = null;
        String original = null;
        for (Http.FilePart f : r.files) {
            if (bytes == null || f.field.equals(field)) {
                bytes = f.bytes;
                original = f.filename;
            }
        }
        if (bytes == null) {
            throw new Http.ApiError("上传失败,没有收到文件");
        }
        String base = new File(original.replace('\\', '/')).getName();
        String name;
        if (keepName && !base.isEmpty() && !base.startsWith(".")) {
            name = base;
        } else {
            int dot = base.lastIndexOf('.');
            String ext = dot < 0 ? "" : base.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
            name = "u" + me.id + "_" + r.store.nextId() + ext;
        }
        File f = new File(r.store.uploadDir, name);
        try {
            Files.write(f.toPath(), bytes);
        } catch (IOException e) {
            throw new Http.ApiError("上传失败");
        }
        f.deleteOnExit();
        return name;
    }
}
