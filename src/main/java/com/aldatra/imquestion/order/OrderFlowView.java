/*
 * A four-step horizontal progress strip for one order. Each step has a man image, a dian image, a
 * label and a time text, and coloured bars join neighbouring steps. All three constructors inflate
 * the same layout into this view and cache its children. setData then maps the order's state
 * string onto those views: it moves the visible man image to the current step, turns reached dots
 * green, colours the bars between them and relabels steps two to four.
 */
package com.aldatra.imquestion.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.item.OrderItem;

public class OrderFlowView extends LinearLayout {
    private Context context;

    /**
     * For each step, setData hides the earlier man images and shows the one for the current step,
     * and sets the dian image to the green dot once the step is reached.
     */
    private ImageView manOneImage;
    private ImageView dianOneImage;
    private ImageView manTwoImage;
    private ImageView dianTwoImage;
    private ImageView manThreeImage;
    private ImageView dianThreeImage;
    private ImageView manFourImage;
    private ImageView dianFourImage;

    private TextView oneText;
    private TextView oneTimeText;
    private TextView twoText;
    private TextView twoTimeText;
    private TextView threeText;
    private TextView threeTimeText;
    private TextView fourText;
    private TextView fourTimeText;

    /**
     * These are the halves of the joining line: the right side of step one, both sides of steps
     * two and three, and the left side of step four. setData colours them primary up to the
     * current step.
     */
    private TextView progressOneRightText;
    private TextView progressFourLeftText;

    private TextView progressTwoLeftText;
    private TextView progressTwoRightText;
    private TextView progressThreeLeftText;
    private TextView progressThreeRightText;

