/*
 * Lists the user's cards in the recharge popup, one row per card with its category name, number
 * and balance. Unlike the confirm-order popup, it compares no amounts and handles no clicks.
 */
package net.cyvitia.yylefu.adapter.onlinemall;

import android.content.Context;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.onlinemall.CardListBean;

public class RechargePopupAdapter extends CommonBaseAdapter<CardListBean.Data> {


    public RechargePopupAdapter(Context context, List<CardListBean.Data> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recharge_popup;
    }

    @Override
    public void convertLogic(
            CommonViewHolder holder, final CardListBean.Data bean, final int position) {

        // Each value is appended to "", so a null field is shown as "null" instead of being passed
        // to setText as null.
        holder.setText(R.id.tv_item_recharge_cardname,bean.categoryName+"");
        holder.setText(R.id.tv_item_recharge_number,bean.cardnumber+"");
        holder.setText(R.id.tv_item_recharge_money,bean.cardBalance+"");

    }
}
