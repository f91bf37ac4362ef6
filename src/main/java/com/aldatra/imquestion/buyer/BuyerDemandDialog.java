/*
 * Shows one answer in a full-width dialog. The constructor inflates the layout, sizes the window
 * and builds the image options. bindAnswer fills the views from an AnswerItem and attaches one
 * click listener per action. sendDemandMessage opens a private chat with the answerer and inserts
 * the question into it as a rich card. Closing goes through dismiss(), which tells the
 * DismissListener true, or through dismissSilently(), which lets a caller such as
 * LiveGuestClickListener report false itself.
 */
package com.aldatra.imquestion.buyer;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.UploadImageAdapter;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.item.QuestionItem;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;

public class BuyerDemandDialog extends Dialog {
    private boolean dismissable;
    /**
     * Set through setDismissListener. Both dismiss() and LiveGuestClickListener call it directly,
     * so it must be set before the dialog closes.
     */
    DismissListener dismissListener;

    public TextView userNameView;

    public TextView commentCountView;

    public TextView dealNumView;

    public TextView locationView;

    public TextView descView;

    public TextView priceView;

    public TextView timeView;

    public CircleImageView headView;

    public ImageView trueNameIcon;

    public ImageView zhimaIcon;

    public RatingBar serviceRating;

    public LinearLayout serviceLayout;

    public HorizontalScrollView galleryView;

    public ImageView kingIcon;

    public ImageView seeCltIcon;

    public GridView imagesGrid;

    public ImageView reportIcon;

    public ImageView messageIcon;

    public ImageView brandIcon;

    public RelativeLayout demandBg;

    public TextView buyerServiceView;

    public ImageView videoLiveIcon;

    private ImageLoader imageLoader = ImageLoader.getInstance();// 图片加载组件
    /**
     * For avatars, the ic_unknown placeholder covers loading, empty URIs and failures, and images
     * are cached in memory and on disk.
     */
    protected DisplayImageOptions headOptions;
    protected DisplayImageOptions imageOptions;

    /**
     * This is the activity passed to the constructor, used for display metrics, the UserSession
     * lookup, starting activities and opening chats.
     */
    Activity hostActivity;
    int state = 1;

    public BuyerDemandDialog(Activity context) {
        this(context, 0);
    }

