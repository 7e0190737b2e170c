/*
 * Fills rows of the item_mall_goodlist layout with a goods name, a ¥-prefixed price and an image,
 * and turns taps on each row's add-to-cart view into a callback. The callback receives the row's
 * goods image view and its position, so the listener registered through setOnItemClickListener can
 * reach both the picture and the item by index.
 */
package net.cyvitia.yylefu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.mall.MallBean;

public class MallListAdapter extends CommonBaseAdapter<MallBean.GoodsList> {
    private int mClickPosition;
    private int mFirstPosition;
    private int mTotalItem;
    private boolean isVisiable = true;
    private int clickPosition=-1;

    public MallListAdapter(Context context, List<MallBean.GoodsList> mEntities) {
        super(context, mEntities);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mall_goodlist;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, final MallBean.GoodsList bean, final int position) {
        //填充数据
        holder.setText(R.id.tv_mall_item_goodsname,bean.GoodsName);
        // The price gets the ¥ sign in front, so a GoodsPrice of 25.5 is shown as ¥25.5.
        holder.setText(R.id.tv_mall_item_goodsprice,"¥"+bean.GoodsPrice);
        // The image view is held in a final local so the click listener created below can hand
        // this exact view to the callback.
        final ImageView iv_goodimg= (ImageView) holder.getItemInnerView(R.id.iv_mall_item_goodsimg);//商品图片控件
        holder.displayImage(mContext,bean.GoodsImgUrl ,(ImageView)holder.getItemInnerView(R.id.iv_mall_item_goodsimg));
        // A new listener is set on the add-cart view each time a row is bound, replacing the
        // earlier one, so a reused row reports its current position.
        holder.getItemInnerView(R.id.tv_mall_item_addcart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOnItemClickListener is read when the tap happens, not when the row is bound, so
                // setOnItemClickListener must have been called before any add-cart tap.
                mOnItemClickListener.clickItem(iv_goodimg,position);
            }
        });
    }

    /**
     * Callback for add-cart taps, given the tapped row's goods image view and its position in the
     * list.
     */
    public interface OnItemClickListener{
        void clickItem(ImageView imageView,int position);
    }

    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener=onItemClickListener;
    }

}
