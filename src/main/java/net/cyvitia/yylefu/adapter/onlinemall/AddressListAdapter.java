/*
 * Shows a list of addresses, each row holding a name, the address text and a radio button that is
 * checked when the item is the default address. Tapping a radio button that is checked after the
 * tap sends that row's position to the listener set through setOnMyClickListener, so set the
 * listener before rows can be tapped.
 */
package net.cyvitia.yylefu.adapter.onlinemall;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import java.util.List;

import net.cyvitia.library.commonAdapter.CommonBaseAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.onlinemall.AddressListBean;

public class AddressListAdapter extends CommonBaseAdapter<AddressListBean.Data> {

    private OnClickMyListener mClickListener;

    public AddressListAdapter(Context context, List<AddressListBean.Data> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_addresslist;
    }

    @Override
    public void convertLogic(CommonViewHolder holder, final AddressListBean.Data obj, final int position) {
        holder.setText(R.id.tv_item_addresslist_name, obj.name);
        holder.setText(R.id.tv_item_addresslist_address, obj.address);
        final RadioButton rb_addresslist = (RadioButton) holder.getItemInnerView(R.id.rb_addresslist);
        // Both branches set the button, so the shown state follows obj.isDefault rather than
        // whatever state the view held before this bind.
        if (obj.isDefault) {
            rb_addresslist.setChecked(true);
        } else {
            rb_addresslist.setChecked(false);
        }
        rb_addresslist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click listener runs after the button has handled its own toggle, so
                // isChecked here is the state after the tap.
                if (rb_addresslist.isChecked()) {
                    mClickListener.clickMyItem(position);
                }
            }
        });
    }

    /**
     * Holds a single listener; calling this again replaces the earlier one.
     */
    public void setOnMyClickListener(OnClickMyListener listener) {
        this.mClickListener = listener;
    }

    public interface OnClickMyListener {
        void clickMyItem(int position);
    }
}
