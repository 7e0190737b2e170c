package net.cyvitia.yylefu.mvp.ui.onlinemall;

import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;

import com.google.gson.Gson;

import net.cyvitia.yylefu.adapter.onlinemall.ConfirmKillOrderAdapter;
import net.cyvitia.yylefu.mvp.bean.onlinemall.KillPriceBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.ShopCartBean;
import net.cyvitia.yylefu.mvp.ui.LoginActivity;
import net.cyvitia.yylefu.util.AccountUtil;

import java.util.ArrayList;

/**
 * 秒杀确认订单：收货地址、商品、会员卡支付（按秒杀价直接下单）
 */
public class ConfirmKillOrderActivity extends ConfirmOrderActivity {
    public final static String DATA = "data";

    public static void actionConfirmKillOrderActivity(Context context, String data, int count) {
        Intent intent = new Intent(context, ConfirmKillOrderActivity.class);
        intent.putExtra(DATA, data);
        intent.putExtra(COUNT, count);
        context.startActivity(intent);
    }

    @Override
    protected void fillData() {
        //秒杀详情页购买前没有判断登录
        if (!AccountUtil.isLogin(this)) {
            LoginActivity.actionLoginActivity(this, LoginActivity.TYPE_EVENT);
            finish();
            return;
        }
        super.fillData();
    }

    /**
     * 秒杀商品转成一条订单，单价为秒杀价
     */
    @Override
    protected ListAdapter readOrder() {
        KillPriceBean.Data.Commoditys data = new Gson().fromJson(getIntent().getStringExtra(DATA), KillPriceBean.Data.Commoditys.class);
        count = getIntent().getIntExtra(COUNT, 0);
        ShopCartBean.Data good = new ShopCartBean.Data();
        good.pId = data.pId;
        good.kId = data.kId;
        good.name = data.name;
        good.cover = data.cover;
        good.unitPrice = data.seckillAmount;
        good.count = count;
        mOrderList = new ArrayList<>();
        mOrderList.add(good);
        return new ConfirmKillOrderAdapter(this, mOrderList);
    }
}
