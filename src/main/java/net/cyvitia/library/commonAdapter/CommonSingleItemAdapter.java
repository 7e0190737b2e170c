package net.cyvitia.library.commonAdapter;

import android.content.Context;

import java.util.List;

/**
 * 单一条目布局的 Adapter
 */
public abstract class CommonSingleItemAdapter<T> extends CommonBaseAdapter<T> {

    public CommonSingleItemAdapter(Context context, List<T> data) {
        super(context, data);
    }
}
