/*
 * Shows one buyer demand (a question) with a header, a footer and a paged list of answer offers,
 * and lets the buyer add text, a voice recording or images to it. Every addition is posted to
 * json/update_question through questionUpdater: text directly from send, a recording URL from
 * submitRecord, and images after compressImages starts DemandImageCompressThread and uploadImage
 * sends the files one by one before submitImages posts the collected ids. page, answers,
 * imagePaths and uploadedImageIds are package-visible state that the helper callbacks, thread and
 * handlers work on together with the activity. onStart refreshes the question and the offers and
 * sets up the live SDK, and onResume and onPause pair the broadcast registration with setting and
 * clearing the config's current question.
 */
package com.aldatra.imquestion.buyer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;
import com.zalvotia.utils.InputUtils;
import com.zalvotia.utils.LogUtils;
import com.zalvotia.utils.StringUtils;
import com.tb.emoji.Emoji;
import com.tb.emoji.FaceFragment;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.activity.MeMessageActivity;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.conf.AppConstants2;
import com.aldatra.imquestion.item.AnswerOfferItem;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.rong.PushReceiver;
import com.aldatra.imquestion.util.IMMessageNotifier;
import com.aldatra.imquestion.util.ImageUtils;
import com.aldatra.imquestion.util.RefreshLayout;
import com.aldatra.imquestion.view.AudioRecorderButton;


