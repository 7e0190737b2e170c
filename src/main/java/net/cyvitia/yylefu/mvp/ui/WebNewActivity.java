/*
 * Shows a web page whose URL comes in as an intent extra and builds a bottom popup booking form
 * with name, phone and one place tag. actionWebNewActivity stores the URL and fillData loads it
 * into the WebView, which the share button reuses. initView configures the WebView and builds the
 * popup and its confirm handler once, and openPopWindow only shows it. A confirm click checks
 * login and the fields, then hands the values to the presenter. confirmOrderSuccess shows a
 * success dialog and closes the screen two seconds later.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.dialog.OrderSuccessDialog;
import net.cyvitia.yylefu.mvp.bean.ActivityCommonBean;
import net.cyvitia.yylefu.mvp.iview.ActivityDetailView;
import net.cyvitia.yylefu.mvp.presenter.ActivityDetailPresenter;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.ShareUtil;

public class WebNewActivity extends BaseActivity<ActivityDetailPresenter> implements ActivityDetailView {
    private WebView wv_new;
    /**
     * Intent extra key, written by actionWebNewActivity and read back in fillData.
     */
    public static final String DATA = "data";
    private String url;
    private ArrayList<String> mVals1 = new ArrayList<>();
    private ArrayList<String> mVals2 = new ArrayList<>();
    private PopupWindow popupWindow;
    private View contentView;
    private EditText et_name, et_phone;
    private TextView tv_confirm,tv_time;
    private TagFlowLayout mFlowLayout1, mFlowLayout2;
    /**
     * Indexed by the selected tag position in the place flow layout, so its order must match the
     * tag order in mVals1.
     */
    private ArrayList<ActivityCommonBean.MyData.placeList> list1;
    private int id;
    private String title;
    private LayoutInflater mInflater;
    private TextView tv_order;

    /**
     * Puts the URL under DATA and starts this screen from the given context.
     */
    public static void actionWebNewActivity(Context context, String url) {
        Gson gson = new Gson();
        Intent intent = new Intent(context, WebNewActivity.class);
        intent.putExtra(DATA, url);
        context.startActivity(intent);
    }

    @Override
    protected ActivityDetailPresenter createPresenter() {
        return new ActivityDetailPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_webnew;
    }

    @Override
    protected void initView() {
        wv_new = (WebView) getView(R.id.wv_new);
        tv_order = (TextView) getView(R.id.tv_coursemessage_order);
        WebSettings ws = wv_new.getSettings();
        //不使用缓存
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript and DOM storage are switched on so pages that rely on scripts or localStorage
        // render and behave normally.
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);

        mInflater = LayoutInflater.from(this);
        // The popup and its listeners are built here, ahead of time, so openPopWindow only has to
        // display an already wired form.
        showPopwindow();

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void fillData() {
        Intent intent = getIntent();
        url = intent.getStringExtra(DATA);
        wv_new.loadUrl(url);
    }

    @Override
    public Object getTitleString() {
        return "详情";
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking; each onResume call here is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void initRightButton(Button rightButton) {
        rightButton.setText("分享");
    }

    @Override
    public void onRightButtonClick() {
        // Shares the same URL that fillData loaded, with a fixed title string and an empty last
        // argument.
        ShareUtil.showShare(this, url, "康宁之家", "");
    }

    @Override
    public void showLoading() {
        showLoadingView(true);
    }

    @Override
    public void hideLoading() {
        showLoadingView(false);
    }

    @Override
    public void showReload() {

    }

    @Override
    protected void onReloadButtonClick(View v) {
        super.onReloadButtonClick(v);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this,msg, Toast.LENGTH_LONG);
    }

    private void showPopwindow() {
        contentView = LayoutInflater.from(this).inflate(R.layout.popup_activity_detail, null);
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        mFlowLayout1 = (TagFlowLayout) contentView.findViewById(R.id.id_flowlayout_address);
        et_name = (EditText) contentView.findViewById(R.id.et_popup_activity_name);
        et_phone = (EditText) contentView.findViewById(R.id.et_popup_activity_phone);
        tv_confirm = (TextView) contentView.findViewById(R.id.tv_popup_activity_confirm);
        tv_time = (TextView) contentView.findViewById(R.id.tv_popup_activity_time);


        // At most one place can be selected, so the loop below ends with the id of that single
        // tag.
        mFlowLayout1.setMaxSelectCount(1);
        mFlowLayout1.setAdapter(new TagAdapter<String>(mVals1) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.textview,
                        mFlowLayout1, false);
                tv.setText(s);
                return tv;
            }
        });

        // A one-element array lets the anonymous listeners below write a value captured as final;
        // it stays null until a tag is first selected.
        final String[] id1 =new String[1];
        mFlowLayout1.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // When the tag is deselected the set is empty, the loop does not run, and id1
                // keeps the last selected id.
                for (Integer position: selectPosSet) {
                    id1[0] =list1.get(position).id+"";
                }
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountUtil.isLogin(WebNewActivity.this)) {
                    String name = et_name.getText().toString();
                    String phone = et_phone.getText().toString();
                    // Non-short-circuit operators evaluate every operand, so the null test has to
                    // pass before the equals calls in the next check run.
                    if (name!=null & phone!=null &id1[0]!=null ){
                        // Example: name "A", phone "" and a selected place make the middle test
                        // true, so the incomplete-info message appears and nothing is sent.
                        if (name.equals("") | phone.equals("") |id1[0].equals("")) {
                            showMsg("信息填写不完整！");
                        }else {
                            presenter.confirmMessage(WebNewActivity.this,id + "", name,phone,id1[0]);
                        }
                    }else {
                        showMsg("信息填写不完整！");
                    }
                }else {
                    // A user who is not logged in is sent to the login screen with the event type,
                    // and the form is not submitted.
                    LoginActivity.actionLoginActivity(WebNewActivity.this, LoginActivity.TYPE_EVENT);
                }
            }
        });

    }

    /**
     * Shows the prebuilt popup at the bottom edge with no offset; the View argument is not used.
     */
    public void openPopWindow(View v) {
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void confirmOrderSuccess() {
        final OrderSuccessDialog dialog = new OrderSuccessDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The dialog is resized only after show, using the screen-fraction sizes from
        // setDialogHeight1.
        setDialogHeight1(dialog);
        // After 2000 ms the task closes the dialog and finishes this activity, so the user returns
        // to the previous screen without pressing anything.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
                WebNewActivity.this.finish();
            }
        };
        Timer timer = new Timer();
        timer.schedule(task, 2000);
    }
    private void setDialogHeight1(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();  // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Example: on a 1080x1920 display the dialog gets height 576 and width 864, because the
        // products are truncated to int.
        lp.height = (int) (d.getHeight() * 0.3);
        lp.width = (int) (d.getWidth() * 0.8);    // 宽度为屏幕的80%
        dialogWindow.setAttributes(lp);
    }
}
