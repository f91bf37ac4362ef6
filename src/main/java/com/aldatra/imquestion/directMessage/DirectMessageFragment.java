/*
 * Hosts a two-page screen: page 0 is RongIM's conversation list and page 1 is a QuestionFragment,
 * with a TabLayout kept in step with the CustomViewPager. It also registers the RongIM user-info
 * provider, so lookups go from UserInfoProviderImpl through handler to requestUserInfo, whose
 * callback refreshes RongIM's cache. A delete mode is entered by delete and left by cancelDirect
 * or deleteAllDirect. It swaps the tabs for a select-all/cancel bar, turns scan scroll off on the
 * pager, forwards the mode to questionFragment and broadcasts the isShow flag. The delete icon
 * shows only when the pager rests on page 1.
 */
package com.aldatra.imquestion.directMessage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.base.BasePagerAdapter;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyFragment;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.view.CustomViewPager;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class DirectMessageFragment extends MyFragment implements ViewPager.OnPageChangeListener {

    /**
     * Message code that links a RongIM lookup in UserInfoProviderImpl to requestUserInfo through
     * MessageHandler.
     */
    static final int MESSAGE_UPDATE = 0x555;
    MessageViewPagerAdapter pagerAdapter;
    private View rootView;
    private TextView unreadText;
    private TextView titleText;
    private List<String> titles = new ArrayList<>();
    private QuestionFragment questionFragment;
    @Bind(R.id.tab_direct)
    TabLayout tab_direct;
    @Bind(R.id.pager_direct)
    CustomViewPager pager_direct;
    @Bind(R.id.tv_select_all_direct)
    TextView tv_select_all;
    @Bind(R.id.tv_cancel_direct)
    TextView tv_cancel;
    @Bind(R.id.iv_delete_send)
    ImageView iv_delete_send;
    @Bind(R.id.iv_delete_all_direct)
    ImageView iv_delete_all_direct;
    @Bind(R.id.ll_direct_delete_all)
    LinearLayout ll_direct_delete_all;
    BasePagerAdapter basePagerAdapter;
    /**
     * Last page index reported by onPageScrolled. It is read when scrolling goes idle.
     */
    private int currentPosition;
    /**
     * Select-all toggle state, which delete resets to false.
     */
    private boolean allSelected;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView != null) {//缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Rebinding is needed because onDestroyView unbinds, which nulls the bound fields
            // while rootView is kept for reuse.
            ButterKnife.bind(this, rootView);
            return rootView;
        }

        // Only the first call gets here, so tabs, pages and RongIM setup are built once.
        initView(inflater, container);
        return rootView;
    }

    /**
     * 初始化 view
     *
     * @param inflater
     * @param container
     */
    private void initView(LayoutInflater inflater, ViewGroup container) {

        rootView = inflater.inflate(R.layout.direct_message_fragment, container, false);
        ButterKnife.bind(this, rootView);
        titles.add(getString(R.string.direct_message_list));
        titles.add(getString(R.string.me_sponsor));


        // Each tab inflates its own msg layout. After both, unreadText and titleText point at the
        // second tab's views.
        View msgItem1 = LayoutInflater.from(getActivity()).inflate(R.layout.msg, null);
        unreadText = (TextView) msgItem1.findViewById(R.id.unread);
        titleText = (TextView) msgItem1.findViewById(R.id.title);
        titleText.setText(getString(R.string.direct_message_list));
        tab_direct.addTab(tab_direct.newTab().setCustomView(msgItem1));

        View msgItem2 = LayoutInflater.from(getActivity()).inflate(R.layout.msg, null);
        unreadText = (TextView) msgItem2.findViewById(R.id.unread);
        titleText = (TextView) msgItem2.findViewById(R.id.title);
        titleText.setText(getString(R.string.me_sponsor));
        tab_direct.addTab(tab_direct.newTab().setCustomView(msgItem2));


        ConversationListFragment listFragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                .build();
        listFragment.setUri(uri);
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.direct_message_list));
        listFragment.setArguments(bundle);


        // Kept in a field because every delete-mode method calls into it.
        this.questionFragment = new QuestionFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("title", getString(R.string.me_sponsor));
        questionFragment.setArguments(bundle1);

        // The child fragment manager keeps both pages inside this fragment. The order added here
        // fixes indexes 0 and 1, which onPageScrollStateChanged relies on.
        basePagerAdapter = new BasePagerAdapter(getChildFragmentManager());
        basePagerAdapter.addFragment(listFragment);
        basePagerAdapter.addFragment(questionFragment);

        pager_direct.setAdapter(basePagerAdapter);

        // Listeners in both directions keep tab and pager in step: swipes move the tab indicator
        // and tab taps move the pager. This fragment also listens, to track currentPosition.
        pager_direct.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_direct));
        pager_direct.addOnPageChangeListener(this);
        tab_direct.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager_direct));
        pager_direct.setCurrentItem(0);
        // setTabsFromPagerAdapter removes the tabs added above and creates new ones from the
        // adapter, so the custom views must be put back on tabs 0 and 1. This needs the adapter to
        // yield at least two tabs.
        tab_direct.setTabsFromPagerAdapter(basePagerAdapter);
        tab_direct.getTabAt(0).setCustomView(msgItem1);
        tab_direct.getTabAt(1).setCustomView(msgItem2);

        // The provider returns null at once and requests the data through handler. The true flag
        // lets RongIM cache what refreshUserInfoCache supplies later.
        RongIM.setUserInfoProvider(new UserInfoProviderImpl(this), true);
        final UserSession userSession = UserSession.getInstance(getActivity());
        if (userSession.getUser().getAvatar() != null && (userSession.getUser().getAvatar().contains("http://") || userSession.getUser().getAvatar().contains("https://"))) {
            RongIM.getInstance().setCurrentUserInfo(
                    new UserInfo(String.valueOf(userSession.getUserId()), userSession.getUser().getName(), Uri.parse(userSession.getUser().getAvatar())));
        } else {
            RongIM.getInstance().setCurrentUserInfo(
                    new UserInfo(String.valueOf(userSession.getUserId()), userSession.getUser().getName(), userSession.getUser().getAvatar() == null ? null : Uri.parse("http://cms.questions.example/upload/" + userSession.getUser().getAvatar())));
        }

        RongIM.getInstance().setMessageAttachedUserInfo(true);

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private ApiClient buildMyQuestionRequest() {
        return new ApiClient(getActivity(), "json/my_question");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields while rootView stays cached, so onCreateView must
        // rebind before reusing it.
        ButterKnife.unbind(this);
    }


    /**
     * Built with the no-argument Handler constructor, so messages run on the Looper of the thread
     * that constructs this fragment. MessageHandler turns them into requestUserInfo calls.
     */
    Handler handler = new MessageHandler(this);

    /**
     * 接口获取用户信息
     *
     * @param userId
     */
    final void requestUserInfo(final String userId) {
        // Posts user_id. The callback keeps userId itself, so the reply is filed under the id
        // RongIM asked about.
        ApiClient client = new ApiClient(getActivity(), "json/get_user_info");
        client.putParam("user_id", userId);
        client.sendPost(new UserInfoRequestCallback(this, userId));
    }



    /**
     * Enters delete mode: it hides the tabs and delete icon, shows cancel, select-all and the
     * delete-all bar, and turns scan scroll off. allSelected is reset, so the first select-all tap
     * checks every item.
     */
    @OnClick(R.id.iv_delete_send)
    public void delete(){
        tv_cancel.setVisibility(View.VISIBLE);
        tv_select_all.setVisibility(View.VISIBLE);
        tab_direct.setVisibility(View.GONE);
        ll_direct_delete_all.setVisibility(View.VISIBLE);
        pager_direct.setScanScroll(false);
        iv_delete_send.setVisibility(View.GONE);
        allSelected = false;
        questionFragment.setDeleteMode(true);
        // Sends isShow=true to whatever registers for this action. cancelDirect and
        // deleteAllDirect send false.
        Intent intent = new Intent("com.aldatra.imquestion.broadcast_update_delete_ui");
        intent.putExtra("isShow",true);
        getActivity().sendBroadcast(intent);
    }
    /**
     * Undoes each view change made by delete and returns the question list to normal mode. Item
     * checks and allSelected are left as they are.
     */
    @OnClick(R.id.tv_cancel_direct)
    public void cancelDirect(){
        tv_cancel.setVisibility(View.GONE);
        tv_select_all.setVisibility(View.GONE);
        tab_direct.setVisibility(View.VISIBLE);
        ll_direct_delete_all.setVisibility(View.GONE);
        pager_direct.setScanScroll(true);
        iv_delete_send.setVisibility(View.VISIBLE);
        questionFragment.setDeleteMode(false);

        Intent intent = new Intent("com.aldatra.imquestion.broadcast_update_delete_ui");
        intent.putExtra("isShow",false);
        getActivity().sendBroadcast(intent);
    }
    /**
     * Toggles allSelected and pushes it to the list: the first tap checks every question, the
     * second unchecks all, and so on.
     */
    @OnClick(R.id.tv_select_all_direct)
    public void selectAllDirect(){
        if(!allSelected){
            allSelected = true;
            questionFragment.setAllChecked(allSelected);
        }else {
            allSelected = false;
            questionFragment.setAllChecked(allSelected);
        }
    }
    /**
     * deleteSelected only sends the hide requests, so delete mode is left right away, before those
     * requests are answered.
     */
    @OnClick(R.id.iv_delete_all_direct)
    public void deleteAllDirect(){
        questionFragment.deleteSelected();
        tv_cancel.setVisibility(View.GONE);
        tv_select_all.setVisibility(View.GONE);
        tab_direct.setVisibility(View.VISIBLE);
        ll_direct_delete_all.setVisibility(View.GONE);
        pager_direct.setScanScroll(true);
        iv_delete_send.setVisibility(View.VISIBLE);
        questionFragment.setDeleteMode(false);

        Intent intent = new Intent("com.aldatra.imquestion.broadcast_update_delete_ui");
        intent.putExtra("isShow",false);
        getActivity().sendBroadcast(intent);
    }

    /**
     * While scrolling, position is the page at the left edge. Once idle it equals the shown page.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Acts only when scrolling stops, so the icon does not flicker mid-swipe. Page 1 is
        // questionFragment, e.g. resting on page 0 hides the delete icon.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if(currentPosition == 1){
               iv_delete_send.setVisibility(View.VISIBLE);
            }else {
                iv_delete_send.setVisibility(View.GONE);
            }
        }
    }
}
