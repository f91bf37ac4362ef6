/*
 * Fills a list of answer offers for one question, binding each row's user details, price, rating,
 * badges and picture strip, and wiring its icons to the listener classes in this package. getView
 * recycles rows through a ViewHolder stored as the view tag, so every visibility it sets is set on
 * both branches to clear state left by an earlier row. The listeners read back the package-visible
 * activity and question fields at tap time, so setQuestion changes what later taps send. startChat
 * sets RongIM user info, opens a private chat with the answerer and inserts a card describing the
 * question into that conversation, with OfferSendCallback receiving the result.
 */
package com.aldatra.imquestion.buyer;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvotia.utils.DensityUtils;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.UploadImageAdapter;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.AnswerOfferItem;
import com.aldatra.imquestion.item.QuestionItem;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;

import java.util.List;

public class BuyerAnswerAdapter extends BaseAdapter {
    protected DisplayImageOptions avatarOptions;
    protected DisplayImageOptions defaultOptions;
    public int displayMode;
    /**
     * When true, getView hides the voice-live icon on every row whatever the answer_id.
     */
    private boolean hideLiveIcon;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private LayoutInflater inflater;
    /**
     * Host activity, used by the click listeners to start activities and by getView and startChat
     * for image sizing and the user session.
     */
    Activity activity;
    /**
     * May be null, in which case getCount reports 0; getItem and getView read it without a null
     * check.
     */
    private List<AnswerOfferItem> offers;
    /**
     * Question these offers answer; getView reads its solve and order state, and the live
     * listeners and startChat read it when tapped.
     */
    QuestionItem question;
    /**
     * Stored for the listeners that receive this adapter, since they read its package-visible
     * fields.
     */
    int sourceType;
    /**
     * Holder of the row most recently bound; getView reassigns it at the start of every call
     * before using it.
     */
    private ViewHolder viewHolder;

