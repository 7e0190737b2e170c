/*
 * Generic host activity that shows one fragment chosen at run time. The static switchFragment
 * methods put the fragment's class name, and optionally a soft input mode or Intent flags, into an
 * Intent that starts this activity. initView reads them back, instantiates the fragment by name
 * and places it in fg_main_content.
 */
package net.cyvitia.yylefu.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;

import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.presenter.CommonPresenter;

/**
 * 通用Activity，用来打开通用的Fragment
 */
public class SingleFragmentActivity extends BaseActivity<CommonPresenter> {
    /**
     * Extra keys written by the launchers and read back in initView.
     */
    private static final String key_clazz_name = "key_clazz_name";
    private static final String key_soft_input_type = "key_soft_input_type";

    /**
     * 打开指定的Fragment
     *
     * @param context
     * @param clazz
     * @param bundle  fragment所需要的数据
     */
    public static void switchFragment(final Context context, final Class<? extends Fragment> clazz, final Bundle bundle) {
        Intent it = new Intent(context, SingleFragmentActivity.class);
        it.putExtra(key_clazz_name, clazz.getName());
        if (bundle != null) {
            // putExtras runs after the class name is stored, so a bundle entry under
            // key_clazz_name would replace it; all extras, class name included, become the
            // fragment's arguments.
            it.putExtras(bundle);
        }
        context.startActivity(it);
    }

    /**
     * 打开指定的Fragment并设置软键盘模式
     *
     * @param context
     * @param clazz
     * @param inputType 输入行为
     * @param bundle    fragment所需要的数据
     */

    public static void switchFragment(final Context context, final Class<? extends Fragment> clazz, final int inputType, final Bundle bundle) {
        Intent it = new Intent(context, SingleFragmentActivity.class);
        it.putExtra(key_clazz_name, clazz.getName());
        it.putExtra(key_soft_input_type, inputType);
        if (bundle != null) {
            it.putExtras(bundle);
        }
        context.startActivity(it);
    }


    /**
     * 打开指定的Fragment并添加Intent flag
     *
     * @param context
     * @param clazz
     * @param bundle  fragment所需要的数据
     * @param flag    Intent flag，大于0时添加
     */
    public static void switchFragment(final Context context, final Class<? extends Fragment> clazz, final Bundle bundle, final int flag) {
        Intent it = new Intent(context, SingleFragmentActivity.class);
        it.putExtra(key_clazz_name, clazz.getName());
        if (bundle != null) {
            it.putExtras(bundle);
        }
        // Flags are added only when positive, so 0 or a negative value leaves the Intent's flags
        // unchanged.
        if (flag > 0) {
            it.addFlags(flag);
        }
        context.startActivity(it);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_single_fragment;
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter();
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        String clazzName = getIntent().getStringExtra(key_clazz_name);
        // -1 marks a launch without a soft input mode; only positive values are applied, and
        // before the fragment is created.
        int inputType = getIntent().getIntExtra(key_soft_input_type, -1);
        if (inputType > 0) {
            getWindow().setSoftInputMode(inputType);
        }
        // Fragment.instantiate needs a public no-argument constructor on the named class and
        // passes the whole extras bundle as its arguments.
        Fragment fragment = Fragment.instantiate(this, clazzName, bundle);
        replace(R.id.fg_main_content, fragment);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    public Object getTitleString() {
        // No title string is supplied for this host.
        return null;
    }


    /**
     * This overload has an empty body and does not call super.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState, final PersistableBundle outPersistentState) {

    }
}
