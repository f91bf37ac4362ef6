/*
 * A rating dialog with an avatar, a star bar, a text box and a submit button. Callers wire submit
 * and close through setOnClick and setCancelOnClick, then fill order with bindOrder, or fetch it
 * with loadAnswerOrder or loadQuestionOrder, whose callbacks write order and the avatar back into
 * this dialog's fields.
 */
package com.aldatra.imquestion.order;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.item.OrderItem;

import de.hdodenhof.circleimageview.CircleImageView;

public class EvaluateDialog extends Dialog {

    CircleImageView headImage;      //头像
    /**
     * The same ImageLoader singleton is reached by the load callbacks through this package-visible
     * field.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    private ImageView closeImage;
    public RatingBar ratingBar;
    public EditText contentEdit;
    private Button submitButton;
    Activity activity;
    public OrderItem order;

    public EvaluateDialog(Activity context, int theme) {
        super(context, R.style.TaskInfoDialog);
        // The layout must be set before initViews, because findViewById on a dialog only finds
        // views after setContentView.
        setContentView(R.layout.view_evaluate_dialog);
        this.activity = context;
        initViews();
    }

    public EvaluateDialog(Activity context) {
        this(context, 0);
    }

    private void initViews() {
        headImage = (CircleImageView) findViewById(R.id.iv_user_head);
        closeImage = (ImageView) findViewById(R.id.iv_close);
        ratingBar = (RatingBar) findViewById(R.id.rating_service);
        contentEdit = (EditText) findViewById(R.id.et_evaluate_content);
        submitButton = (Button) findViewById(R.id.btn_submit_evaluate);
    }

    public void setOnClick(View.OnClickListener listener) {
        submitButton.setOnClickListener(listener);
    }

    public void setCancelOnClick(View.OnClickListener listener) {
        closeImage.setOnClickListener(listener);
    }

    public void bindOrder(OrderItem item) {
        this.order = item;
        // Full http or https URLs go straight to the loader; any other value, null included, gets
        // the upload prefix, matching the load callbacks.
        if(order.answer.getUserAvatar()!= null && (order.answer.getUserAvatar().contains("http://") || order.answer.getUserAvatar().contains("https://"))){
            imageLoader.displayImage(order.answer.getUserAvatar(), headImage);
        }else {
            imageLoader.displayImage("http://images.example/upload/" + order.answer.getUserAvatar(), headImage);
        }
    }

    /**
     * Both load methods post the same order_id request and differ only in the callback, which
     * shows the answer or the question side's avatar.
     */
    public void loadAnswerOrder(int orderId) {
        ApiClient mApiClient = new ApiClient(activity, "pay/order");
        mApiClient.putParam("order_id", orderId);
        mApiClient.postFormAsync("获取数据中...", new EvaluateLoadCallback(this));
    }

    public void loadQuestionOrder(int orderId) {
        ApiClient mApiClient = new ApiClient(activity, "pay/order");
        mApiClient.putParam("order_id", orderId);
        mApiClient.postFormAsync("获取数据中...", new DetailLoadCallback(this));
    }

    @Override
    public void show() {
        // Any exception from super.show(), such as a bad window token, is logged instead of
        // thrown, and the dialog then stays hidden.
        try {
            super.show();
        } catch (Exception e) {
            Log.w("", "show dialog error!", e);
        }
    }
}
