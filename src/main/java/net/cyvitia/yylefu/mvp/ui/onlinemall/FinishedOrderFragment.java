package net.cyvitia.yylefu.mvp.ui.onlinemall;

/**
 * 已收货订单
 */
public class FinishedOrderFragment extends AllOrderFragment {

    public FinishedOrderFragment() {
        tab = "2";
    }
}
