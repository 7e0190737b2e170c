/*
 * Displays the user-agreement screen from the activity_protocol layout under its title. The view,
 * listener and data hooks are all empty, so no views are looked up or filled in code.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.iview.ICommonView;
import net.cyvitia.yylefu.mvp.presenter.CommonPresenter;

public class ProtocolActivity extends BaseActivity<CommonPresenter> implements ICommonView {

    /**
     * Static starter that opens this screen from any Context.
     */
    public static void actionProtocolActivity(Context context) {
        Intent intent = new Intent(context, ProtocolActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    public Object getTitleString() {
        return "晨光安康用户协议";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below for MobclickAgent session tracking, as in
        // PromotionalActivity.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