    /**
     * sourceType 1 lets the accept and profile taps act. Both image option sets cache in memory and on disk and show
     * their placeholder while loading, for empty URIs and on failure.
     */
    public BuyerAnswerAdapter(Activity mContext, List<AnswerOfferItem> list, QuestionItem questionItem, int sourceType) {
        super();
        inflater = LayoutInflater.from(mContext);
        this.activity = mContext;
        this.offers = list;
        this.question = questionItem;
        this.sourceType = sourceType;
        // Avatars fall back to ic_unknown and gallery pictures to default_image.
        avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_unknown)
                .showImageForEmptyUri(R.drawable.ic_unknown)
                .showImageOnFail(R.drawable.ic_unknown)
                .cacheInMemory(true).cacheOnDisk(true).build();
        defaultOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Replaces the list and calls notifyDataSetChanged so visible rows rebind; passing null leaves
     * the list empty through getCount.
     */
    public void setOffers(List<AnswerOfferItem> list) {
        this.offers = list;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the list, so rows already drawn keep their icon until they are next bound.
     */
    public void setLiveHidden(boolean hidden) {
        this.hideLiveIcon = hidden;
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
    }

    /**
     * Does not notify the list; drawn rows keep the old crown state until rebound, while taps read
     * the new question at once.
     */
    public void setQuestion(QuestionItem questionItem) {
        this.question = questionItem;
    }

    @Override
    public int getCount() {
        // Null-safe so an adapter built with a null list shows no rows.
        return offers != null ? offers.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Throws on a null list or a position outside the list, unlike getCount.
        return offers.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order and change when setOffers
        // reorders the list.
        return i;
    }

    /**
     * Builds an 80dp square container that centres a 75dp image loaded from the upload host with
     * the given name appended, using the default-image options.
     */
    private View buildImageView(String s) {
        LinearLayout linearlayout = new LinearLayout(activity);
        // dpToPx converts the dp sizes to pixels for this activity's screen density.
        linearlayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(DensityUtils.dpToPx(activity, 80F), DensityUtils.dpToPx(activity, 80F)));
        linearlayout.setGravity(17);
        ImageView imageview = new ImageView(activity);
        imageview.setLayoutParams(new android.view.ViewGroup.LayoutParams(DensityUtils.dpToPx(activity, 75F), DensityUtils.dpToPx(activity, 75F)));
        // The argument is used as a path under the upload host prefix, so callers pass a relative
        // name rather than a full URL.
        s = (new StringBuilder()).append("http://cms.app-uploads.example/upload/").append(s).toString();
        imageLoader.displayImage(s, imageview, defaultOptions);
        linearlayout.addView(imageview);
        return linearlayout;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewgroup) {
        String s1;
        int width;
        // With no row to recycle, inflate the layout and cache every child lookup in a ViewHolder
        // set as the tag, so later binds of a recycled row skip findViewById.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_buyer_demand_list, viewgroup, false);
            viewHolder.userName = (TextView) view.findViewById(R.id.tv_demand_user_name);
            viewHolder.ratingBar = (RatingBar) view.findViewById(R.id.rating_me_service);
            viewHolder.evaluate = (TextView) view.findViewById(R.id.tv_dmand_evaluate);
            viewHolder.dealNum = (TextView) view.findViewById(R.id.tv_dmand_deal_num);
            viewHolder.location = (TextView) view.findViewById(R.id.tv_demand_location);
            viewHolder.description = (TextView) view.findViewById(R.id.tv_dmand_des);
            viewHolder.servicePrice = (TextView) view.findViewById(R.id.tv_service_price);
            viewHolder.time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.userHead = (CircleImageView) view.findViewById(R.id.iv_demand_user_head);
            viewHolder.trueNameIcon = (ImageView) view.findViewById(R.id.iv_true_name);
            viewHolder.zhimaIcon = (ImageView) view.findViewById(R.id.iv_zhima);
            viewHolder.kingIcon = (ImageView) view.findViewById(R.id.iv_king);
            viewHolder.seeLiveIcon = (ImageView) view.findViewById(R.id.iv_seeclt);
            viewHolder.serviceLayout = (LinearLayout) view.findViewById(R.id.ll_service);
            viewHolder.galleryScroll = (HorizontalScrollView) view.findViewById(R.id.hs_gallery);
            viewHolder.imagesGrid = (GridView) view.findViewById(R.id.images_grid);
            viewHolder.reportIcon = (ImageView) view.findViewById(R.id.iv_report);
            viewHolder.messageIcon = (ImageView) view.findViewById(R.id.iv_list_message);
            viewHolder.answerBadgeIcon = (ImageView) view.findViewById(R.id.iv_miaohuizhe);
            viewHolder.demandBackground = (RelativeLayout) view.findViewById(R.id.rl_demand_bg);
            viewHolder.buyerService = (TextView) view.findViewById(R.id.tv_buyer_service);
            viewHolder.voiceLiveIcon = (ImageView) view.findViewById(R.id.iv_voide_live);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        AnswerOfferItem answeritem = offers.get(position);
        // mark the answer that solved the question once its trade has completed
        if (question.solve != null && question.solve.id == answeritem.answer_id) {
            // Reached only when solve is set, and getOrderState is compared without a null check;
            // any of these five completed-trade states shows both the crown and see-live icons,
            // e.g. TRADE_BUYER_COMMENTED shows them while WAIT_BUYER_PAY hides them.
            if (question.getOrderState().equals("TRADE_FINISHED") ||
                    question.getOrderState().equals("TRADE_BUYER_CHECK_OK") ||
                    question.getOrderState().equals("TRADE_BUYER_CHECK_TIMEOUT") ||
                    question.getOrderState().equals("TRADE_BUYER_COMMENTED") ||
                    question.getOrderState().equals("TRADE_SELLER_COMMENTED")) {
                viewHolder.kingIcon.setVisibility(View.VISIBLE);
                viewHolder.seeLiveIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.kingIcon.setVisibility(View.GONE);
                viewHolder.seeLiveIcon.setVisibility(View.GONE);
            }
        } else {
            // Every other row hides both icons so a recycled view that once showed the crown is
            // cleared.
            viewHolder.kingIcon.setVisibility(View.GONE);
            viewHolder.seeLiveIcon.setVisibility(View.GONE);
        }
        viewHolder.userName.setText(answeritem.getUserName());
        // A zmscore of 0 hides both verification icons; any non-zero score shows them.
        if (answeritem.zmscore == 0) {
            viewHolder.trueNameIcon.setVisibility(View.GONE);
            viewHolder.zhimaIcon.setVisibility(View.GONE);
        } else {
            viewHolder.trueNameIcon.setVisibility(View.VISIBLE);
            viewHolder.zhimaIcon.setVisibility(View.VISIBLE);
        }
        viewHolder.ratingBar.setRating(answeritem.getStar());
        // A description stored as the literal text "null" is replaced by a fixed greeting; getDesc
        // is called without a null check.
        if(answeritem.getDesc().equals("null")){
            viewHolder.description.setText("很高心能为您服务");
        } else
            viewHolder.description.setText("" + answeritem.getDesc());
        viewHolder.time.setText(answeritem.getTime());
        // Concatenating with "" hands setText a CharSequence whatever type getPrice returns.
        viewHolder.servicePrice.setText("" + answeritem.getPrice());
        // Avatars that already hold an http or https URL load as they are; anything else is
        // treated as a path under the upload host.
        if (answeritem.getAvatar() != null && (answeritem.getAvatar().contains("http://") || answeritem.getAvatar().contains("https://")))
            imageLoader.displayImage(answeritem.getAvatar(), viewHolder.userHead, avatarOptions);
        else
            imageLoader.displayImage("http://cms.app-uploads.example/upload/" + answeritem.getAvatar(), viewHolder.userHead, avatarOptions);
        viewHolder.location.setText(answeritem.getDistance());
        // Report and message icons are hidden on the signed-in user's own offers, so the user
        // cannot report or message themselves.
        if (answeritem.user_id == UserSession.getInstance(activity).getUserId()) {
            viewHolder.reportIcon.setVisibility(View.GONE);
            viewHolder.messageIcon.setVisibility(View.GONE);
        } else {
            viewHolder.reportIcon.setVisibility(View.VISIBLE);
            viewHolder.messageIcon.setVisibility(View.VISIBLE);
        }
        // An answer_id of 0 hides the badge and voice-live icon; AnswerLiveListener ignores row
        // taps for the same case.
        if (answeritem.answer_id == 0) {
            viewHolder.answerBadgeIcon.setVisibility(View.GONE);
            viewHolder.voiceLiveIcon.setVisibility(View.GONE);
        } else {
            viewHolder.voiceLiveIcon.setVisibility(View.VISIBLE);
            viewHolder.answerBadgeIcon.setVisibility(View.VISIBLE);
        }
        // Applied after the answer_id check so hideLiveIcon overrides it on every row.
        if (hideLiveIcon)
            viewHolder.voiceLiveIcon.setVisibility(View.GONE);
        // New listeners are made on each bind so each one holds the item of the row being bound
        // now, not the item a recycled view first showed.
        viewHolder.voiceLiveIcon.setOnClickListener(new AnswerVoiceListener(this, answeritem));
        viewHolder.demandBackground.setOnClickListener(new AnswerLiveListener(this, answeritem));
        // Builds labels such as 月销12笔 from getOrderNum and (3条评价) from getCommentNum.
        viewHolder.dealNum.setText((new StringBuilder()).append("月销").append(answeritem.getOrderNum()).append("笔").toString());
        viewHolder.evaluate.setText((new StringBuilder()).append("(").append(answeritem.getCommentNum()).append("条评价)").toString());
        viewHolder.reportIcon.setOnClickListener(new AnswerReportListener(this, answeritem));
        viewHolder.messageIcon.setOnClickListener(new AnswerChatListener(this, answeritem));
        viewHolder.buyerService.setOnClickListener(new OfferAcceptClickListener(this, answeritem));
        viewHolder.userHead.setOnClickListener(new OfferUserClickListener(this, answeritem));
        // pics is a comma-separated list of names; null, empty or any value containing "null"
        // hides the gallery.
        s1 = answeritem.pics;
        if (s1 != null && s1.length() > 0) {
            if (s1.contains("null")) {
                viewHolder.galleryScroll.setVisibility(View.GONE);
            } else {
                viewHolder.galleryScroll.setVisibility(View.VISIBLE);
                String[] as = s1.split(",");
                DisplayMetrics displaymetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                float f = displaymetrics.density;
                // The grid gets 110dp of width per picture against a 100dp column, e.g. 3 pictures
                // at density 2.0 give 3*110*2 = 660px wide with 200px columns.
                width = (int) ((float) as.length * 110F * f);
                LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(width, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                viewHolder.imagesGrid.setLayoutParams(layoutparams);
                viewHolder.imagesGrid.setColumnWidth((int) (100F * f));
                viewHolder.imagesGrid.setHorizontalSpacing(10);
                // Stretch mode 0 keeps columns at the set width, and one column per picture lays
                // all images in a single row that the HorizontalScrollView scrolls.
                viewHolder.imagesGrid.setStretchMode(0);
                viewHolder.imagesGrid.setNumColumns(as.length);
                // UploadImageAdapter receives the split names as they are, without the upload
                // prefix.
                UploadImageAdapter uploadimageadapter = new UploadImageAdapter(activity, as);
                viewHolder.imagesGrid.setAdapter(uploadimageadapter);
            }
        } else {
            viewHolder.galleryScroll.setVisibility(View.GONE);
        }
        return view;
    }

    void startChat(AnswerOfferItem answeritem) {
        // Returns silently when RongIM has no instance or the answerer id is 0.
        if (RongIM.getInstance() == null || answeritem.user_id == 0) {
            return;
        }
        // Registers OfferUserInfoProvider built from this answer so the chat can look up the
        // answerer's profile.
        RongIM.setUserInfoProvider(new OfferUserInfoProvider(this, answeritem), true);
        String s = answeritem.getUserName();
        UserSession usersession = UserSession.getInstance(activity);
        // The signed-in user's own avatar follows the same full-URL-or-upload-path rule as row
        // avatars before being set as the current user info.
        if (usersession.getUser().getAvatar() != null && (usersession.getUser().getAvatar().contains("http://") || usersession.getUser().getAvatar().contains("https://"))) {
            String s2 = String.valueOf(usersession.getUserId());
            String senderName = usersession.getUser().getName();
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(s2, senderName, Uri.parse(usersession.getUser().getAvatar())));
        } else {
            String s3 = String.valueOf(usersession.getUserId());
            String senderName = usersession.getUser().getName();
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(s3, senderName, Uri.parse("http://cms.app-uploads.example/upload/" + usersession.getUser().getAvatar())));
        }
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        // The chat title falls back to "hello" when the answerer's name is empty or null.
        RongIM.getInstance().startPrivateChat(activity, ""+answeritem.user_id, TextUtils.isEmpty(s) ? "hello" : s);
        // seed the conversation with a card describing the question
        String imageUrl;
        // question.images holds '|'-separated names and only the first is used, e.g. "a.jpg|b.jpg"
        // gives the upload prefix plus a.jpg; without images the asker's avatar is used.
        if (question.images != null) {
            imageUrl = "http://cms.app-uploads.example/upload/" + question.images.split("\\|")[0];
        } else {
            if (question.getUserAvatar() != null && (question.getUserAvatar().contains("http://") || question.getUserAvatar().contains("https://"))) {
                imageUrl = question.getUserAvatar();
            } else {
                imageUrl = "http://cms.app-uploads.example/upload/" + question.getUserAvatar();
            }
        }
        String summary;
        // An empty description falls back to the address as the card summary; getDesc is compared
        // without a null check.
        if (question.getDesc().equals("")) {
            summary = question.getAddr();
        } else
            summary = question.getDesc();
        RichContentMessage message = RichContentMessage.obtain(question.getContent(), summary, imageUrl);
        // The extra is built as 0*<asker user id>*questionId=<question id>, e.g.
        // 0*42*questionId=7.
        message.setExtra("0*" + question.getUserId() + "*questionId=" + question.id);
        Message.obtain("" + answeritem.user_id, Conversation.ConversationType.PRIVATE, message);
        UserSession usersession1 = UserSession.getInstance(activity);
        // Inserts the card into the private conversation with the answerer as target and the
        // signed-in user as sender, and OfferSendCallback receives the outcome.
        RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, "" + answeritem.user_id, "" + usersession1.getUserId(), message, new OfferSendCallback(this, usersession1, message, answeritem));
    }

    /**
     * Cached child views of one inflated row, filled once when the row is inflated and read back
     * from the view tag on reuse.
     */
    class ViewHolder {
        public TextView buyerService;
        public ImageView zhimaIcon;
        public TextView dealNum;
        public RelativeLayout demandBackground;
        public TextView description;
        public TextView evaluate;
        public HorizontalScrollView galleryScroll;
        public GridView imagesGrid;
        public ImageView kingIcon;
        public TextView location;
        public ImageView messageIcon;
        public ImageView answerBadgeIcon;
        public RatingBar ratingBar;
        public ImageView reportIcon;
        public ImageView seeLiveIcon;
        public LinearLayout serviceLayout;
        public TextView servicePrice;
        public TextView time;
        public CircleImageView userHead;
        public TextView userName;
        public ImageView voiceLiveIcon;
        public ImageView trueNameIcon;

        ViewHolder() {
            super();
        }
    }


}
