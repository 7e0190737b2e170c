/*
 * Binds order detail lines into rows of the order detail layout, showing each line's goods name,
 * quantity, price and image.
 */
package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.mall.OrderDetailBean;

public class OrderDetailListAdapter extends CommonBaseAdapter<OrderDetailBean.OrderDetailsList> {
    public OrderDetailListAdapter(Context context, List<OrderDetailBean.OrderDetailsList> data) {
        super(context, data);
    }
    
    private int clickPosition = -1;
    
    @Override
    public int getLayoutId() {
        return R.layout.item_mall_orderdetail;
    }
    
    @Override
    public void convertLogic(CommonViewHolder holder, final OrderDetailBean.OrderDetailsList bean, final int position) {
        // Prefixing with an empty string turns each value into text whatever its type, so numbers
        // need no formatting here; a null field appears as the word null rather than as an empty
        // string.
        holder.setText(R.id.tv_orderdetail_item_goodsname, "" + bean.GoodsName);
        holder.setText(R.id.tv_orderdetail_item_number, "" + bean.GoodsNumber);
        holder.setText(R.id.tv_orderdetail_item_price, "" + bean.GoodsPrice);
        holder.displayImage(mContext, bean.GoodsImgUrl, (ImageView) holder.getItemInnerView(R.id.iv_orderdetail_item_goodsimg));
    }
}
