/*
 * Screen for binding an Alipay account for withdrawals. It shows the user's real name and a masked
 * ID number from config, and pre-fills both account fields with the stored account. On submit it
 * checks that both fields are filled and match, then posts the trimmed account to
 * user/update_alipay_id.
 */
package com.aldatra.imquestion.me;

import android.os.Bundle;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.InputUtils;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;

public class BindAlipayActivity extends MyActivity {

    @Bind(R.id.tv_actionbar_title)
    TextView title;
    @Bind(R.id.et_alipay_name)
    TextView et_alipay_name;
    @Bind(R.id.et_alipay_id)
    TextView et_alipay_id;
    @Bind(R.id.et_alipay_account)
    EditText et_alipay_account;
    @Bind(R.id.et_alipay_account_confirm)
    EditText et_alipay_account_confirm;
    @Bind(R.id.tv_alipay_explain)
    TextView tv_alipay_explain;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_alipay);
        // ButterKnife.bind must follow setContentView so the annotated views exist before the
        // fields below are used.
        ButterKnife.bind(this);
        title.setText(getString(R.string.withdraw_deposit));
        et_alipay_name.setText(config.getTrueName());
        // show only the first 5 and last 6 characters of the ID number
        String idtop = config.getIdNumber().substring(0,5);
        String idbottom = config.getIdNumber().substring((config.getIdNumber().length()-6),config.getIdNumber().length());
        // With an 18-character ID, the 7 middle characters are replaced by the fixed six
        // asterisks. The two substrings need an ID of at least 6 characters.
        et_alipay_id.setText(idtop+"******"+idbottom);
        tv_alipay_explain.setText(Html.fromHtml("* 支付宝的号码格式为<font color='red'>手机号码</font>或者<font color='red'>邮箱</font>," +
                "若这两者都有,则优先填写邮箱支付宝帐号"));
        et_alipay_account.setText(config.getAlipayAccount());
        et_alipay_account_confirm.setText(config.getAlipayAccount());
    }

    @OnClick(R.id.iv_actionbar_back)
    public void back(){
        onBackPressed();
    }

    @OnClick(R.id.btn_alipay_bind)
    public void bind(){
        // If either field is empty, the submit ends here, before the two values are compared.
        if(InputUtils.hasEmpty(et_alipay_account) || InputUtils.hasEmpty(et_alipay_account_confirm))return;

        // The values are compared after trimming, so surrounding spaces cause no mismatch. The
        // same trimmed value is the one sent as aliID.
        if(!et_alipay_account.getText().toString().trim().equals(et_alipay_account_confirm.getText().toString().trim())){
            showToast("支付宝账户不一致");
            return;
        }else{
            ApiClient create = new ApiClient(this, "user/update_alipay_id");
            create.putParam("aliID",et_alipay_account.getText().toString().trim());
            // BindAlipayCreditCallback receives the asynchronous reply to this form post.
            create.postFormAsync("提交中...",new BindAlipayCreditCallback(this));
        }
    }
}
