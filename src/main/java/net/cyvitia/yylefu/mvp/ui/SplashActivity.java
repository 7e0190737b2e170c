/*
 * Runs the launch screen. On first launch it shows a notice dialog whose answer either exits the
 * process or records the launch and moves on to the storage-permission check; later launches go
 * straight to that check. Once WRITE_EXTERNAL_STORAGE is granted, a timer waits 3000 ms, then
 * opens LogicActivity on the UI thread and closes this screen; a refusal shows a toast and closes
 * it. Separately, fillData asks the presenter for launch-image info, and getImagUrlSuccess
 * downloads the image on its own thread when the server version differs from the saved one.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.dialog.Notice1Dialog;
import net.cyvitia.yylefu.mvp.iview.ISplashView;
import net.cyvitia.yylefu.mvp.presenter.SplashPresenter;
import net.cyvitia.yylefu.util.DownImgRunnalbe;
import net.cyvitia.yylefu.util.SettingInfo;
import net.cyvitia.yylefu.util.SpUtilImg;
import net.cyvitia.yylefu.util.UIutils;

public class SplashActivity extends BaseActivity<SplashPresenter> implements ISplashView, Notice1Dialog.OnDialogBackListener {
    /**
     * Both delayed-navigation paths share this one Timer. It runs tasks on its own background
     * thread, which is why each task posts its work with runOnUiThread.
     */
    Timer timer = new Timer();

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        //全屏设置
        UIutils.fullScreen(this);
        // back(3) saves this flag as 1. Any other stored value is treated as a first launch and
        // shows the notice dialog.
        int isFirst = SettingInfo.getInstance().load("isFirst", Integer.class);
        if (isFirst != 1) {
            //第一次进入弹窗
            Notice1Dialog dialog = new Notice1Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setListener(this);
            dialog.show();
            setDialogHeight1(dialog);
        } else {
            //6.0以上权限的处理
            checkPermisson();
        }
    }

    @Override
    protected void setListener() {

    }

    //6.0以上权限的处理
    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermisson() {
        // Only the storage permission is checked. If it is granted, the 3000 ms delay starts at
        // once; if it is denied, the system prompt is shown and onRequestPermissionsResult
        // continues the flow.
        int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionState == PackageManager.PERMISSION_DENIED) {
            // 如果应用之前请求过此权限但用户拒绝了请求，此方法将返回 true。如果用户在过去拒绝了权限请求，并在权限请求系统对话框中选择了 Don't ask again 选项，此方法将返回 false。如果设备规范禁止应用具有该权限，此方法也会返回 false。
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            }
            // 请求存储权限
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else if (permissionState == PackageManager.PERMISSION_GRANTED) {
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //跳到逻辑页
                            LogicActivity.actionLogicActivity(SplashActivity.this);
                            finish();
                        }
                    });

                }
            };
            // The 3000 ms delay keeps the splash on screen for three seconds before LogicActivity
            // opens.
            timer.schedule(timerTask, 3000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 100 is the request code that checkPermisson passes to requestPermissions, so the two
            // values must stay equal.
            case 100: {
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, counts as a refusal just like an explicit denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //跳到逻辑页
                                    LogicActivity.actionLogicActivity(SplashActivity.this);
                                    finish();
                                }
                            });
                        }
                    };
                    timer.schedule(timerTask, 3000);
                } else {
                    showMsg("请前往手机应用权限管理中开启权限！");
                    // Finishing here ends this launch. The next launch runs the permission check
                    // again.
                    finish();
                }
            }
        }
    }

    /**
     * The image request does not depend on the dialog or the permission path, so it goes ahead
     * whatever the user answers.
     */
    @Override
    protected void fillData() {
        //向服务器请求开机图片信息
        presenter.getDownloaImgInfo(this);
    }

    @Override
    public Object getTitleString() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling first throws away a task still waiting out its 3000 ms, so it cannot open
        // LogicActivity after this screen is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showReload() {

    }

    @Override
    public void showMsg(String msg) {
        // A long toast is used, and toasts outlive the activity, so the refusal text stays visible
        // after finish() closes the screen.
        ToastUtil.show(this, msg, Toast.LENGTH_LONG);
    }

    @Override
    public void getImagUrlSuccess(String imgUrl, int version) {
        //判断版本号，看是否需要下载开机动画图片
        int oldVersion = SpUtilImg.getImgVersion();
        // Any mismatch starts a download, not only a newer version. For example, saved 3 and
        // server 2 still downloads, while equal versions skip it. The new version goes to the
        // download task along with the URL.
        if (version != oldVersion) {
            onDownLoad(imgUrl, version);
        }
    }

    //去下载图片
    private void onDownLoad(String url, int version) {
        // The background task gets the application context so it holds no reference to this
        // activity, which finishes after three seconds while the download may still be running.
        DownImgRunnalbe downloadTask = new DownImgRunnalbe(getApplicationContext(), url,version);
        new Thread(downloadTask).start();
    }

    //设置弹窗的宽高
    private void setDialogHeight1(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // For example, a 1080x1920 display gives a dialog 972 wide and 1536 high. The int casts
        // drop any fraction.
        params.height = (int) (display.getHeight() * 0.8);
        params.width = (int) (display.getWidth() * 0.9);
        dialogWindow.setAttributes(params);
    }

    @Override
    public void back(int status) {
        // Status 2 ends the whole process at once. Status 3 saves isFirst as 1 so the notice is
        // skipped next launch, then continues to the permission check. Any other status does
        // nothing here.
        switch (status) {
            case 2:
                System.exit(0);
                break;
            case 3:
                SettingInfo.getInstance().save("isFirst", 1);
                //6.0以上权限的处理
                checkPermisson();
                break;
        }
    }
}
