/*
 * Lists goods, each row showing name, originalCost, optimizationAmount, salesVolume and the cover
 * image loaded through the holder. The adapter only maps bean fields to views and handles no
 * clicks.
 */
package net.cyvitia.yylefu.adapter.onlinemall;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.onlinemall.GoodListBean;

public class OnlineMallPlusAdapter extends CommonBaseAdapter<GoodListBean.Data> {

    private boolean isVisiable = true;

    private int mClickPosition;
    private int mFirstPosition;
    private int mTotalItem;
    private int clickPosition = -1;//没有位置被选中

    public OnlineMallPlusAdapter(Context context, List<GoodListBean.Data> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_onlinemall_pluslist;
    }

    @Override
    public void convertLogic(
            CommonViewHolder holder, final GoodListBean.Data bean, final int position) {
        holder.setText(R.id.tv_onlinemall_item_name, bean.name + "");
        // Each number is appended to "" so that setText receives a String. For example, a double
        // originalCost of 59.0 appears as "59.0".
        holder.setText(R.id.tv_onlinemall_item_plusprice,bean.originalCost+"");
        holder.setText(R.id.tv_onlinemall_item_price, bean.optimizationAmount+"");
        holder.setText(R.id.tv_onlinemall_item_number, bean.salesVolume + "");
        holder.displayImage(mContext,bean.cover,
                (ImageView) holder.getItemInnerView(R.id.iv_onlinemall_item_goodsimg));
    }




}
