/*
 * Routes the app with no layout of its own: on each resume it chooses which screens to start and
 * then finishes itself. When no token is stored it clears the login. When the installed version
 * code differs from the saved one, it clears the login, starts main, guide and splash, and saves
 * the new code; otherwise it starts main and splash.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.ApkUtils;
import net.cyvitia.yylefu.util.SettingInfo;

public class LogicActivity extends AppCompatActivity {



    public static void actionLogicActivity(Context context) {
        Intent intent = new Intent(context, LogicActivity.class);
        context.startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);

        int versionCode = SettingInfo.getInstance().load("versionCode", Integer.class);
        String mToken = AccountUtil.getToken(getApplicationContext());
        if (mToken.equals("")) {//如果没有登录，则登录信息全置为空
            AccountUtil.clearLogin(LogicActivity.this);
        }
        if (ApkUtils.getVersionCode(LogicActivity.this) != versionCode) {//该方法获取正在安装的app版本号，和之前存在本地的版本号进行比较
            AccountUtil.clearLogin(LogicActivity.this);
            // These are started in sequence, each later screen opening above the earlier ones.
            MainActivity.actionMainActivity(LogicActivity.this);
            Guide2Activity.actionGuide2Activity(LogicActivity.this);
            Splash2Activity.actionSplash2Activity(LogicActivity.this);

            // Saving the current code sends the next launch down the else branch until the version
            // changes again.
            SettingInfo.getInstance().save("versionCode", ApkUtils.getVersionCode(LogicActivity.this));

        } else {
            MainActivity.actionMainActivity(LogicActivity.this);
            Splash2Activity.actionSplash2Activity(LogicActivity.this);
        }
        // Finishing drops this router from the back stack.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }
}
