package net.cyvitia.yylefu.mvp.ui.onlinemall;

/**
 * 待收货订单
 */
public class WaitGetOrderFragment extends AllOrderFragment {

    public WaitGetOrderFragment() {
        tab = "1";
    }
}
