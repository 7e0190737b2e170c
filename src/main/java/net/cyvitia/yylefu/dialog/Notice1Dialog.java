/*
 * Shows a privacy notice as a web page inside a dialog and reports the user's choice as an integer
 * code. onCreate builds the view, turning on JavaScript and DOM storage and turning off caching
 * for the embedded WebView, and then loads the remote page. Each of the two controls calls back on
 * the listener with its own code before dismissing: 2 for the decline text view and 3 for the
 * accept button.
 */
package net.cyvitia.yylefu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import net.cyvitia.yylefu.R;

public class Notice1Dialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView tv_no;
    private Button bt_yes;
    private WebView wv_rule;
    private TextView tv_xieyi;
    private TextView tv_zhengce;
    public OnDialogBackListener getListener() {
        return listener;
    }

    public void setListener(OnDialogBackListener listener) {
        this.listener = listener;
    }

    private OnDialogBackListener listener;
    /**
     * Receives the choice code; this class sends only 2 (declined) and 3 (accepted).
     */
    public interface OnDialogBackListener {
        void back(int confirm);
    }
    public Notice1Dialog(Context context) {
        super(context);
        this.context = context;
    }

    public Notice1Dialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setContentView(R.layout.dialog_notice1);
        tv_no = (TextView) findViewById(R.id.tv_notice1dialog_no);
        tv_no.setOnClickListener(this);
        bt_yes = (Button) findViewById(R.id.bt_notice1dialog_yes);
        bt_yes.setOnClickListener(this);
        wv_rule = (WebView) findViewById(R.id.wv_notice1dialog_rule);
        // Settings are applied here, before initData loads the page, so the very first request
        // already runs with caching off and scripts enabled.
        WebSettings webSettings = wv_rule.getSettings();
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //打开javascript
        webSettings.setJavaScriptEnabled(true);
        //打开 DOM storage API
        webSettings.setDomStorageEnabled(true);
    }
    
    private void initData() {
        // Runs on each onCreate, and because of the no-cache mode set above, each load goes to the
        // network instead of reusing a stored copy.
        wv_rule.loadUrl("http://cms.app-host.example:89/app/privacy-protocol.html");
    }
    
    private void initEvent() {
        
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_notice1dialog_no:
                // The code is delivered before dismiss, so the listener runs while the dialog is
                // still showing.
                listener.back(2);
                dismiss();
                break;
            case R.id.bt_notice1dialog_yes:
                listener.back(3);
                dismiss();
                break;
            default:
                break;
        }
    }

}
