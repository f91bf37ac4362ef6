/*
 * Shows a user's profile header above two tabbed fragments inside a ScrollableLayout, plus a
 * bottom bar that starts a private chat with that user. onCreate binds the views, settles userId
 * from the intent and builds both fragments for that id. It then links the TabLayout and ViewPager
 * in both directions and hands scroll checks and fling overshoot to whichever fragment is current.
 * The profile request fills the shared user field, which sendMsg needs. The outer scroll offset
 * survives recreation through onSaveInstanceState and a posted scrollTo.
 */
package com.aldatra.imquestion.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.ApiResponse;
import com.zalvotia.utils.ApiResponseHandler;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.PersonViewPagerAdapter;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.fragment.BaseFragment;
import com.aldatra.imquestion.fragment.ListViewFragment;
import com.aldatra.imquestion.fragment.PersonKeyWordFragment;
import com.aldatra.imquestion.item.UserItem;
import com.aldatra.imquestion.view.ColorProvider;
import com.aldatra.imquestion.view.HeadPersonView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnFlingOverListener;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

public class PersonDetailOtherActivity extends MyActivity implements View.OnClickListener{


    @Bind(R.id.header)
    LinearLayout header;
    @Bind(R.id.btn_send_msg)
    Button btnSendMsg;

    /**
     * Not bound by ButterKnife: it is assigned with findViewById in onCreate and read again in
     * onSaveInstanceState.
     */
    ScrollableLayout scrollLayout;


    //头部信息
    HeadPersonView headView;

    @Bind(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    private int userId;

    UserItem user;

    private static final String lastScrollYKey = "arg.LastScrollY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_detail_1);
        // Must run before resolveUserId, which changes rl_bottom.
        ButterKnife.bind(this);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);


        // Must run before createFragments, because both fragments are created with userId, which
        // would otherwise still be 0.
        resolveUserId();

