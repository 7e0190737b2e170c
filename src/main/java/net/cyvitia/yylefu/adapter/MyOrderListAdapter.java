/*
 * Fills rows of the item_mall_myorder layout from order entries, writing the order amount, state,
 * goods name, order number and time as text and loading the goods image URL into the row's image
 * view.
 */
package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.mall.MyOrderBean;

public class MyOrderListAdapter extends CommonBaseAdapter<MyOrderBean.GoodsOrderList> {
    private int mClickPosition;
    private int mFirstPosition;
    private int mTotalItem;
    private boolean isVisiable = true;
    private int clickPosition=-1;

    public MyOrderListAdapter(Context context, List<MyOrderBean.GoodsOrderList> mEntities) {
        super(context, mEntities);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mall_myorder;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, final MyOrderBean.GoodsOrderList bean, final int position) {
        // Each field becomes text through the empty-string prefix, so an amount of 30 appears as
        // 30 with no currency sign, unlike the price in the mall goods list.
        holder.setText(R.id.tv_myorder_item_money,""+bean.OrderMoney);
        holder.setText(R.id.tv_myorder_item_station,""+bean.OrderState);
        holder.setText(R.id.tv_myorder_item_goodsname,""+bean.DetailsName);
        holder.setText(R.id.tv_myorder_item_number,""+bean.OrderNumber);
        holder.setText(R.id.tv_myorder_item_time,""+bean.OperateTime);
        // The image view id iv_mall_item_goodsimg is the one the mall goods list also uses; it
        // must exist in item_mall_myorder for this lookup to find a view.
        holder.displayImage(mContext,bean.DetailsImgUrl ,(ImageView)holder.getItemInnerView(R.id.iv_mall_item_goodsimg));
    }
}
