/*
 * Lists recharge records. Each row shows the order number, card category name, card number,
 * rechargeMoney, toAccountMoney, the creation and payment times, and the recharge platform. Each
 * field is appended to "", so a value of any type becomes text, and null becomes "null".
 */
package net.cyvitia.yylefu.adapter.onlinemall;

import android.content.Context;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.onlinemall.RechargeRecordBean;

public class RechargeRecordAdapter extends CommonBaseAdapter<RechargeRecordBean.Data> {

    private boolean isVisiable = true;

    private int mClickPosition;
    private int mFirstPosition;
    private int mTotalItem;
    private int clickPosition = -1;//没有位置被选中

    public RechargeRecordAdapter(Context context, List<RechargeRecordBean.Data> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rechargerecord;
    }

    @Override
    public void convertLogic(
            CommonViewHolder holder, final RechargeRecordBean.Data bean, final int position) {
        holder.setText(R.id.tv_rechargerecord_ordernumber,bean.orderNumber+"");
        holder.setText(R.id.tv_rechargerecord_cardname,bean.cardCategoryName+"");
        holder.setText(R.id.tv_rechargerecord_cardnumber,bean.cardLetterNumber+"");
        holder.setText(R.id.tv_rechargerecord_rechargemoney,bean.rechargeMoney+"");
        holder.setText(R.id.tv_rechargerecord_realmoney,bean.toAccountMoney+"");
        // createTime and payTime are not formatted here; they appear in whatever form the bean
        // holds them, so a numeric timestamp would show as a raw number.
        holder.setText(R.id.tv_rechargerecord_rechargetime,bean.createTime+"");
        holder.setText(R.id.tv_rechargerecord_finishtime,bean.payTime+"");
        holder.setText(R.id.tv_rechargerecord_platform,bean.rechargePlatform+"");

    }



}
