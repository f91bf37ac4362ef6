/*
 * Drives the home screen. It inflates and binds the layout once and then reuses it, starts AMap
 * location when no city is saved, and requests the live keywords and the full keyword list through
 * ApiClient, whose callbacks are given this fragment. City changes arrive through an EventBus
 * string event, an activity result or the static pendingArea, and update broadcasts force a
 * reload; the event and pendingArea paths set needRefresh so that the next refreshKeyWords skips
 * the same-day cache. runInBackground lays out keyword groups off the main thread and hands the
 * list to handler. onDestroy unbinds the views, unregisters EventBus and the receiver, and stops
 * location.
 */
package com.aldatra.imquestion.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.andexert.library.RippleView;
import com.zalvotia.utils.ActivityUtils;
import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DensityUtils;
import com.zalvotia.utils.ScreenUtils;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.HomeRecommendAdapter;
import com.aldatra.imquestion.base.MyFragment;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.KeyWordItem;
import com.aldatra.imquestion.item.KeyWordSortItem;
import com.aldatra.imquestion.item.RecommendItem;
import com.aldatra.imquestion.util.MultiDexHelper;
import com.aldatra.imquestion.view.TextSwitcherView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings("deprecation")
public class HomeFragment extends MyFragment{
    private static final int requestCode = 2457;
    /**
     * Static, so it can be set while this fragment has no view; onStart applies it once and then
     * clears it.
     */
    public static String pendingArea;
    @Bind(R.id.tv_area_name)TextView tv_area_name;
    @Bind(R.id.tv_service_city)TextView tv_service_city;
    @Bind(R.id.tv_service_number)TextView tv_service_number;
    @Bind(R.id.tv_home_notice)TextSwitcherView tv_home_notice;
    @Bind(R.id.tv_key_des)TextView tvKeyDes;
    @Bind(R.id.iv_keyword_shifu)ImageView iv_keyword_shifu;
    @Bind(R.id.rippleView)RippleView rippleView;

    private View rootView;
    private HeadHomeView headView;
    HomeRecommendAdapter recommendAdapter;
    List<RecommendItem> recommendItems = new ArrayList<>();

    public AMapLocationClient locationClient = null;//定位发起端
    public AMapLocationClientOption locationOption = null;//定位参数
    /**
     * When true, the next refreshKeyWords ignores the same-day cache and posts a fresh request;
     * the flag is cleared as that request starts.
     */
    public boolean needRefresh;
    boolean loading;//避免重复提交

