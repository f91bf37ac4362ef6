/*
 * Shows one of two bundled HTML pages from the app's assets in a progress web view, picked by the
 * type extra, with a back arrow that acts like the system back key.
 */
package com.aldatra.imquestion.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.view.ProgressWebView;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;

public class BrowserActivity extends MyActivity {
    @Bind(R.id.tv_actionbar_title)
    TextView title;
    @Bind(R.id.webview)
    ProgressWebView webview;
    private int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type",0);
        // Type 1 loads report_text.html under the jubaoxuzhi title. Any other value, including the
        // default 0, loads balance_explain.html.
        if(type ==1){
            title.setText(getString(R.string.jubaoxuzhi));
            // Both branches turn on JavaScript and read the asset as UTF-8 before loading it.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setDefaultTextEncodingName("utf-8");
            webview.loadUrl("file:///android_asset/report_text.html");
        }else{
            title.setText(getString(R.string.market_settlement));
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setDefaultTextEncodingName("utf-8");
            webview.loadUrl("file:///android_asset/balance_explain.html");
        }
    }

    @OnClick(R.id.iv_actionbar_back)
    public void back(){
        onBackPressed();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view's resources once the base teardown has run.
        webview.destroy();
    }
}
