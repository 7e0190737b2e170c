/*
 * Fills rows of the item_mall_jifenmalllist layout from goods entries, writing each item's name,
 * integral price and stock count as text and loading its first image URL into the row's image
 * view.
 */
package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.JiFen.JifenMallBean;

public class JifenMallListAdapter extends CommonBaseAdapter<JifenMallBean.ECGoodsList> {
    private int mClickPosition;
    private int mFirstPosition;
    private int mTotalItem;
    private boolean isVisiable = true;
    private int clickPosition=-1;

    public JifenMallListAdapter(Context context, List<JifenMallBean.ECGoodsList> mEntities) {
        super(context, mEntities);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mall_jifenmalllist;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, final JifenMallBean.ECGoodsList bean, final int position) {
        // The empty-string prefix converts each field to text, so a stock of 12 is shown as 12 and
        // a null field as the word null.
        holder.setText(R.id.tv_jifenmall_item_name,""+bean.ECName);
        holder.setText(R.id.tv_jifenmall_item_number,""+bean.ECIntegral);
        holder.setText(R.id.tv_jifenmall_item_stock,""+bean.StockNumber);
        // Only ECImgUrl1 is used for the row picture.
        holder.displayImage(mContext,bean.ECImgUrl1 ,(ImageView)holder.getItemInnerView(R.id.iv_jifenmall_item_goodsimg));
    }
}
