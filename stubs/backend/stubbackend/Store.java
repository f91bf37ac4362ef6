// Stub backend: stands in for the app's server, which can't be had. This file holds its in-memory
// data (users, sessions, the keyword catalogue, services, questions, answers, orders, wallet,
// comments, follows, addresses, uploads, IM messages) and the JSON shapes the app's item classes
// parse (api.md §4). Only the catalogue and the category icons are seeded.
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Store {

    static final int PAGE_SIZE = 10;

    static final class User {
        int id;
        String phone = "", password = "", name = "", avatar = "", address = "", houseNumber = "";
        String trueName = "", idNumber = "", alipayId = "", weixinId, qqId, imToken;
        boolean gender = true, firstLogin = true;
        int zmscore, commentNum, orderNum;
        float star;
        double balance, lat, lon;
        long registerTime, lastLoginTime;
    }

    static final class Session {
        int userId;
        long seq;
    }

    /** A top category (parentId 0) or a sub-category. */
    static final class Category {
        int id, parentId;
        String name, ico;
    }

    static final class Keyword {
        int id, parentId, state = 1;
        String name;
    }

    /** One user's service for a keyword. */
    static final class Service {
        int userId, keywordId, price = 20, distance = 100, isLive = 1;
        String unit = "次", desc = "", pics = "";
        long createTime;
    }

    static final class Question {
        int id, userId, keywordId, distance = 100, isOpen = 1, pushCount, solveAnswerId;
        String content = "", desc = "", addr = "", record = "";
        List<String> images = new ArrayList<>();
        float recordTime;
        double price, lat, lon;
        long createTime;
        Set<Integer> hiddenBy = new HashSet<>();
    }

    static final class Answer {
        int id, questionId, userId;
        String content = "", images = "", addr = "", addrInfo = "", record = "";
        float recordTime;
        double price, lat, lon;
        long createTime;
    }

    static final class Order {
        int id, questionId, answerId, buyerId, sellerId, keywordId, times = 1;
        String keyword = "", unit = "次", desc = "", tradeNo, state;
        double price;
        long createTime;
        boolean buyerCommented, sellerCommented;

        double total() {
            return Math.round(price * times * 100) / 100.0;
        }
    }

    static final class Comment {
        int id, orderId, writerId, ownerId, keywordId, role;
        float star;
        String detail = "";
        long createTime;
    }

    static final class WalletRecord {
        int id, userId;
        double change, balance;
        String transaction = "", desc = "";
        long createTime;
    }

    static final class Withdraw {
        int id, userId;
        double amount;
        String alipayId, state = "PROCESSING", transaction;
        long createTime;
    }

    static final class Address {
        int id, userId;
        String name = "", phone = "", city = "", detail = "";
        boolean isDefault;
    }

    static final class Message {
        int id;
        String conversationType, sender, target, objectName, content;
        long sentTime;
        boolean read;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<Integer, Keyword> keywords = new LinkedHashMap<>();
    final List<Service> services = new ArrayList<>();
    final Map<Integer, Question> questions = new LinkedHashMap<>();
    final Map<Integer, Answer> answers = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<WalletRecord> wallet = new ArrayList<>();
    final List<Withdraw> withdraws = new ArrayList<>();
    final List<Address> addresses = new ArrayList<>();
    final Map<Integer, Set<Integer>> following = new HashMap<>();
    final List<String[]> feedback = new ArrayList<>();
    final List<Map<String, String>> reports = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final File uploadDir;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;
    private long sessionSeq;

    /** The keyword the app uses as its default ("休闲娱乐", HomeFragment). */
    static final int DEFAULT_KEYWORD = 1739;
    /** The sub-category that takes keywords added without a parent. */
    static final int OTHER_SUBCATEGORY = 99;

    Store() throws IOException {
        uploadDir = Files.createTempDirectory("stubbackend-upload").toFile();
        uploadDir.deleteOnExit();
        seedCatalogue();
    }

    int nextId() {
        return nextId++;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x & 0xff));
        }
        return s.toString();
    }

    String newSession(User u) {
        Session s = new Session();
        s.userId = u.id;
        s.seq = ++sessionSeq;
        String sid = hex(16);
        sessions.put(sid, s);
        return sid;
    }

    String smsCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    User addUser(String phone, String password, String name) {
        User u = new User();
        u.id = nextId();
        u.phone = phone == null ? "" : phone;
        u.password = password == null ? "" : password;
        u.name = name == null ? "" : name;
        u.registerTime = System.currentTimeMillis();
        u.lastLoginTime = u.registerTime;
        u.imToken = hex(16);
        users.put(u.id, u);
        return u;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (!u.phone.isEmpty() && u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    User userByToken(String token) {
        for (User u : users.values()) {
            if (u.imToken.equals(token)) {
                return u;
            }
        }
        return null;
    }

    Service service(int userId, int keywordId) {
        for (Service s : services) {
            if (s.userId == userId && s.keywordId == keywordId) {
                return s;
            }
        }
        return null;
    }

    List<Service> servicesOf(int userId) {
        List<Service> list = new ArrayList<>();
        for (Service s : services) {
            if (s.userId == userId) {
                list.add(s);
            }
        }
        return list;
    }

    Keyword keywordByName(String name) {
        for (Keyword k : keywords.values()) {
            if (k.name.equals(name)) {
                return k;
            }
        }
        return null;
    }

    Answer answerOf(int questionId, int userId) {
        for (Answer a : answers.values()) {
            if (a.questionId == questionId && a.userId == userId) {
                return a;
            }
        }
        return null;
    }

    int answerCount(int questionId) {
        int n = 0;
        for (Answer a : answers.values()) {
            if (a.questionId == questionId) {
                n++;
            }
        }
        return n;
    }

    /** The latest order made on an answer, or null. */
    Order orderOfAnswer(int answerId) {
        Order found = null;
        for (Order o : orders.values()) {
            if (o.answerId == answerId) {
                found = o;
            }
        }
        return found;
    }

    boolean follows(int follower, int followee) {
        Set<Integer> s = following.get(follower);
        return s != null && s.contains(followee);
    }

    int followedCount(int userId) {
        int n = 0;
        for (Set<Integer> s : following.values()) {
            if (s.contains(userId)) {
                n++;
            }
        }
        return n;
    }

    void addWallet(User u, double change, String transaction, String desc) {
        u.balance = Math.round((u.balance + change) * 100) / 100.0;
        WalletRecord w = new WalletRecord();
        w.id = nextId();
        w.userId = u.id;
        w.change = change;
        w.balance = u.balance;
        w.transaction = transaction;
        w.desc = desc;
        w.createTime = System.currentTimeMillis();
        wallet.add(w);
    }

    /** Great-circle distance in km; -1 when either end has no known position. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        if ((lat1 == 0 && lon1 == 0) || (lat2 == 0 && lon2 == 0)) {
            return -1;
        }
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The live services, other than the asker's, that a question reaches. */
    List<Service> matchingServices(Question q) {
        List<Service> list = new ArrayList<>();
        for (Service s : services) {
            User seller = users.get(s.userId);
            Keyword k = keywords.get(s.keywordId);
            if (s.keywordId != q.keywordId || s.isLive != 1 || s.userId == q.userId || k == null || k.state != 1) {
                continue;
            }
            double d = km(q.lat, q.lon, seller.lat, seller.lon);
            if (d < 0 || (d <= q.distance && d <= s.distance)) {
                list.add(s);
            }
        }
        return list;
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    static String dateTime(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    // ---------------------------------------------------------------- JSON shapes (api.md §4)

    /** UserItem; private fields (balance, Alipay and id numbers) only for the user itself. */
    JsonObject user(User u, User viewer) {
        boolean self = viewer != null && viewer.id == u.id;
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("avatar", u.avatar);
        o.addProperty("true_name", u.trueName);
        o.addProperty("name", u.name);
        o.addProperty("phone", u.phone);
        o.addProperty("address", u.address);
        o.addProperty("house_number", u.houseNumber);
        o.addProperty("register_time", dateTime(u.registerTime));
        o.addProperty("last_login_time", String.valueOf(u.lastLoginTime));
        o.addProperty("orderNum", u.orderNum);
        o.addProperty("commentNum", u.commentNum);
        o.addProperty("star", u.star);
        o.addProperty("gender", u.gender);
        o.addProperty("zmscore", u.zmscore);
        o.addProperty("alipay_id", self ? u.alipayId : "");
        o.addProperty("id_number", self ? u.idNumber : "");
        o.addProperty("balance", self ? u.balance : 0);
        o.addProperty("is_first_login", self && u.firstLogin);
        Set<Integer> f = following.get(u.id);
        o.addProperty("following_count", f == null ? 0 : f.size());
        o.addProperty("followed_count", followedCount(u.id));
        o.addProperty("is_following", viewer != null && follows(viewer.id, u.id));
        if (self) {
            JsonArray keys = new JsonArray();
            for (Service s : servicesOf(u.id)) {
                keys.add(keywordItem(keywords.get(s.keywordId), s));
            }
            o.add("key_word_list", keys);
        }
        return o;
    }

    /** KeyWordItem: a keyword, with the fields of the given service when there is one. */
    static JsonObject keywordItem(Keyword k, Service s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", k.id);
        o.addProperty("key_word", k.name);
        o.addProperty("parent_id", k.parentId);
        o.addProperty("key_word_id", 0);
        o.addProperty("state", k.state);
        o.addProperty("is_mine", s != null);
        o.addProperty("is_have_receive", s != null && s.isLive == 1);
        o.addProperty("is_live", s == null ? 0 : s.isLive);
        o.addProperty("distance", s == null ? 100 : s.distance);
        o.addProperty("price", s == null ? 20 : s.price);
        o.addProperty("unit", s == null ? "次" : s.unit);
        o.addProperty("desc", s == null ? "" : s.desc);
        o.addProperty("pics", s == null ? "" : s.pics);
        return o;
    }

    /** QuestionItem, with its accepted answer (and that answer's order) as "solve". */
    JsonObject question(Question q, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", q.id);
        o.addProperty("content", q.content);
        o.addProperty("key_word_id", q.keywordId);
        o.addProperty("user_id", q.userId);
        o.addProperty("total", answerCount(q.id));
        boolean answered = viewer != null && answerOf(q.id, viewer.id) != null;
        o.addProperty("is_answered", answered ? 1 : 0);
        o.addProperty("is_answer", answered);
        o.addProperty("create_time", q.createTime);
        o.addProperty("desc", q.desc);
        if (!q.images.isEmpty()) {
            o.addProperty("images", String.join("|", q.images));
        }
        if (!q.record.isEmpty()) {
            o.addProperty("record", q.record);
            o.addProperty("record_time", q.recordTime);
        }
        o.addProperty("is_open", q.isOpen);
        o.addProperty("addr", q.addr);
        o.addProperty("lat", q.lat);
        o.addProperty("lon", q.lon);
        o.addProperty("price", q.price);
        o.addProperty("distance", q.distance);
        o.addProperty("push_count", q.pushCount);
        o.add("user", user(users.get(q.userId), viewer));
        Answer solve = answers.get(q.solveAnswerId);
        if (solve != null) {
            o.add("solve", answer(solve, viewer, false));
        }
        return o;
    }

    /** AnswerItem with its user and latest order; with its question when asked. */
    JsonObject answer(Answer a, User viewer, boolean withQuestion) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("content", a.content);
        o.addProperty("question_id", a.questionId);
        o.addProperty("user_id", a.userId);
        o.addProperty("addr", a.addr);
        o.addProperty("addr_info", a.addrInfo);
        o.addProperty("create_time", a.createTime);
        o.addProperty("images", a.images);
        o.addProperty("record", a.record);
        o.addProperty("record_time", a.recordTime);
        o.addProperty("lat", a.lat);
        o.addProperty("lon", a.lon);
        o.addProperty("price", a.price);
        o.addProperty("total", answerCount(a.questionId));
        o.add("user", user(users.get(a.userId), viewer));
        Order order = orderOfAnswer(a.id);
        if (order != null) {
            o.add("order", order(order, viewer, false));
        }
        if (withQuestion) {
            o.add("question", question(questions.get(a.questionId), viewer));
        }
        return o;
    }

    /** OrderItem; with its question and answer when asked. */
    JsonObject order(Order ord, User viewer, boolean withParts) {
        JsonObject o = new JsonObject();
        o.addProperty("id", ord.id);
        o.addProperty("answer_id", ord.answerId);
        o.addProperty("key_word_id", ord.keywordId);
        o.addProperty("question_id", ord.questionId);
        o.addProperty("key_word", ord.keyword);
        int other = viewer != null && viewer.id == ord.sellerId ? ord.buyerId : ord.sellerId;
        o.addProperty("owner_avatar", users.get(other).avatar);
        o.addProperty("price", ord.price);
        o.addProperty("times", ord.times);
        o.addProperty("state", ord.state);
        o.addProperty("create_date", String.valueOf(ord.createTime));
        o.addProperty("unit", ord.unit);
        o.addProperty("desc", ord.desc);
        o.addProperty("trade_no", ord.tradeNo);
        o.addProperty("answer_count", answerCount(ord.questionId));
        if (withParts) {
            o.add("question", question(questions.get(ord.questionId), viewer));
            o.add("answer", answer(answers.get(ord.answerId), viewer, false));
        }
        return o;
    }

    // ---------------------------------------------------------------- seed: the catalogue

    private void seedCatalogue() throws IOException {
        // The top categories keep the ids the home tiles open (HeadHomeView).
        Object[][] tree = {
                {516, "发现", new Object[][]{
                        {21, "休闲", new Object[]{DEFAULT_KEYWORD, "休闲娱乐", 1740, "陪聊", 1741, "游戏陪玩"}},
                        {22, "运动", new Object[]{1742, "健身教练", 1743, "羽毛球陪练"}},
                        {OTHER_SUBCATEGORY, "其他", new Object[]{}}}},
                {51, "生活", new Object[][]{
                        {31, "家政", new Object[]{1744, "保洁", 1745, "搬家"}},
                        {32, "维修", new Object[]{1746, "家电维修", 1747, "开锁"}},
                        {33, "跑腿", new Object[]{1748, "代买", 1749, "代排队"}}}},
                {517, "学习", new Object[][]{
                        {41, "辅导", new Object[]{1750, "英语辅导", 1751, "数学辅导"}},
                        {42, "技能", new Object[]{1752, "摄影", 1753, "吉他教学"}}}},
                {661, "出行", new Object[][]{
                        {66, "出行", new Object[]{1754, "代驾", 1755, "拼车"}}}},
        };
        int[] colours = {0xF4511E, 0x039BE5, 0x43A047, 0x8E24AA};
        int c = 0;
        for (Object[] top : tree) {
            Category cat = new Category();
            cat.id = (Integer) top[0];
            cat.name = (String) top[1];
            categories.put(cat.id, cat);
            for (Object[] sub : (Object[][]) top[2]) {
                Category sc = new Category();
                sc.id = (Integer) sub[0];
                sc.parentId = cat.id;
                sc.name = (String) sub[1];
                sc.ico = "cate_" + sc.id + ".png";
                writeIcon(sc.ico, colours[c++ % colours.length]);
                categories.put(sc.id, sc);
                Object[] keys = (Object[]) sub[2];
                for (int i = 0; i < keys.length; i += 2) {
                    Keyword k = new Keyword();
                    k.id = (Integer) keys[i];
                    k.name = (String) keys[i + 1];
                    k.parentId = sc.id;
                    keywords.put(k.id, k);
                }
            }
        }
    }

    /** Writes a plain 48x48 PNG of one colour (the category icon), made by hand: no AWT needed. */
    private void writeIcon(String name, int rgb) throws IOException {
        int size = 48;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        DeflaterOutputStream dz = new DeflaterOutputStream(z);
        dz.write(raw);
        dz.close();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2);
        chunk(png, "IHDR", ihdr.put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        File f = new File(uploadDir, name);
        Files.write(f.toPath(), png.toByteArray());
        f.deleteOnExit();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    int maxKeywordId() {
        int max = 0;
        for (int id : keywords.keySet()) {
            max = Math.max(max, id);
        }
        return max;
    }
}