        scrollLayout = (ScrollableLayout) findViewById(R.id.scrollable_layout);
        scrollLayout.setDraggableView(tabLayout);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);

        final PersonViewPagerAdapter adapter = new PersonViewPagerAdapter(getSupportFragmentManager(),
                getResources(), createFragments());

        viewPager.setAdapter(adapter);

        {
            // The two listeners keep tabs and pages in step in both directions: a swipe moves the
            // tab selection, and a tab tap changes the page.
            final TabLayout.TabLayoutOnPageChangeListener listener =
                    new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
            viewPager.addOnPageChangeListener(listener);
        }

        {
            final TabLayout.ViewPagerOnTabSelectedListener listener =
                    new TabLayout.ViewPagerOnTabSelectedListener(viewPager);
            tabLayout.setOnTabSelectedListener(listener);
        }

        {
            // Starts on the first page and builds one tab for each adapter page.
            viewPager.setCurrentItem(0);
            tabLayout.setTabsFromPagerAdapter(adapter);
        }

        // The outer layout asks the visible fragment whether its own content can still scroll in
        // the given direction. The cast relies on the adapter holding the BaseFragment list from
        // createFragments.
        scrollLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                BaseFragment baseFragment = (BaseFragment) adapter.getItem(viewPager.getCurrentItem());
                return baseFragment.canScrollVertically(direction);
            }
        });

        {
            // When a fling runs past the outer layout's range, the remaining distance and duration
            // are passed to the current fragment.
            scrollLayout.setOnFlingOverListener(new OnFlingOverListener() {
                @Override
                public void onFlingOver(int y, long duration) {
                    BaseFragment baseFragment = (BaseFragment) adapter.getItem(viewPager.getCurrentItem());
                    baseFragment.onFlingOver(y, duration);
                }
            });

            scrollLayout.setOnScrollChangedListener(new OnScrollChangedListener() {
                @Override
                public void onScrollChanged(int y, int oldY, int maxY) {
                    // Pins the tabs. Below maxY they stay in place, and beyond it they move down
                    // by the overshoot, so y 620 with maxY 600 shifts them 20 pixels.
                    final float tabsTranslationY;
                    if (y < maxY) {
                        tabsTranslationY = 0F;
                    } else {
                        tabsTranslationY = y - maxY;
                    }

                    // From SDK 12 the offset is set directly. Below that, a zero-duration
                    // TranslateAnimation with fillAfter holds the same offset.
                    if (Build.VERSION.SDK_INT >= 12) {

                        tabLayout.setTranslationY(tabsTranslationY);

                    } else {

                        final TranslateAnimation animation = new TranslateAnimation(0F, 0F, tabsTranslationY, tabsTranslationY);
                        animation.setFillAfter(true);
                        animation.setDuration(0);
                        tabLayout.startAnimation(animation);
                    }
                }
            });

            // The header view is added to the bound header container and later filled by the
            // profile reply.
            headView =new HeadPersonView(this);
            header.addView(headView);
            loadCurrentUserInfo();
            // On recreation the saved offset is applied in a posted runnable, so scrollTo runs
            // after the layout has been laid out.
            if (savedInstanceState != null) {
                final int lastScrollY = savedInstanceState.getInt(lastScrollYKey);
                // set final Y
                scrollLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollLayout.scrollTo(0, lastScrollY);
                    }
                });
            }
        }
    }

    /**
     * A missing "userId" extra (-1) means the signed-in user, and the bar shows only for someone
     * else. With config.getUserId() of 42, extra 7 shows the bar. Extra 42, or no extra, hides it,
     * and no extra also sets userId to 42.
     */
    private void resolveUserId(){

        userId=getIntent().getIntExtra("userId",-1);
        if (userId!=-1){

            if (userId == config.getUserId())
                rl_bottom.setVisibility(View.GONE);
            else
                rl_bottom.setVisibility(View.VISIBLE);
        }else{
            rl_bottom.setVisibility(View.GONE);
            userId = config.getUserId();
        }
    }

    private void loadCurrentUserInfo(){
            loadUserInfo(userId);
    }

    @OnClick(R.id.btn_send_msg)
    public void sendMsg(){
        // Does nothing until the profile reply has set user, whose name becomes the chat title.
        if (RongIM.getInstance() != null && user != null) {
            // Every id the chat library looks up gets a fixed name and avatar, and true lets
            // RongIM cache those answers.
            RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                @Override
                public UserInfo getUserInfo(String s) {
                    return new UserInfo(s, "默认用户", Uri.parse("http://img0.imgtn.bdimg.com/it/u=2518775834,3915601456&fm=21&gp=0.jpg"));
                }
            }, true);

            String personName =user.getName();

            //启动单聊界面。
            final UserSession session = UserSession.getInstance(this);
            // An avatar containing an http or https scheme passes through unchanged. Any other
            // non-null value is joined to the upload base address, and a null avatar leaves the
            // Uri null.
            if(session.getUser().getAvatar() != null && (session.getUser().getAvatar().contains("http://") || session.getUser().getAvatar().contains("https://"))) {
                //设置当前用户信息，
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(String.valueOf(session.getUserId()), session.getUser().getName(), Uri.parse(session.getUser().getAvatar())));
            }else{
                //设置当前用户信息，
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(String.valueOf(session.getUserId()), session.getUser().getName(), session.getUser().getAvatar() == null ? null : Uri.parse("http://cms.miaohuizhe.com/upload/"+session.getUser().getAvatar())));
            }
            //是否把用户信息发送给对方，true 是告诉对方，false 不告诉
            RongIM.getInstance().setMessageAttachedUserInfo(true);
            // Opens a chat with this profile's userId as a string, and a null or empty name is
            // replaced by a fixed title.
            RongIM.getInstance().startPrivateChat(this, ""+this.userId+"", TextUtils.isEmpty(personName) ? "hello" : personName);

        }
    }

    private void loadUserInfo(int userId) {
        ApiClient apiClient=new ApiClient(this,"json/get_user_info");
        apiClient.putParam("user_id",userId);

        apiClient.postFormAsync("获取用户信息中...", new ApiResponseHandler() {
            @Override
            public void onResponse(ApiResponse apiResponse) {

                // A failed reply leaves user as it was, so the send button stays inactive if no
                // profile ever loaded.
                if (apiResponse.meta.isSuccess()){
                    user=apiResponse.deserialize(UserItem.class);
                    headView.setData(user);

                }
            }
        });
    }


    /**
     * The send button is handled by sendMsg through the binder, so this body stays empty.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the outer layout's offset, which onCreate reads back under the same key.
        outState.putInt(lastScrollYKey, scrollLayout.getScrollY());

        // you have to call superclass implementation
        super.onSaveInstanceState(outState);
    }

    /**
     * 初始化所有的fragment，并为他们设置背景色
     */
    private List<BaseFragment> createFragments() {

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final ColorProvider colorProvider = new ColorProvider(this.getResources().getIntArray(R.array.fragment_colors));

        // Only one tag is checked, and a fragment found under it is reused for whichever of the
        // two types it matches. Any type not found is created with the next color from
        // colorProvider and with userId.
        final Fragment taggedFragment = fragmentManager.findFragmentByTag("tag.ListViewFragment");
        PersonKeyWordFragment personKeyWordFragment = taggedFragment instanceof PersonKeyWordFragment ? (PersonKeyWordFragment) taggedFragment : null;
        if (personKeyWordFragment == null) {

            personKeyWordFragment = PersonKeyWordFragment.newInstance(colorProvider.nextColor(),userId);
        }

        ListViewFragment recyclerViewFragment = taggedFragment instanceof ListViewFragment ? (ListViewFragment) taggedFragment : null;
        if (recyclerViewFragment == null) {
            recyclerViewFragment = ListViewFragment.newInstance(colorProvider.nextColor(),userId);
        }
        // List order sets the tab order: the keyword fragment is page 0 and the list fragment is
        // page 1.
        List<BaseFragment> fragments = new ArrayList<>();
        Collections.addAll(fragments,
                personKeyWordFragment,recyclerViewFragment
        );
        return fragments;
    }

}
