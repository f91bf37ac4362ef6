/*
 * Shows an order for confirmation: the question and answer passed in the intent fill in the
 * buyer's and seller's details, and a quantity counter scales the displayed price. The user can
 * pick another address through AddressSelectActivity, whose result only updates the address label.
 * Submitting takes one of two paths. With answer id 0 it posts to pay/auto_answer with
 * OrderCreateCallback. Otherwise it posts to json/solve with the quantity and tip through
 * PayOrderCallback.
 */
package com.aldatra.imquestion.buyer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.activity.AddressSelectActivity;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.item.QuestionItem;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConfirmOrderActivity extends MyActivity {
    /**
     * Both are read from the intent in onCreate and used unchecked by showOrder and the click
     * handlers. The starting intent must therefore carry "question" and "answer" extras, and
     * answer.user must be set.
     */
    private QuestionItem question;
    private  AnswerItem answer;
    @Bind(R.id.tv_actionbar_title)
    TextView title;
    @Bind(R.id.tv_me_user_name)
    TextView tv_me_user_name;
    @Bind(R.id.tv_me_user_phone)
    TextView tv_me_user_phone;
    @Bind(R.id.tv_me_user_addr)
    TextView tv_me_user_addr;

    @Bind(R.id.tv_receive_user_name)
    TextView tv_receive_user_name;
    @Bind(R.id.tv_ratingbar_number)
    TextView tv_ratingbar_number;
    @Bind(R.id.tv_service_name)
    TextView tv_service_name;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_number)
    TextView tv_number;
    @Bind(R.id.tv_amount_pay)
    TextView tv_amount_pay;
    @Bind(R.id.rb_receive_user)
    RatingBar rb_receive_user;
    @Bind(R.id.ll_receive_user_meesage)
    LinearLayout ll_receive_user_meesage;//卖家身份验证
    @Bind(R.id.iv_receive_user_head)
    CircleImageView iv_receive_user_head;//卖家头像
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.rl_update_add)
    RelativeLayout rl_update_add;//修改收货地址

    /**
     * Quantity ordered. It starts at 1, minus never takes it below 1, and plus has no upper limit.
     */
    private int times = 1;


    /**
     * Request code that matches the address picker's result in onActivityResult.
     */
    private static final int REQUEST_CODE_ADDRESS = 6666;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        title.setText("确认订单");
        question = (QuestionItem) getIntent().getSerializableExtra("question");
        answer = (AnswerItem) getIntent().getSerializableExtra("answer");
        showOrder();
    }

    private void showOrder() {
        tv_me_user_name.setText(question.getUserName());
        tv_me_user_phone.setText(question.user.getPone());
        tv_me_user_addr.setText(question.getAddr());


        tv_receive_user_name.setText(answer.getUserName());
        tv_ratingbar_number.setText("("+answer.user.getCommentNum()+")");
        tv_service_name.setText(question.getContent());
        rb_receive_user.setRating(answer.user.getStar());
        // A zmscore of 0 hides the seller verification block; any other value shows it.
        if (answer.user.zmscore == 0){
            ll_receive_user_meesage.setVisibility(View.GONE);
        }else{
            ll_receive_user_meesage.setVisibility(View.VISIBLE);
        }


        // Both price labels start at the single-unit price, which matches times = 1.
        tv_price.setText("¥"+answer.getPrice());
        tv_amount_pay.setText("¥"+answer.getPrice());

        tv_number.setText(""+times);
        if (answer.getUserAvatar()!=null&&(answer.getUserAvatar().contains("http://") || answer.getUserAvatar().contains("https://"))) {
            imageLoader.displayImage(answer.getUserAvatar(), iv_receive_user_head, displayOptions);
        }else {
            imageLoader.displayImage("http://files.example/upload/"+answer.getUserAvatar(), iv_receive_user_head, displayOptions);
        }
    }
    @OnClick(R.id.iv_minus)
    public void minus(){
        // For example, with times 3, minus sets times to 2 and both labels to the price times 2.
        // At times 1 only a toast is shown and nothing changes.
        if(times > 1) {
            times--;
            tv_price.setText("¥"+(answer.getPrice()*times));
            tv_amount_pay.setText("¥"+(answer.getPrice()*times));
            tv_number.setText("" + times);
        }else{
            showToast("数量最少为1");
        }
    }
    @OnClick(R.id.iv_plus)
    public void plus(){
        times ++;
        tv_price.setText("¥"+(answer.getPrice()*times));
        tv_amount_pay.setText("¥"+(answer.getPrice()*times));
        tv_number.setText(""+times);
    }

    @OnClick(R.id.iv_actionbar_back)
    public void back(){
        onBackPressed();
    }

    @OnClick(R.id.rl_update_add)
    public void updateAdd(){
        Intent intent = new Intent(ConfirmOrderActivity.this, AddressSelectActivity.class);
        intent.putExtra("question_id", question.id);
        startActivityForResult(intent, REQUEST_CODE_ADDRESS);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the label changes: question keeps its old address, and submitSolve sends no
        // address.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ADDRESS){
            tv_me_user_addr.setText(data.getStringExtra("address"));

        }
    }

    @OnClick(R.id.btn_submit_order)
    public void submit(){
        // Answer id 0 takes the auto_answer path. That path sends the answerer's user id instead
        // of an answer id, and sends no quantity or tip.
        if(answer.id == 0){//待回答
            ApiClient request = new ApiClient(this, "pay/auto_answer");
            request.putParam("question_id", question.id);
            request.putParam("user_id", answer.getUserId());
             request.sendPost(new OrderCreateCallback(this));

        }else{
            submitSolve(answer.id);
        }
    }

    /**
     * The tip is et_content's trimmed text, so input of only whitespace sends an empty string.
     * times is the quantity at the moment of the call.
     */
    void submitSolve(int answerId) {
                ApiClient request = new ApiClient(this, "json/solve");
                request.putParam("question_id", question.id);
                request.putParam("answer_id", answerId);
                request.putParam("times", times);
                request.putParam("tip",et_content.getText().toString().trim());
                request.postFormAsync("获取数据中...", new PayOrderCallback(this));
    }


}
