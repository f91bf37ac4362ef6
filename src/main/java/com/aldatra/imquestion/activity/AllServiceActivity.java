/*
 * Shows service categories as scrollable tabs over a pager of LabelFragment pages, and turns taps
 * on categories and keywords, delivered as EventBus events, into AddKeyWordDialog launches or a
 * posted question. Categories load shortly after onCreate through a cached API call; loadTabs then
 * builds one tab and one fragment per category and adds the pager listeners that keep tab and list
 * in step. With type 1 it lays a see-through layer over the window, and on each add-animation
 * broadcast a keyword label flies across it toward the receive-me icon. A counter of running
 * animations tells a handler when all of them have ended.
 */
package com.aldatra.imquestion.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.Callback;
import com.zalvotia.utils.DensityUtils;
import com.zalvotia.utils.DialogManager;
import com.zalvotia.utils.LogUtils;
import com.zalvotia.utils.ScreenUtils;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.PageAdapter;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.fragment.LabelFragment;
import com.aldatra.imquestion.home.AddKeyWordDialog;
import com.aldatra.imquestion.home.KeyWordView;
import com.aldatra.imquestion.item.KeyWordItem;
import com.aldatra.imquestion.model.AllServiceClassModel;
import com.aldatra.imquestion.model.ClassModel;
import com.aldatra.imquestion.model.DemandDetailModel;
import com.aldatra.imquestion.model.KeyWordModel;
import com.aldatra.imquestion.view.LabelPopup;
import com.aldatra.imquestion.view.dragexpandgrid.model.DargChildInfo;
import com.aldatra.imquestion.view.dragexpandgrid.model.DragIconInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own page-change listener so that a page's list is shown once the pager settles, not
 * on every selection callback.
 */
