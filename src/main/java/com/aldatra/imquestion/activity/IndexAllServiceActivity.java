/*
 * Shows all service categories as tabs over a ViewPager of label fragments, and lets the user
 * toggle keywords into a selection that can be posted to the server. loadCategories fires the
 * request, and showTabs, given the category list, builds the tabs, the fragments and the pager
 * together so that their indexes line up. Keyword toggles and popup choices arrive as EventBus
 * events while the activity is registered between onCreate and onDestroy. When pager scrolling
 * settles, the fragment at that position is told to load its subcategories.
 */
package com.aldatra.imquestion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.PageAdapter;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.fragment.IndexLabelFragment;
import com.aldatra.imquestion.home.AddKeyWordDialog;
import com.aldatra.imquestion.model.AllServiceClassModel;
import com.aldatra.imquestion.model.ClassModel;
import com.aldatra.imquestion.model.KeysModel;
import com.aldatra.imquestion.view.LabelPopup;
import com.aldatra.imquestion.view.dragexpandgrid.model.DargChildInfo;
import com.aldatra.imquestion.view.dragexpandgrid.model.DragIconInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IndexAllServiceActivity extends MyActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.tab_l)
    TabLayout tabL;

    @Bind(R.id.tv_line)
    TextView tvLine;

    @Bind(R.id.iv_arrow_receive)
    ImageView ivArrowReceive;

    @Bind(R.id.pager)
    ViewPager pager;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_right)
    TextView tvRight;

    @Bind(R.id.tv_all_class)
    TextView tvAllClass;

    @Bind(R.id.v_bottom_line)
    View vBottomLine;

    @Bind(R.id.ll_bottom_fav)
    LinearLayout tvBottomFav;

    private PageAdapter pageAdapter;
    private int pagePosition;//当前滑动到哪一页
    /**
     * Written only in loadPage, with the position whose fragment was last asked to load.
     */
    private int selectedPage;//手动选择的page
    /**
     * Index i holds the fragment for category i and tab i; showTabs appends here without clearing,
     * so it must run once per activity for the indexes to match.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    LabelPopup categoryPopup;

    List<String> classNames = new ArrayList<>();

    /**
     * Keywords toggled by name: the event handlers remove any entry with an equal name or add a
     * new one, and submitKeyWords posts each entry.
     */
    List<KeysModel> selectedKeys = new ArrayList<>();

    List<AllServiceClassModel.DataEntity> serviceClasses;

    /**
     * Makes the first onPageScrolled callback load its page once, before any swipe has settled.
     */
    private boolean loaded;
    private List<TabLayout.Tab> tabs = new ArrayList<>();
    /**
     * Optional category name from the intent; showTabs preselects the tab whose name equals it.
     */
    private String keyWord;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are built again from a fresh category load, and their fragments take their
        // data through the constructor, so none is restored from the saved state.
        super.onCreate(null);
        setContentView(R.layout.activity_all_service);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        initListeners();
    }

    private void initViews() {
        selectedKeys.clear();
        tabs.clear();
        toolbar.setTitle(null);
        tvTitle.setText("所有服务");
        tvRight.setVisibility(View.VISIBLE);
        keyWord = getIntent().getStringExtra("keyWord");
        tvBottomFav.setVisibility(View.VISIBLE);
        categoryPopup = new LabelPopup(IndexAllServiceActivity.this);
        tabL.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Keeps two pages on each side of the current one attached, so their fragments stay alive
        // while swiping.
        pager.setOffscreenPageLimit(2);
        loadCategories();
    }

    private void initListeners() {
        ivArrowReceive.setOnClickListener(new IndexAllServiceDropdownClickListener(this));
        categoryPopup.setOnDismissListener(new IndexAllServiceDismissListener(this));
        tabL.setOnTabSelectedListener(new IndexAllServiceTabListener(this));
        tvRight.setOnClickListener(new IndexAllServiceSubmitListener(this));
    }


    /**
     * Example: categories [A, B, C] with keyWord "B" add A unselected, B selected and C
     * unselected, set selectPos to 1 and open page 1. With keyWord "Z" nothing matches, so tab 0
     * is selected after the loop and the pager stays on 0. With no keyWord, tab 0 is selected as
     * it is added.
     */
    void showTabs(List<AllServiceClassModel.DataEntity> data) {
        classNames.clear();
        int selectPos = 0;
        boolean matched = false;
        for (int i = 0; i < data.size(); i++) {
            String className = data.get(i).getName();
            classNames.add(className);
            TabLayout.Tab tab = tabL.newTab();
            tab.setText(className);
            // The tag holds the category index, the same index as the fragment added below.
            tab.setTag(i);
            if (!TextUtils.isEmpty(keyWord)) {
                if (keyWord.equals(className)) {
                    tabL.addTab(tab, true);
                    selectPos = i;
                    matched = true;
                } else {
                    tabL.addTab(tab, false);
                }
            } else {
                if (i == 0) {
                    tabL.addTab(tab, true);
                } else {
                    tabL.addTab(tab, false);
                }
            }
            tabs.add(tab);
            fragments.add(new IndexLabelFragment(i, true, data));
        }
        if (!TextUtils.isEmpty(keyWord) && !matched && !tabs.isEmpty()) {
            tabs.get(0).select();
        }

        // The adapter is built after the loop so it sees every fragment; setCurrentItem then moves
        // the pager to the matched tab.
        pageAdapter = new PageAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pageAdapter);
        pager.setCurrentItem(selectPos);
        // The first listener moves the tab strip as pages scroll; the second lets this activity
        // track the position and trigger loads.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabL));
        pager.addOnPageChangeListener(this);
    }


    //查询所有分类
    public void loadCategories() {
        new ApiClient(this, "keys/all_key_word").postFormAsync("获取分类中...", new IndexAllServiceLoadCallback(this));
    }


    /**
     * Toggles the named keyword: any selected entry with the same name is removed, otherwise a new
     * entry with this parent id is added. parentId is overwritten even when removing. Example:
     * with [x] selected, an event for x empties the list and shows the bottom bar again. The two
     * drag handlers and the "other" branch repeat this logic, so a change to the rule must be made
     * in all three.
     */
    @Subscribe
    public void onEvent(DragIconInfo dragInfo) {
        parentId = dragInfo.getPrentId();
        String keyName = dragInfo.getName();
        KeysModel keysModel = new KeysModel();
        keysModel.name = keyName;
        keysModel.parentId = parentId;
        boolean answer = true;
        for (Iterator<KeysModel> it = selectedKeys.iterator(); it.hasNext(); ) {
            KeysModel value = it.next();
            if (value.name.equals(keysModel.name)) {
                it.remove();
                answer = false;
            }
        }
        if (answer) {
            selectedKeys.add(keysModel);
        }
        updateBottomBar();
    }

    @Subscribe
    public void onEvent(DargChildInfo dragInfo) {
        parentId = dragInfo.getPrentId();
        String keyName = dragInfo.getName();
        KeysModel keysModel = new KeysModel();
        keysModel.name = keyName;
        keysModel.parentId = parentId;
        boolean answer = true;
        for (Iterator<KeysModel> it = selectedKeys.iterator(); it.hasNext(); ) {
            KeysModel value = it.next();
            if (value.name.equals(keysModel.name)) {
                it.remove();
                answer = false;
            }
        }
        if (answer) {
            selectedKeys.add(keysModel);
        }
        updateBottomBar();
    }

    private void updateBottomBar() {
        // The bottom bar is visible only while nothing is selected; one or more selected keys hide
        // it.
        if (selectedKeys.size() > 0) {
            tvBottomFav.setVisibility(View.GONE);
        } else {
            tvBottomFav.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onEvent(ClassModel classModel) {
        // "add" opens the keyword dialog in type 0 for the parent, "other" toggles the name like
        // the drag events, and "pop" selects the tab with that name and closes the popup. Other
        // tags do nothing, and a null tag throws at equals.
        if (classModel.tag.equals("add")) {
            openAddKeyWord(classModel.parentId);
        } else if (classModel.tag.equals("other")) {
            parentId = classModel.parentId;
            KeysModel keysModel = new KeysModel();
            keysModel.name = classModel.name;
            keysModel.parentId = parentId;
            boolean answer = true;
            for (Iterator<KeysModel> it = selectedKeys.iterator(); it.hasNext(); ) {
                KeysModel value = it.next();
                if (value.name.equals(keysModel.name)) {
                    it.remove();
                    answer = false;
                }
            }
            if (answer) {
                selectedKeys.add(keysModel);
            }
            updateBottomBar();
        } else if (classModel.tag.equals("pop")) {
            String searchName = classModel.name;
            // This local shadows the field, which stays unchanged. Starting from the current page
            // means an unknown name keeps the current tab; if names repeat, the last match wins.
            int pagePosition = pager.getCurrentItem();
            for (int i = 0; i < classNames.size(); i++) {
                String name = classNames.get(i);
                if (name.equals(searchName)) {
                    pagePosition = i;
                }
            }
            tabL.getTabAt(pagePosition).select();
            if (categoryPopup != null) {
                categoryPopup.dismiss();
            }
        }
    }

    private int parentId;

    private void submitQuestion(ClassModel classModel) {
        UserSession userSession = UserSession.getInstance(IndexAllServiceActivity.this);
        ApiClient client = new ApiClient(this, "json/add_question");
        client.putParam("lat", userSession.getLatitude());
        client.putParam("lon", userSession.getLongitude());
        client.putParam("addr", userSession.getAddr());
        client.putParam("content", classModel.name);
        client.putParam("key_word_id", classModel.id);
        client.putParam("price", "20");
        client.putParam("distance", "100");
        client.postFormAsync("正在提交...", new IndexAllServiceDemandCallback(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so that EventBus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    private void openAddKeyWord(int parentId) {
        Intent intent = new Intent(this, AddKeyWordDialog.class);
        intent.putExtra("parentId", parentId);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    private void openAddSubKeyWord(int parentId) {
        Intent intent = new Intent(this, AddKeyWordDialog.class);
        intent.putExtra("parentId", parentId);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    final void submitKeyWords() {
        // Sends one add_key_word request per selected key, each with a callback that holds its own
        // item; an empty selection sends nothing. Distance, price, unit and description are fixed
        // values.
        for (KeysModel item : selectedKeys) {
            ApiClient client = new ApiClient(IndexAllServiceActivity.this, "json/add_key_word");
            client.putParam("key_word", item.name);
            client.putParam("parent_id", item.parentId);
            client.putParam("distance", "100");
            client.putParam("price", "20");
            client.putParam("unit", "次");
            client.putParam("desc", "很高兴能为您服务");
            client.postFormAsync("请稍候...", new IndexAllServiceKeywordCallback(this, item));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Records the scrolled position on every callback; only the very first callback also loads
        // that page.
        this.pagePosition = position;
        if (!loaded) {
            loaded = true;
            loadPage(pagePosition);
        }
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // 0 is ViewPager.SCROLL_STATE_IDLE: once a swipe settles, the page last reported by
        // onPageScrolled is loaded, again on every settle, even for the same page.
        if (i == 0) {
            loadPage(pagePosition);
        }
    }

    private void loadPage(int pagePosition) {
        this.selectedPage = pagePosition;
        // The cast requires an IndexLabelFragment at every index, as showTabs adds, and the
        // position must be below the list size.
        IndexLabelFragment labelFragment = (IndexLabelFragment) fragments.get(selectedPage);
        labelFragment.loadSubCategories();
    }
}
