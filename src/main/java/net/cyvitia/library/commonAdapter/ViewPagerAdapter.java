package net.cyvitia.library.commonAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment Adapter，addItem 添加页面，页面用到时才创建
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private ViewPager mViewPager;
    private List<Class<? extends Fragment>> mClasses = new ArrayList<>();
    private List<Bundle> mArgs = new ArrayList<>();

    public ViewPagerAdapter(FragmentActivity activity, ViewPager pager) {
        this(activity.getSupportFragmentManager(), pager);
    }

    public ViewPagerAdapter(Fragment fragment, ViewPager pager) {
        this(fragment.getChildFragmentManager(), pager);
    }

    private ViewPagerAdapter(FragmentManager fm, ViewPager pager) {
        super(fm);
        mViewPager = pager;
    }

    public void addItem(Class<? extends Fragment> clazz, Bundle args) {
        mClasses.add(clazz);
        mArgs.add(args);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return Fragment.instantiate(mViewPager.getContext(), mClasses.get(position).getName(), mArgs.get(position));
    }

    @Override
    public int getCount() {
        return mClasses.size();
    }
}
