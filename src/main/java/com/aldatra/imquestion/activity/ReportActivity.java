/*
 * Lets the user pick one of seven report reasons and submit it with the reported user's id, plus a
 * question or answer id when one was given. Each row handler stores its reason text and moves the
 * selection mark to its icon. sumbit will not send until a reason is chosen. The ids come from
 * intent extras read once in onCreate, where -1 marks an extra that is absent.
 */
package com.aldatra.imquestion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;

public class ReportActivity extends MyActivity {

    @Bind(R.id.rl_se)
    RelativeLayout rl_se;

    @Bind(R.id.rl_ads)
    RelativeLayout rl_ads;

    @Bind(R.id.rl_dih)
    RelativeLayout rl_dih;

    @Bind(R.id.rl_xujia)
    RelativeLayout rl_xujia;

    @Bind(R.id.rl_zhengzhi)
    RelativeLayout rl_zhengzhi;

    @Bind(R.id.rl_qinquan)
    RelativeLayout rl_qinquan;

    @Bind(R.id.rl_other)
    RelativeLayout rl_other;

    @Bind(R.id.iv_report_se)
    ImageView iv_report_se;

    @Bind(R.id.iv_report_ads)
    ImageView iv_report_ads;

    @Bind(R.id.iv_report_dih)
    ImageView iv_report_dih;

    @Bind(R.id.iv_report_xujia)
    ImageView iv_report_xujia;

    @Bind(R.id.iv_report_zhengzhi)
    ImageView iv_report_zhengzhi;

    @Bind(R.id.iv_report_qinquan)
    ImageView iv_report_qinquan;

    @Bind(R.id.iv_report_other)
    ImageView iv_report_other;

    /**
     * Null until a row is tapped, then holds the fixed reason text that sumbit sends as content.
     */
    private String reason;

    private int questionId;

    private int answerId;

    private int reportedUserId;

    /**
     * The icon currently marked as selected, or null before any choice, so selectItem can clear
     * the previous mark.
     */
    private ImageView selectedIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        setActionBarTitle("举报");
        questionId= getIntent().getIntExtra("question_id",-1);
        answerId= getIntent().getIntExtra("answer_id",-1);
        reportedUserId= getIntent().getIntExtra("user_id",-1);

    }

    @OnClick(R.id.btn_sumbit)
    public void sumbit(){

        // Sends nothing and shows a toast when no reason has been picked yet.
        if (reason==null){
            DialogManager.getInstance().showCenterToast(this,"请选择一个举报的理由");
            return;
        }
        // Without a "user_id" extra no request is sent and no message is shown.
        if (reportedUserId!=-1){


            ApiClient apiClient=new ApiClient(this,"service/report");
            apiClient.putParam("content",reason);
            apiClient.putParam("user_id",reportedUserId);
            // The question and answer ids are optional and are sent only when their extras were
            // present.
            if (questionId!=-1){
                apiClient.putParam("question_id",questionId);
            }
            if (answerId!=-1){
                apiClient.putParam("answer_id",answerId);
            }

            // The request runs asynchronously behind a progress message, and this method returns
            // at once.
            apiClient.postFormAsync("举报中...", new ReportCallback(this));



        }


    }
    @OnClick(R.id.rl_se)
    public void se(){

        // Every row handler follows this pattern: overwrite reason, then move the mark, so the
        // last row tapped wins.
        reason="淫秽色情";
        selectItem(iv_report_se);

    }
    @OnClick(R.id.rl_ads)
    public void ads(){
        reason="广告骚扰";
        selectItem(iv_report_ads);
    }

    @OnClick(R.id.rl_xujia)
    public void xujia(){
        reason="虚假,欺诈";
        selectItem(iv_report_xujia);

    }

    @OnClick(R.id.rl_dih)
    public void dih(){

        reason="侮辱诋毁";
        selectItem(iv_report_dih);
    }

    @OnClick(R.id.rl_zhengzhi)
    public void zhengzhi(){

        reason="政治,违法";
        selectItem(iv_report_zhengzhi);

    }
    @OnClick(R.id.rl_qinquan)
    public void qinquan(){

        reason="侵权(冒用,盗版等)";
        selectItem(iv_report_qinquan);
    }


    @OnClick(R.id.rl_other)
    public void other(){

        reason="其他";
        selectItem(iv_report_other);

    }

    private void selectItem(ImageView iv){

        // Tapping the row that is already selected changes nothing. Otherwise the new icon is
        // selected before the old one is cleared, so tapping ads and then dih leaves only the dih
        // icon selected.
        if (selectedIcon==iv){

            return;
        }else{
            iv.setSelected(true);
            if (selectedIcon!=null){

                selectedIcon.setSelected(false);

            }
            selectedIcon=iv;

        }
    }

    @OnClick(R.id.tv_jubaoxuzhi)
    public void jubaoxuzhi(){

        // Opens BrowserActivity with type 1, and what that type shows is decided in
        // BrowserActivity.
        Intent intent=new Intent(this, BrowserActivity.class);
        intent.putExtra("type",1);
        startActivity(intent);

    }
}
