/*
 * Shows a user's orders. Each row holds the state, original total, discount, final total and order
 * number, and a confirm button shown for only one state. It also has a strip of goods built by
 * inflating one sub-view per commodity. Tapping confirm sends the row position to the listener set
 * by setOnMyClickListener.
 */
package net.cyvitia.yylefu.adapter.onlinemall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.onlinemall.OrderListBean;

public class OrderListAdapter extends CommonBaseAdapter<OrderListBean.Data> {

    private OnClickMyListener mClickListener;
    public OrderListAdapter(Context context, List<OrderListBean.Data> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_orderlist;
    }

    @Override
    public void convertLogic(
            CommonViewHolder holder, final OrderListBean.Data obj, final int position) {
        holder.setText(R.id.tv_item_orderlist_status,obj.state);
        holder.setText(R.id.tv_item_orderlist_total,""+obj.originalCostTotal);
        holder.setText(R.id.tv_item_orderlist_discount,""+obj.discount);
        holder.setText(R.id.tv_item_orderlist_endprice,""+obj.optimizationTotal);
        holder.setText(R.id.tv_item_orderlist_ordernumber,""+obj.orderNumber);


        Button bt_comfirm= (Button) holder.getItemInnerView(R.id.bt_item_orderlist_comfirm);
        // The confirm button shows only when state equals exactly "等待收货"; every other state hides
        // it.
        if (obj.state.equals("等待收货")){
            bt_comfirm.setVisibility(View.VISIBLE);
        }else{
            bt_comfirm.setVisibility(View.GONE);
        }
        // The listener is attached in every state, but a GONE button cannot be tapped, so only
        // rows in that state reach clickMyItem.
        bt_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClickListener.clickMyItem(position);
            }
        });


        // The strip is cleared before the commodities are added, because the same layout may still
        // hold goods views from an earlier bind. Without the clear, views would pile up on each
        // bind.
        LinearLayout ll_image= (LinearLayout) holder.getItemInnerView(R.id.ll_item_orderlist_images);
        //initImages
        ll_image.removeAllViews();
        for (int i = 0; i <obj.commoditys.size() ; i++) {
            //实例化itemView
            View contentView= LayoutInflater.from(mContext).inflate(R.layout.item_onlinemall_orderlist_add,null);
            TextView tv_name= (TextView) contentView.findViewById(R.id.iv_onlinemall_orderlist_name);
            TextView tv_unitprice= (TextView) contentView.findViewById(R.id.iv_onlinemall_orderlist_unitprice);
            TextView tv_number= (TextView) contentView.findViewById(R.id.iv_onlinemall_orderlist_number);
            ImageView iv_good= (ImageView) contentView.findViewById(R.id.iv_onlinemall_orderlist_goodsimg);
            // Each index reads name, shouldPayMoney, count and cover from the same commodity. The
            // order of the sub-views matches the order of the list.
            tv_name.setText(obj.commoditys.get(i).name);
            tv_unitprice.setText(obj.commoditys.get(i).shouldPayMoney+"");
            tv_number.setText(obj.commoditys.get(i).count+"");
            // Glide loads the cover into iv_good asynchronously, so the image can appear after the
            // row is already on screen.
            Glide.with(mContext).load(obj.commoditys.get(i).cover).into(iv_good);
            ll_image.addView(contentView);
        }
    }

    public void setOnMyClickListener(OnClickMyListener listener) {
        this.mClickListener = listener;
    }

    public interface OnClickMyListener {
        void clickMyItem(int position);
    }
}
