/*
 * Tests the wallet screens end to end under Robolectric, against the backend held by the base
 * class. Each test seeds a fresh user on the backend, and sometimes a withdrawal or a paid and
 * refused order. It then walks from the home screen's Me tab into the wallet, withdraw, bill, bind
 * or Zhima screens, and checks both what those screens show and what the backend or home.config
 * holds afterwards. The navigation helpers build on one another (signInVerified, fromMe, wallet,
 * withdrawScreen), each returning the next screen. List checks go through shownList, which waits
 * for an exact row count, and rows, which flattens every row's text into one string for contains
 * checks.
 */
package com.aldatra.imquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldatra.imquestion.activity.BrowserActivity;
import com.aldatra.imquestion.me.BindAlipayActivity;
import com.aldatra.imquestion.me.BindListActivity;
import com.aldatra.imquestion.me.SesameActivity;
import com.aldatra.imquestion.me.WalletActivity;
import com.aldatra.imquestion.me.WithdrawActivity;
import com.aldatra.imquestion.me.WithdrawDetailActivity;

import org.junit.Test;

import java.io.InputStream;

/** The wallet, withdrawing to Alipay, withdraw and bill records, binding Alipay, Zhima. */
public class WalletJobsTest extends JobTestBase {
    /**
     * Used both for the real-name verification in signInVerified and in the Zhima form; the bind
     * test expects it shown masked as 11010******011234.
     */
    private static final String ID_NUMBER = "110101199001011234";
    /**
     * Never reset, so the numbers stay distinct across every test in the class; the bill test also
     * reads its current value to build a distinct keyword name.
     */
    private static int phones;

    /**
     * The counter is pre-incremented, so the first call gives "14760000001" (1476 then 1 padded to
     * seven digits), the next "14760000002".
     */
    private static String phone() {
        return String.format("1476%07d", ++phones);
    }

    /** A user whose real name was verified and who bound an Alipay account, signed in on the app. */
    private static NewHomeActivity signInVerified(String phone, double balance) {
        BackendUser user = BackendUser.add(backend, phone, "小李", balance);
        backend.verifyRealName(user.id, "李小明", ID_NUMBER);
        user.post("user/update_alipay_id", "aliID", "lixm@example.com");
        Login login = open(Login.class);
        type(login, R.id.phone, phone);
        type(login, R.id.password, "abc12345");
        click(login, R.id.login);
        return follow(login, NewHomeActivity.class);
    }

    /**
     * row is the id of a view on the Me tab. Both clicks go to the same home activity, and the
     * screen it then leads to is returned as T.
     */
    private static <T extends Activity> T fromMe(NewHomeActivity home, int row, Class<T> screen) {
        click(home, R.id.me);
        click(home, row);
        return follow(home, screen);
    }

    private static WalletActivity wallet(NewHomeActivity home) {
        return fromMe(home, R.id.rl_me_money, WalletActivity.class);
    }

    private static WithdrawActivity withdrawScreen(NewHomeActivity home) {
        WalletActivity wallet = wallet(home);
        click(wallet, R.id.btn_wallet_withdraw);
        return follow(wallet, WithdrawActivity.class);
    }

    /**
     * Throws a ClassCastException if the view is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * getView is called with no recycled view, so each row is built fresh. The texts are joined
     * with no separator, so a contains check may also match across two rows.
     */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    /**
     * The wait needs the pane (not the list) to be visible and the adapter to hold exactly rows
     * entries, so an extra row fails the wait just as a missing one does.
     */
    private static ListView shownList(View pane, int id, int rows) {
        ListView list = (ListView) pane.findViewById(id);
        waitUntil(rows + " rows", () -> pane.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == rows);
        return list;
    }

    // ---------------------------------------------------------------- the wallet

    @Test
    public void theWalletShowsTheBalanceTheServerHolds() {
        String phone = phone();
        NewHomeActivity home = signInVerified(phone, 100);
        // The withdrawal goes straight to the backend after sign-in, so the 100 the app loaded at
        // login is stale. The wallet has to show the server's 100 - 30 = 70.0 and also write it
        // back to home.config.
        BackendUser.of(backend, phone).post("pay/withdraw", "amount", "30");
        WalletActivity wallet = wallet(home);
        waitUntil("the balance", () -> text(wallet, R.id.tv_balance_current).equals("70.0"));
        assertEquals(70.0, home.config.getBalance(), 0.001);
    }

