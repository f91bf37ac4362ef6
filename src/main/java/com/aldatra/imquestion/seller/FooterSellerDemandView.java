/*
 * Footer shown under the seller's question detail list. It inflates its layout into itself, and
 * setData picks the message and shows or hides the waiting icon from the question's push_count.
 */
package com.aldatra.imquestion.seller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.item.QuestionItem;

public class FooterSellerDemandView extends RelativeLayout {

    private TextView messageView;
    private Context context;
    private ImageView waitIcon;

    public FooterSellerDemandView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews(){
        LayoutInflater.from(context).inflate(R.layout.view_footer_seller_demand, this);
        messageView = (TextView) findViewById(R.id.tv_footer_message);
        waitIcon = (ImageView)findViewById(R.id.iv_wait);
    }

    /**
     * A push_count of 0 hides the icon and shows the first message. Any other value, negative
     * included, shows the icon and the second message. The item must not be null.
     */
    public void setData(QuestionItem item){
        if (item.push_count == 0){
            waitIcon.setVisibility(View.GONE);
            messageView.setText("此区域无人收到你发的内容，这是个机会哦！你可以在此区域做！");
        }else{
            waitIcon.setVisibility(View.VISIBLE);
            messageView.setText("快来做第一个秒回温暖君");
        }
    }
}
