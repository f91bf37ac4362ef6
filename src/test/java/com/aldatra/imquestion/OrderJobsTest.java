/*
 * Covers ordering an offer, paying by Alipay or from the balance, the buyer's and seller's order
 * lists, order detail, rating, delivery addresses and the red dots. Every account gets a new phone
 * number from a static counter, so accounts never collide within one test run. cleaner() and
 * offersCleaning() store the id of a per-test kind of cleaning in `cleaning`, which order() and
 * confirmScreen() read, so one of them must run first. order() moves an order through its states
 * with backend calls, while the UI helpers wait for lists, pager tabs and dialogs to load before a
 * test reads them. The Alipay answer is switched back to unpaid after every test.
 */
package com.aldatra.imquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aldatra.imquestion.activity.MeReleaseActivity;
import com.aldatra.imquestion.activity.AddAddressActivity;
import com.aldatra.imquestion.activity.AddressManageActivity;
import com.aldatra.imquestion.activity.AddressSelectActivity;
import com.aldatra.imquestion.buyer.ConfirmOrderActivity;
import com.aldatra.imquestion.buyer.DemandDetailActivity;
import com.aldatra.imquestion.buyer.GoPayActivity;
import com.aldatra.imquestion.buyer.NoPayActivity;
import com.aldatra.imquestion.buyer.PayCompleteActivity;
import com.aldatra.imquestion.me.MeOrderActivity;
import com.aldatra.imquestion.me.SoldOrderActivity;
import com.aldatra.imquestion.order.EvaluateDialog;
import com.aldatra.imquestion.order.OrderDetailActivity;
import com.aldatra.imquestion.order.OrderReceiveDialog;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

/** Ordering an offer, paying, the order lists and detail, rating, addresses, red dots. */
public class OrderJobsTest extends JobTestBase {
    /**
     * Static so the count goes on across the fresh instance JUnit makes for each test.
     */
    private static int phones;
    /** This test's own kind of cleaning, so that the sellers of other tests make no offers here. */
    private int cleaning;
    /**
     * The demand made by confirmScreen, read later to check the address stored on it.
     */
    private int question;
    /**
     * The demand screen opened by confirmScreen, checked later to be still open.
     */
    private DemandDetailActivity demand;

    @After
    public void alipayAnswersUnpaidAgain() {
        // Tests that make Alipay answer paid would otherwise leave that answer for the tests after
        // them.
        PayTask.answerPaidForTests(false);
    }

    private static String phone() {
        // "1475" plus the count padded to seven digits; for example, the first call gives
        // 14750000001.
        return String.format("1475%07d", ++phones);
    }

    /** A seller offering cleaning at 30 a time. */
    private BackendUser cleaner() {
        // The seller is added with 0 as the starting balance.
        return offersCleaning(BackendUser.add(backend, phone(), "张师傅", 0));
    }

    private BackendUser offersCleaning(BackendUser seller) {
        // The kind is named after the counter, for example 保洁3 when phones is 3, so it matches
        // only this test's seller; each call overwrites `cleaning`.
        cleaning = seller.offer("保洁" + phones, 30);
        return seller;
    }

    /** The buyer's order of the seller's cleaning, once a time, taken as far as the stage. */
    private int order(BackendUser buyer, BackendUser seller, String stage) {
        // Makes a demand of this test's kind and orders quantity 1 of the seller's offer.
        int demandId = buyer.ask(cleaning, "保洁", "幸福路1号");
        int order = buyer.order(demandId, seller, 1).get("id").getAsInt();
        // "ordered" stops unpaid; "paid" pays; "accepted" also has the seller accept; "confirmed"
        // also has the buyer confirm the service done. Any other stage name acts as "paid".
        if (!stage.equals("ordered")) {
            buyer.pay(order);
        }
        if (stage.equals("accepted") || stage.equals("confirmed")) {
            seller.accept(order);
        }
        if (stage.equals("confirmed")) {
            buyer.confirmDone(order);
        }
        return order;
    }

