/*
 * Privacy-permission screen that shows whether the app holds the storage and camera permissions.
 * Tapping either row opens the system's app-details settings page, where the user can change them.
 * The status labels are read again in onResume, so they update when the user comes back from that
 * page. It is wired to ExchangeDetailPresenter and IExchangeDetailView: loading calls toggle the
 * base loading view, and cancelOrderSuccess closes the screen. fillData is empty, so the shown
 * code makes no presenter request.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.iview.jifen.IExchangeDetailView;
import net.cyvitia.yylefu.mvp.presenter.jifen.ExchangeDetailPresenter;

public class SecretsSettingActivity extends BaseActivity<ExchangeDetailPresenter> implements IExchangeDetailView {

    private RelativeLayout rl_photo;
    private RelativeLayout rl_store;
    private TextView tv_aboutphoto;
    private TextView tv_aboutstore;
    private TextView tv_photostatus;
    private TextView tv_storestatus;
    private Button bt_confirm;
    private TextView tv_rule;
    private CheckBox cb_cancel;

    public static void actionSecretsSettingActivity(Context context){
        Intent intent = new Intent(context,SecretsSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ExchangeDetailPresenter createPresenter() {
        return new ExchangeDetailPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_secretssetting;
    }

    @Override
    protected void initView() {
        rl_photo = (RelativeLayout) findViewById(R.id.rl_secretssetting_photo);
        rl_store = (RelativeLayout) findViewById(R.id.rl_secretssetting_store);
        tv_aboutphoto = (TextView) findViewById(R.id.tv_secretssetting_aboutphoto);
        tv_aboutstore= (TextView) findViewById(R.id.tv_secretssetting_aboutstore);
        tv_photostatus = (TextView) findViewById(R.id.tv_secretssetting_photostatus);
        tv_storestatus= (TextView) findViewById(R.id.tv_secretssetting_storestatus);

    }

    @Override
    protected void setListener() {
        // Both rows open the same page, because Android grants camera and storage access from one
        // app-details screen, not one screen per permission.
        rl_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoAppDetailIntent(SecretsSettingActivity.this);
            }
        });
        rl_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoAppDetailIntent(SecretsSettingActivity.this);
            }
        });
    }

    /**
     * Builds a URI such as "package:net.example" from this app's own package name, so the settings
     * page opens for this app and not a list of all apps. Being static, it can be called with any
     * Activity.
     */
    public static void gotoAppDetailIntent(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        intent.setData(uri);
        activity.startActivity(intent);
    }

    @Override
    protected void fillData() {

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
        ToastUtil.show(this,msg,1);
    }


    @Override
    public Object getTitleString() {
        return "隐私权限设置";
    }



    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume rather than once in initView, because the user may have changed
        // a grant in system settings while this screen was paused.
        int storagepermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int camerapermission = ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA);
        // Any result other than PERMISSION_GRANTED, including denial, gets the label that prompts
        // the user to go to settings.
        if (storagepermission == PackageManager.PERMISSION_GRANTED) {
            tv_storestatus.setText("已开启");
        } else {
            tv_storestatus.setText("去设置");
        }
        if(camerapermission == PackageManager.PERMISSION_GRANTED){
            tv_photostatus.setText("已开启");
        }else {
            tv_photostatus.setText("去设置");
        }
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    /**
     * Makes the dialog a square sized from the screen width. For example, a 1080-pixel-wide screen
     * gives 756 × 756. The dialog must already have a window, since its attributes are changed in
     * place and then written back.
     */
    private void setDialogHeight(Dialog dialog) {//设置dialog宽高
        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Both sides use the width, which keeps the dialog square in either orientation.
        p.height = (int) (d.getWidth() * 0.7); // 高度设置为屏幕宽度的0.7
        p.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕宽度的0.7
        dialogWindow.setAttributes(p);
    }

    /**
     * Unlike setDialogHeight, the height follows the screen height. On a 1080 × 1920 display this
     * gives a dialog 864 wide and 480 high.
     */
    private void setDialogHeight1(Dialog dialog) {//设置dialog宽高
        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 0.25); // 高度设置为屏幕高度的0.25
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕宽度的0.8
        dialogWindow.setAttributes(p);
    }

    @Override
    public void cancelOrderSuccess() {
        // Closes the screen when the presenter reports that cancelling succeeded.
        finish();
    }
}
