/*
 * Runs a live video room as its host. It binds the layout, asks for missing camera and audio
 * permissions, configures the shared video view and creates the room, then reacts to clicks and
 * custom IM messages. requestMissingPermissions sets permissionsPending before setupViews checks
 * it, so the room is created either in setupViews or later in onRequestPermissionsResult. The
 * activity observes the IM notifier while open, and on back press and on destroy it removes itself
 * and quits the room.
 */
package com.aldatra.imquestion.live;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.av.sdk.AVVideoCtrl;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVText;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.util.IMMessageNotifier;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class LiveActivity extends MyActivity implements Observer {
	/**
	 * Set from the logged-in user's id in setupViews; createRoom builds its room id from hostId
	 * instead.
	 */
	String roomId;

	@Bind(R.id.av_root_view) AVRootView av_root_view;
	private boolean isRoomCreated;
	/**
	 * True from a permission request until its result arrives; while true, setupViews leaves room
	 * creation to onRequestPermissionsResult.
	 */
	private boolean permissionsPending;
	@Bind(R.id.tv_live_time) TextView tv_live_time;
	@Bind(R.id.tv_live_number) TextView tv_live_number;
	@Bind(R.id.iv_live_master_user_head) ImageView iv_live_master_user_head;
	@Bind(R.id.iv_live_guest_user_head) ImageView iv_live_guest_user_head;
	@Bind(R.id.iv_live_close) ImageView iv_live_close;
	@Bind(R.id.iv_live_interaction) ImageView iv_live_interaction;
	@Bind(R.id.iv_live_switch_video) ImageView iv_live_switch_video;
	@Bind(R.id.iv_live_lamp) ImageView iv_live_lamp;
	private final int roomType = 0;
	/**
	 * Comes from the hostId intent extra, 0 when absent; it is both the room id string and the id
	 * passed to createRoom.
	 */
	private int hostId;
	private String masterAvatar;
	private String guestAvatar;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_master);
		ButterKnife.bind(LiveActivity.this);

		hostId = getIntent().getIntExtra("hostId", 0);
		guestAvatar = getIntent().getStringExtra("guestAvatar");
		// This only requests permissions that are missing. The room is created once the user has
		// answered.
		requestMissingPermissions();
		// Registered right after binding; update may run whenever the notifier publishes, and the
		// custom-message handling touches iv_live_guest_user_head, so the views must already be
		// bound.
		IMMessageNotifier.getInstance().addObserver(this);
		setupViews();
	}

	private void setupViews() {
		//设置主画面
		ILVLiveManager.getInstance().setAvVideoView(av_root_view);

		roomId = String.valueOf(config.getUserId());
		//设置小画面靠左显示
		av_root_view.setGravity(Gravity.LEFT);
		//设置小画面的垂直方向的外边距
		av_root_view.setSubMarginY(getResources().getDimensionPixelSize(R.dimen.small_area_margin_top));
		av_root_view.setSubMarginX(getResources().getDimensionPixelSize(R.dimen.small_area_marginright));
		//设置小画面之间的空隙
		av_root_view.setSubPadding(getResources().getDimensionPixelSize(R.dimen.small_area_marginbetween));
		//设置小画面的宽高
		av_root_view.setSubWidth(getResources().getDimensionPixelSize(R.dimen.small_area_width));
		av_root_view.setSubHeight(getResources().getDimensionPixelSize(R.dimen.small_area_height));

		//设置小画面创建时的监听
		av_root_view.setSubCreatedListener(new LiveSubViewCreatedListener(LiveActivity.this));

		// Skipped while a permission request is pending; below Android M, or with all four
		// permissions already held, the flag stays false and the room is created here.
		if (!permissionsPending) {
			createRoom();
		}

		// An avatar containing an http or https scheme is loaded as it is; anything else is
		// treated as a relative upload path and appended to the fixed upload base URL. The guest
		// avatar below follows the same rule.
		if (config.getUser().getAvatar() != null && (config.getUser().getAvatar().contains("http://") || config.getUser().getAvatar().contains("https://"))) {
			imageLoader.displayImage(config.getUser().getAvatar(), iv_live_master_user_head, displayOptions);
		} else {
			imageLoader.displayImage("http://media.example/upload/" + config.getUser().getAvatar(), iv_live_master_user_head, displayOptions);
		}
		if (guestAvatar != null && (guestAvatar.contains("http://") || guestAvatar.contains("https://"))) {
			imageLoader.displayImage(guestAvatar, iv_live_guest_user_head, displayOptions);
		} else {
			imageLoader.displayImage("http://media.example/upload/" + guestAvatar, iv_live_guest_user_head, displayOptions);
		}
	}

	@Override public void onBackPressed() {
		// Removing the observer before quitting means later notifier updates no longer reach this
		// activity while it closes.
		IMMessageNotifier.getInstance().deleteObserver(this);
		//退出事件
		ILVLiveManager.getInstance().quitRoom(new BackPressedQuitRoomCallback(LiveActivity.this));
		super.onBackPressed();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		IMMessageNotifier.getInstance().deleteObserver(this);
		//退出事件
		ILVLiveManager.getInstance().quitRoom(new DestroyQuitRoomCallback(LiveActivity.this));
	}

	@OnClick(R.id.iv_live_close)
	public void close() {
		// Close goes through the normal back path, so observer removal, room quit and finishing
		// happen in one place.
		onBackPressed();
	}

	/**
	 * 创建房间
	 */
	private void createRoom() {
		// The room id is the host id as text; with the default extra of 0 it is "0".
		String roomid = String.valueOf(hostId);
		ILiveRoomOption hostOption = new ILiveRoomOption<>(roomid)
				.controlRole("LiveMaster")
				.authBits(-1L)
				.cameraId(0)// 前置摄像头
				.videoRecvMode(1);

		ILVLiveManager.getInstance().createRoom(hostId, hostOption, new CreateRoomFailCallBack(LiveActivity.this));
	}

	/**
	 * Builds a C2C-typed custom command addressed to destId and returns the send call's integer
	 * result unchanged; the later outcome is reported to SendCustomCmdCallback.
	 */
	public int sendCustomCommand(int cmd, String param, String destId) {
		ILVCustomCmd customCmd = new ILVCustomCmd();
		customCmd.setDestId(destId);
		customCmd.setCmd(cmd);
		customCmd.setParam(param);
		//设置该自定义消息是否属于会话消息
		customCmd.setType(ILVText.ILVTextType.eC2CMsg);
		int ret = dispatchCommand(customCmd);
		return ret;
	}

	private int dispatchCommand(ILVCustomCmd cmd) {
		return ILVLiveManager.getInstance().sendCustomCmd(cmd, new SendCustomCmdCallback(LiveActivity.this));
	}

	/**
	 * Collects whichever of the camera, record-audio, wake-lock and audio-settings permissions are
	 * not granted and asks for them in one request with code 0. Below Android M nothing is
	 * checked, and permissionsPending stays false.
	 */
	void requestMissingPermissions() {
		List<String> permissionList = new ArrayList<>();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				permissionList.add(Manifest.permission.CAMERA);
			}
			if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
				permissionList.add(Manifest.permission.RECORD_AUDIO);
			}
			if (checkSelfPermission(Manifest.permission.WAKE_LOCK) != PackageManager.PERMISSION_GRANTED) {
				permissionList.add(Manifest.permission.WAKE_LOCK);
			}
			if (checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
				permissionList.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
			}
			// When nothing is missing, no request is made, so the flag stays false and setupViews
			// creates the room directly.
			if (permissionList.size() != 0) {
				String[] permissionArray = permissionList.toArray(new String[permissionList.size()]);
				permissionsPending = true;
				requestPermissions(permissionArray, 0);
			}
		}
	}

	@Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Requires request code 0 and the pending flag, and clears the flag before creating the
		// room, so a repeated result for the same request cannot create the room a second time.
		if (requestCode == 0 && permissionsPending) {
			permissionsPending = false;
			createRoom();
		}
	}

	@Override protected void onResume() {
		super.onResume();
		ILiveRoomManager.getInstance().onResume();
	}

	@Override protected void onPause() {
		super.onPause();
		ILiveRoomManager.getInstance().onPause();
	}

	@OnClick(R.id.iv_live_switch_video)
	public void switchVideo() {
		// Toggles between camera ids 0 and 1: from 0, (0 + 1) % 2 gives 1; from 1, (1 + 1) % 2
		// gives 0.
		ILiveRoomManager.getInstance().enableCamera((ILiveRoomManager.getInstance().getCurCameraId() + 1) % 2, true);
	}

	@OnClick(R.id.iv_live_lamp)
	public void lamp() {
		// Camera id 0 is the front camera that createRoom opens, so the toast asks the user to
		// switch cameras first; any other id goes on to toggleFlash.
		switch (ILiveRoomManager.getInstance().getCurCameraId()) {
		case 0:
			Toast.makeText(LiveActivity.this, "这是前置摄像头不能打开闪光灯,请先切换摄像头", Toast.LENGTH_SHORT).show();
			break;
		default:
			toggleFlash();
			break;
		}
	}

	// 闪光灯状态开关，true是打开，false是关闭
	boolean isLampOn = false;

	// 打开或者关闭闪光灯
	private void toggleFlash() {
		// Each step checks for null and type because the SDK returns the camera and its handler as
		// plain Objects; if any is missing or of another type, nothing is posted.
		AVVideoCtrl avVideoCtrl = ILiveSDK.getInstance().getAvVideoCtrl();
		if (null != avVideoCtrl) {
			Object cameraObj = avVideoCtrl.getCamera();
			if (null != cameraObj && cameraObj instanceof Camera) {
				Camera.Parameters parameters = ((Camera) cameraObj).getParameters();
				if (null != parameters) {
					Object handlerObj = avVideoCtrl.getCameraHandler();
					if (null != handlerObj && handlerObj instanceof Handler) {
						// This method only reads isLampOn; which runnable is posted depends on its
						// value at the time of the tap.
						if (!isLampOn) {
							//这里的handler对象是摄像头的专门处理线程的handler所以需要发送到该线程去执行
							Handler handler = (Handler) handlerObj;
							//打开闪光灯
							handler.post(new TorchOnRunnable(LiveActivity.this, parameters, cameraObj));
						} else {
							//这里的handler对象是摄像头的专门处理线程的handler所以需要发送到该线程去执行
							Handler handler = (Handler) handlerObj;
							//关闭闪光灯
							handler.post(new TorchOffRunnable(LiveActivity.this, parameters, cameraObj));
						}
					}
				}
			}
		}
	}

	/**
	 * The notifier's argument is cast to a message list without a check, so the notifier must
	 * publish a List<TIMMessage>.
	 */
	@Override public void update(Observable o, Object arg) {
		// 处理接受到的消息
		handleMessages((List<TIMMessage>) arg);
	}

	private void handleMessages(List<TIMMessage> msgs) {
		// Walks the batch from its last message to its first, and the elements within each message
		// in order.
		for (int i = msgs.size() - 1; i >= 0; i--) {
			TIMMessage msg = msgs.get(i);
			for (int j = 0; j < msg.getElementCount(); ++j) {
				if (msg.getElement(j) != null) {
					TIMElem elem = msg.getElement(j);
					// 获取当前元素的类型
					TIMElemType elemType = elem.getType();
					String fromUser = msg.getSender();
					if (elemType == TIMElemType.GroupSystem) {
					}
					// For custom elements, the sender's profile overrides both the id and the
					// nickname when present; otherwise the raw sender string is used for both.
					if (elemType == TIMElemType.Custom) {
						String userId = fromUser;
						String nickName = fromUser;
						if (null != msg.getSenderProfile()) {
							userId = msg.getSenderProfile().getIdentifier();
							nickName = msg.getSenderProfile().getNickName();
						}
						handleCustomElem(elem, userId, nickName);
					} else if ((msg.getConversation() != null && msg.getConversation().getPeer() != null)) {
						if (elemType == TIMElemType.Text) {
						}
					}
				}
			}
		}
	}

	/**
	 * 处理自定义消息
	 */
	private void handleCustomElem(TIMElem elem, String userId, String nickName) {
		// The cast relies on handleMessages calling this only for Custom elements. The payload is
		// decoded as UTF-8 and read as a JSON object with an integer userAction; a JSON error,
		// such as a missing userAction, is caught and leaves the views as they were.
		TIMCustomElem customElem = (TIMCustomElem) elem;
		try {
			String elemString = new String(customElem.getData(), "UTF-8");
			JSONTokener jsonParser = new JSONTokener(elemString);
			JSONObject userActionJson = (JSONObject) jsonParser.nextValue();
			int userAction = userActionJson.getInt("userAction");
			// Example: {"userAction":1} shows the guest avatar, 2 hides it, and any other number
			// changes nothing.
			switch (userAction) {
			case 1: //用户进房
				iv_live_guest_user_head.setVisibility(View.VISIBLE);
				break;
			case 2: //用户退房，下麦
				iv_live_guest_user_head.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (JSONException e) {
		}
	}
}