    /** The buyer's demand screen, from which the first offer's 服务 opens the order confirmation. */
    private ConfirmOrderActivity confirmScreen(BackendUser buyer) {
        // Stores the demand and its screen in fields for later checks.
        question = buyer.ask(cleaning, "保洁", "幸福路1号");
        demand = open(DemandDetailActivity.class,
                new Intent(app(), DemandDetailActivity.class).putExtra("questionId", String.valueOf(question)));
        ListView offers = (ListView) demand.findViewById(R.id.detail_listview);
        // Exactly one offer is expected, which the per-test kind ensures.
        waitUntil("the offer", () -> items(offers) == 1);
        // The first offer's service button opens the order confirmation.
        row(offers, 0).findViewById(R.id.tv_buyer_service).performClick();
        return follow(demand, ConfirmOrderActivity.class);
    }

    private GoPayActivity payScreen(BackendUser buyer) {
        ConfirmOrderActivity confirm = confirmScreen(buyer);
        click(confirm, R.id.btn_submit_order);
        return follow(confirm, GoPayActivity.class);
    }

    private static int items(ListView list) {
        // The adapter's count without header and footer rows, so it counts orders only.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The list's row for its item at position (after the list's headers), as the list makes it. */
    private static View row(ListView list, int position) {
        // A new, unattached row made by the adapter at the item's position after the headers.
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    private static void tapRow(ListView list, int position) {
        // Passes the position as both position and id; idle() then runs the handler's posted work.
        list.performItemClick(row(list, position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the order list's tab; returns the list of its page once it shows the orders. The pager
     * scrolls as frames are drawn (computeScroll), which Robolectric doesn't do by itself.
     */
    private static ListView tab(Activity screen, int index, int orders) {
        ((TabLayout) screen.findViewById(R.id.tab_me_order)).getTabAt(index).select();
        // The one-slot array lets the lambda set the list it finds.
        ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
        ListView[] list = new ListView[1];
        waitUntil("tab " + index + " with " + orders + " orders", () -> {
            // Each try advances the clock 16 ms, about one frame, and then scrolls the pager by
            // hand.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
            for (int i = 0; i < pager.getChildCount(); i++) {
                // The page counts only once the scroll has reached index × width and a child's
                // left edge matches; for example, with a width of 480 tab 3 needs scrollX 1440.
                if (pager.getScrollX() == index * pager.getWidth() && pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    list[0] = (ListView) pager.getChildAt(i).findViewById(R.id.order_listview);
                }
            }
            // The wait ends only when that page's list holds the expected number of orders.
            return list[0] != null && items(list[0]) == orders;
        });
        return list[0];
    }

    /** Waits until a dialog of the class is showing and has loaded its order. */
    private static <T extends Dialog> T dialog(Class<T> type) {
        Object[] found = new Object[1];
        // Every shown dialog is checked, and the last one that matches wins.
        waitUntil(type.getSimpleName(), () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing() && loaded(d)) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private static boolean loaded(Dialog d) {
        // A rating dialog has loaded once its order field is set; any other has loaded once its
        // text contains 保洁, which each offer's kind name begins with.
        return d instanceof EvaluateDialog ? ((EvaluateDialog) d).order != null
                : texts(d.getWindow().getDecorView()).contains("保洁");
    }

    private static void waitForDialogText(String text) {
        waitUntil("a dialog saying " + text, () -> {
            // Only the latest dialog is read.
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
        });
    }

    /**
     * Sets the stars, fixed text and submits, then runs the posted work; 0 stars is used to test
     * the refusal.
     */
    private static void rate(EvaluateDialog dialog, float stars) {
        dialog.ratingBar.setRating(stars);
        dialog.contentEdit.setText("很好");
        dialog.findViewById(R.id.btn_submit_evaluate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T fromMe(NewHomeActivity home, int row, Class<T> screen) {
        // Switches to the me tab first, so the row is there to tap.
        click(home, R.id.me);
        click(home, row);
        return follow(home, screen);
    }

    private static void appInForeground() {
        // Fakes a task list with home on top, which makes a push show its dialog; clearing the
        // tasks undoes it.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app(), NewHomeActivity.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    // ---------------------------------------------------------------- confirm an order

    @Test
    public void confirmingAnOfferMakesTheOrderAndOpensPayment() {
        cleaner();
        String phone = phone();
        signIn(phone, "小李", 100);
        BackendUser buyer = BackendUser.of(backend, phone);
        ConfirmOrderActivity confirm = confirmScreen(buyer);
        // The plus button makes the quantity 2, so 2 × 30 gives ¥60.0.
        click(confirm, R.id.iv_plus);
        type(confirm, R.id.et_content, "带上工具");
        click(confirm, R.id.btn_submit_order);
        GoPayActivity pay = follow(confirm, GoPayActivity.class);
        // Submitting closes the confirmation and opens payment.
        assertTrue(confirm.isFinishing());
        assertTrue(texts(pay.findViewById(android.R.id.content)).contains("¥60.0"));
        // The buyer has only this order, so index 0 is it; it waits for payment with quantity 2
        // and the note typed.
        JsonObject order = buyer.post("pay/order", "role", "buyer").getAsJsonArray().get(0)
                .getAsJsonObject();
        assertEquals("WAIT_BUYER_PAY", order.get("state").getAsString());
        assertEquals(2, order.get("times").getAsInt());
        assertEquals("带上工具", order.get("desc").getAsString());
    }

    @Test
    public void theQuantityStaysAtLeastOne() {
        cleaner();
        String phone = phone();
        signIn(phone, "小李", 100);
        ConfirmOrderActivity confirm = confirmScreen(BackendUser.of(backend, phone));
        // At quantity 1 the minus button only shows a toast and the quantity stays 1.
        click(confirm, R.id.iv_minus);
        assertToast("数量最少为1");
        assertEquals("1", ((TextView) confirm.findViewById(R.id.tv_number)).getText().toString());
    }

    @Test
    public void anOfferWithdrawnMeanwhileCannotBeOrdered() {
        BackendUser seller = cleaner();
        String phone = phone();
        signIn(phone, "小李", 100);
        ConfirmOrderActivity confirm = confirmScreen(BackendUser.of(backend, phone));
        // The seller withdraws the offer after the confirmation has opened, so submitting fails
        // with a toast and starts nothing.
        seller.post("json/del_key_word", "key_word_id", String.valueOf(cleaning));
        click(confirm, R.id.btn_submit_order);
        waitForToast("下单失败");
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- pay with Alipay

    @Test
    public void alipayAnswersUnpaidSoTheOrderWaitsOnThePendingScreen() {
        cleaner();
        String phone = phone();
        signIn(phone, "小李", 100);
        BackendUser buyer = BackendUser.of(backend, phone);
        GoPayActivity pay = payScreen(buyer);
        // By default Alipay answers unpaid, so payment fails and the pending screen opens.
        click(pay, R.id.btn_pay);
        waitForToast("支付失败");
        NoPayActivity pending = follow(pay, NoPayActivity.class);
        waitUntil("the order", () -> texts(pending.findViewById(android.R.id.content)).contains("¥30.0"));
        int order = buyer.post("pay/order", "role", "buyer").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        // The order still waits for payment.
        assertEquals("WAIT_BUYER_PAY", buyer.orderState(order));
    }

    @Test
    public void anOrderPaidThroughAlipayFromMyPendingOrdersShowsItsResultPage() {
        BackendUser seller = cleaner();
        String phone = phone();
        NewHomeActivity home = signIn(phone, "小李", 100);
        order(BackendUser.of(backend, phone), seller, "ordered");
        MeOrderActivity orders = fromMe(home, R.id.ll_my_service, MeOrderActivity.class);
        // Tab 1 lists the one unpaid order; tapping it opens the pending screen.
        tapRow(tab(orders, 1, 1), 0);
        NoPayActivity pending = follow(orders, NoPayActivity.class);
        waitUntil("the order", () -> texts(pending.findViewById(android.R.id.content)).contains("¥30.0"));
        // Set paid only after the order has loaded, right before paying.
        PayTask.answerPaidForTests(true);
        click(pending, R.id.btn_pay);
        waitForToast("支付成功");
        follow(pending, PayCompleteActivity.class);
    }

    // ---------------------------------------------------------------- pay with the balance

    @Test
    public void payingFromTheBalanceLowersItAndShowsTheResultPage() {
        cleaner();
        String phone = phone();
        signIn(phone, "小李", 100);
        BackendUser buyer = BackendUser.of(backend, phone);
        GoPayActivity pay = payScreen(buyer);
        // Choosing the balance route pays at once with no Alipay step.
        click(pay, R.id.rl_balance_way);
        click(pay, R.id.btn_pay);
        waitForDialogText("支付成功");
        follow(pay, PayCompleteActivity.class);
        // The buyer began with 100, and paying 30 leaves 70.0.
        assertEquals(70.0, backend.balance(buyer.id), 0.001);
        int order = buyer.post("pay/order", "role", "buyer").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        // A balance payment puts the order straight into TRADE_SUCCESS.
        assertEquals("TRADE_SUCCESS", buyer.orderState(order));
    }

    @Test
    public void aShortBalanceCannotBeChosen() {
        cleaner();
        String phone = phone();
        signIn(phone, "小李", 20);
        GoPayActivity pay = payScreen(BackendUser.of(backend, phone));
        // A balance of 20 is below the price of 30, so the route is refused with a toast.
        click(pay, R.id.rl_balance_way);
        assertToast("余额不足");
        // Payment goes through Alipay instead, and the balance stays 20.
        PayTask.answerPaidForTests(true);
        click(pay, R.id.btn_pay);
        waitForToast("支付成功");
        assertEquals(20.0, backend.balance(backend.userId(phone)), 0.001);
    }

    // ---------------------------------------------------------------- the pay result page

    @Test
    public void theResultPageShowsTheOrderAndLeadsToItsDetail() {
        BackendUser seller = cleaner();
        String phone = phone();
        signIn(phone, "小李", 100);
        BackendUser buyer = BackendUser.of(backend, phone);
        int order = order(buyer, seller, "paid");
        PayCompleteActivity done = open(PayCompleteActivity.class,
                new Intent(app(), PayCompleteActivity.class).putExtra("orderId", order));
        // The result page loads the order, showing the seller's name and the order's trade_no.
        waitUntil("the order", () -> texts(done.findViewById(android.R.id.content)).contains("张师傅"));
        assertTrue(texts(done.findViewById(android.R.id.content)).contains(buyer.order(order).get("trade_no").getAsString()));
        click(done, R.id.btn_order_detail);
        // The detail button starts the order detail with type 1 and the order's id, and the result
        // page closes.
        Intent detail = shadowOf(done).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("type", 0));
        assertEquals(order, detail.getIntExtra("orderId", 0));
        assertTrue(done.isFinishing());
    }

    @Test
    public void backHomeFromTheResultPageReturnsToTheDemand() {
        cleaner();
        String phone = phone();
        signIn(phone, "小李", 100);
        BackendUser buyer = BackendUser.of(backend, phone);
        GoPayActivity pay = payScreen(buyer);
        click(pay, R.id.rl_balance_way);
        click(pay, R.id.btn_pay);
        PayCompleteActivity done = follow(pay, PayCompleteActivity.class);
        click(done, R.id.btn_back_home);
        assertTrue(done.isFinishing());
        // Back home closes only the result page; the demand screen opened by confirmScreen stays.
        assertFalse(demand.isFinishing());
    }

    // ---------------------------------------------------------------- my orders as buyer

    @Test
    public void aBuyerRatesAFinishedOrderFromMyOrders() {
        BackendUser seller = cleaner();
        String phone = phone();
        NewHomeActivity home = signIn(phone, "小李", 100);
        BackendUser buyer = BackendUser.of(backend, phone);
        int order = order(buyer, seller, "confirmed");
        MeOrderActivity orders = fromMe(home, R.id.ll_my_service, MeOrderActivity.class);
        assertEquals("我的订单", orders.getTitle().toString());
        // Tab 5 lists orders whose service is confirmed done and waits for the buyer's rating.
        ListView toRate = tab(orders, 5, 1);
        assertTrue(texts(row(toRate, 0)).contains("保洁"));
        tapRow(toRate, 0);
        rate(dialog(EvaluateDialog.class), 4);
        waitForToast("评价成功");
        assertEquals("TRADE_BUYER_COMMENTED", buyer.orderState(order));
        // The seller's star shows the 4 just given.
        assertEquals(4.0, seller.post("json/get_user_info").getAsJsonObject().get("star").getAsDouble(), 0.001);
    }

    /** Rating from 我发布的 refreshes the list, which shows the demand once. */
    @Test
    public void aBuyerRatesFromMyReleasesAndTheDemandShowsOnce() {
        BackendUser seller = cleaner();
        String phone = phone();
        NewHomeActivity home = signIn(phone, "小李", 100);
        BackendUser buyer = BackendUser.of(backend, phone);
        int order = order(buyer, seller, "confirmed");
        MeReleaseActivity releases = fromMe(home, R.id.ll_service_fabu, MeReleaseActivity.class);
        ListView list = (ListView) releases.findViewById(R.id.lv_my_release);
        waitUntil("my release", () -> list.getAdapter().getCount() == 1);
        TextView evaluate = (TextView) row(list, 0).findViewById(R.id.tv_evaluate);
        assertEquals("评价", evaluate.getText().toString());
        evaluate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rate(dialog(EvaluateDialog.class), 4);
        waitUntil("the rating", () -> "TRADE_BUYER_COMMENTED".equals(buyer.orderState(order)));
        // The list is counted only after all requests have settled, since the rating makes it
        // refresh.
        settleRequests();
        // The refreshed list still has one row for the demand.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aReleaseRowReusedForAnOpenDemandOffersToCloseIt() {
        BackendUser seller = cleaner();
        String phone = phone();
        NewHomeActivity home = signIn(phone, "小李", 100);
        BackendUser buyer = BackendUser.of(backend, phone);
        order(buyer, seller, "confirmed");
        // A second, open demand gives the list one row to rate and one to close.
        buyer.ask(cleaning, "保洁", "幸福路2号");
        MeReleaseActivity releases = fromMe(home, R.id.ll_service_fabu, MeReleaseActivity.class);
        ListView list = (ListView) releases.findViewById(R.id.lv_my_release);
        waitUntil("my releases", () -> list.getAdapter().getCount() == 2);
        // The rated row is found by its label, as the list order is not fixed.
        int chosen = "评价".equals(((TextView) row(list, 0).findViewById(R.id.tv_evaluate)).getText().toString()) ? 0 : 1;
        // The open demand is made into the rated row's view, so the adapter must reset what that
        // row had set; for example, if row 0 is rated, position 1 is built into row 0's view.
        View reused = list.getAdapter().getView(1 - chosen, row(list, chosen), list);
        assertEquals("关闭需求", ((TextView) reused.findViewById(R.id.tv_re_order)).getText().toString());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.tv_re_order).getVisibility());
    }

    @Test
    public void aRatingNeedsStars() {
        BackendUser seller = cleaner();
        String phone = phone();
        NewHomeActivity home = signIn(phone, "小李", 100);
        BackendUser buyer = BackendUser.of(backend, phone);
        int order = order(buyer, seller, "confirmed");
        MeOrderActivity orders = fromMe(home, R.id.ll_my_service, MeOrderActivity.class);
        tapRow(tab(orders, 5, 1), 0);
        rate(dialog(EvaluateDialog.class), 0);
        assertToast("星级不能为空");
        // With no stars nothing is sent, and the order stays in TRADE_BUYER_CHECK_OK, the state
        // after confirmDone.
        assertEquals("TRADE_BUYER_CHECK_OK", buyer.orderState(order));
    }

    // ---------------------------------------------------------------- sold orders as seller

    @Test
    public void aSellerAcceptsAPaidOrderFromSoldOrders() {
        // Here the app is signed in as the seller, and the buyer exists only in the backend with a
        // balance of 100.
        String phone = phone();
        NewHomeActivity home = signIn(phone, "张师傅", 0);
        BackendUser seller = BackendUser.of(backend, phone);
        offersCleaning(seller);
        BackendUser buyer = BackendUser.add(backend, phone(), "小李", 100);
        int order = order(buyer, seller, "paid");
        SoldOrderActivity sold = fromMe(home, R.id.ll_me_Launch, SoldOrderActivity.class);
        assertEquals("已售订单", sold.getTitle().toString());
        // Tab 1 of sold orders lists paid orders; tapping one opens the accept dialog.
        tapRow(tab(sold, 1, 1), 0);
        OrderReceiveDialog dialog = dialog(OrderReceiveDialog.class);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("已付款"));
        dialog.findViewById(R.id.btn_receive).performClick();
        waitForToast("已接单");
        assertEquals("TRADE_SELLER_ACCEPT", seller.orderState(order));
    }

    @Test
    public void aSellerRatesTheBuyerFromSoldOrders() {
        String phone = phone();
        NewHomeActivity home = signIn(phone, "张师傅", 0);
        BackendUser seller = BackendUser.of(backend, phone);
        offersCleaning(seller);
        BackendUser buyer = BackendUser.add(backend, phone(), "小李", 100);
        int order = order(buyer, seller, "confirmed");
        SoldOrderActivity sold = fromMe(home, R.id.ll_me_Launch, SoldOrderActivity.class);
        // Tab 3 of sold orders lists orders the buyer has confirmed, which the seller can rate.
        tapRow(tab(sold, 3, 1), 0);
        rate(dialog(EvaluateDialog.class), 5);
        waitForToast("评价成功");
        assertEquals("TRADE_SELLER_COMMENTED", seller.orderState(order));
    }

    // ---------------------------------------------------------------- order detail

    @Test
    public void fromTheOrderDetailTheBuyerCallsChatsConfirmsTheServiceDoneAndRatesIt() {
        BackendUser seller = cleaner();
        String phone = phone();
        NewHomeActivity home = signIn(phone, "小李", 100);
        BackendUser buyer = BackendUser.of(backend, phone);
        int order = order(buyer, seller, "accepted");
        MeOrderActivity orders = fromMe(home, R.id.ll_my_service, MeOrderActivity.class);
        // Tab 3 of my orders lists accepted orders.
        tapRow(tab(orders, 3, 1), 0);
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        waitUntil("the order", () -> texts(detail.findViewById(android.R.id.content)).contains("张师傅"));
        click(detail, R.id.ll_call_seller);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries tel: plus the seller's phone as the backend stores it under the
        // order's answer user.
        assertEquals("tel:" + seller.order(order).getAsJsonObject("answer").getAsJsonObject("user").get("phone")
                .getAsString(), dial.getDataString());
        click(detail, R.id.ll_directmessage_seller);
        // Messaging the seller opens a URI whose targetId is the seller's id.
        assertEquals(String.valueOf(seller.id),
                shadowOf(detail).getNextStartedActivity().getData().getQueryParameter("targetId"));
        click(detail, R.id.ll_confirm_finish);
        rate(dialog(EvaluateDialog.class), 5);
        waitForToast("评价成功");
        // Confirming and rating together take the order to TRADE_BUYER_COMMENTED.
        assertEquals("TRADE_BUYER_COMMENTED", buyer.orderState(order));
    }

    @Test
    public void anOrderNotYetAcceptedCannotBeConfirmed() {
        BackendUser seller = cleaner();
        String phone = phone();
        NewHomeActivity home = signIn(phone, "小李", 100);
        BackendUser buyer = BackendUser.of(backend, phone);
        int order = order(buyer, seller, "paid");
        MeOrderActivity orders = fromMe(home, R.id.ll_my_service, MeOrderActivity.class);
        // Tab 2 lists paid orders the seller hasn't accepted; confirming one is refused and the
        // state stays TRADE_SUCCESS.
        tapRow(tab(orders, 2, 1), 0);
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        waitUntil("the order", () -> texts(detail.findViewById(android.R.id.content)).contains("张师傅"));
        click(detail, R.id.ll_confirm_finish);
        assertToast("订单还没有接单");
        assertEquals("TRADE_SUCCESS", buyer.orderState(order));
    }

    @Test
    public void anOrderDetailWithoutItsTypeCloses() {
        signIn(phone(), "小李", 100);
        OrderDetailActivity detail = open(OrderDetailActivity.class,
                new Intent(app(), OrderDetailActivity.class).putExtra("orderId", 1));
        assertToast("类型错误");
        assertTrue(detail.isFinishing());
    }

    // ---------------------------------------------------------------- accept from the push

    @Test
    public void aSellerAcceptsANewlyPaidOrderFromItsPush() {
        String phone = phone();
        signIn(phone, "张师傅", 0);
        // Set before the order is paid, so the push shows the accept dialog rather than a
        // notification.
        appInForeground();
        BackendUser seller = BackendUser.of(backend, phone);
        offersCleaning(seller);
        BackendUser buyer = BackendUser.add(backend, phone(), "小李", 100);
        int order = order(buyer, seller, "paid");
        OrderReceiveDialog dialog = dialog(OrderReceiveDialog.class);
        dialog.findViewById(R.id.btn_receive).performClick();
        waitForToast("已接单");
        assertEquals("TRADE_SELLER_ACCEPT", seller.orderState(order));
    }

    // ---------------------------------------------------------------- rate after confirming

    /**
     * The seller has the app open when the order is paid (so that push shows its dialog instead of
     * a notification, whose PendingIntent Robolectric would merge with the next one's extras), then
     * leaves it; the buyer's confirmation comes as a notification that opens the rating.
     */
    @Test
    public void theSellerRatesTheBuyerFromTheBuyerConfirmedNotification() {
        String phone = phone();
        signIn(phone, "张师傅", 0);
        appInForeground();
        BackendUser seller = offersCleaning(BackendUser.of(backend, phone));
        BackendUser buyer = BackendUser.add(backend, phone(), "小李", 100);
        int order = order(buyer, seller, "paid");
        // The dialog is closed and the tasks cleared, so the buyer's confirmation later comes as a
        // notification.
        dialog(OrderReceiveDialog.class).findViewById(R.id.iv_close).performClick();
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
        seller.accept(order);
        buyer.confirmDone(order);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted with id 100, and its saved intent opens home straight into
        // the rating.
        waitUntil("the notification", () -> shadowOf(nm).getNotification(100) != null);
        Notification n = shadowOf(nm).getNotification(100);
        NewHomeActivity home = open(NewHomeActivity.class, shadowOf(n.contentIntent).getSavedIntent());
        rate(dialog(EvaluateDialog.class), 5);
        waitForDialogText("评价成功");
        assertEquals("TRADE_SELLER_COMMENTED", seller.orderState(order));
        // Rating also sets the seller's order-state flag in home's config.
        assertTrue(home.config.getOrderStateSeller());
    }

    // ---------------------------------------------------------------- delivery addresses

    /** Started for a result by `from`; the controller lets the test pause and resume it. */
    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> screen) {
        // Takes the intent the screen started and checks its target class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() creates, starts and resumes the screen, and the controller lets the test pause
        // and resume it later.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Taps the screen's options-menu item with the title. */
    private static void menu(Activity screen, String title) {
        Menu menu = new RoboMenu(screen);
        // Only the first item is checked and selected.
        screen.onCreateOptionsMenu(menu);
        assertEquals(title, menu.getItem(0).getTitle().toString());
        screen.onOptionsItemSelected(menu.getItem(0));
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void returnResult(Activity from, Activity finished) {
        assertTrue(finished.isFinishing());
        // The request code of the start is not set here, and the result code and intent are those
        // the finished screen left.
        shadowOf(from).receiveResult(new Intent(from, finished.getClass()), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    @Test
    public void aNewAddressIsAddedAndChosenForTheOrder() {
        cleaner();
        String phone = phone();
        signIn(phone, "小李", 100);
        BackendUser buyer = BackendUser.of(backend, phone);
        ConfirmOrderActivity confirm = confirmScreen(buyer);
        // Chooses the address, then manages the list and adds one, each screen started from the
        // one before.
        click(confirm, R.id.rl_update_add);
        ActivityController<AddressSelectActivity> choose = started(confirm, AddressSelectActivity.class);
        menu(choose.get(), "管理");
        ActivityController<AddressManageActivity> manage = started(choose.get(), AddressManageActivity.class);
        menu(manage.get(), "新增");
        AddAddressActivity add = started(manage.get(), AddAddressActivity.class).get();
        type(add, R.id.name, "小李");
        type(add, R.id.phone, phone);
        type(add, R.id.city, "杭州市");
        type(add, R.id.detail, "文一路100号");
        click(add, R.id.submit);
        waitForToast("添加地址成功");
        returnResult(manage.get(), add);
        ListView managed = (ListView) manage.get().findViewById(R.id.lv_address);
        // The manage screen reloads its list after the result is returned.
        waitUntil("the new address", () -> managed.getAdapter() != null && items(managed) == 1);
        manage.get().onBackPressed();
        // Pausing and resuming the select screen is what makes it reload and show the new address.
        choose.pause().resume();
        ListView addresses = (ListView) choose.get().findViewById(R.id.lv_address);
        waitUntil("the addresses", () -> addresses.getAdapter() != null && items(addresses) == 1);
        // A row shows the city and detail joined, as 杭州市文一路100号.
        assertTrue(texts(row(addresses, 0)).contains("杭州市文一路100号"));
        tapRow(addresses, 0);
        // Tapping an address changes the demand's address on the backend, which the toast reports.
        waitForToast("修改成功");
        returnResult(confirm, choose.get());
        assertEquals("杭州市文一路100号", ((TextView) confirm.findViewById(R.id.tv_me_user_addr)).getText().toString());
        // The confirmation label and the stored demand both carry the joined address.
        assertEquals("杭州市文一路100号", buyer.post("json/question_detail", "question_id", String.valueOf(question))
                .getAsJsonObject().get("addr").getAsString());
    }

    @Test
    public void addressesAreMadeDefaultChangedAndDeleted() {
        String phone = phone();
        signIn(phone, "小李", 100);
        BackendUser buyer = BackendUser.of(backend, phone);
        for (String detail : new String[]{"文一路100号", "文二路200号"}) {
            // Two addresses are seeded in the backend before the screen opens.
            buyer.post("json/add_address", "name", "小李", "phone", phone, "city", "杭州市", "detail", detail);
        }
        AddressManageActivity manage = open(AddressManageActivity.class);
        ListView list = (ListView) manage.findViewById(R.id.lv_address);
        waitUntil("the addresses", () -> list.getAdapter() != null && items(list) == 2);
        row(list, 1).findViewById(R.id.cb_set_default).performClick();
        waitForToast("设置默认地址成功");
        // Making row 1 the default marks item 1 of the backend list.
        assertTrue(buyer.post("json/address_list").getAsJsonArray().get(1).getAsJsonObject().get("default").getAsBoolean());
        row(list, 0).findViewById(R.id.tv_update).performClick();
        AddAddressActivity edit = started(manage, AddAddressActivity.class).get();
        // Editing opens the add screen filled with row 0's address.
        assertEquals("文一路100号", ((TextView) edit.findViewById(R.id.detail)).getText().toString());
        type(edit, R.id.detail, "文三路300号");
        click(edit, R.id.submit);
        waitForToast("修改地址成功");
        returnResult(manage, edit);
        // The list shows the change once the result has been handed back.
        waitUntil("the changed address", () -> texts(row(list, 0)).contains("文三路300号"));
        row(list, 1).findViewById(R.id.tv_delete).performClick();
        waitForToast("删除地址成功");
        waitUntil("one address left", () -> items(list) == 1);
        // Deleting row 1 leaves one address both on screen and on the backend.
        assertEquals(1, buyer.post("json/address_list").getAsJsonArray().size());
    }

    @Test
    public void anAddressNeedsEveryField() {
        signIn(phone(), "小李", 100);
        AddAddressActivity add = open(AddAddressActivity.class);
        type(add, R.id.name, "小李");
        type(add, R.id.phone, "13800000000");
        type(add, R.id.detail, "文一路100号");
        click(add, R.id.submit);
        // The city is left empty, so its field shows the error and the screen stays open.
        assertEquals("不能为空", ((TextView) add.findViewById(R.id.city)).getError().toString());
        assertFalse(add.isFinishing());
    }

    // ---------------------------------------------------------------- red dots

    @Test
    public void theBuyersDotShowsWhenTheSellerAcceptsAndMyOrdersClearsIt() {
        BackendUser seller = cleaner();
        String phone = phone();
        NewHomeActivity home = signIn(phone, "小李", 100);
        click(home, R.id.me);
        View dot = home.findViewById(R.id.iv_red_hint);
        // Before any order the buyer's dot on the me page is hidden.
        assertEquals(View.GONE, dot.getVisibility());
        order(BackendUser.of(backend, phone), seller, "accepted");
        waitUntil("the red dot", () -> dot.getVisibility() == View.VISIBLE);
        // Acceptance shows the dot on both the me page and home.
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_home_red_hint).getVisibility());
        click(home, R.id.ll_my_service);
        follow(home, MeOrderActivity.class);
        // Opening my orders clears both dots.
        waitUntil("the dot to clear", () -> dot.getVisibility() == View.GONE);
        assertEquals(View.GONE, home.findViewById(R.id.iv_home_red_hint).getVisibility());
    }

    @Test
    public void theSellersDotShowsForAPaidOrderAndSoldOrdersClearsIt() {
        String phone = phone();
        NewHomeActivity home = signIn(phone, "张师傅", 0);
        click(home, R.id.me);
        BackendUser seller = BackendUser.of(backend, phone);
        offersCleaning(seller);
        order(BackendUser.add(backend, phone(), "小李", 100), seller, "paid");
        View dot = home.findViewById(R.id.iv_seller_red_hint);
        // A paid order shows the seller's dot, and opening sold orders clears it and the home dot.
        waitUntil("the red dot", () -> dot.getVisibility() == View.VISIBLE);
        click(home, R.id.ll_me_Launch);
        follow(home, SoldOrderActivity.class);
        waitUntil("the dot to clear", () -> dot.getVisibility() == View.GONE);
        assertEquals(View.GONE, home.findViewById(R.id.iv_home_red_hint).getVisibility());
    }
}