    private ArrayList<String> keyWordList = new ArrayList<String>();
    private int sortIndex =0;
    private final int defaultId = 123;
    /**
     * Receives the laid-out keyword groups from runInBackground as msg.obj; HomeHandler is given
     * this fragment when it is built.
     */
    private Handler handler = new HomeHandler(HomeFragment.this);

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root view is built only once. On later calls it is detached from its former parent
        // so the same view can be returned and attached again, and EventBus registration, location
        // setup and view init are skipped.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        } else {
            EventBus.getDefault().register(this);
            // initLocation must run before initViews, which may call locationClient.startLocation.
            initLocation();//初始化定位
            initViews(inflater,container);
        }
        return rootView;
    }

    private void initViews(LayoutInflater inflater,ViewGroup container) {
        rootView = inflater.inflate(R.layout.home_fragment, container, false);
        // Binding must follow inflation so the @Bind fields are set before the listeners and texts
        // below use them.
        ButterKnife.bind(this,rootView);
        ActivityUtils.init(getActivity());
        tv_area_name.setOnClickListener(new CityClickListener(HomeFragment.this));
        rippleView.setOnRippleCompleteListener(new RippleClickListener(HomeFragment.this));
        // An empty saved city name starts location; otherwise the saved name fills both city
        // labels without locating.
        if("".equals(HomePrefs.getCityName())) locationClient.startLocation();//开始定位
        else {
            tv_area_name.setText(HomePrefs.getCityName());
            tv_service_city.setText(HomePrefs.getCityName());
        }

        loadLiveKeyWords();//高活跃度关键词

        refreshKeyWords();//关键词
        tvKeyDes.setTextSize(16);
        tvKeyDes.setTextColor(Color.WHITE);
        tvKeyDes.setText("看看谁可以立即提供娱乐服务");
    }

    private void loadLiveKeyWords() {//高活跃度关键词
        ApiClient keyWordApi =new ApiClient(getActivity(),"keys/live_key_words");
        keyWordApi.postFormAsync("",new ServiceNumberCallback(this));
    }

    public void addQuestion() {//提交需求项
        UserSession session = UserSession.getInstance(getActivity());

        // A fixed default keyword (id 1739, price 0, distance 100.0) is built and then replaced by
        // whatever isMe returns for the session's keywords; the resulting values are posted with
        // the session's location and address.
        KeyWordItem item = new KeyWordItem();
        item.id = 1739;
        item.key_word = "休闲娱乐";
        item.price = 0;
        item.distance = 100.0;

        item = item.isMe(session.getKeyWords());

        ApiClient questionApi =new ApiClient(getActivity(),"json/add_question");
        questionApi.putParam("lat",session.getLatitude());
        questionApi.putParam("lon",session.getLongitude());
        questionApi.putParam("addr",session.getAddr());
        questionApi.putParam("content",item.key_word);//关键词为内容
        questionApi.putParam("key_word_id",item.getId());
        questionApi.putParam("price",item.price);//悬赏的积分
        questionApi.putParam("distance",item.getDistance());
        questionApi.postFormAsync("正在提交...",new DemandDetailCallback(this));
    }


	/*
    初始化定位
	 */
    public void initLocation(){
        //初始化client
        locationClient = new AMapLocationClient(getActivity());
        // locationListener is an instance field set when the fragment is constructed, so it
        // already holds a listener when onCreateView calls this.
        locationClient.setLocationListener(locationListener);
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        // Location repeats instead of running once, every 1800000 ms (30 minutes), until onDestroy
        // stops the client.
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        locationOption.setInterval(1800000);
        locationClient.setLocationOption(locationOption);
    }
    /**
     * 定位监听
     */
    public AMapLocationListener locationListener = new HomeLocationListener(this);

	/*
	更换城市
	*/
    @Subscribe
    public void onEventMainThread(String event){
        // A non-empty city name updates the label and forces a reload that bypasses the day cache;
        // an empty one only shows the fallback label.
        if (!TextUtils.isEmpty(event)){
            tv_area_name.setText(event);
            needRefresh = true;
            refreshKeyWords();
        }else {
            tv_area_name.setText("秒回者");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied once, because clearing pendingArea keeps a later onStart from applying it again.
        // needRefresh is only set here, so the reload waits for the next refreshKeyWords call.
        if (pendingArea != null) {
            tv_area_name.setText(pendingArea);
            pendingArea = null;
            needRefresh = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 78 with RESULT_OK and a non-empty title extra is handled. The service
        // count label is reset to 0 before the live keywords are requested again.
        if (resultCode == Activity.RESULT_OK && requestCode == 78 && data != null) {
            String cityName = data.getStringExtra("title");
            if (!TextUtils.isEmpty(cityName)) {
                tv_area_name.setText(cityName);
                tv_service_city.setText(cityName);
                tv_service_number.setText("0");
                loadLiveKeyWords();//获取高活跃度关键词
            }
        }
    }

    /**
     * 获取师父推荐的数据
     */
    public void loadRecommendKeyWords() {
        ApiClient autoKeyWordApi =new ApiClient(getActivity(),"keys/rcmd_key_words");
        autoKeyWordApi.postFormAsync("获取数据中...",new RecommendCallback(this));
    }



	/*
    获取关键词
	*/
    public void refreshKeyWords() {
        // With no network the method returns before loading is set, so a later call can still run.
        if (!ApiClient.isNetworkAvailable(getActivity())) {
            showToast("当前网络没有连接,请连接网络");
            return;
        }
        // A call made while a load is in flight returns at once; loading stays set until the reply
        // handling clears it.
        if (!loading) loading = true;
        else return;  //重复提交
        Calendar cal = Calendar.getInstance();
        int currentDay = cal.get(Calendar.DATE);
        // Calendar.DATE is the day of the month, so only that number is compared. With saved day
        // 14, today 14 and needRefresh false, the cached reply is read; with today 15, or with
        // needRefresh true, the current day is saved and a new request is posted.
        if (HomePrefs.getSavedDay() == currentDay && !needRefresh) {//新的一天重新获取数据，保存
            ApiClient autoKeyWordApi =new ApiClient(getActivity(),"keys/all_key_word");
            autoKeyWordApi.fetchCachedAsync("",new AllKeyWordLogCallback(this));
        } else {
            needRefresh = false;
            HomePrefs.saveDay(currentDay);
            ApiClient autoKeyWordApi =new ApiClient(getActivity(),"keys/all_key_word");
            autoKeyWordApi.postFormAsync("",new AllKeyWordSaveCallback(this));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Lays out each group's keyword chips to find where two rows end. Groups named 我的 are skipped,
     * and so is any step that runs while getActivity returns null. The returned list holds the
     * same group objects as data, so end is set in both.
     */
    private List<KeyWordSortItem> buildKeyWordSorts(List<KeyWordSortItem> data) {
        FragmentActivity activity = null;
        List<KeyWordSortItem> items = new ArrayList<KeyWordSortItem>();
        for (int i=0;i<data.size();i++){
            activity = getActivity();//获取批量布局过程中fragment没准备好时跳过，避免崩溃
            if (activity != null && !"我的".equals(data.get(i).name)) {//排除 "我的" 的关键词
                // The usable width is the screen width less 20 dp, recomputed for each group.
                int screenWidth = ScreenUtils.getScreenWidth(activity)-DensityUtils.dpToPx(activity, 20);
                KeyWordSortItem sortItem = data.get(i);
                items.add(sortItem);
                int rows = 1;//设置条条数
                int width = 0;
                for (int j = 0; j < data.get(i).keys.size(); j++) {
                    activity = getActivity();//获取批量布局过程中fragment没准备好时跳过，避免崩溃
                    if (activity != null && !"我的".equals(data.get(i).name)) {//排除 "我的" 的关键词
                        LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_key_word_textview, null);
                        LinearLayout parent = (LinearLayout) layout.findViewById(R.id.key_word_parent);
                        if ("我的".equals(data.get(i).name))
                            parent.setBackgroundResource(R.drawable.ic_me_key_word);
                        else parent.setBackgroundResource(R.drawable.ic_all_key_word);
                        TextView keyWord = (TextView) layout.findViewById(R.id.key_word);
                        ImageView state = (ImageView) layout.findViewById(R.id.state);
                        KeyWordItem item = data.get(i).keys.get(j);
                        if (item.state == 0) {
                            state.setVisibility(View.GONE);
                            parent.setBackgroundResource(R.drawable.ic_me_key_word_shen);
                        } else {
                            if (item.is_have_receive) state.setVisibility(View.GONE);
                            else state.setVisibility(View.GONE);
                        }
                        keyWord.setText(item.key_word);
                        // measure(0, 0) passes an unspecified spec, so each chip reports its
                        // natural width.
                        layout.measure(0, 0);
                        width += layout.getMeasuredWidth();
                        // Chip widths are summed until they pass the usable width, and the chip
                        // that overflows starts the next row. With width 1060 and chips of 400:
                        // chips 0 and 1 make 800, chip 2 reaches 1200 so row 2 starts at 400, chip
                        // 3 makes 800, and chip 4 reaches 1200 so rows becomes 3, end is set to 4
                        // and the loop stops. If every chip fits in two rows, end is left
                        // unchanged.
                        if (width > screenWidth) {
                            width = 0;
                            rows += 1;//换行设置
                            if (rows > 2) {
                                data.get(i).end = j;
                                break;
                            }
                            width += layout.getMeasuredWidth();
                        }
                    }
                }
            }
        }
        return items;
    };
    final void runInBackground(final String lastUpdateTimestamp) {
        new Thread(new Runnable() {
            public void run() {
                // This runs off the main thread. The reply is parsed into the session's groups
                // first (this also clears loading). The result reaches the main thread only
                // through handler, as msg.obj with what left at 0.
                new KeyWordSortRunnable(HomeFragment.this, lastUpdateTimestamp).run();
                List<KeyWordSortItem> data = UserSession.getInstance(getActivity()).getKeyWordSorts();
                List<KeyWordSortItem> dataTemp = buildKeyWordSorts(data);//耗时操作，注意线程同步
                Message msg = Message.obtain();
                msg.obj = dataTemp;
                handler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter updateFilter = new IntentFilter();
        updateFilter.addAction("com.aldatra.imquestion.broadcast_update_home");//首页更新
        updateFilter.addAction("com.aldatra.imquestion.broadcast_me_service_pass");//我的服务过审
        // The flag keeps repeated onResume calls from registering the receiver twice; both actions
        // share one filter.
        if (!receiverRegistered) {
            getActivity().registerReceiver(updateReceiver, updateFilter);
            receiverRegistered = true;
        }
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);//优先注销view
        EventBus.getDefault().unregister(this);
        if (locationClient!=null){
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        FragmentActivity activity = null;
        // The receiver is unregistered only while an activity is attached.
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the call is wrapped and any failure is only logged.
        if (!((activity = getActivity()) == null))
            try {
                activity.unregisterReceiver(updateReceiver);
            } catch (Exception e) {
                Log.e("MessageFragment", "unregisterReceiver", e);
            }
        super.onDestroy();
    }

    /**
     * Created with the fragment and reused across resumes, so unregisterReceiver gets the same
     * instance that was registered.
     */
    HomeBroadcastReceiver updateReceiver = new HomeBroadcastReceiver();
    private boolean receiverRegistered;
    class HomeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions are treated alike: the day cache is bypassed and the keywords are
            // reloaded.
            if ("com.aldatra.imquestion.broadcast_update_home".equals(intent.getAction())
                    || "com.aldatra.imquestion.broadcast_me_service_pass".equals(intent.getAction())) {
                needRefresh = true;
                refreshKeyWords();
            }
        }
    }

    /**
     * Returns the secondary-dex class names that the context's class loader has already loaded,
     * written as class file paths. It returns null when the helper reports no entries or when any
     * reflection step throws.
     */
    public List<String> filterLoadedClasses(Context context) {
        try {
            // 已加载的类
            List<String> realLoadedDex = new ArrayList<String>();
            MultiDexHelper multiDexFixAPI = new MultiDexHelper();
            // 1. 获取从Dex加载类
            List<String> historyLoadedClassesFromDex = multiDexFixAPI.loadSecondaryDexEntries(context);
            if(historyLoadedClassesFromDex == null || historyLoadedClassesFromDex.isEmpty()) {
                return null;
            }
            // 2. 获取真实加载类，将.全部转换为/并追加.class
            Method findLoadedClassMethod = ClassLoader.class.getDeclaredMethod("findLoadedClass", new Class[]{String.class});
            findLoadedClassMethod.setAccessible(true);
            ClassLoader classLoader = context.getClassLoader();
            for(String clazz : historyLoadedClassesFromDex) {
                if(findLoadedClassMethod.invoke(classLoader, clazz) != null) {
                    // In the regex, $ matches the end of the name, so .class is appended: a.b.C
                    // becomes a/b/C.class.
                    realLoadedDex.add(clazz.replaceAll("\\.", "/").replaceAll("$", ".class"));
                }
            }
            return realLoadedDex;
        } catch(Exception e) {
            e.printStackTrace();

        }
        return null;

    }

}
