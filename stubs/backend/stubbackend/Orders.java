// Stub backend: stands in for the app's server, which can't be had. This file serves orders,
// payment and the wallet along api.md §6's state machine (solve -> WAIT_BUYER_PAY -> pay with
// balance -> TRADE_SUCCESS -> accept/refuse -> service_ok -> comments -> TRADE_FINISHED), Alipay
// order info (the order stays unpaid: no Alipay stands behind it), bills, withdrawals, comments
// and ratings, with the pushes "order paid" (6), "seller accepted" (8), "buyer confirmed" (100)
// and system messages (5) (api.md §5.4-§5.6).
package stubbackend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class Orders {

    static final String WAIT_BUYER_PAY = "WAIT_BUYER_PAY";
    static final String TRADE_SUCCESS = "TRADE_SUCCESS";
    static final String TRADE_SELLER_ACCEPT = "TRADE_SELLER_ACCEPT";
    static final String TRADE_SELLER_REFUSE = "TRADE_SELLER_REFUSE";
    static final String TRADE_REFUND = "TRADE_REFUND";
    static final String TRADE_BUYER_CHECK_OK = "TRADE_BUYER_CHECK_OK";
    static final String TRADE_BUYER_CHECK_TIMEOUT = "TRADE_BUYER_CHECK_TIMEOUT";
    static final String TRADE_BUYER_COMMENTED = "TRADE_BUYER_COMMENTED";
    static final String TRADE_SELLER_COMMENTED = "TRADE_SELLER_COMMENTED";
    static final String TRADE_FINISHED = "TRADE_FINISHED";

    private Orders() {
    }

    static void register(StubBackend b) {
        final Store st = b.store;

        b.route("json/solve", r -> {
            Store.User me = r.me();
            Store.Question q = Questions.question(st, r);
            if (q.userId != me.id) {
                throw new Http.ApiError("只能为自己的需求下单");
            }
            Store.Answer a = st.answers.get(r.integer("answer_id", 0));
            if (a == null || a.questionId != q.id) {
                throw new Http.ApiError("该服务不存在");
            }
            Store.Order o = null;
            for (Store.Order x : st.orders.values()) {
                if (x.questionId != q.id) {
                    continue;
                }
                if (x.state.equals(WAIT_BUYER_PAY)) {
                    o = x;
                } else if (!x.state.equals(TRADE_REFUND) && !x.state.equals(TRADE_SELLER_REFUSE)) {
                    throw new Http.ApiError("该需求已下单");
                }
            }
            if (o == null) {
                o = new Store.Order();
                o.id = st.nextId();
                o.questionId = q.id;
                o.buyerId = me.id;
                o.state = WAIT_BUYER_PAY;
                o.tradeNo = "T" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + o.id;
                st.orders.put(o.id, o);
            }
            Store.Service s = st.service(a.userId, q.keywordId);
            Store.Keyword k = st.keywords.get(q.keywordId);
            o.answerId = a.id;
            o.sellerId = a.userId;
            o.keywordId = q.keywordId;
            o.keyword = k != null ? k.name : q.content;
            o.unit = s != null ? s.unit : "次";
            o.price = a.price;
            o.times = Math.max(1, r.integer("times", 1));
            o.desc = r.str("tip");
            o.createTime = System.currentTimeMillis();
            q.solveAnswerId = a.id;
            JsonObject c = new JsonObject();
            c.addProperty("id", q.id);
            c.addProperty("content", q.content);
            c.addProperty("lat", q.lat);
            c.addProperty("lon", q.lon);
            c.addProperty("user_id", q.userId);
            c.addProperty("trade_no", o.tradeNo);
            c.addProperty("price", o.total());
            c.addProperty("create_time", q.createTime);
            c.addProperty("is_open", String.valueOf(q.isOpen));
            c.addProperty("distance", q.distance);
            c.add("order", st.order(o, me, false));
            c.addProperty("addr", q.addr);
            c.addProperty("push_count", q.pushCount);
            c.addProperty("browse_count", 0);
            c.addProperty("solve_id", String.valueOf(a.id));
            c.addProperty("key_word_id", q.keywordId);
            c.addProperty("desc", q.desc);
            return c;
        });
        b.route("pay/auto_answer", r -> {
            Store.User me = r.me();
            Store.Question q = Questions.question(st, r);
            if (q.userId != me.id) {
                throw new Http.ApiError("只能为自己的需求下单");
            }
            Store.User seller = Users.user(st, r.str("user_id"));
            Store.Answer a = st.answerOf(q.id, seller.id);
            if (a == null) {
                Store.Service s = st.service(seller.id, q.keywordId);
                if (s == null) {
                    throw new Http.ApiError("对方未提供该服务");
                }
                a = new Store.Answer();
                a.id = st.nextId();
                a.questionId = q.id;
                a.userId = seller.id;
                a.content = s.desc;
                a.images = s.pics;
                a.price = s.price;
                a.lat = seller.lat;
                a.lon = seller.lon;
                a.createTime = System.currentTimeMillis();
                st.answers.put(a.id, a);
            }
            return st.answer(a, me, false);
        });
        b.route("pay/order", r -> {
            Store.User me = r.me();
            if (r.has("order_id")) {
                return st.order(order(st, r, me), me, true);
            }
            String role = r.str("role");
            List<String> states = r.has("states") ? Arrays.asList(r.str("states").split(",")) : null;
            List<JsonObject> list = new ArrayList<>();
            for (Store.Order o : st.orders.values()) {
                boolean mine = role.equals("buyer") ? o.buyerId == me.id
                        : role.equals("seller") ? o.sellerId == me.id : o.buyerId == me.id || o.sellerId == me.id;
                if (mine && (states == null || states.contains(o.state))) {
                    list.add(st.order(o, me, true));
                }
            }
            Collections.reverse(list);
            return Store.array(Store.page(list, r.page()));
        });
        b.route("pay/pay_with_balance", r -> {
            Store.User me = r.me();
            Store.Order o = order(st, r, me);
            if (o.buyerId != me.id || !o.state.equals(WAIT_BUYER_PAY)) {
                throw new Http.ApiError("订单状态错误");
            }
            if (me.balance < o.total()) {
                throw new Http.ApiError("余额不足");
            }
            st.addWallet(me, -o.total(), o.tradeNo, "支付订单:" + o.keyword);
            o.state = TRADE_SUCCESS;
            Store.User seller = st.users.get(o.sellerId);
            JsonObject p = ImRelay.payload(6, "您有新的订单", "买家已付款:" + o.keyword, me.id, o.questionId, o.keywordId);
            p.add("order", st.order(o, seller, true));
            p.add("question", st.question(st.questions.get(o.questionId), seller));
            ImRelay.push(st, seller.id, p);
            return "支付成功";
        });
        b.route("pay/pay_info_app", r -> {
            Store.User me = r.me();
            Store.Order o = null;
            for (Store.Order x : st.orders.values()) {
                if (x.tradeNo.equals(r.str("tradeNo")) && x.buyerId == me.id) {
                    o = x;
                }
            }
            if (o == null || !o.state.equals(WAIT_BUYER_PAY)) {
                throw new Http.ApiError("订单不存在或已支付");
            }
            // The partner and seller_id are fixed placeholders, and the sign added below is random
            // hex rather than an RSA signature over these fields, so Alipay's mobile payment would
            // not accept this string as a real signed order.
            String info = "partner=\"2088000000000000\"&seller_id=\"stub@example.com\"&out_trade_no=\""
                    + o.tradeNo + "\"&subject=\"" + r.str("subject") + "\"&body=\"" + r.str("body")
                    + "\"&total_fee=\"" + o.total() + "\"&notify_url=\"" + b.baseUrl() + "pay/alipay_notify\""
                    + "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
            return info + "&sign=\"" + st.hex(32) + "\"&sign_type=\"RSA\"";
        });
        b.route("pay/accept_order", r -> {
            Store.User me = r.me();
            Store.Order o = order(st, r, me);
            if (o.sellerId != me.id || !o.state.equals(TRADE_SUCCESS)) {
                throw new Http.ApiError("订单状态错误");
            }
            Store.User buyer = st.users.get(o.buyerId);
            if (r.str("is_accept").equals("true") || r.str("is_accept").equals("1")) {
                o.state = TRADE_SELLER_ACCEPT;
                JsonObject p = ImRelay.payload(8, "卖家已接单", "卖家已接单:" + o.keyword, me.id, o.questionId, o.keywordId);
                p.add("order", st.order(o, buyer, true));
                ImRelay.push(st, buyer.id, p);
                return "接单成功";
            }
            o.state = TRADE_SELLER_REFUSE;
            st.addWallet(buyer, o.total(), o.tradeNo, "订单退款:" + o.keyword);
            o.state = TRADE_REFUND;
            ImRelay.systemMessage(st, buyer.id, "订单已退款",
                    "卖家拒绝了您的订单「" + o.keyword + "」,¥" + o.total() + "已退回您的余额");
            return "已拒绝";
        });
        b.route("pay/service_ok", r -> {
            Store.User me = r.me();
            Store.Order o = order(st, r, me);
            if (o.buyerId != me.id || !o.state.equals(TRADE_SELLER_ACCEPT)) {
                throw new Http.ApiError("订单状态错误");
            }
            o.state = TRADE_BUYER_CHECK_OK;
            Store.User seller = st.users.get(o.sellerId);
            st.addWallet(seller, o.total(), o.tradeNo, "订单收入:" + o.keyword);
            seller.orderNum++;
            JsonObject p = ImRelay.payload(100, "买家已确认完成", "买家已确认完成:" + o.keyword, me.id, o.questionId, o.keywordId);
            p.add("order", st.order(o, seller, true));
            ImRelay.push(st, seller.id, p);
            return "确认成功";
        });
        b.route("pay/bill_list", r -> {
            Store.User me = r.me();
            int type = r.integer("type", 0);
            List<JsonObject> list = new ArrayList<>();
            for (Store.WalletRecord w : st.wallet) {
                if (w.userId == me.id && (type == 0 || (type == 1 && w.change > 0) || (type == 2 && w.change < 0))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", w.id);
                    o.addProperty("change", w.change);
                    o.addProperty("transaction", w.transaction);
                    o.addProperty("user_id", w.userId);
                    o.addProperty("balance", w.balance);
                    o.addProperty("desc", w.desc);
                    o.addProperty("create_time", Store.dateTime(w.createTime));
                    list.add(o);
                }
            }
            Collections.reverse(list);
            return Store.array(Store.page(list, r.page()));
        });
        b.route("pay/withdraw", r -> {
            Store.User me = r.me();
            double amount = Math.round(r.dbl("amount", 0) * 100) / 100.0;
            if (amount <= 0) {
                throw new Http.ApiError("请输入正确的提现金额");
            }
            if (me.alipayId.isEmpty()) {
                throw new Http.ApiError("请先绑定支付宝");
            }
            if (amount > me.balance) {
                throw new Http.ApiError("余额不足");
            }
            Store.Withdraw w = new Store.Withdraw();
            w.id = st.nextId();
            w.userId = me.id;
            w.amount = amount;
            w.alipayId = me.alipayId;
            w.transaction = "W" + w.id;
            w.createTime = System.currentTimeMillis();
            st.withdraws.add(w);
            st.addWallet(me, -amount, w.transaction, "提现到支付宝");
            ImRelay.systemMessage(st, me.id, "提现申请已提交", "¥" + amount + "将转入支付宝账号" + me.alipayId);
            return "提现申请已提交";
        });
        b.route("pay/withdraw_list", r -> {
            Store.User me = r.me();
            List<JsonObject> list = new ArrayList<>();
            for (Store.Withdraw w : st.withdraws) {
                if (w.userId == me.id) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", w.id);
                    o.addProperty("amount", w.amount);
                    o.addProperty("alipay_id", w.alipayId);
                    o.addProperty("user_id", w.userId);
                    o.addProperty("state", w.state);
                    o.addProperty("transaction", w.transaction);
                    o.addProperty("create_time", Store.dateTime(w.createTime));
                    list.add(o);
                }
            }
            Collections.reverse(list);
            return Store.array(Store.page(list, r.page()));
        });
        b.route("json/user_answer", r -> {
            Store.User me = r.me();
            List<String> states = Arrays.asList(r.str("state").split(","));
            List<JsonObject> list = new ArrayList<>();
            for (Store.Order o : st.orders.values()) {
                if (o.sellerId == me.id && (!r.has("state") || states.contains(o.state))) {
                    list.add(st.answer(st.answers.get(o.answerId), me, true));
                }
            }
            Collections.reverse(list);
            return Store.array(Store.page(list, r.page()));
        });

        b.route("user/add_comment", r -> {
            Store.User me = r.me();
            int role = r.integer("role", 0);
            Store.Order o = r.has("order_id") ? order(st, r, me) : lastOrder(st, me, r);
            boolean buyer = role == 0;
            if (buyer ? o.buyerId != me.id : o.sellerId != me.id) {
                throw new Http.ApiError("订单不存在");
            }
            if (buyer ? o.buyerCommented : o.sellerCommented) {
                throw new Http.ApiError("您已评价过");
            }
            List<String> open = Arrays.asList(TRADE_BUYER_CHECK_OK, TRADE_BUYER_CHECK_TIMEOUT,
                    buyer ? TRADE_SELLER_COMMENTED : TRADE_BUYER_COMMENTED);
            if (!open.contains(o.state)) {
                throw new Http.ApiError("订单完成后才能评价");
            }
            float star = (float) r.dbl("star", 0);
            if (star <= 0 || star > 5) {
                throw new Http.ApiError("请选择评分");
            }
            Store.Comment c = new Store.Comment();
            c.id = st.nextId();
            c.orderId = o.id;
            c.writerId = me.id;
            c.ownerId = buyer ? o.sellerId : o.buyerId;
            c.keywordId = o.keywordId;
            c.role = role;
            c.star = star;
            c.detail = r.str("detail");
            c.createTime = System.currentTimeMillis();
            st.comments.add(c);
            Store.User owner = st.users.get(c.ownerId);
            owner.star = (owner.star * owner.commentNum + star) / (owner.commentNum + 1);
            owner.commentNum++;
            if (buyer) {
                o.buyerCommented = true;
            } else {
                o.sellerCommented = true;
            }
            o.state = o.buyerCommented && o.sellerCommented ? TRADE_FINISHED
                    : buyer ? TRADE_BUYER_COMMENTED : TRADE_SELLER_COMMENTED;
            return "评价成功";
        });
        b.route("user/find_comments", r -> {
            Store.User me = r.me();
            int owner = r.has("owner_id") ? Users.user(st, r.str("owner_id")).id : me.id;
            int rate = r.integer("rate", 0);
            List<JsonObject> list = new ArrayList<>();
            for (Store.Comment c : st.comments) {
                if (c.ownerId != owner || (r.has("role") && c.role != r.integer("role", 0))
                        || (rate > 0 && c.star < 3) || (rate < 0 && c.star >= 3)) {
                    continue;
                }
                Store.User w = st.users.get(c.writerId);
                JsonObject writer = new JsonObject();
                writer.addProperty("id", w.id);
                writer.addProperty("name", w.name);
                writer.addProperty("avatar", w.avatar);
                JsonObject o = new JsonObject();
                o.addProperty("id", c.id);
                o.addProperty("detail", c.detail);
                o.addProperty("create_time", Store.dateTime(c.createTime));
                o.addProperty("star", String.valueOf(c.star));
                o.addProperty("role", c.role);
                o.add("writer", writer);
                list.add(o);
            }
            Collections.reverse(list);
            return Store.array(Store.page(list, r.page()));
        });
    }

    /** The order named by order_id, if the signed-in user is its buyer or seller. */
    private static Store.Order order(Store st, Http.Req r, Store.User me) throws Http.ApiError {
        Store.Order o = st.orders.get(r.integer("order_id", 0));
        if (o == null || (o.buyerId != me.id && o.sellerId != me.id)) {
            throw new Http.ApiError("订单不存在");
        }
        return o;
    }

    /**
     * For a comment sent with key_word_id + owner_id: my latest order from that seller that waits
     * for my comment, else my latest order from that seller.
     */
    private static Store.Order lastOrder(Store st, Store.User me, Http.Req r) throws Http.ApiError {
        List<String> open = Arrays.asList(TRADE_BUYER_CHECK_OK, TRADE_BUYER_CHECK_TIMEOUT, TRADE_SELLER_COMMENTED);
        Store.Order found = null;
        for (Store.Order o : st.orders.values()) {
            if (o.buyerId == me.id && o.sellerId == r.integer("owner_id", 0)
                    && (!r.has("key_word_id") || o.keywordId == r.integer("key_word_id", 0))
                    && (found == null || !open.contains(found.state) || open.contains(o.state))) {
                found = o;
            }
        }
        if (found == null) {
            throw new Http.ApiError("订单不存在");
        }
        return found;
    }
}