    public OrderFlowView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }


    public OrderFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public OrderFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.order_flow, this);
        manOneImage = (ImageView) findViewById(R.id.iv_man_one);
        manTwoImage = (ImageView) findViewById(R.id.iv_man_two);
        manThreeImage = (ImageView) findViewById(R.id.iv_man_three);
        manFourImage = (ImageView) findViewById(R.id.iv_man_four);

        dianOneImage = (ImageView) findViewById(R.id.iv_dian_one);
        dianTwoImage = (ImageView) findViewById(R.id.iv_dian_two);
        dianThreeImage = (ImageView) findViewById(R.id.iv_dian_three);
        dianFourImage = (ImageView) findViewById(R.id.iv_dian_four);

        oneText = (TextView) findViewById(R.id.tv_one);
        twoText = (TextView) findViewById(R.id.tv_two);
        threeText = (TextView) findViewById(R.id.tv_three);
        fourText = (TextView) findViewById(R.id.tv_four);

        oneTimeText = (TextView) findViewById(R.id.tv_one_time);
        twoTimeText = (TextView) findViewById(R.id.tv_two_time);
        threeTimeText = (TextView) findViewById(R.id.tv_three_time);
        fourTimeText = (TextView) findViewById(R.id.tv_four_time);

        progressOneRightText = (TextView) findViewById(R.id.tv_progress_one_right);
        progressFourLeftText = (TextView) findViewById(R.id.tv_progress_four_left);

        progressTwoLeftText = (TextView) findViewById(R.id.tv_progress_two_left);
        progressTwoRightText = (TextView) findViewById(R.id.tv_progress_two_right);
        progressThreeLeftText = (TextView) findViewById(R.id.tv_progress_three_left);
        progressThreeRightText = (TextView) findViewById(R.id.tv_progress_three_right);
    }

    /**
     * Branches on item.state by exact string match. No branch undoes what another sets, so a
     * second call keeps anything the first call changed. WAIT_BUYER_PAY, a null state or an
     * unlisted state leaves the view unchanged. A null item throws at the first comparison.
     */
    public void setData(OrderItem item) {

        // WAIT_BUYER_PAY
        // TRADE_SUCCESS
        // TRADE_SELLER_ACCEPT
        // TRADE_SELLER_REFUSE
        // TRADE_REFUND
        // TRADE_BUYER_CHECK_TIMEOUT
        // TRADE_BUYER_CHECK_OK
        // TRADE_SELLER_TIMEOUT
        if ("WAIT_BUYER_PAY".equals(item.state)) {    //待付款

        } else if ("TRADE_SUCCESS".equals(item.state)) {
            // Paid: only the first dot turns green, while the man images, bars and labels keep
            // their current look.
            dianOneImage.setImageResource(R.drawable.ic_green_dian);

        } else if ("TRADE_SELLER_ACCEPT".equals(item.state)){   //等待服务
            // Seller accepted: the man image moves to step three, the first three dots and the
            // bars between them turn on, and steps two and three read accepted and waiting for
            // service.
            manOneImage.setVisibility(INVISIBLE);
            manTwoImage.setVisibility(INVISIBLE);
            manThreeImage.setVisibility(VISIBLE);

            dianOneImage.setImageResource(R.drawable.ic_green_dian);
            dianTwoImage.setImageResource(R.drawable.ic_green_dian);
            dianThreeImage.setImageResource(R.drawable.ic_green_dian);

            progressOneRightText.setBackgroundResource(R.color.primary);
            progressTwoLeftText.setBackgroundResource(R.color.primary);
            progressTwoRightText.setBackgroundResource(R.color.primary);
            progressThreeLeftText.setBackgroundResource(R.color.primary);

            twoText.setText("已接单");
            threeText.setText("等待服务");

        } else if ("TRADE_BUYER_CHECK_OK".equals(item.state) || "TRADE_FINISHED".equals(item.state)
                || "TRADE_BUYER_CHECK_TIMEOUT".equals(item.state) || "TRADE_BUYER_COMMENTED".equals(item.state)
                || "TRADE_SELLER_COMMENTED".equals(item.state)){    //服务完成
            // The five finished or commented states share the full strip: man image on step four,
            // every dot and bar on, and the labels read accepted, service done and confirmed.
            manOneImage.setVisibility(INVISIBLE);
            manTwoImage.setVisibility(INVISIBLE);
            manThreeImage.setVisibility(INVISIBLE);
            manFourImage.setVisibility(VISIBLE);

            dianOneImage.setImageResource(R.drawable.ic_green_dian);
            dianTwoImage.setImageResource(R.drawable.ic_green_dian);
            dianThreeImage.setImageResource(R.drawable.ic_green_dian);
            dianFourImage.setImageResource(R.drawable.ic_green_dian);

            progressOneRightText.setBackgroundResource(R.color.primary);
            progressTwoLeftText.setBackgroundResource(R.color.primary);
            progressTwoRightText.setBackgroundResource(R.color.primary);
            progressThreeLeftText.setBackgroundResource(R.color.primary);
            progressThreeRightText.setBackgroundResource(R.color.primary);
            progressFourLeftText.setBackgroundResource(R.color.primary);

            twoText.setText("已接单");
            threeText.setText("服务完成");
            fourText.setText("确认完成");

        } else if ("TRADE_SELLER_REFUSE".equals(item.state) || "TRADE_SELLER_TIMEOUT".equals(item.state)) {  //等待退款
            // Refused or seller timeout: progress stops at step two, which shows the man image.
            // The labels read refused and waiting for refund, and step four's label is cleared.
            manOneImage.setVisibility(INVISIBLE);
            manTwoImage.setVisibility(VISIBLE);

            dianOneImage.setImageResource(R.drawable.ic_green_dian);
            dianTwoImage.setImageResource(R.drawable.ic_green_dian);

            progressOneRightText.setBackgroundResource(R.color.primary);
            progressTwoLeftText.setBackgroundResource(R.color.primary);

            twoText.setText("拒绝接单");
            threeText.setText("等待退款");
            fourText.setText("");

        } else if ("TRADE_REFUND".equals(item.state)) {     //退款成功

            // Refunded: the same full strip as a finished order, but step two reads refused, step
            // three reads refund succeeded and step four's label is cleared.
            manOneImage.setVisibility(INVISIBLE);
            manTwoImage.setVisibility(INVISIBLE);
            manThreeImage.setVisibility(INVISIBLE);
            manFourImage.setVisibility(VISIBLE);

            dianOneImage.setImageResource(R.drawable.ic_green_dian);
            dianTwoImage.setImageResource(R.drawable.ic_green_dian);
            dianThreeImage.setImageResource(R.drawable.ic_green_dian);
            dianFourImage.setImageResource(R.drawable.ic_green_dian);

            progressOneRightText.setBackgroundResource(R.color.primary);
            progressTwoLeftText.setBackgroundResource(R.color.primary);
            progressTwoRightText.setBackgroundResource(R.color.primary);
            progressThreeLeftText.setBackgroundResource(R.color.primary);
            progressThreeRightText.setBackgroundResource(R.color.primary);
            progressFourLeftText.setBackgroundResource(R.color.primary);

            twoText.setText("拒绝接单");
            threeText.setText("退款成功");
            fourText.setText("");
        }
    }
}
