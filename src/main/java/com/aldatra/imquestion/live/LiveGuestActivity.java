/*
 * Guest side of a live room. onCreate binds views, requests camera and audio permissions, and
 * registers for IM message batches. It then reads the host id, host avatar and question from the
 * intent. initViews lays out the video view, joins the host's room with camera and mic off, and
 * loads both avatars. The interaction icon toggles the local camera, the switch icon moves to the
 * other camera, and the shrink icon shows or hides a pull-to-refresh answer list that is fetched
 * page by page. Leaving through back press or destruction sends group command 2, unregisters the
 * observer and quits the room at most once, guarded by roomLeft.
 */
package com.aldatra.imquestion.live;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.utils.ApiClient;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVText;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.buyer.BuyerAnswerAdapter;
import com.aldatra.imquestion.item.AnswerOfferItem;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.util.IMMessageNotifier;
import com.aldatra.imquestion.util.RefreshLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Acts as refresh and load-more listener for the answer list, as disconnect listener for the room,
 * and as Observer of message lists pushed by IMMessageNotifier.
 */
public class LiveGuestActivity extends MyActivity
        implements SwipeRefreshLayout.OnRefreshListener, ILiveRoomOption.onRoomDisconnectListener,
        RefreshLayout.OnLoadListener,Observer {

    // IM/音视频
    @Bind(R.id.av_root_view)
    AVRootView av_root_view;
    // 直播界面
    @Bind(R.id.tv_live_time)
    TextView tv_live_time;
    @Bind(R.id.tv_live_number)
    TextView tv_live_number;
    @Bind(R.id.iv_live_master_user_head)
    ImageView iv_live_master_user_head;
    @Bind(R.id.iv_live_guest_user_head)
    ImageView iv_live_guest_user_head;
    @Bind(R.id.iv_live_close)
    ImageView iv_live_close;
    @Bind(R.id.iv_live_interaction)
    ImageView iv_live_interaction;
    @Bind(R.id.iv_live_shrink)
    ImageView iv_live_shrink;
    @Bind(R.id.iv_live_lamp)
    ImageView iv_live_lamp;
    @Bind(R.id.iv_live_switch_video)
    ImageView iv_live_switch_video;
    /**
     * answers backs the adapter's list, and page holds the next page number to request: onRefresh
     * resets it to 1 and onLoadMore increments it.
     */
    BuyerAnswerAdapter answerAdapter;
    List<AnswerOfferItem> answers = new ArrayList<>();
    int page = 1;
    boolean refreshing;

    // 直播参数
    int hostId;
    private String hostAvatar;

    /**
     * True while the answer panel (refreshLayout) is visible; only shrink() flips it.
     */
    private boolean expanded;

    private QuestionItem question;

    private boolean loaded;

    @Bind(R.id.detail_listview)
    ListView listView;

    @Bind(R.id.rl_refresh)
    RefreshLayout refreshLayout;

    /**
     * Starts false to match autoCamera(false) in joinRoom, so the first press of the interaction
     * button turns the camera on.
     */
    private boolean cameraOn;

    private final int requestCode = 0;
    Handler handler = new Handler();
    Runnable runnable = new GuestRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_guest);
        // Binding has to happen before initViews, which hands av_root_view to the live manager and
        // loads images into the bound avatar views.
        ButterKnife.bind(this);
        // The permission request is asynchronous, so onCreate goes on and joins the room before
        // the user answers the dialog.
        requestRequiredPermissions();
        // Registration happens before joining the room. The matching deleteObserver is in the
        // guarded leave steps of onBackPressed and onDestroy.
        IMMessageNotifier.getInstance().addObserver(this);
        hostId = getIntent().getIntExtra("hostId",0);
        hostAvatar = getIntent().getStringExtra("hostAvatar");
        // question must be present: the adapter receives it, and loadAnswers reads question.id on
        // every request.
        question = (QuestionItem)getIntent().getSerializableExtra("item");
        initViews();
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        answerAdapter = new BuyerAnswerAdapter(this,answers,question,1);
        listView.setAdapter(answerAdapter);
        answerAdapter.setLiveHidden(true);
    }

    /**
     * String form of the configured user id, filled in initViews.
     */
    String userId;

    private void initViews(){
        // The video view is handed to the live manager before joinRoom joins the room.
        ILVLiveManager.getInstance().setAvVideoView(av_root_view);
        userId = String.valueOf(config.getUserId());
        av_root_view.setGravity(3);
        av_root_view.setSubMarginY(getResources().getDimensionPixelSize(R.dimen.small_area_margin_top));   // 右侧视频间的垂直间隔
        av_root_view.setSubMarginX(getResources().getDimensionPixelSize(R.dimen.small_area_marginright));   // 右侧边框与右侧区域的水平间隔
        av_root_view.setSubPadding(getResources().getDimensionPixelSize(R.dimen.small_area_marginbetween));  // 右侧视频的间隔
        av_root_view.setSubWidth(getResources().getDimensionPixelSize((R.dimen.small_area_width)));     // 右侧视频的宽度
        av_root_view.setSubHeight(getResources().getDimensionPixelSize(R.dimen.small_area_height));    // 右侧视频的高度
        av_root_view.setSubCreatedListener(new SubViewCreatedHandler(this));  // 对于右侧小视图的触屏响应
        // The room is joined only after the sub-view sizes, margins and the sub-view listener are
        // configured on av_root_view.
        joinRoom();
        // An avatar that already contains an http or https scheme is loaded unchanged. Any other
        // value is treated as a relative path under the upload base, so "a.jpg" becomes the base
        // followed by "a.jpg".
        if (config.getUser().getAvatar() != null && (config.getUser().getAvatar().contains("http://") || config.getUser().getAvatar().contains("https://"))){
            imageLoader.displayImage(config.getUser().getAvatar(),iv_live_guest_user_head,displayOptions);
        }else {
            imageLoader.displayImage("http://media.example/upload/"+config.getUser().getAvatar(),iv_live_guest_user_head,displayOptions);
        }
        // The host avatar follows the same rule as the guest avatar above.
        if (hostAvatar != null && (hostAvatar.contains("http://") || hostAvatar.contains("https://"))){
            imageLoader.displayImage(hostAvatar,iv_live_master_user_head,displayOptions);
        }else {
            imageLoader.displayImage("http://media.example/upload/"+hostAvatar,iv_live_master_user_head,displayOptions);
        }
    }

    /**
     * Set by whichever of onBackPressed or onDestroy runs first, so leaving the room happens only
     * once per activity.
     */
    private boolean roomLeft;

    @Override
    public void onBackPressed() {
        // Command 2 goes to the whole group before the observer is removed and the room is left.
        // onDestroy skips these three steps once they have run here.
        if (!roomLeft) {
            roomLeft = true;
            sendGroupCommand(2, "");
            IMMessageNotifier.getInstance().deleteObserver(this);
            ILVLiveManager.getInstance().quitRoom(new QuietLiveCallback(this));
        }

        // The default back handling finishes the activity, which later leads to onDestroy;
        // roomLeft is already true by then, so the leave steps are skipped there.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Reached without a back press when the activity ends some other way. The steps are the
        // same, but SilentLiveCallback receives the quit result instead of QuietLiveCallback.
        super.onDestroy();
        if (!roomLeft) {
            roomLeft = true;
            sendGroupCommand(2, "");
            IMMessageNotifier.getInstance().deleteObserver(this);
            ILVLiveManager.getInstance().quitRoom(new SilentLiveCallback(this));
        }
    }

    /**
     * The close icon reuses the back-press path, so leaving the room and finishing stay in one
     * place.
     */
    @OnClick(R.id.iv_live_close)
    public void close(){
        onBackPressed();
    }

    @OnClick(R.id.iv_live_shrink)
    public void shrink(){
        // Opening the panel always reloads from page 1 through onRefresh. Closing it only hides
        // the list and keeps the answers already loaded.
        if (expanded){
            expanded = false;
            refreshLayout.setVisibility(View.GONE);
        }else {
            expanded =  true;
            refreshLayout.setVisibility(View.VISIBLE);
            onRefresh();
        }
    }

    @OnClick(R.id.iv_live_interaction)
    public void switchVideo(){
        // Applies the toggle to whichever camera id is current. The camera-switch icon is visible
        // only while the camera is on.
        if (cameraOn){
            cameraOn = false;
            ILiveRoomManager.getInstance().enableCamera(ILiveRoomManager.getInstance().getCurCameraId(), false);
            iv_live_switch_video.setVisibility(View.GONE);
        }else {
            cameraOn = true;
            ILiveRoomManager.getInstance().enableCamera(ILiveRoomManager.getInstance().getCurCameraId(), true);
            iv_live_switch_video.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_live_switch_video)
    public void switchVideos(){
        // (id + 1) % 2 alternates the camera: id 0 gives 1, id 1 gives 0, and id -1 (no camera)
        // gives 0.
        ILiveRoomManager.getInstance().enableCamera((ILiveRoomManager.getInstance().getCurCameraId() + 1) % 2, true);
    }

    /**
     * Flips between cameras 0 and 1 through switchCamera rather than enableCamera, and does
     * nothing when the current id is -1.
     */
    public void switchCamera() {
        if (ILiveRoomManager.getInstance().getCurCameraId() != -1) {
            if (ILiveRoomManager.getInstance().getCurCameraId() == 0) {
                ILiveRoomManager.getInstance().switchCamera(1);
            } else {
                ILiveRoomManager.getInstance().switchCamera(0);
            }
        }
    }

    /**
     * 加入音视频聊天房间
     */
    private void joinRoom() {
        // The option uses the host id as its identifier, starts with camera and mic off so
        // cameraOn's false start matches, and names this activity as disconnect listener. The
        // mode, role and authBits values are passed exactly as written.
        final ILiveRoomOption hostOption = new ILiveRoomOption(String.valueOf(hostId))
                .autoCamera(false)
                .roomDisconnectListener(this)
                .videoMode(0)
                .controlRole("Guest")
                .authBits(170L)
                .videoRecvMode(1)
                .autoMic(false);
        // 开始连接
        ILVLiveManager.getInstance().joinRoom(hostId, hostOption, new AnchorOfflineCallback(this));
    }

    // 以 LiveGuest 角色升级为互动成员
    final void upToVideoMember()
    {
        ILVLiveManager.getInstance().upToVideoMember("LiveGuest", new PostDelayedCallback(this));
    }

    /**
     * 群命令消息
     *
     * @param cmdCode 自定义命令字
     * @param param   参数
     * @return 发送错误
     */
    public int sendGroupCommand(int cmdCode, String param)
    {
        // Group commands carry no destination id; the SDK delivers them to the room's group.
        ILVCustomCmd cmd = new ILVCustomCmd();
        cmd.setCmd(cmdCode);
        cmd.setParam(param);
        cmd.setType(ILVText.ILVTextType.eGroupMsg);
        return sendCommand(cmd);
    }

    /**
     * 发送私聊命令.C2C,点对点
     *
     * @param cmdCode 命令字
     * @param param   参数,字符串
     * @param destId  目标用户的id
     * @return 发送错误
     */
    public int sendC2cCommand(int cmdCode, String param, String destId)
    {
        ILVCustomCmd cmd = new ILVCustomCmd();
        // Only C2C commands set a destination, which is the id of the single user who receives the
        // command.
        cmd.setDestId(destId);
        cmd.setCmd(cmdCode);
        cmd.setParam(param);
        cmd.setType(ILVText.ILVTextType.eC2CMsg);
        return sendCommand(cmd);
    }

    /**
     * Both command builders end here. The returned int comes straight from sendCustomCmd, and
     * NullLiveCallback receives the asynchronous result.
     */
    private int sendCommand(ILVCustomCmd cmd)
    {
        return ILVLiveManager.getInstance().sendCustomCmd(cmd, new NullLiveCallback(this));
    }

    // Android 6.x以上需要动态申请权限
    void requestRequiredPermissions() {
        //做动态权限申请
        List<String> permission = new ArrayList<>();
        // Runtime permission checks exist only from API 23. Below that level permissions are
        // granted at install and nothing is requested.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.RECORD_AUDIO);
            }
            if (checkSelfPermission(Manifest.permission.WAKE_LOCK)
                    != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.WAKE_LOCK);
            }
            if (checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS)
                    != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            }
            // Only permissions not yet granted are asked for, all in one request with code 0. When
            // everything is already granted, no dialog appears.
            if (permission.size() != 0) {
                requestPermissions((String[]) permission.toArray((new
                        String[permission.size()])), 0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The live room manager's resume runs after the activity's own onResume.
        ILiveRoomManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The live room manager's pause runs after the activity's own onPause.
        ILiveRoomManager.getInstance().onPause();
    }

    @Override
    public void onRoomDisconnect(int code, String desc) {

    }

    /**
     * Sends question_id and the current page as form fields. page must already hold the wanted
     * number, and ListPageCallback handles the reply.
     */
    private void loadAnswers() {
        ApiClient client = new ApiClient(this, "keys/available_keywords");
        client.putParam("question_id", question.id);
        client.putParam("page", page);
        client.postFormAsync("", new ListPageCallback(this) );
    }

    @Override
    public void onLoadMore() {
            // For example, right after a refresh page is 1, so the first load-more requests page
            // 2. setLoading(false) is called as soon as the request has been issued.
            page ++;
            loadAnswers();
        refreshLayout.setLoading(false);
    }

    @Override
    public void onRefresh() {
        // Restarts paging at 1 and sets refreshing before the request goes out.
        refreshing = true;
        page = 1;
        loadAnswers();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Precondition: the notifier must pass a List of TIMMessage; any other argument fails at
        // this cast.
        List<TIMMessage> messageList = (List<TIMMessage>)arg;
        handleMessages(messageList);

    }

    private void handleMessages(List<TIMMessage> messageList) {
        // Messages are walked from the end of the list back to the start, and the elements inside
        // each message are walked in order.
        for (int i = messageList.size() - 1; i >= 0; i--) {
            TIMMessage timMessage = messageList.get(i);
            // 循环遍历新收到的消息
            for (int j = 0; j < timMessage.getElementCount(); j++) {
                // Null elements are skipped before their type is read.
                if (timMessage.getElement(j) == null)
                    continue;
                TIMElem timElem = timMessage.getElement(j);
                TIMElemType elemType = timElem.getType();
                String senderId = timMessage.getSender();

                if (elemType == TIMElemType.GroupSystem){}

                if (elemType == TIMElemType.Custom) {
                    // 开始处理自定义类型消息
                    String senderProfileId = senderId;
                    String nickName = senderId;
                    if (timMessage.getSenderProfile() != null) {
                        senderProfileId = timMessage.getSenderProfile().getIdentifier();
                        nickName = timMessage.getSenderProfile().getNickName();
                    }
                    handleCustomElem(timElem, senderProfileId, nickName);
                }else if ((timMessage.getConversation() != null) && (timMessage.getConversation().getPeer() != null)) {
                    // 文本消息
                    if (elemType == TIMElemType.Text) {

                    }
                }
            }
        }
    }

    private void handleCustomElem(TIMElem timElem, String senderProfileId, String nickName) {
        // 开始处理自定义类型消息
        try {
            // Expects the custom element's bytes to be UTF-8 JSON with an integer userAction. A
            // payload without that key ends up in the JSONException catch below.
            String data = new String(((TIMCustomElem) timElem).getData(), "UTF-8");
            // 将JSON解码为实体对象
            JSONObject object = (JSONObject) new JSONTokener(data).nextValue();
            switch (object.getInt("userAction")) {
                default:
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }  catch (JSONException e) {
        }
    }
}
