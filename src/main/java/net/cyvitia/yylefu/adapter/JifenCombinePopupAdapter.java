/*
 * Fills rows of the item_jifencombine_popup layout, one card per row, with the card's category
 * name, card number and integral value as text.
 */
package net.cyvitia.yylefu.adapter;

import android.content.Context;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.onlinemall.CardListBean;

public class JifenCombinePopupAdapter  extends CommonBaseAdapter<CardListBean.Data> {
    private int mClickPosition;
    private int mFirstPosition;
    private int mTotalItem;
    private boolean isVisiable = true;
    private double totalPrice;

    /**
     * The third argument is stored as totalPrice, while the list itself goes to the base class.
     */
    public JifenCombinePopupAdapter(Context context, List<CardListBean.Data> mEntities,double no) {
        super(context, mEntities);
        totalPrice=no;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_jifencombine_popup;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, final CardListBean.Data bean, final int position) {
        // Prefixing with an empty string turns each field into text whatever its type, so a null
        // field is shown as the word null rather than left blank.
        holder.setText(R.id.tv_item_jifencombine_cardname,""+bean.categoryName);
        holder.setText(R.id.tv_item_jifencombine_number,""+bean.cardnumber);
        holder.setText(R.id.tv_item_jifencombine_score,""+bean.memberIntegral);
    }
}