public class AllServiceActivity extends MyActivity implements ViewPager.OnPageChangeListener { // 您可以提供的服务 选择 添加

    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.tab_l)
    TabLayout tabL;
    @Bind(R.id.tv_line)
    TextView tvLine;
    @Bind(R.id.iv_arrow_receive)
    ImageView ivArrowReceive;

    private PageAdapter pageAdapter;
    /**
     * Holds one LabelFragment per category in tab order, so a tab index, a page index and an index
     * into this list all refer to the same category.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    LabelPopup classPopup;

    /**
     * Category names in tab order; the pop event and the drop-down popup both depend on this order
     * matching the tabs.
     */
    List<String> tabNames = new ArrayList<>();
    private int selectedPage;

    /**
     * Set on the first onPageScrolled call so the starting page gets its list once; after that,
     * lists are shown only when scrolling goes idle.
     */
    private boolean hasScrolled;
    /**
     * Index last reported by onPageScrolled; it is read when the scroll state returns to idle.
     */
    private int scrollPosition;
    /**
     * Read from the intent and defaulting to 2. It decides the title, whether the animation layer
     * exists, whether the search item is visible, and what tapping an available keyword does.
     */
    private int type;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_all_class)
    TextView tvAllClass;
    @Bind(R.id.v_bottom_line)
    View vBottomLine;
    @Bind(R.id.iv_receive_me)
    ImageView iv_receive_me;
    @Bind(R.id.sl_me_key_word)
    ScrollView sl_me_key_word;
    @Bind(R.id.list)
    KeyWordView list;

    /**
     * 0 means no category was requested, so the first tab is selected instead.
     */
    private int categoryId; // 直接进入该分类id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are built again from a fresh category load, and their fragments take their
        // data through the constructor, so none is restored from the saved state.
        super.onCreate(null);
        setContentView(R.layout.activity_all_service);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        type = getIntent().getIntExtra("type", 2); // type 1 添加 2 查看
        initViews();

        initListeners();
    }

    private void initViews() {
        toolbar.setTitle(null);

        tvTitle.setText("所有服务");

        categoryId = getIntent().getIntExtra("categoryId", 0);
        classPopup = new LabelPopup(this);

        tabL.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The load is posted with a 10 ms delay, so the category request starts after onCreate has
        // returned rather than inside it.
        delayHandler.postDelayed(tabSetupTask, 10);

        if(type == 1) {
            tvTitle.setTextSize(16);
            tvTitle.setText("添加 或 选择您可以提供的服务");
            // animLayer is only created here, and the fly-in animation draws into it.
            animLayer = addAnimLayer();
            iv_receive_me.setVisibility(View.GONE);
            // This action is not in this activity's own receiver filter, so only other receivers
            // act on it.
            sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_hint_add_key_word"));
        }else {
            iv_receive_me.setVisibility(View.GONE);
        }
    }

    /**
     * Switches from the category pager to the user's own keyword list. It hides the pager, shows
     * the scroll view, and gives the tab strip a transparent indicator and equal text colors so
     * that no tab looks selected. The list is then filled from config's keywords, with its end set
     * to that list's size.
     */
    @OnClick(R.id.iv_receive_me)
    public void receiveMe() {
        sl_me_key_word.setVisibility(View.VISIBLE);
        pager.setVisibility(View.GONE);
        tabL.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabL.setTabTextColors(getResources().getColor(R.color.text_deep), getResources().getColor(R.color.text_deep));

        list.setMe(true);
        list.setParentId(0);
        list.setAdd(true);
        list.setMarginWidth(20);
        list.setIsMine(true);

        list.setEnd(config.getKeyWords().size());
        list.loadKeyWords(this, config.getKeyWords(), 2, 0);
    }

    private void initListeners() {
        // Opening the drop-down hides the tab strip and shows the line in its place. The popup is
        // refilled from tabNames on every open so it matches the current tabs.
        ivArrowReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvLine.setVisibility(View.VISIBLE);
                tabL.setVisibility(View.GONE);
                classPopup.setLabels(tabNames);
                classPopup.showAsDropDown(toolbar);
            }
        });

        // However the popup is dismissed, the tab strip comes back.
        classPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvLine.setVisibility(View.GONE);
                tabL.setVisibility(View.VISIBLE);
            }
        });

        // A tab moves the pager to its page; the page listener then shows that page's list.
        tabL.setOnTabSelectedListener(new TabSelectListener(this));
    }


    /**
     * For each category, adds its name, a tab tagged with its index and a LabelFragment holding
     * that category's sub-categories and the type. Tabs and fragments are appended, not replaced;
     * only tabNames is cleared first.
     */
    void loadTabs(List<AllServiceClassModel.DataEntity> list) {
        tabNames.clear();

        int selectedIndex = 0;
        String title;
        for (int i = 0; i < list.size(); i++) {
            title = list.get(i).getName();
            int id = list.get(i).getId();
            tabNames.add(title);
            TabLayout.Tab tab = tabL.newTab();
            tab.setText(title);
            tab.setTag(i);

            // Example: categoryId 7 with ids 3, 7, 9 gives selectedIndex 1, and only the second
            // tab is added as selected. If no id matches, selectedIndex stays 0 and this loop adds
            // no tab as selected.
            if (categoryId != 0) { // 传入Id
                if(categoryId == id) {
                    selectedIndex = i;
                    tabL.addTab(tab, true);
                }else {
                    tabL.addTab(tab, false);
                }
            }else {
                if (i == 0) {
                    tabL.addTab(tab, true);  // 首个分类选中
                } else {
                    tabL.addTab(tab, false);
                }
            }

            fragments.add(new LabelFragment(i, false, list.get(i).getSuCates(), type));
        }

        // The adapter is built only after every fragment exists, and setCurrentItem then opens the
        // page that matches the selected tab.
        pageAdapter = new PageAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pageAdapter);
        pager.setCurrentItem(selectedIndex);

        // Keeps the tab indicator in step with swipes; this activity's own listener then reaches
        // selectPage.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabL));
        pager.addOnPageChangeListener(this);

    }

    private void fillFirstFragment(List<KeyWordItem> list) {
        ((LabelFragment) fragments.get(0)).refreshKeyWords(list);
    }


    /**
     * Records the page and tells its fragment to show its list. The fragments must already exist,
     * so this only runs through the pager listeners added in loadTabs.
     */
    private void selectPage(int position) {
        selectedPage = position;
        ((LabelFragment) fragments.get(selectedPage)).showList();
    }

    public void loadCategories() {
        // The progress text is shown while fetching. The data list of the result goes straight
        // into loadTabs, and neither the success flag nor the message is checked.
        new ApiClient(this, "keys/all_key_word").fetchCachedAsync("获取分类中...", new Callback<AllServiceClassModel>() {
            @Override
            public void onCallback(AllServiceClassModel result, String message, int success) {
                loadTabs(result.getData());
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log("register receiver");
        // 动画监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.aldatra.imquestion.broadcast_update_all_key_word");
        intentFilter.addAction("com.aldatra.imquestion.broadcast_update_add_key_word_anim");
        // 注册广播
        registerReceiver(keyWordReceiver, intentFilter);
    }

    /**
     * Copies a dragged icon into a KeyWordItem and opens the editor. The distance is parsed from a
     * string, so a non-numeric value throws NumberFormatException, while null leaves the item's
     * default distance.
     */
    @Subscribe
    public void onEvent(DragIconInfo message) {
        KeyWordItem choose = new KeyWordItem(); // 启动添加
        choose.key_word_id = message.getPrentId();
        choose.key_word = message.getName();
        choose.state = message.getState(); // 是否可用
        choose.is_have_receive  = message.is_have_receive();
        choose.desc = message.getDesc();
        if (message.getDistance() != null)
            choose.distance = Long.parseLong(message.getDistance());
        choose.unit = message.getUnit();
        choose.pics = message.getPics();
        choose.price = message.getPrice();
        choose.is_mine = message.is_mine();
        choose.id = message.getId();
        openKeyWordEditor(choose);
    }


    @Subscribe
    public void onEvent(DargChildInfo message) { // 我的 item
        KeyWordItem choose = new KeyWordItem(); // 启动添加
        choose.key_word_id = message.getPrentId();
        choose.key_word = message.getName();
        choose.state = message.getState(); // 是否可用
        choose.is_have_receive  = message.is_have_receive();
        choose.desc = message.getDesc();
        if (message.getDistance() != null)
            choose.distance = Long.parseLong(message.getDistance());
        choose.unit = message.getUnit();
        choose.pics = message.getPics();
        choose.price = message.getPrice();
        choose.is_mine = message.is_mine();
        choose.id = message.getId();
        openKeyWordEditor(choose);
    }

    @Subscribe
    public void onEvent(AllServiceClassModel.DataEntity.KeysEntity _message) { // 我可以提供
        KeyWordItem choose = new KeyWordItem(); // 启动添加
        choose.key_word_id = _message.getParent_id();
        choose.key_word = _message.getKey_word();
        choose.state = _message.getState(); // 是否可用
        choose.is_have_receive  = _message.isIs_have_receive();
        choose.desc = _message.desc;
        choose.distance = _message.distance;
        choose.unit = _message.unit;
        choose.pics = _message.pics;
        choose.price = _message.price;
        choose.is_mine = _message.is_mine;
        choose.id = _message.getId();
        openKeyWordEditor(choose);
    }

    /**
     * Refills the keyword list with the same settings as receiveMe but leaves visibility alone;
     * the receiver calls it on a keyword-list update.
     */
    public void showMyKeyWords() {
        list.setMe(true);
        list.setParentId(0);
        list.setAdd(true);
        list.setMarginWidth(20);
        list.setIsMine(true);

        list.setEnd(config.getKeyWords().size());
        list.loadKeyWords(this, config.getKeyWords(), 2, 0);

    }

    @Subscribe
    public void onEvent(ClassModel cm) {
        if (cm.tag.equals("add")) {
            openNewClassDialog(cm);
        } else if (cm.tag.equals("other")) {
            if (cm.state == 0) { // 审核中0 可用1
                DialogManager.getInstance().showMessageDialog(this, "审核中,无法操作");
            } else {
                if (type == 1) {
                    openKeyWordDialog(cm); // 编辑
                } else {
                    submitQuestion(cm);
                }
            }
        } else if (cm.tag.equals("pop")) {
            String title = cm.name;
            int pos = pager.getCurrentItem();
            // The loop has no break, so with repeated names the last match wins; with no match,
            // pos stays on the current page.
            for (int i = 0; i < tabNames.size(); i++) {
                if (tabNames.get(i).equals(title)) {
                    pos = i;
                }
            }
            // Selecting the tab moves the pager through the tab listener, and the popup is closed
            // after the pick.
            tabL.getTabAt(pos).select();
            if (classPopup != null) { classPopup.dismiss(); }
        }
    }

    /**
     * Posts a question for the chosen keyword along with the session's location and address. The
     * keyword is first resolved against config's keywords through isMe. Its own distance is sent
     * only when the result is marked as the user's; otherwise 100 is sent.
     */
    private void submitQuestion(ClassModel cm) {
        ClassModel choose = cm.isMe(config.getKeyWords());
        UserSession session = UserSession.getInstance(this);
        ApiClient apiClient = new ApiClient(this, "json/add_question");
        apiClient.putParam("lat", session.getLatitude());
        apiClient.putParam("lon", session.getLongitude());
        apiClient.putParam("addr", session.getAddr());
        apiClient.putParam("content", choose.name);
        apiClient.putParam("key_word_id", choose.id);
        apiClient.putParam("price", choose.price);
        if(choose.is_mine) {
            apiClient.putParam("distance", choose.distance);
        }else {
            apiClient.putParam("distance", 100);
        }
        apiClient.postFormAsync("正在提交...", new Callback<DemandDetailModel>() {
            @Override
            public void onCallback(DemandDetailModel result, String message, int success) {
                // On success, the result decides the next screen. With offers present, this
                // activity finishes and the detail model goes out on EventBus; with none,
                // PublishDemandActivity opens for the new question id. On failure, the server
                // message is shown as a toast.
                if (success == 1) {
                    if (!result.getData().getOffer_demands().isEmpty()) { // 有没有被抢光
                        AllServiceActivity.this.finish();
                        EventBus.getDefault().post(result); // 加详情
                    } else {
                        PublishDemandActivity.actionLaunch(AllServiceActivity.this, result.getData().getQue_id());
                    }
                } else {
                    LogUtils.toast(message);
                }
            }
        });
    }

    /**
     * Opens AddKeyWordDialog on a template keyword. The item carries only the category's id and
     * name and is matched against config's keywords. The dialog gets type 2 if the match is the
     * user's own and 1 otherwise, and an empty name opens nothing.
     */
    private void openKeyWordDialog(ClassModel cm) {
        KeyWordItem item = new KeyWordItem();
        item.id = cm.id;
        item.key_word = cm.name;
        if (!TextUtils.isEmpty(item.key_word)) {
            KeyWordItem choose = item.isMe(config.getKeyWords());

            Intent intent = new Intent(this, AddKeyWordDialog.class);
            intent.putExtra("parentId", item.key_word_id);
            intent.putExtra("classModel", cm);
            intent.putExtra("isModel", true); // 选中模板
            if (choose.is_mine) {
                intent.putExtra("type", 2);
            } else {
                intent.putExtra("type", 1);
            }
            intent.putExtra("item", choose);
            startActivity(intent);
        }
    }

    private void addKeyWord(final ClassModel cm) {
        ApiClient apiClient = new ApiClient(this, "json/add_key_word");
        apiClient.putParam("key_word", cm.name);
        apiClient.putParam("parent_id", cm.parentId);
        apiClient.putParam("distance", "100");
        apiClient.putParam("price", "20");
        apiClient.putParam("unit", "次");
        apiClient.putParam("desc", "很高兴能为您服务");
        apiClient.postFormAsync("", new Callback<KeyWordModel>() {
            @Override
            public void onCallback(KeyWordModel result, String message, int success) {
                if (success == 1) {
                    cm.state = result.getData().state;
                    cm.id = result.getData().id;
                    EventBus.getDefault().post(cm);
                    cm.tag = "pop";
                    EventBus.getDefault().post(cm);
                    EventBus.getDefault().post(result);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu); //设置搜索
        // The first item of menu_search is hidden in type 1.
        if (type == 1) {
            menu.getItem(0).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            openActivity(SearchActivity.class);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Both the EventBus subscription and the broadcast receiver are released before the base
        // teardown.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(keyWordReceiver);
        super.onDestroy();
    }

    /**
     * Reached from the add tag. The dialog gets type 0, cm's parent id and cm itself as the
     * template.
     */
    private void openNewClassDialog(ClassModel cm) {
        Intent intent = new Intent(this, AddKeyWordDialog.class);
        intent.putExtra("parentId", cm.parentId);
        intent.putExtra("type", 0);
        intent.putExtra("classModel", cm);
        intent.putExtra("isModel", true);
        startActivity(intent);
    }

    /**
     * Makes the same type choice as openKeyWordDialog but sends no template extras; an item with
     * an empty name is ignored.
     */
    private void openKeyWordEditor(KeyWordItem item) {
        if (!TextUtils.isEmpty(item.key_word)) {
            KeyWordItem choose = item.isMe(config.getKeyWords());

            Intent intent = new Intent(this, AddKeyWordDialog.class);
            intent.putExtra("parentId", item.key_word_id);
            if (choose.is_mine) {
                intent.putExtra("type", 2);
            } else {
                intent.putExtra("type", 1);
            }
            intent.putExtra("item", choose);
            startActivity(intent);
        }
    }

    /**
     * position is the leftmost page in view, so once a swipe settles it is the page on screen. The
     * first call shows the starting page's list.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        if (!hasScrolled) {
            hasScrolled = true;
            selectPage(scrollPosition);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Example: jumping from page 0 to page 2 produces scroll callbacks along the way, but page
        // 2's list is shown only when the state returns to idle with scrollPosition 2.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            selectPage(scrollPosition);
        }
    }

    /**
     * A keyword-list update refreshes the user's list. The add-animation action flies the given
     * name from the model's start location.
     */
    class KeyWordReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.log("all key word onReceive " + intent.getAction());
            if ("com.aldatra.imquestion.broadcast_update_all_key_word".equals(intent.getAction())) {
                showMyKeyWords();
            } else if ("com.aldatra.imquestion.broadcast_update_add_key_word_anim".equals(intent.getAction())) {
                String name = intent.getStringExtra("name");
                // The classModel extra must be present, because its start location is read without
                // a null check.
                ClassModel classModel = (ClassModel) intent.getSerializableExtra("classModel");
                if (classModel.getStartLocation() != null) {
                    animateKeyWordSafely(name, classModel.getStartLocation());
                }

                // Runs 700 ms later, the same as animDuration, whether or not an animation was
                // started.
                delayHandler.postDelayed(clearAnimTask, 700);
            }
        }
    }

    /**
     * Posted from initViews to start the category request.
     */
    Runnable tabSetupTask = new Runnable() {
        @Override
        public void run() {
            loadCategories();
        }
    };

    KeyWordReceiver keyWordReceiver = new KeyWordReceiver();
    /**
     * Created along with the activity on the main thread, so delayed tasks run there.
     */
    Handler delayHandler = new Handler();

    FrameLayout animLayer;

    /**
     * If isRemoving is set, the layer is emptied first and the flag is cleared while the new
     * animation starts. The finally block sets the flag back to true whether or not that threw,
     * and any exception is only printed.
     */
    private void animateKeyWordSafely(String name, int[] startLacation) { // 动画添加 新建分类
        if (isRemoving) {
            try {
                animLayer.removeAllViews();
                isRemoving = false;
                animateKeyWord(name, startLacation);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                isRemoving = true;
            }
        } else {
            animateKeyWord(name, startLacation);
        }
    }

    /**
     * A transparent FrameLayout filling the window, added to the decor view above the content, so
     * a label can be placed and moved anywhere in the window.
     */
    private FrameLayout addAnimLayer() {
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        FrameLayout layer = new FrameLayout(this);
        layer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layer.setBackgroundResource(android.R.color.transparent);
        rootView.addView(layer);
        return layer;
    }

    /**
     * Adds child to the layer, then sizes it to 90 dp square and positions it with margins of
     * location[0] and location[1]. location needs at least two entries.
     */
    private View placeAt(ViewGroup layer, View child, int[] location) {
        int x = location[0];
        int y = location[1];

        layer.addView(child);

        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(
                dpToPx(this, 90f),
                dpToPx(this, 90f));
        lps.leftMargin = x;
        lps.topMargin = y;
        child.setPadding(5, 5, 5, 5);
        child.setLayoutParams(lps);

        return child;
    }

    /**
     * Rounds to the nearest pixel: 90 dp at density 2.0 gives 180.5, which truncates to 180; at
     * density 1.5 it gives 135.
     */
    private int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5f);
    }


    private void animateKeyWord(String name, int[] startLacation) {
        // Cell width is a quarter of the screen width less 20 dp: if 20 dp comes to 60 px, a 1080
        // px screen gives (1080 - 60) / 4 = 255 px.
        int mCellWidth = (ScreenUtils.getScreenWidth(this) - DensityUtils.dpToPx(this, 20)) / 4;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mCellWidth, DensityUtils.dpToPx(this, 35)); // 高35
        params.gravity = Gravity.CENTER;
        LinearLayout container = new LinearLayout(this);
        container.setGravity(Gravity.CENTER);
        TextView textView = new TextView(this);
        textView.setText(name);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(12);
        textView.setBackgroundColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(3, 3, 3, 3);
        textView.setMaxLines(2);
        textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        container.addView(textView, params);

        View moveView = placeAt(animLayer, container, startLacation);
        moveView.setAlpha(1.0F);

        int[] endLocation = new int[2];
        // The end point comes from getLocationInWindow. Example: a start of (100, 800) and an icon
        // at (960, 150) give a move of 860 right and 650 up.
        iv_receive_me.getLocationInWindow(endLocation); // 获取终点view的坐标

        int xOffset = endLocation[0] - startLacation[0];
        int yOffset = endLocation[1] - startLacation[1];

        Animation animation = new TranslateAnimation(0, xOffset, 0, yOffset);
        animation.setDuration(animDuration);

        AnimationSet set = new AnimationSet(true);
        // Fill-after keeps the label drawn at the icon's spot after the move, until the layer is
        // cleared.
        set.setFillAfter(true);
        set.addAnimation(animation);
        // Constructing the listener counts this animation as pending.
        set.setAnimationListener(new AnimationCountListener());

        moveView.startAnimation(set);
    }

    private int animDuration = 700;

    /**
     * Fly-in animations started but not yet ended; when the count drops back to 0, uiHandler
     * receives message 0xffff.
     */
    int pendingCount = 0;
    /**
     * True while onLowMemory clears the layer, and left true by animateKeyWordSafely. While it is
     * true, the next animation empties the layer first.
     */
    boolean isRemoving = false;

    Handler uiHandler = new ViewClearHandler(this);

    // 这个数量统计很重要
    private class AnimationCountListener implements Animation.AnimationListener {

        public AnimationCountListener() {
            pendingCount++;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            pendingCount--;
            // Only the last of several overlapping animations to end sends the message, so the
            // handler hears once per batch.
            if (pendingCount == 0) {
                Message m = Message.obtain(uiHandler, 0xffff);
                uiHandler.sendMessage(m);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    @Override
    public void onLowMemory() {
        // Empties the animation layer, with isRemoving true only while that runs; a failure is
        // printed and ignored.
        isRemoving = true;
        try {
            animLayer.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isRemoving = false;
        super.onLowMemory();
    }

    /**
     * Posted by the receiver 700 ms after each add-animation broadcast; it is built with a
     * reference to this activity.
     */
    Runnable clearAnimTask = new HomeUpdateBroadcastRunnable(this);
}
