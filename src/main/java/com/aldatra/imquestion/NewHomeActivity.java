/*
 * Runs the four-tab home screen. onCreate reuses tab fragments found by tag or makes new ones,
 * shows tab 0, registers a broadcast receiver and EventBus, and starts chat and live sign-in for a
 * logged-in user. Intents, both at creation and through onNewIntent, can switch tabs, refresh the
 * home page or open an order dialog from a push. The receiver turns broadcasts into order-receive,
 * evaluate and answer dialogs and into changes to the red hint, the delete bar and the user head.
 * currentTab, set only by showTab, tells delete which page to act on, and onDestroy undoes both
 * registrations.
 */
package com.aldatra.imquestion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.activity.AllServiceActivity;
import com.aldatra.imquestion.activity.PublishDemandActivity;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.buyer.BuyerDemandDialog;
import com.aldatra.imquestion.conf.AppConstants;
import com.aldatra.imquestion.directMessage.DirectMessageFragment;
import com.aldatra.imquestion.home.HomeFragment;
import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.item.PushItem;
import com.aldatra.imquestion.me.MeFragment;
import com.aldatra.imquestion.model.DemandDetailModel;
import com.aldatra.imquestion.order.EvaluateDialog;
import com.aldatra.imquestion.order.OrderReceiveDialog;
import com.aldatra.imquestion.receive.MessageFragment;
import com.aldatra.imquestion.util.ChatInitHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: four tabs (秒问, 接单, 私信, 我的) and the dialogs that pushes open on it.
 */
public class NewHomeActivity extends MyActivity {

    /**
     * Tags in tab order; each fragment is added under its tag so onCreate can find it again after
     * the activity is recreated.
     */
    private static final String[] TAB_TAGS = {AppConstants.TAB_HOME, AppConstants.TAB_MESSAGE,
            AppConstants.TAB_DIRECT_MESSAGE, AppConstants.TAB_ME};

    /**
     * New answers waiting to be shown in the BuyerDemandDialog, oldest first.
     */
    static List<AnswerItem> answerQueue = new ArrayList<>();

    @Bind(R.id.miaowen)
    View miaowen;
    @Bind(R.id.message)
    View message;
    @Bind(R.id.sixin)
    View sixin;
    @Bind(R.id.me)
    View me;
    @Bind(R.id.add)
    View add;
    @Bind(R.id.delete)
    View delete;
    @Bind(R.id.rl_hint)
    View rlHint;
    @Bind(R.id.ll_home_tab)
    View tabBar;
    @Bind(R.id.iv_home_red_hint)
    View redHint;

