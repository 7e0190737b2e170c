/*
 * Stand-in for hongyang's flowlayout-lib (com.zhy.view.flowlayout.TagAdapter), which no Maven registry serves.
 * Gives TagFlowLayout one view per item and the positions to preselect.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    /** 预选中的位置 */
    private Set<Integer> mCheckedPosList = new HashSet<>();
    /** 使用本适配器的TagFlowLayout */
    TagFlowLayout mFlowLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    /**
     * 预选中这些位置（不回调OnSelectListener）
     */
    public void setSelectedList(int... poss) {
        mCheckedPosList.clear();
        for (int pos : poss) {
            mCheckedPosList.add(pos);
        }
        if (mFlowLayout != null) {
            mFlowLayout.changeAdapter();
        }
    }

    int getCount() {
        return mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
