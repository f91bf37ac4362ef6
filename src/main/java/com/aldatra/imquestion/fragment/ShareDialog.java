package com.aldatra.imquestion.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.item.QuestionItem;

/**
 * Bottom dialog that shares the current question's text to Weibo, WeChat or QQ. setQuestionItem
 * must be called before any share button is pressed, because the share text reads
 * questionItem.content. The item is kept in the saved state, so a recreated dialog still has it.
 */
public class ShareDialog extends DialogFragment{
    private IWeiboShareAPI weiboApi = null;
    private IWXAPI wxApi;
    private Tencent tencent;

    private QuestionItem questionItem;


    public ShareDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.new_share_dialog, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before the dialog's content is set, so it is done
        // here rather than later.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            questionItem = (QuestionItem) savedInstanceState.getSerializable("item");
        }
        // This runs after super, which attaches the view to the dialog. The window then sits at
        // the bottom and fills the width. The transparent background lets the layout's own
        // background show.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.new_order_dialog_anim;
        // All three SDK clients are created again each time onActivityCreated runs.
        initWeiboApi();
        initTencentApi();
        initWeixinApi();

    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("item", questionItem);
    }

    @Override
    public void onDestroyView() {
        // For a retained instance, clearing the dismiss message keeps the dialog from being
        // dismissed when its view is destroyed on a configuration change.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initWeiboApi() {
        weiboApi = WeiboShareSDK.createWeiboAPI(getActivity(), "YOUR_WEIBO_APP_KEY");
        weiboApi.registerApp();

    }

    @OnClick(R.id.weibo)
    public void weibo() {

        final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        final TextObject textObject = new TextObject();
        textObject.text = buildShareText();
        weiboMessage.textObject = textObject;
        final SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time serves as the transaction id for this request.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        weiboApi.sendRequest(getActivity(), request);

        // The dialog is dismissed right after sending, without waiting for a share result.
        dismiss();
    }

    private String buildShareText() {
        // Same wording as the QQ summary, but with the download link appended inline.
        String tex = "我用#秒回者发起了:" +questionItem.content+ ",挺好玩,一起围观吧~点击下载 http://download.example/app";
        return tex;
    }

    private void initWeixinApi() {
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        // The app id is registered with WeChat before any request is sent.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
    @OnClick(R.id.weixin)
    public void weixin() {
        final String shareText = buildShareText();
        final WXTextObject textObject = new WXTextObject();
        textObject.text = shareText;
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        // The text is set both as the media object's text and as the message description.
        msg.description = shareText;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = System.currentTimeMillis() + "";
        req.message = msg;
        wxApi.sendReq(req);
        dismiss();
    }

    private void initTencentApi() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());
    }


    @OnClick(R.id.qq)
    public void qq() {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "秒回者");
        // QQ receives the link separately as the target URL, so the summary leaves it out.
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY,  "我用#秒回者发起了:" + questionItem.content +  ",挺好玩,一起围观吧~");
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://download.example/app");
        // The result goes to ShareDialogQqUiListener. The dialog is dismissed immediately after
        // this call.
        tencent.shareToQQ(getActivity(), params, new ShareDialogQqUiListener(this));
        dismiss();

    }


    @OnClick(R.id.cancel_btn)
    public void cancel() {
        dismiss();
    }

    public void setQuestionItem(final QuestionItem questionItem) {
        this.questionItem = questionItem;
    }
}