    HomeFragment homeFragment;
    MessageFragment messageFragment;
    DirectMessageFragment directMessageFragment;
    MeFragment meFragment;
    /**
     * Fixed order 0 to 3, matching TAB_TAGS and the four tab buttons.
     */
    private Fragment[] tabs;
    /**
     * Index of the visible page; delete reads it to choose which page acts.
     */
    private int currentTab;
    /**
     * The answer dialog last built; showAnswer builds a new one only when this is null or no
     * longer showing.
     */
    private BuyerDemandDialog buyerDemandDialog;
    /**
     * Created with the activity on the main thread, so runnables posted to it run there.
     */
    Handler handler = new Handler();
    HomeReceiver homeReceiver = new HomeReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home);
        ButterKnife.bind(this);
        // After a recreation the fragment manager restores the added fragments, so looking them up
        // by tag keeps one of each instead of adding duplicates.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(TAB_TAGS[0]);
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        messageFragment = (MessageFragment) getSupportFragmentManager().findFragmentByTag(TAB_TAGS[1]);
        if (messageFragment == null) {
            messageFragment = new MessageFragment();
        }
        directMessageFragment = (DirectMessageFragment) getSupportFragmentManager().findFragmentByTag(TAB_TAGS[2]);
        if (directMessageFragment == null) {
            directMessageFragment = new DirectMessageFragment();
        }
        meFragment = (MeFragment) getSupportFragmentManager().findFragmentByTag(TAB_TAGS[3]);
        if (meFragment == null) {
            meFragment = new MeFragment();
        }
        tabs = new Fragment[]{homeFragment, messageFragment, directMessageFragment, meFragment};
        // Must come after tabs is filled, since showTab walks the array.
        showTab(0);
        updateRedHint();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.aldatra.imquestion.broadcast_home_receive_order");
        filter.addAction("com.aldatra.imquestion.broadcast_order_buyer_confrim");
        filter.addAction("com.aldatra.imquestion.broadcast_update_home_prompt");
        filter.addAction("com.aldatra.imquestion.broadcast_update_hint_red");
        filter.addAction("com.aldatra.imquestion.broadcast_update_delete_ui");
        filter.addAction("com.aldatra.imquestion.broadcast_update_me_user_head");
        filter.addAction("com.aldatra.imquestion.broadcast_update_hint_add_key_word");
        // The receiver handles these seven actions; it is registered here and unregistered in
        // onDestroy.
        registerReceiver(homeReceiver, filter);
        EventBus.getDefault().register(this);

        // Chat starts only for a logged-in user; the live login is skipped when
        // config.iliveLoggedIn is already true, and it sends the user id as a string with the
        // stored sig.
        if (config.isLoggedIn()) {
            ChatInitHelper.fetchRongToken(this);
            if (!config.iliveLoggedIn) {
                ILiveLoginManager.getInstance().iLiveLogin(String.valueOf(config.getUserId()), config.getString("sig"), new ILiveLoginCallback(this));
            }
        }
        // The launching intent is handled last, once the tabs are set up and dialogs can be shown.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Extras from IndexAllServiceActivity ("id_add") and from push notifications.
     */
    private void handleIntent(Intent intent) {
        // The checks run in order, so with both id_add and isUpdateHome set the screen ends on tab
        // 0.
        if (intent.getBooleanExtra("id_add", false)) {
            showTab(1);
        }
        if (intent.getBooleanExtra("isUpdateHome", false)) {
            // needRefresh is set even when the fragment is not yet added; refreshKeyWords is
            // called directly only when it is.
            homeFragment.needRefresh = true;
            if (homeFragment.isAdded()) {
                homeFragment.refreshKeyWords();
            }
            showTab(0);
        }
        // A push item with neither isReceive nor isEvaluate set opens nothing.
        PushItem item = (PushItem) intent.getSerializableExtra("itemPush");
        if (item != null) {
            if (intent.getBooleanExtra("isReceive", false)) {
                showOrderReceive(item);
            } else if (intent.getBooleanExtra("isEvaluate", false)) {
                showEvaluate(item);
            }
        }
    }

    /**
     * Shows the page at index and hides the others. A page is added on its first showing.
     */
    void showTab(int index) {
        // Set before the transaction, so delete sees the new page.
        currentTab = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) {
                // A page that is not chosen is hidden rather than removed, so its state survives
                // tab switches; a page never chosen stays unadded.
                if (tabs[i].isAdded()) {
                    transaction.show(tabs[i]);
                } else {
                    transaction.add(R.id.fl_home_content, tabs[i], TAB_TAGS[i]);
                }
            } else if (tabs[i].isAdded()) {
                transaction.hide(tabs[i]);
            }
        }
        // Committed at once and allowing state loss, so the call also works from onNewIntent or a
        // broadcast after state is saved, and isAdded is already true on the next call.
        transaction.commitNowAllowingStateLoss();
        // Exactly one tab button ends up selected; for example showTab(2) selects only sixin.
        miaowen.setSelected(index == 0);
        message.setSelected(index == 1);
        sixin.setSelected(index == 2);
        me.setSelected(index == 3);
    }

    @OnClick(R.id.miaowen)
    public void miaowen() {
        showTab(0);
    }

    @OnClick(R.id.message)
    public void message() {
        showTab(1);
    }

    @OnClick(R.id.sixin)
    public void sixin() {
        showTab(2);
    }

    @OnClick(R.id.me)
    public void me() {
        showTab(3);
    }

    /**
     * Opens the service list in add mode.
     */
    @OnClick(R.id.add)
    public void add() {
        Intent intent = new Intent(this, AllServiceActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Deletes what is checked on the page that is in delete mode.
     */
    @OnClick(R.id.delete)
    public void delete() {
        // Only tabs 1 and 2 have a delete action; on tabs 0 and 3 the click does nothing.
        if (currentTab == 1) {
            messageFragment.deleteSelect();
        } else if (currentTab == 2) {
            directMessageFragment.deleteAllDirect();
        }
    }

    @OnClick(R.id.rl_hint)
    public void rlHint() {
        rlHint.setVisibility(View.GONE);
    }

    private void updateRedHint() {
        // Visible when either the buyer or the seller order-state flag is set, hidden only when
        // both are false.
        redHint.setVisibility(config.getOrderState() || config.getOrderStateSeller() ? View.VISIBLE : View.GONE);
    }

    private void showOrderReceive(PushItem item) {
        OrderReceiveDialog dialog = new OrderReceiveDialog(this);
        dialog.loadOrderFromPush(item);
        // The receive and reject listeners hold the push item and the dialog, while the cancel
        // listener holds only the dialog.
        dialog.setReceiveOnClick(new PushConfirmClickListener(this, item, dialog));
        dialog.setRejectOnClick(new PushCancelClickListener(this, item, dialog));
        dialog.setCancelOnClick(new DismissClickListener(this, dialog));
        dialog.show();
    }

    private void showEvaluate(PushItem item) {
        EvaluateDialog dialog = new EvaluateDialog(this);
        // Loads by the push's order id, so item.order must not be null.
        dialog.loadQuestionOrder(item.order.id);
        dialog.setOnClick(new CommentSubmitListener(this, dialog));
        dialog.setCancelOnClick(new CommentDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * Queues the answer; the dialog shows the first one, and OrderConfirmListener the rest.
     */
    private void showAnswer(AnswerItem answer) {
        // answerQueue is static and shared by every instance. For example, if two answers arrive
        // while no dialog is showing, the first builds a dialog for the head of the queue and the
        // second only joins the queue.
        answerQueue.add(answer);
        if (buyerDemandDialog == null || !buyerDemandDialog.isShowing()) {
            buyerDemandDialog = new BuyerDemandDialog(this);
            // Binds the head of the queue, not the new answer; the two are the same only when the
            // queue was empty before the add.
            buyerDemandDialog.bindAnswer(answerQueue.get(0));
            buyerDemandDialog.setDismissListener(new OrderConfirmListener(this, buyerDemandDialog));
            buyerDemandDialog.show();
        }
    }

    /**
     * Static so listener classes holding the activity can post the choice; the order id and the
     * accept flag go as order_id and is_accept.
     */
    static void acceptOrder(NewHomeActivity activity, boolean accept, PushItem item) {
        ApiClient apiClient = new ApiClient(activity, "pay/accept_order");
        apiClient.putParam("order_id", item.order.id);
        apiClient.putParam("is_accept", accept);
        apiClient.postFormAsync("获取数据中...", new OrderAcceptCallback(activity, accept));
    }

    /** A service picked in the catalogue that has offers: the catalogue closed, the demand opens here. */
    @Subscribe
    public void onEvent(DemandDetailModel result) {
        // Starts the demand screen for the que_id carried in the event's data.
        PublishDemandActivity.actionLaunch(this, result.getData().getQue_id());
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations from onCreate before the superclass finishes destroying the
        // activity.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(homeReceiver);
        super.onDestroy();
    }

    /**
     * An inner class, so it can call the activity's dialog and view methods directly; registered
     * without a handler, it receives on the main thread.
     */
    class HomeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.aldatra.imquestion.broadcast_home_receive_order".equals(action)) {
                // Order pushes travel in the extra item, not itemPush as in handleIntent.
                showOrderReceive((PushItem) intent.getSerializableExtra("item"));
            } else if ("com.aldatra.imquestion.broadcast_order_buyer_confrim".equals(action)) {
                showEvaluate((PushItem) intent.getSerializableExtra("item"));
            } else if ("com.aldatra.imquestion.broadcast_update_home_prompt".equals(action)) {
                // The PushItem carries the AnswerItem, which is queued for the answer dialog.
                showAnswer(((PushItem) intent.getSerializableExtra("item")).answer);
            } else if ("com.aldatra.imquestion.broadcast_update_hint_red".equals(action)) {
                updateRedHint();
            } else if ("com.aldatra.imquestion.broadcast_update_delete_ui".equals(action)) {
                // While a page is in delete mode the tab bar gives way to the delete button.
                boolean isShow = intent.getBooleanExtra("isShow", false);
                // When isShow is missing it counts as false, which restores the tab bar.
                tabBar.setVisibility(isShow ? View.GONE : View.VISIBLE);
                delete.setVisibility(isShow ? View.VISIBLE : View.GONE);
            } else if ("com.aldatra.imquestion.broadcast_update_me_user_head".equals(action)) {
                // The me page is refreshed only once it has been added.
                if (meFragment.isAdded()) {
                    meFragment.refreshUserInfo();
                }
            } else if ("com.aldatra.imquestion.broadcast_update_hint_add_key_word".equals(action)) {
                // Posted rather than run in place, so the runnable runs after this onReceive
                // returns.
                handler.post(new ShowHintRunnable(NewHomeActivity.this));
            }
        }
    }
}