import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class DemandDetailActivity extends MyActivity implements SwipeRefreshLayout.OnRefreshListener, FaceFragment.OnEmojiClickListener, RefreshLayout.OnLoadListener {

    /**
     * These are request codes for startActivityForResult. onActivityResult recognises a picker
     * result by its image_select extra, not by this code.
     */
    private static final int REQUEST_SELECT_IMAGES = 3;
    private static final int REQUEST_RECORD = 4;
    private static final int REQUEST_CAPTURE_IMAGE = 100;
    // Tencent iLive 的 SdkAppId 与 accountType
    private static final int SDK_APP_ID = 0;
    private static final int ACCOUNT_TYPE = 0;
    @Bind(R.id.detail_listview)
    ListView listView;
    @Bind(R.id.tv_actionbar_title)
    TextView title;
    @Bind(R.id.et_send_content)
    EditText etContent;
    @Bind(R.id.rl_sixin)
    RelativeLayout rl_sixin;
    @Bind(R.id.tv_unread)
    TextView tv_unread;
    @Bind(R.id.rl_refresh)
    RefreshLayout refreshLayout;
    @Bind(R.id.ll_send_text)
    LinearLayout ll_send_text;
    @Bind(R.id.ll_send)
    LinearLayout ll_send;
    @Bind(R.id.recorder_button)
    AudioRecorderButton recorderButton;
    @Bind(R.id.ll_voice)
    LinearLayout ll_voice;
    @Bind(R.id.emoj_icons)
    FrameLayout emojicons;
    @Bind(R.id.iv_smile)
    ImageView iv_smile;
    /**
     * Read from the "item" extra in onCreate. loadKeywords, send, submitImages and submitRecord
     * all read question.id directly, while refreshQuestion and onStart check it for null first.
     */
    QuestionItem question;
    BuyerAnswerAdapter adapter;
    List<AnswerOfferItem> answers = new ArrayList<AnswerOfferItem>();
    HeadDemandView headerView;
    FooterDemandView footerView;
    /**
     * The offers page is 1-based. onRefresh and the update broadcast reset it to 1, and onLoadMore
     * raises it before loading.
     */
    int page = 1;
    /**
     * compressImages resets this and uploadedImageIds at the start of every image batch, so ids
     * from an earlier batch are never posted again.
     */
    List<String> imagePaths = new ArrayList<>();
    String uploadedImageIds = "";
    private String photoDir = AppConstants2.IMAGE_URL;
    private File photoFile;
    /**
     * Created once in onCreate and reused for every file that uploadImage sends.
     */
    private ApiClient imageUploader;
    private ApiClient questionUpdater;
    private boolean needsReload;

    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPEN = 1;
    private static final int STATE_LOADING = 2;
    /**
     * Holds STATE_OPEN while the emoji panel has been requested. emoji() flips it, and
     * showEmojiPanel sets it to open.
     */
    int emojiState = 0;
    Handler handler = new Handler();
    /**
     * Posted with a delay from showEmojiPanel, so the panel appears only after the keyboard has
     * had time to close.
     */
    Runnable showEmojiTask = new Runnable() {
        @Override
        public void run() {
            emojicons.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Takes the compress thread's what 4 (all saved: upload them) or 2 (failed).
     */
    Handler uploadHandler = new DemandImageUploadHandler(this);

    /**
     * Builds the screen from the "item" extra. If that extra is absent, a "questionId" extra
     * triggers loadQuestionDetail, and with neither extra the activity finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_detail);
        ButterKnife.bind(this);
        title.setText("需求详情");
        rl_sixin.setVisibility(View.VISIBLE);
        PushReceiver.getInstance(this).reset();
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        question = (QuestionItem) getIntent().getSerializableExtra("item");
        String questionId = getIntent().getStringExtra("questionId");
        final boolean isFirst = getIntent().getBooleanExtra("isFirst", false);
        headerView = new HeadDemandView(this);
        footerView = new FooterDemandView(this);
        // The adapter shares the answers list, so clearing or filling answers and then calling
        // notifyDataSetChanged updates the list view.
        adapter = new BuyerAnswerAdapter(this, answers, question, 1);
        // Header and footer are added before setAdapter because older ListView versions require
        // addHeaderView to come first.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        recorderButton.setAudioFinishRecorderListener(new DemandVoiceRecordListener(this));
        FaceFragment faceFragment = FaceFragment.newInstance();
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction()
                .replace(R.id.emoj_icons, faceFragment)
                .commit();
        etContent.setOnTouchListener(new DemandDetailSmileTouchListener(this));

        imageUploader = new ApiClient(this, "json/add_answer_image");
        if (question == null) {
            if (questionId != null) {
                loadQuestionDetail(questionId, isFirst);
            } else {
                finish();
            }

        } else {
            headerView.setData(question, config, getSupportFragmentManager(), 1);
            footerView.setData(question, isFirst);
            // If the order has reached any of these five finished or commented states, the input
            // bar is hidden and nothing more can be added. A null order state leaves the bar
            // visible.
            if (question.getOrderState() != null && (question.getOrderState().equals("TRADE_FINISHED") || question.getOrderState().equals("TRADE_BUYER_CHECK_OK") || question.getOrderState().equals("TRADE_BUYER_CHECK_TIMEOUT") || question.getOrderState().equals("TRADE_BUYER_COMMENTED") || question.getOrderState().equals("TRADE_SELLER_COMMENTED"))) {
                ll_send.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With 150 unread messages the badge shows "99+". With 0 it holds "0" but is INVISIBLE, which
     * keeps its layout space.
     */
    private void updateSixinBadge() {
        int count = config.getUnreadMessageCount();
        tv_unread.setText(count > 99 ? "99+" : count + "");
        tv_unread.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.rl_sixin)
    public void sixin() {
        openActivity(MeMessageActivity.class);
    }

    private void loadQuestionDetail(String questionId, final boolean isFirst) {
        ApiClient client = new ApiClient(this, "json/question_detail");
        client.putParam("question_id", questionId);
        // isFirst is passed to the refresh callback along with the progress text, because the
        // footer cannot be filled here without a question.
        client.postFormAsync("获取数据中...", new DemandDetailRefreshCallback(this, isFirst));
    }

    /**
     * 加载要价
     */
    final void loadKeywords() {
        // Requests the offers for the current page with no progress text. The caller sets page
        // first: 1 on refresh, or page+1 on load-more.
        ApiClient client = new ApiClient(this, "keys/available_keywords");
        client.putParam("question_id", question.id);
        client.putParam("page", page);
        client.postFormAsync("", new DemandOfferListCallback(this));
    }

    @OnClick(R.id.iv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_demand_send)
    public void send() {
        // Only a non-empty supplement is sent. 100 characters are accepted and 101 are rejected
        // with a toast.
        if (!InputUtils.hasEmpty(new TextView[]{etContent})) {
            if (etContent.getText().toString().length() > 100) {
                showToast("补充的内容不能超过100");
                return;
            }
            questionUpdater = new ApiClient(this, "json/update_question");
            questionUpdater.putParam("desc", etContent);
            questionUpdater.putParam("question_id", question.id);
            questionUpdater.postFormAsync("正在提交...", new DemandDetailContentCallback(this));
        }
    }

    @OnClick(R.id.ll_voice)
    public void sendVoice() {
        // Switches between the text row and the recorder button. The keyboard is hidden only when
        // switching to voice, since the text field is no longer shown.
        if (ll_send_text.isShown()) {
            ll_send_text.setVisibility(View.GONE);
            recorderButton.setVisibility(View.VISIBLE);
            InputUtils.hideKeyboard(this, etContent);
        } else {
            ll_send_text.setVisibility(View.VISIBLE);
            recorderButton.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_smile)
    public void emoji() {
        // The smile icon swaps to a keyboard icon while the panel is open, so the same button
        // returns to text input.
        if (emojiState == STATE_OPEN) {
            emojiState = STATE_CLOSED;
            iv_smile.setImageResource(R.drawable.ic_smile);
            showTextInput();
        } else {
            iv_smile.setImageResource(R.drawable.ic_keyboard);
            showEmojiPanel();
        }
    }

    @OnClick(R.id.ll_photo)
    public void photo(){
        // The target file is created before the camera starts, and onActivityResult writes the
        // captured image into it only if it is non-null.
        photoFile = ImageUtils.createImageFile();
        launchCamera();
    }

    private void launchCamera(){
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app handles ACTION_IMAGE_CAPTURE, which triggers
        // the toast instead of a crash.
        if (it.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(it, REQUEST_CAPTURE_IMAGE);
        } else {
            Toast.makeText(this, "没有系统相机", Toast.LENGTH_SHORT).show();
        }
    }

    final void showTextInput() {
        emojicons.setVisibility(View.GONE);
        recorderButton.setVisibility(View.GONE);
        ll_send_text.setVisibility(View.VISIBLE);
        etContent.requestFocus();
        InputUtils.showKeyboard(this, etContent);
    }

    private void showEmojiPanel() {
        emojiState = STATE_OPEN;
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the keyboard is active, it is hidden first and the panel is shown 200 ms later, so
        // keyboard and panel do not both take the screen. Otherwise the panel appears at once.
        if (imm.isActive(etContent)) {
            InputUtils.hideKeyboard(this, etContent);
            handler.postDelayed(showEmojiTask, 200);
        } else {
            emojicons.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ll_picture)
    public void sendImage() {
        // Opens the multi-image picker with the camera option and a limit of 8 images.
        Intent it = new Intent(this, MultiImageSelectorActivity.class);
        // whether show camera
        it.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        // max select image amount
        it.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 8);
        // select mode (MultiImageSelectorActivity.MODE_SINGLE OR MultiImageSelectorActivity.MODE_MULTI)
        it.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        startActivityForResult(it, REQUEST_SELECT_IMAGES);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker result carries the image_select flag and goes straight to compression. A camera
        // result without an output URI carries a small thumbnail Bitmap in its "data" extra, which
        // is written as a quality-100 JPEG into photoFile and then compressed as a one-item list.
        if (resultCode == Activity.RESULT_OK && data.getBooleanExtra("image_select", false)) {
            ArrayList<String> results = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            compressImages(results);
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAPTURE_IMAGE && photoFile != null) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            try {
                FileOutputStream fos = new FileOutputStream(photoFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            ArrayList<String> list = new ArrayList<>();
            list.add(photoFile.getAbsolutePath());
            compressImages(list);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void clearInput() {
        etContent.setText("");
        hideKeyboard();
    }

    private void hideKeyboard() {
        etContent.clearFocus();
        InputUtils.hideKeyboard(this, etContent);
    }

    @Override
    public void onLoadMore() {
        // Load-more moves from page 1 to 2, for example, before requesting. setLoading(false) runs
        // right after the asynchronous request is started.
        page++;
        loadKeywords();
        refreshLayout.setLoading(false);
    }

    boolean refreshing;

    @Override
    public void onRefresh() {
        refreshing = true;
        // A pull-to-refresh always restarts from the first page of offers.
        page = 1;
        loadKeywords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    /**
     * Shows the progress dialog that uploadImage dismisses after the last file, and clears the
     * previous batch's paths and ids before the thread starts.
     */
    private void compressImages(final ArrayList<String> images) {
        DialogManager.getInstance().showProgressDialog(this, "正在压缩图片...");
        imagePaths.clear();
        uploadedImageIds = "";
        new DemandImageCompressThread(this, images).start();
    }

    /**
     * The first decode only reads the bounds, and the sample factor comes from the longer side. A
     * 2200x1400 image gives 2200/720 = 3.05, truncated to 3, which the decoder rounds down to the
     * power of two 2. A 2000x3000 image gives 3000/1280 = 2.34, so 2. A square image matches
     * neither strict comparison and keeps 1.
     */
    public Bitmap decodeSampledBitmap(String path) throws Exception{
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inJustDecodeBounds = false;
        int scale = 1;
        if (options.outWidth > options.outHeight && options.outWidth > 720) {
            scale = (int)(options.outWidth / 720f);
        } else if (options.outWidth < options.outHeight && options.outHeight > 1280) {
            scale = (int)(options.outHeight / 1280f);
        }
        if (scale <= 0) {
            scale = 1;
        }
        options.inSampleSize = scale;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        bitmap = compressBitmap(bitmap);
        return bitmap;
    }

    /**
     * 压缩bitmap
     */
    private Bitmap compressBitmap(Bitmap bitmap) {
        // The first encode measures the size. Each loop pass re-encodes at the current quality and
        // then lowers it by 10, stopping once the integer KB count is 300 or less. A 300.9 KB
        // result (300 in integer KB) therefore passes.
        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        while (baos.toByteArray().length / 1024 > 300) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        // The returned bitmap is decoded from the final JPEG bytes, so it carries that
        // compression.
        bitmap = BitmapFactory.decodeStream(bais, null, null);
        return bitmap;
    }

    /**
     * 获得用于上传的图片文件路径
     */
    final String createPhotoPath() {
        // Returns userId_time.jpg under photoDir, creating the directory if needed. It returns
        // null when external storage is not mounted.
        String path = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File photoDirFile = new File(photoDir);
            if (!photoDirFile.exists()) {
                photoDirFile.mkdirs();
            }
            String currTime = StringUtils.currentTimeString();
            String fileName = config.getUserId() + "_" + currTime + ".jpg";
            path = photoDir + "/" + fileName;
        } else {
            // Called from the compress thread: the toast is shown on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("无法保存上传的图片，请检查SD卡是否挂载");
                }
            });
        }
        return path;
    }

    /**
     * 循环上传图片
     */
    public void uploadImage(final List<String> images, final int index) {
        // Works through the list by index. Past the last index it dismisses the dialog and
        // submits. An empty file is skipped by recursing with index+1. A non-empty file is handed
        // to DemandImageUploadCallback together with images and index, and this call returns
        // without advancing further. With three paths whose second file is empty, index 1 goes
        // straight to 2.
        if (index > images.size() - 1) {
            DialogManager.getInstance().dismissProgressDialog();
            submitImages();
        } else {
            File file = new File(images.get(index));
            if (file == null || file.length() == 0) {
                uploadImage(images, index + 1);
            } else {
                imageUploader.setFile("image", file);
                imageUploader.sendPost(new DemandImageUploadCallback(this, images, index, file));
            }
        }
    }

    private void submitImages() {
        // Nothing is posted when no upload added an id.
        if (!"".equals(uploadedImageIds)) {
            questionUpdater = new ApiClient(this, "json/update_question");
            questionUpdater.putParam("images", uploadedImageIds);
            questionUpdater.putParam("question_id", question.id);
            questionUpdater.postFormAsync("正在提交...", new DemandDetailLoadCallback(this));
        }
    }

    /**
     * 上传录音
     */
    void uploadRecord(float seconds, String url) {
        // The recording length is sent as a time query parameter on the endpoint, and the file
        // goes in the "record" part.
        ApiClient client = new ApiClient(this, "json/add_answer_record?time=" + seconds);
        LogUtils.log("add answer record " + url + " length is " + new File(url).length());
        client.setFile("record", new File(url));
        client.postFormAsync("正在上传...", new RecordUrlCallback(this));
    }

    /**
     * 提交录音到服务器
     */
    final void submitRecord(String recordUrl) {
        // Attaches a recording URL to the question through the same update endpoint that text and
        // images use.
        questionUpdater = new ApiClient(this, "json/update_question");
        questionUpdater.putParam("record", recordUrl);
        questionUpdater.putParam("question_id", question.id);
        questionUpdater.postFormAsync("正在提交...", new DemandRecordCallback(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // refreshQuestion does nothing while question is null, so a question still being loaded by
        // id skips both reloads here.
        refreshQuestion();
        updateSixinBadge();
        if (question != null) {
            onRefresh();
        }
        // The SDK is initialised only while it has no AV context, so later onStart calls do not
        // set it up again.
        if (ILiveSDK.getInstance().getAVContext() == null) {
            // disable beacon & init ilive sdk
            TIMManager.getInstance().disableBeaconReport();
            ILiveSDK.getInstance().initSdk(this, SDK_APP_ID, ACCOUNT_TYPE);

            ILVLiveConfig liveSDKConfig = new ILVLiveConfig();
            liveSDKConfig.messageListener(IMMessageNotifier.getInstance());
            ILVLiveManager.getInstance().init(liveSDKConfig);
        }
        // Logs in with the stored "sig" whenever the config flag says the live session is not
        // logged in.
        if (!config.iliveLoggedIn) {
            loginIlive(config.getString("sig"));
        }
    }

    private void loginIlive(String sig) {
        ILiveLoginManager.getInstance().iLiveLogin(String.valueOf(config.getUserId()), sig, new LiveSuccessCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log("register receiver");
        // Marks this question as the one on screen only between onResume and onPause, matching the
        // receiver's registration window.
        config.setCurrentQuestion(question);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.aldatra.imquestion.broadcast_update_buyer_demanddetail");
        filter.addAction("com.aldatra.imquestion.broadcast_update_demand_sixin_ui");
        registerReceiver(updateReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.log("unregister receiver");
        config.setCurrentQuestion((QuestionItem) null);
        unregisterReceiver(updateReceiver);
    }

    /**
     * If the text ends with "]", everything from the last "[" to the end is removed, so
     * "hi[smile]" becomes "hi". Otherwise, or when there is no "[", a DEL key press removes one
     * character. This always acts on the end of the text, not at the cursor.
     */
    @Override
    public void onEmojiDelete() {
        String text = etContent.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                etContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                return;
            }
            etContent.getText().delete(index, text.length());
            return;
        }
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        etContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }


    @Override
    public void onEmojiSelected(Emoji emoji) {
        if (emoji != null) {
            int index = etContent.getSelectionStart();
            Editable editable = etContent.getEditableText();
            // getSelectionStart returns -1 when the field has no cursor, so the emoji is appended
            // instead of inserted.
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());
            }
        }
    }

    /**
     * Reloads the question with sendPost and no progress message, so onStart and the broadcast can
     * refresh it silently.
     */
    private void refreshQuestion() {
        if (question != null) {
            ApiClient client = new ApiClient(this, "json/question_detail");
            client.putParam("question_id", question.id);
            client.sendPost(new DemandRefreshCallback(this));
        }
    }

    /**
     * The update broadcast reloads the question, empties the offers, resets paging to page 1 and
     * requests it again. The message broadcast only refreshes the unread badge.
     */
    class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.log("demand detail head onReceive " + intent.getAction());
            if ("com.aldatra.imquestion.broadcast_update_buyer_demanddetail".equals(intent.getAction())) {
                refreshQuestion();

                answers.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.setIsLoadMore(false);
                page = 1;
                needsReload = true;
                loadKeywords();
            } else if ("com.aldatra.imquestion.broadcast_update_demand_sixin_ui".equals(intent.getAction())) {
                updateSixinBadge();
            }
        }
    }

    /**
     * A single receiver instance, so the unregisterReceiver call in onPause matches the
     * registration made in onResume.
     */
    UpdateReceiver updateReceiver = new UpdateReceiver();
}
