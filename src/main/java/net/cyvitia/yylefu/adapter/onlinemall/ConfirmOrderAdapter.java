/*
 * Lists the cart items on the order-confirmation screen. Each row shows the name, unit price,
 * count, a line total and a cover image loaded through the holder. The line total is not stored in
 * the bean; it is computed on each bind from unitPrice and count.
 */
package net.cyvitia.yylefu.adapter.onlinemall;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.onlinemall.ShopCartBean;
import net.cyvitia.yylefu.util.DoubleUtil;

public class ConfirmOrderAdapter extends CommonBaseAdapter<ShopCartBean.Data> {

    private boolean isVisiable = true;

    private int mClickPosition;
    private int mFirstPosition;
    private int mTotalItem;
    private int clickPosition = -1;//没有位置被选中

    public ConfirmOrderAdapter(Context context, List<ShopCartBean.Data> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_onlinemall_confirmorder;
    }

    @Override
    public void convertLogic(
            CommonViewHolder holder, final ShopCartBean.Data bean, final int position) {
        holder.setText(R.id.tv_onlinemall_item_name, bean.name + "");
        // Marks the name view as selected. A TextView needs this for marquee scrolling when its
        // layout uses that ellipsize mode.
        holder.getItemInnerView(R.id.tv_onlinemall_item_name).setSelected(true);
        holder.setText(R.id.tv_onlinemall_item_price,bean.unitPrice+"");

        holder.setText(R.id.tv_onlinemall_item_number, bean.count + "");
        // Example: unitPrice 12.5 and count 3 give 37.5, which the concatenation below shows as
        // "37.5".
        double price=DoubleUtil.doubleMultiply(bean.unitPrice,bean.count);
        holder.setText(R.id.tv_onlinemall_item_totalprice, price+ "");
        holder.displayImage(mContext, bean.cover,
                (ImageView) holder.getItemInnerView(R.id.iv_onlinemall_item_goodsimg));
    }




}