    @Test
    public void theSettlementExplanationIsAShippedPage() throws Exception {
        NewHomeActivity home = signInVerified(phone(), 0);
        WalletActivity wallet = wallet(home);
        click(wallet, R.id.tv_market_settlement);
        BrowserActivity browser = follow(wallet, BrowserActivity.class);
        assertEquals("结算说明", text(browser, R.id.tv_actionbar_title));
        // The WebView shadow records the URL the browser screen loaded; the asset is then opened
        // to show the page exists and carries the same title.
        assertEquals("file:///android_asset/balance_explain.html",
                shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());
        try (InputStream page = app().getAssets().open("balance_explain.html")) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("结算说明"));
        }
    }

    // ---------------------------------------------------------------- withdraw to Alipay

    @Test
    public void aWithdrawalToTheBoundAlipayShowsInTheRecords() {
        String phone = phone();
        NewHomeActivity home = signInVerified(phone, 100);
        WithdrawActivity withdraw = withdrawScreen(home);
        assertEquals("李小明", text(withdraw, R.id.tv_alipay_name));
        assertEquals("lixm@example.com", text(withdraw, R.id.tv_alipay_accont));
        type(withdraw, R.id.et_withdraw_price, "30");
        click(withdraw, R.id.btn_alipay_withdraw);
        // After the withdrawal the screen itself switches to the record pane, which must hold
        // exactly the one new record, still 处理中.
        String record = rows(shownList(withdraw.findViewById(R.id.view_withdraw_record), R.id.record_listview, 1));
        assertTrue(record, record.contains("30.0元") && record.contains("lixm@example.com") && record.contains("处理中"));
        assertEquals(View.GONE, withdraw.findViewById(R.id.view_withdraw_alipay).getVisibility());
        // The backend balance drops from 100 to 70 as soon as the request is made, while the
        // record is still pending.
        assertEquals(70.0, backend.balance(backend.userId(phone)), 0.001);
        // The records are loaded: the 记录 tab doesn't add them again.
        click(withdraw, R.id.rl_withdraw_deposit_record);
        // Lets any reload started by the tab click finish before the count is read, so a duplicate
        // row would show here.
        settleRequests();
        assertEquals(1, ((ListView) withdraw.findViewById(R.id.record_listview)).getAdapter().getCount());
    }

    @Test
    public void anEmptyAmountIsSentAndTheServerRefusesIt() {
        String phone = phone();
        NewHomeActivity home = signInVerified(phone, 100);
        WithdrawActivity withdraw = withdrawScreen(home);
        // Nothing is typed, so the empty amount field is sent as is.
        click(withdraw, R.id.btn_alipay_withdraw);
        waitForToast("请输入正确的提现金额");
        // The withdraw pane stays shown and the balance stays 100, so a refused request neither
        // switches panes nor moves money.
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.view_withdraw_alipay).getVisibility());
        assertEquals(100.0, backend.balance(backend.userId(phone)), 0.001);
    }

    // ---------------------------------------------------------------- withdraw records

    @Test
    public void theRecordsTabListsMyWithdrawals() {
        String phone = phone();
        NewHomeActivity home = signInVerified(phone, 100);
        // Made on the backend before the withdraw screen opens, so the record tab must fetch it
        // rather than show a local one.
        BackendUser.of(backend, phone).post("pay/withdraw", "amount", "20");
        WithdrawActivity withdraw = withdrawScreen(home);
        click(withdraw, R.id.rl_withdraw_deposit_record);
        String record = rows(shownList(withdraw.findViewById(R.id.view_withdraw_record), R.id.record_listview, 1));
        assertTrue(record, record.contains("20.0元") && record.contains("处理中"));
    }

    // ---------------------------------------------------------------- bill records

    @Test
    public void theBillsAreListedAllIncomeAndExpenses() {
        BackendUser seller = BackendUser.add(backend, phone(), "张师傅", 0);
        // Uses the counter just bumped for the seller, e.g. 保洁1 on a first run, so the keyword
        // name differs for each such test run.
        int keyword = seller.offer("保洁" + phones, 30);
        String phone = phone();
        NewHomeActivity home = signInVerified(phone, 100);
        BackendUser buyer = BackendUser.of(backend, phone);
        int question = buyer.ask(keyword, "保洁", "幸福路1号");
        // The buyer pays the 30 offered at 158 and the seller then refuses the order, which leaves
        // the buyer one expense row (-30.0, 支付订单) and one refund row (+30.0, 订单退款). All shows
        // both; each tab shows one.
        int order = buyer.order(question, seller, 1).get("id").getAsInt();
        buyer.pay(order);
        seller.post("pay/accept_order", "order_id", String.valueOf(order), "is_accept", "false");
        WalletActivity wallet = wallet(home);
        click(wallet, R.id.ll_wallet_detail);
        WithdrawDetailActivity bills = follow(wallet, WithdrawDetailActivity.class);
        String all = rows(shownList(bills.findViewById(R.id.view_withdraw_all), R.id.all_listview, 2));
        assertTrue(all, all.contains("-30.0") && all.contains("+30.0"));
        click(bills, R.id.id_rb_alipay_income);
        String income = rows(shownList(bills.findViewById(R.id.view_withdraw_income), R.id.income_listview, 1));
        assertTrue(income, income.contains("+30.0") && income.contains("订单退款"));
        click(bills, R.id.id_rb_alipay_expend);
        String expenses = rows(shownList(bills.findViewById(R.id.view_withdraw_expenses), R.id.expend_listview, 1));
        assertTrue(expenses, expenses.contains("-30.0") && expenses.contains("支付订单"));
    }

    // ---------------------------------------------------------------- bind the Alipay account

    @Test
    public void theBoundAlipayAccountIsChanged() {
        String phone = phone();
        NewHomeActivity home = signInVerified(phone, 0);
        WithdrawActivity withdraw = withdrawScreen(home);
        click(withdraw, R.id.rl_bind_alipay);
        BindAlipayActivity bind = follow(withdraw, BindAlipayActivity.class);
        // The name and masked ID number are filled in from the verification done in
        // signInVerified; only the account fields are typed.
        assertEquals("李小明", text(bind, R.id.et_alipay_name));
        assertEquals("11010******011234", text(bind, R.id.et_alipay_id));
        type(bind, R.id.et_alipay_account, "13912345678");
        type(bind, R.id.et_alipay_account_confirm, "13912345678");
        click(bind, R.id.btn_alipay_bind);
        waitForToast("绑定成功");
        // On success the screen closes, and the new account reaches both home.config and the
        // backend's user info.
        assertTrue(bind.isFinishing());
        assertEquals("13912345678", home.config.getAlipayAccount());
        assertEquals("13912345678", BackendUser.of(backend, phone).post("json/get_user_info").getAsJsonObject()
                .get("alipay_id").getAsString());
    }

    @Test
    public void theTwoAccountEntriesMustMatch() {
        String phone = phone();
        NewHomeActivity home = signInVerified(phone, 0);
        WithdrawActivity withdraw = withdrawScreen(home);
        click(withdraw, R.id.rl_bind_alipay);
        BindAlipayActivity bind = follow(withdraw, BindAlipayActivity.class);
        type(bind, R.id.et_alipay_account, "13912345678");
        type(bind, R.id.et_alipay_account_confirm, "13912345679");
        click(bind, R.id.btn_alipay_bind);
        // The mismatch is caught before any request: the screen stays open and the account bound
        // at sign-in is unchanged.
        assertToast("支付宝账户不一致");
        assertFalse(bind.isFinishing());
        assertEquals("lixm@example.com", home.config.getAlipayAccount());
    }

    @Test
    public void withoutABoundAccountTheBindRowLeadsToTheCreditBinding() {
        // Uses the base class's plain sign-in, with no real name or Alipay id, so the bind row
        // leads to BindListActivity instead of BindAlipayActivity.
        NewHomeActivity home = signIn(phone(), "小李", 0);
        WithdrawActivity withdraw = withdrawScreen(home);
        assertEquals("未绑定", text(withdraw, R.id.tv_alipay_name));
        click(withdraw, R.id.rl_bind_alipay);
        follow(withdraw, BindListActivity.class);
    }

    // ---------------------------------------------------------------- Zhima credit binding

    @Test
    public void theZhimaCreditBindingIsCancelledByTheCreditService() {
        // A user with no verification; after the credit service refuses, the form stays open and
        // no true name reaches home.config.
        NewHomeActivity home = signIn(phone(), "小李", 0);
        BindListActivity bindList = fromMe(home, R.id.rl_me_sesame, BindListActivity.class);
        click(bindList, R.id.promtly_bind);
        SesameActivity sesame = follow(bindList, SesameActivity.class);
        type(sesame, R.id.idname, "李小明");
        type(sesame, R.id.idnum, ID_NUMBER);
        click(sesame, R.id.button);
        waitForToast("授权失败");
        assertFalse(sesame.isFinishing());
        assertEquals("", home.config.getTrueName());
    }
}
