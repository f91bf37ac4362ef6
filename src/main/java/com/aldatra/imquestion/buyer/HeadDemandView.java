/*
 * Header view for a question's detail screen. The constructor builds two image-loading option
 * sets, then inflates the layout and caches its widgets. setData fills in the question's keyword,
 * address and distance, answer count, author block, time, deal state, description, image grid and
 * voice bar. It also stores the question, session and fragment manager that the click listeners
 * and showShareDialog rely on later. Each click listener is its own class holding this view. When
 * the item has no embedded user but has a user id, the author is requested asynchronously through
 * UserInfoCallback.
 */
package com.aldatra.imquestion.buyer;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DensityUtils;
import com.zalvotia.utils.ScreenUtils;
import com.zalvotia.utils.StringUtils;
import com.tb.emoji.EmojiUtils;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.UploadImageAdapter;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.fragment.ShareDialog;
import com.aldatra.imquestion.item.QuestionItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

public class HeadDemandView extends LinearLayout {

    private TextView answerNumber, distance;
    private FragmentManager fragmentManager;
    private TextView keyWordName, locationAddress, keyWordTime, dealState, descText;
    /**
     * Computed once in initViews from the screen width and used by setRecord to size the voice
     * bar.
     */
    private int halfWidth, tinyWidth;

    Activity activity;
    int dataType;
    TextView userName, creditGrade;
    CircleImageView userHead;
    AnimationDrawable recorderAnim;
    /**
     * Shared loader instance. Both option sets below cache in memory and on disk.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * For avatars, with the same fallback image used while loading, for an empty URI and on
     * failure.
     */
    protected DisplayImageOptions avatarOptions;
    /**
     * For other images, with a generic default image in the same three cases.
     */
    protected DisplayImageOptions placeholderOptions;
    UserSession userConfig;
    QuestionItem question;
    ImageView headMessageButton;
    private ImageView shareButton;
    LinearLayout certificationLayout, creditGoodLayout;
    LinearLayout reportLayout;
    private LinearLayout messageLayout;
    private LinearLayout recordParent;
    View recorderAnimView;
    private LinearLayout recorderLengthView;
    private TextView recorderTime;
    private GridView imagesGrid;

