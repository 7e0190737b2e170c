package net.cyvitia.yylefu;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.JsonObject;

import net.cyvitia.yylefu.mvp.ui.BaseAddressFragment;
import net.cyvitia.yylefu.mvp.ui.BaseParadiseActivity;
import net.cyvitia.yylefu.mvp.ui.MainActivity;

/**
 * 基地乐园各测试共用：打开基地乐园、基地列表、预约
 */
public abstract class ParadiseTestCase extends BackendTestCase {

    /** 首页底部“基地乐园” → BaseParadiseActivity，等基地列表到 */
    protected BaseParadiseActivity openParadise() throws Exception {
        BaseParadiseActivity paradise = openFromHome(R.id.tv_main_base_in_paradise, BaseParadiseActivity.class);
        ListView bases = baseList(paradise);
        waitFor(() -> !texts(bases, R.id.tv_name).isEmpty());
        return paradise;
    }

    protected static ListView baseList(BaseParadiseActivity paradise) throws Exception {
        return page(paradise, BaseAddressFragment.class).findViewById(R.id.listview);
    }

    /** 预约页填姓名手机、确认，等“预约成功”、点确定回首页；返回后台替身记下的预约 */
    protected JsonObject book(Activity form) throws Exception {
        fillInForm(form);
        hint("预约成功").findViewById(R.id.confirm_btn).performClick();
        started(form, MainActivity.class);
        return last("reservations");
    }
}