    public BuyerDemandDialog(Activity context, int style) {
        super(context, R.style.TaskInfoDialog);
        setContentView(R.layout.item_buyer_demand_list);
        hostActivity = context;

        Display d = hostActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Stretches the dialog to the full display width and leaves the height unchanged.
        p.width = (int) (d.getWidth() * 1.0); // 宽度设置为屏幕宽度
        getWindow().setAttributes(p); // 设置生效

        bindViews();

        headOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_unknown)
                .showImageForEmptyUri(R.drawable.ic_unknown)
                .showImageOnFail(R.drawable.ic_unknown).cacheInMemory(true)
                .cacheOnDisk(true).build();

        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image).cacheInMemory(true)
                .cacheOnDisk(true).build();
    }

    /**
     * Looks up each widget of item_buyer_demand_list by id; an id missing from the layout leaves
     * its field null.
     */
    private void bindViews() {
        userNameView = (TextView) findViewById(R.id.tv_demand_user_name);
        serviceRating = (RatingBar) findViewById(R.id.rating_me_service);
        commentCountView = (TextView) findViewById(R.id.tv_dmand_evaluate);
        dealNumView = (TextView) findViewById(R.id.tv_dmand_deal_num);
        locationView = (TextView) findViewById(R.id.tv_demand_location);
        descView = (TextView) findViewById(R.id.tv_dmand_des);
        priceView = (TextView) findViewById(R.id.tv_service_price);
        timeView = (TextView) findViewById(R.id.tv_time);
        headView = (CircleImageView) findViewById(R.id.iv_demand_user_head);
        trueNameIcon = (ImageView) findViewById(R.id.iv_true_name);
        zhimaIcon = (ImageView) findViewById(R.id.iv_zhima);
        kingIcon = (ImageView) findViewById(R.id.iv_king);
        seeCltIcon = (ImageView) findViewById(R.id.iv_seeclt);
        serviceLayout = (LinearLayout) findViewById(R.id.ll_service);
        galleryView = (HorizontalScrollView) findViewById(R.id.hs_gallery);
        imagesGrid = (GridView) findViewById(R.id.images_grid);
        reportIcon = (ImageView) findViewById(R.id.iv_report);
        messageIcon = (ImageView) findViewById(R.id.iv_list_message);
        brandIcon = (ImageView) findViewById(R.id.iv_miaohuizhe);
        demandBg = (RelativeLayout) findViewById(R.id.rl_demand_bg);
        buyerServiceView = (TextView) findViewById(R.id.tv_buyer_service);
        videoLiveIcon = (ImageView) findViewById(R.id.iv_voide_live);
    }

    /**
     * Fills the dialog from one answer and attaches fresh click listeners, each holding this
     * dialog and the item, so calling it again rebinds everything to the new answer.
     */
    public void bindAnswer(final AnswerItem item) {
        kingIcon.setVisibility(View.GONE);
        seeCltIcon.setVisibility(View.GONE);
        userNameView.setText(item.getUserName());

        // A zmscore of 0 hides both the true-name and zhima icons; any other value, negative
        // included, shows both.
        if (item.user.zmscore == 0) {
            trueNameIcon.setVisibility(View.GONE);
            zhimaIcon.setVisibility(View.GONE);
        } else {
            trueNameIcon.setVisibility(View.VISIBLE);
            zhimaIcon.setVisibility(View.VISIBLE);
        }
        serviceRating.setRating(item.user.getStar());

        // Both a null content and the literal text "null" fall back to the default service
        // greeting.
        if (item.content != null && !"null".equals(item.content)) {
            descView.setText(item.content + "");
        } else {
            descView.setText("很高兴能为您服务");
        }

        timeView.setText(item.getTime());
        priceView.setText(item.getPrice() + "");

        if (item.getUserAvatar() != null
                && (item.getUserAvatar().contains("http://") || item.getUserAvatar().contains("https://"))) {
            imageLoader.displayImage(item.getUserAvatar(), headView,
                    headOptions);
        } else {
            imageLoader.displayImage(
                    "http://cms.questions.example/upload/" + item.getUserAvatar(),
                    headView, headOptions);
        }
        locationView.setText(item.getDistance());
        final UserSession session = UserSession
                .getInstance(hostActivity);
        // When the answer belongs to the current user, the report and message icons are hidden.
        if (item.user_id == session.getUserId()) {
            reportIcon.setVisibility(View.GONE);
            messageIcon.setVisibility(View.GONE);
        } else {
            reportIcon.setVisibility(View.VISIBLE);
            messageIcon.setVisibility(View.VISIBLE);
        }
        videoLiveIcon.setVisibility(View.VISIBLE);
        brandIcon.setVisibility(View.VISIBLE);

        videoLiveIcon.setOnClickListener(new LiveGuestClickListener(this, item));

        demandBg.setOnClickListener(new DemandLiveListener(this, item));
        // For example, 12 orders display as 月销12笔, and 5 comments become (5条评价).
        dealNumView.setText("月销" + item.user.getOrderNum() + "笔");
        commentCountView.setText("(" + item.user.getCommentNum() + "条评价)");

        reportIcon.setOnClickListener(new DemandReportListener(this, item));
        messageIcon.setOnClickListener(new DemandOrderListener(this, item));
        buyerServiceView.setOnClickListener(new DemandDetailListener(this, item));
        headView.setOnClickListener(new DemandProfileListener(this, item));
        // 画廊
        String images = item.images;
        // A null or empty image string hides the gallery. So does a list that contains the text
        // "null" anywhere in it.
        if (images != null && images.length() > 0) {
            if (images.contains("null")) {
                galleryView.setVisibility(View.GONE);
            } else {
                galleryView.setVisibility(View.VISIBLE);
                String[] pics = images.split(",");
                DisplayMetrics metric = new DisplayMetrics();
                hostActivity.getWindowManager().getDefaultDisplay()
                        .getMetrics(metric);
                float density = metric.density;
                // The grid is sized to keep every comma-separated image in one row, giving each
                // image 110 dp against a 100 dp column. With 3 images at density 2.0, the grid is
                // 660 px wide with 200 px columns, and 3 × 200 + 2 × 10 = 620 fits.
                int width = (int) (pics.length * 110 * density);
                LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
                        width, LinearLayout.LayoutParams.MATCH_PARENT);
                imagesGrid.setLayoutParams(localLayoutParams);
                imagesGrid.setColumnWidth((int) (100 * density));
                // This gap is in raw pixels and is not scaled by density like the widths above.
                imagesGrid.setHorizontalSpacing(10);
                imagesGrid.setStretchMode(GridView.NO_STRETCH);
                // One column per image keeps the grid a single horizontal row inside the scroll
                // view.
                imagesGrid.setNumColumns(pics.length);
                UploadImageAdapter adapter = new UploadImageAdapter(
                        hostActivity, pics);
                imagesGrid.setAdapter(adapter);
            }
        } else {
            galleryView.setVisibility(View.GONE);
        }
    }

    public void setAutoDismiss(boolean dismissable) {
        this.dismissable = dismissable;
    }

    /**
     * Any exception from showing the window is logged and swallowed, so the caller carries on even
     * if the dialog never appears.
     */
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            Log.w("", "show dialog error!", e);
        }
    }

    /**
     * 主动将消息插入会话
     */
    final void sendDemandMessage(final AnswerItem answerItem,
                                 QuestionItem questionItem) {

        // Nothing happens when the chat SDK has no instance or the answer's author id is 0, and in
        // both cases the dialog stays open.
        if (RongIM.getInstance() == null) {
            return;
        }
        if (answerItem.user_id == 0) {
            return;
        }

        // The true flag asks the SDK to cache the user info the provider returns.
        RongIM.setUserInfoProvider(new DemandUserInfoProvider(this, answerItem),
                true);
        final String targetId = answerItem.getUserName();
        final UserSession session = UserSession
                .getInstance(hostActivity);
        // The current user's avatar follows the same rule as in bindAnswer: a full URL is kept,
        // and anything else is joined to the upload base URL.
        if (session.getUser().getAvatar() != null
                && (session.getUser().getAvatar().contains("http://") || session.getUser().getAvatar().contains("https://"))) {
            RongIM.getInstance().setCurrentUserInfo(
                    new UserInfo(String.valueOf(session.getUserId()),
                            session.getUser().getName(), Uri.parse(session
                            .getUser().getAvatar())));
        } else {
            RongIM.getInstance().setCurrentUserInfo(
                    new UserInfo(String.valueOf(session.getUserId()),
                            session.getUser().getName(),
                            Uri.parse("http://cms.questions.example/upload/"
                                    + session.getUser().getAvatar())));
        }

        // Asks the SDK to attach the current user's info, set just above, to messages, so that
        // info has to be set first.
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        // The chat targets the answerer's numeric id as text. The title falls back to "hello" when
        // the user name is empty.
        RongIM.getInstance().startPrivateChat(
                hostActivity,
                answerItem.user_id + "",
                TextUtils.isEmpty(targetId) ? "hello" : targetId);

        String questionUrl = "";
        // Question images are split on "|" and the first one is the card picture, so "a.jpg|b.jpg"
        // gives the base URL plus a.jpg. Without images, the question author's avatar is used,
        // resolved by the same URL rule.
        if (questionItem.images != null) {
            String dirtyImages = questionItem.images;
            String[] images = dirtyImages.split("\\|");
            questionUrl = "http://cms.questions.example/upload/"
                    + images[0];
        } else if (questionItem.getUserAvatar() != null
                && (questionItem.getUserAvatar().contains("http://") || questionItem.getUserAvatar().contains("https://"))) {
            questionUrl = questionItem.getUserAvatar();
        } else {
            questionUrl = "http://cms.questions.example/upload/"
                    + questionItem.getUserAvatar();
        }

        // An empty description falls back to the address text.
        String text = questionItem.getDesc().equals("") ? questionItem
                .getAddr() : questionItem.getDesc();
        RichContentMessage richContentMessage = RichContentMessage.obtain(
                questionItem.getContent(), text, questionUrl);
        // The extra has the form 0*<question author id>*questionId=<question id>, for example
        // 0*42*questionId=7.
        richContentMessage.setExtra("0*" + questionItem.getUserId()
                + "*questionId=" + questionItem.id);
        Message.obtain(answerItem.user_id + "",
                Conversation.ConversationType.PRIVATE, richContentMessage);
        final UserSession userSession = UserSession
                .getInstance(hostActivity);

        // Inserts the card into the private conversation with the current user's id as the sender.
        // ChatMessageCallback receives the result along with the session, the card and the answer.
        RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE,
                answerItem.user_id + "", userSession.getUserId() + "",
                richContentMessage,
                new ChatMessageCallback(this, userSession,
                        richContentMessage, answerItem));

        dismiss();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void dismiss() {
        // super.dismiss() runs first, and then the listener is told true.
        super.dismiss();
        this.dismissListener.onDismiss(true);
    }

    // 关闭对话框，但不通知 dismissListener
    void dismissSilently() {
        // Used where the caller reports to the listener itself, as LiveGuestClickListener does
        // with false.
        super.dismiss();
    }

    /**
     * Receives true from dismiss(), which sendDemandMessage also ends with. It receives false from
     * LiveGuestClickListener after that listener opens the live view.
     */
    public interface DismissListener {
        void onDismiss(boolean chat);
    }
}