    /**
     * The options are built before initViews because the widgets and later loads rely on them.
     */
    public HeadDemandView(Activity activity) {
        super(activity);
        this.activity = activity;
        avatarOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_unknown)
                .showImageForEmptyUri(R.drawable.ic_unknown)
                .showImageOnFail(R.drawable.ic_unknown)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        placeholderOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(activity).inflate(R.layout.view_head_demand, this);
        keyWordName = (TextView) findViewById(R.id.tv_key_word_name);
        locationAddress = (TextView) findViewById(R.id.tv_location_address);
        userName = (TextView) findViewById(R.id.tv_user_name);
        distance = (TextView) findViewById(R.id.tv_location_distance);
        userHead = (CircleImageView) findViewById(R.id.iv_user_head);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        answerNumber = (TextView) findViewById(R.id.tv_answer_number);
        dealState = (TextView) findViewById(R.id.tv_is_qiangdan);
        creditGrade = (TextView) findViewById(R.id.tv_credit_grade);
        keyWordTime = (TextView) findViewById(R.id.tv_key_word_time);
        certificationLayout = (LinearLayout) findViewById(R.id.ll_certification);
        creditGoodLayout = (LinearLayout) findViewById(R.id.ll_credit_good);
        descText = ((TextView) findViewById(R.id.tv_desc));
        messageLayout = (LinearLayout) findViewById(R.id.ll_message);
        reportLayout = (LinearLayout) findViewById(R.id.ll_report);
        headMessageButton = (ImageView) findViewById(R.id.iv_head_message);
        recordParent = (LinearLayout) findViewById(R.id.record_parent);
        recorderLengthView = (LinearLayout) findViewById(R.id.recorder_length);
        recorderTime = (TextView) findViewById(R.id.recorder_time);
        recorderAnimView = findViewById(R.id.recorder_anim);
        imagesGrid = (GridView) findViewById(R.id.images_grid);
        // On a 1080 px wide screen, halfWidth is 540 and tinyWidth is 162.
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        halfWidth = (int) (screenWidth * 0.5f);
        tinyWidth = (int) (screenWidth * 0.15f);
        // These listeners are attached before any data is set. Those that read question,
        // userConfig or fragmentManager find them null until setData has run.
        shareButton.setOnClickListener(new HeadDemandRefreshClickListener(this));
        userHead.setOnClickListener(new HeadDemandUserClickListener(this));
        reportLayout.setOnClickListener(new HeadDemandReportClickListener(this));
        headMessageButton.setOnClickListener(new HeadDemandChatClickListener(this));
    }

    /**
     * A null item leaves every widget unchanged and stores nothing.
     */
    public void setData(QuestionItem questionItem, UserSession userConfig,
                        FragmentManager fragmentManager, int type) {
        if (questionItem != null) {
            dataType = type;
            keyWordName.setText(questionItem.getContent());
            // The address and distance share one text view, separated by a fixed run of spaces.
            locationAddress.setText(questionItem.getAddr() + "              " + questionItem.getDistance());
            answerNumber.setText(questionItem.getTotal());
            if (questionItem.user != null) {
                userName.setText(questionItem.getUserName());
                if (questionItem.getUserAvatar() != null && (questionItem.getUserAvatar().contains("http://") || questionItem.getUserAvatar().contains("https://"))) {
                    imageLoader.displayImage(questionItem.getUserAvatar(), userHead, avatarOptions);
                } else {
                    imageLoader.displayImage("http://cms.demo-site.example/upload/" + questionItem.getUserAvatar(),
                            userHead, avatarOptions);
                }
                // An empty or null true name hides the certification and credit blocks with
                // INVISIBLE, so they keep their space. The credit grade is set only when a name
                // exists.
                if ("".equals(questionItem.getUserTrueName()) || questionItem.getUserTrueName() == null) {
                    certificationLayout.setVisibility(View.INVISIBLE);
                    creditGoodLayout.setVisibility(View.INVISIBLE);
                } else {
                    certificationLayout.setVisibility(View.VISIBLE);
                    creditGoodLayout.setVisibility(View.VISIBLE);
                    creditGrade.setText(StringUtils.formatCreditGrade(activity, questionItem.user.zmscore));
                }
                // Own questions hide the report and chat controls with GONE. The check uses the
                // userConfig argument, because the field is assigned only at the end of this
                // method.
                if (questionItem.getUserId() == userConfig.getUserId()) {
                    reportLayout.setVisibility(GONE);
                    headMessageButton.setVisibility(GONE);
                } else {
                    reportLayout.setVisibility(View.VISIBLE);
                    headMessageButton.setVisibility(View.VISIBLE);
                }
            } else if (questionItem.user_id != 0) {
                loadUserInfo(questionItem.user_id);
            }
            // Type 1 hides the time, and every other type shows it.
            if (type == 1) {
                keyWordTime.setVisibility(View.GONE);
            } else {
                keyWordTime.setVisibility(View.VISIBLE);
                keyWordTime.setText(questionItem.getTime());
            }
            // Any non-null order state counts as dealt, whatever its value.
            if (questionItem.getOrderState() != null) {
                dealState.setText("已成交");
            } else {
                dealState.setText("未成交");
            }
            setContent(questionItem);
            setImage(questionItem);
            setRecord(questionItem);
            // Assigned after rendering, so a listener reading these fields during this call still
            // sees the previous item.
            question = questionItem;
            this.userConfig = userConfig;
            this.fragmentManager = fragmentManager;
        }
    }

    /**
     * Requires setData to have run, since the dialog is shown with the stored fragmentManager and
     * question.
     */
    final void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setQuestionItem(question);
        shareDialog.show(fragmentManager, "new_share_dialog");

    }

    private View createImageItem(String url) {
        LinearLayout itemView = new LinearLayout(activity);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dpToPx(activity, 80),
                DensityUtils.dpToPx(activity, 80)));
        itemView.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dpToPx(activity, 75),
                DensityUtils.dpToPx(activity, 75)));
        imageLoader.displayImage("http://cms.demo-site.example/upload/" + url, imageView, placeholderOptions);
        itemView.addView(imageView);
        return itemView;
    }

    public void setContent(QuestionItem questionItem) {
        // Only an exact empty string hides the description. Any other value is rendered through
        // the emoji helper.
        if (!"".equals(questionItem.getDesc())) {
            messageLayout.setVisibility(View.VISIBLE);
            descText.setVisibility(View.VISIBLE);
            showEmojiText(descText, questionItem.getDesc());
        } else {
            descText.setVisibility(View.GONE);
        }
    }

    /**
     * Neither this method nor setContent or setRecord hides messageLayout. Once any of them shows
     * it, it stays visible.
     */
    public void setImage(QuestionItem questionItem) {
        if (questionItem.images != null) {
            messageLayout.setVisibility(VISIBLE);
            imagesGrid.setVisibility(VISIBLE);
            // Image names are pipe-separated, so "a|b|c" gives three entries and three columns.
            String[] images = questionItem.images.split("\\|");
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            float density = dm.density;
            // The grid gets 110 dp of width per image but 100 dp columns. For example, 3 images at
            // density 2 gives a 660 px grid with 200 px columns.
            int itemWidth = (int) (110 * images.length * density);
            LinearLayout.LayoutParams params = new LinearLayout
                    .LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            imagesGrid.setLayoutParams(params);
            imagesGrid.setColumnWidth((int) (100 * density));
            imagesGrid.setHorizontalSpacing(10); // 间距
            imagesGrid.setStretchMode(GridView.NO_STRETCH);
            imagesGrid.setNumColumns(images.length);
            UploadImageAdapter adapter = new UploadImageAdapter(activity, images);
            imagesGrid.setAdapter(adapter);
        } else {
            imagesGrid.setVisibility(GONE);
        }
    }

    /**
     * Nothing here clears the listener from an earlier item. The non-record branch only hides the
     * bar.
     */
    public void setRecord(QuestionItem questionItem) {
        if (questionItem.isRecord()) {
            // Expects a record with a query part whose first parameter holds the length in
            // seconds, as in path?key=N. The whole infos array is passed to the play listener.
            String[] infos = questionItem.record.split("\\?");
            String[] time = infos[1].split("=");
            messageLayout.setVisibility(View.VISIBLE);
            recordParent.setVisibility(VISIBLE);
            // The shown length is rounded, so 12.6 s displays as 13".
            float length = Float.parseFloat(time[1]);
            recorderTime.setText(Math.round(length) + "\"");
            ViewGroup.LayoutParams layoutParams = recorderLengthView.getLayoutParams();
            // Bar width is tinyWidth plus halfWidth/60 per second, reaching tinyWidth+halfWidth at
            // 60 s. On a 1080 px screen, 30 s gives 162 + 30 × 9 = 432 px.
            float min = tinyWidth;
            float distance = halfWidth / (float) 60;
            float endLength = min + Float.parseFloat(time[1]) * distance;
            layoutParams.width = (int) endLength;
            recorderLengthView.setOnClickListener(new PlayVoiceClickListener(this, infos));
        } else {
            recordParent.setVisibility(GONE);
        }
    }

    /**
     * An IOException from the emoji display is only printed, so the text view keeps whatever
     * content it had.
     */
    private void showEmojiText(TextView content, String string) {
        try {
            EmojiUtils.display(content, string, activity);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the id asynchronously. UserInfoCallback receives this view, so any result is applied
     * after setData has already returned.
     */
    private void loadUserInfo(int id) {
        ApiClient client = new ApiClient(activity, "json/get_user_info");
        client.putParam("user_id", id);
        client.sendPost(new UserInfoCallback(this));
    }

}
