/*
 * Lists payment cards in the order-confirmation popup and compares each card's balance with the
 * order total given to the constructor. A card whose balance is below the total shows a recharge
 * button and is reported through cannotPayPosition. Tapping that button reports the position
 * through clickMyItem. Both callbacks go to the listener set by setOnMyClickListener, so set it
 * before the list is bound.
 */
package net.cyvitia.yylefu.adapter.onlinemall;

import android.content.Context;
import android.view.View;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.onlinemall.CardListBean;

public class ConfirmOrderPopupAdapter extends CommonBaseAdapter<CardListBean.Data> {

    private OnClickMyListener mClickListener;
    private boolean isVisiable = true;

    private int mFirstPosition;
    private int mTotalItem;
    private int mClickPosition;
    /**
     * The order total every row is compared against. Only the constructor sets it, so a different
     * total needs a new adapter.
     */
    private double totalPrice=0.0;

    public ConfirmOrderPopupAdapter(Context context, List<CardListBean.Data> data, double price) {
        super(context, data);
        this.totalPrice=price;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_onlinemall_confirmorder_popup;
    }

    @Override
    public void convertLogic(
            CommonViewHolder holder, final CardListBean.Data bean, final int position) {


        // The test is strictly greater, so a balance equal to the total counts as enough. Example:
        // with a total of 100.0, a balance of 80.0 shows the button and a balance of 100.0 hides
        // it.
        if (totalPrice>bean.cardBalance){
            holder.getItemInnerView(R.id.bt_item_onlinemall_confirmorder_recharge).setVisibility(View.VISIBLE);
        }else {
            holder.getItemInnerView(R.id.bt_item_onlinemall_confirmorder_recharge).setVisibility(View.GONE);

        }
        if (totalPrice>bean.cardBalance){
            // This fires each time an underfunded row is bound, so the listener can receive the
            // same position more than once.
            mClickListener.cannotPayPosition(position);
        }

        holder.setText(R.id.tv_item_onlinemall_confirmorder_cardname,bean.categoryName+"");
        holder.setText(R.id.tv_item_onlinemall_confirmorder_number,bean.cardnumber+"");
        holder.setText(R.id.tv_item_onlinemall_confirmorder_money,bean.cardBalance+"");

        // The listener is attached even when the button is GONE. A GONE view cannot be tapped, so
        // only underfunded rows can reach clickMyItem.
        holder.getItemInnerView(R.id.bt_item_onlinemall_confirmorder_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.clickMyItem(position);
            }
        });
    }
    public void setOnMyClickListener(OnClickMyListener listener) {
        this.mClickListener = listener;
    }

    public interface OnClickMyListener {
        void cannotPayPosition(int position);

        void clickMyItem(int position);

    }
}
