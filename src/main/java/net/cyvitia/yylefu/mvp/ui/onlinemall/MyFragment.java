/*
 * Shows the online mall's personal center: the account's avatar and name, three order-list
 * entries, a card bag entry and a contact row that opens the phone dialer. initView binds the view
 * fields and registers the fragment with the default EventBus, so setListener and fillData rely on
 * it having run first. Most click handlers check AccountUtil.isLogin and open their screen only
 * for a logged-in account; otherwise they open the login screen. fillData fills the header from
 * stored account data, and LoginEvent and UnLoginEvent keep the header in step with later login
 * changes until onDestroy unregisters the fragment.
 */
package net.cyvitia.yylefu.mvp.ui.onlinemall;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import net.cyvitia.library.mvp.MvpBasePresenter;
import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseFragmentOnlineMall;
import net.cyvitia.yylefu.event.LoginEvent;
import net.cyvitia.yylefu.event.UnLoginEvent;
import net.cyvitia.yylefu.mvp.ui.LoginActivity;
import net.cyvitia.yylefu.mvp.ui.MyCardBagActivity;
import net.cyvitia.yylefu.mvp.ui.UserInfoActivity;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.GlideCircleTransform;

public class MyFragment extends BaseFragmentOnlineMall {
    private ImageView iv_personal_center_photo;
    private TextView tv_personal_center_user_name;
    private LinearLayout ll_user_info;
    private TextView tv_allorder;
    private TextView tv_waittake;
    private TextView tv_hastaked;
    private LinearLayout ll_cardbag;
    private LinearLayout ll_connect;

    public interface NightModeChangeListener {
        void modeChanged(int value);
    }

    private NightModeChangeListener listener;

    @Override
    protected MvpBasePresenter createPresenter() {
        return new MvpPresenter();
    }

    @Override
    public Object getTitleString() {
        return "个人中心";
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_onlinemall_my;
    }

    @Override
    protected void initView(View rootView) {
        // Registering here and unregistering in onDestroy means login events keep reaching this
        // fragment from view setup until it is destroyed.
        EventBus.getDefault().register(this);

        iv_personal_center_photo = (ImageView) rootView.findViewById(R.id.iv_personal_center_photo);
        tv_personal_center_user_name = (TextView) rootView.findViewById(R.id.tv_personal_center_user_name);
        ll_user_info = (LinearLayout) rootView.findViewById(R.id.ll_personal_center_user_info);
        tv_allorder = (TextView) rootView.findViewById(R.id.tv_onlinemall_allorder);
        tv_waittake = (TextView) rootView.findViewById(R.id.tv_onlinemall_waittake);
        tv_hastaked = (TextView) rootView.findViewById(R.id.tv_onlinemall_hastaked);
        ll_cardbag = (LinearLayout) rootView.findViewById(R.id.ll_onlinemall_my_cardbag);
        ll_connect = (LinearLayout) rootView.findViewById(R.id.ll_onlinemall_my_connect);
    }

    @Override
    protected void setListener() {
        // The three order entries share one pattern and differ only in the index passed to
        // OrderListActivity: 0 for tv_allorder, 1 for tv_waittake and 2 for tv_hastaked.
        tv_allorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountUtil.isLogin(getActivity())) {
                    OrderListActivity.actionOrderListActivity(getActivity(), 0);
                } else {
                    goToLogin();
                }
            }
        });
        tv_waittake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountUtil.isLogin(getActivity())) {
                    OrderListActivity.actionOrderListActivity(getActivity(), 1);
                } else {
                    goToLogin();
                }
            }
        });
        tv_hastaked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountUtil.isLogin(getActivity())) {
                    OrderListActivity.actionOrderListActivity(getActivity(), 2);
                } else {
                    goToLogin();
                }
            }
        });
        // Tapping the avatar and name header opens the user info screen when logged in. When
        // logged out, it opens login, which matches the prompt text set by unloginDefault.
        ll_user_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountUtil.isLogin(getActivity())) {
                    UserInfoActivity.actionUserInfoActivity(getActivity());
                } else {
                    goToLogin();
                }
            }
        });
        ll_cardbag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountUtil.isLogin(getActivity())) {
                    MyCardBagActivity.actionMyCardBagActivity(getActivity());
                } else {
                    goToLogin();
                }

            }
        });
        // The contact row is the only entry with no login check. ACTION_DIAL opens the dialer with
        // the tel: number filled in but does not place the call.
        ll_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:4000000000");
                intent.setData(data);
                startActivity(intent);

            }
        });
    }

    @Override
    public void initLeftButton(Button leftButton) {
        super.initLeftButton(leftButton);
        // The base class sets up the button first, and this override then hides it, so no left
        // button shows on this screen.
        leftButton.setVisibility(View.GONE);
    }

    @Override
    protected void fillData() {
        if (AccountUtil.isLogin(getActivity())) {
            // The placeholder and the error fallback are the same default drawable, so a slow or
            // failed load shows the logged-out avatar. The circle transform crops the image round,
            // and dontAnimate stops a fade from playing when the loaded image replaces the
            // placeholder.
            Glide.with(this)
                    .load(AccountUtil.getHeadImage(getActivity()))
                    .placeholder(R.drawable.personal_center_head_photo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.personal_center_head_photo)
                    .transform(new GlideCircleTransform(getActivity()))
                    .dontAnimate()
                    .into(iv_personal_center_photo);
            // The real name comes from the same stored account data as the head image, so both
            // reflect the current login.
            tv_personal_center_user_name.setText(AccountUtil.getRealName(getActivity()));
        } else {
            unloginDefault();
        }
    }

    /**
     * This is used both on first fill and on UnLoginEvent, so the header resets right away without
     * reloading the view.
     */
    private void unloginDefault() {
        tv_personal_center_user_name.setText("点击登录");
        iv_personal_center_photo.setImageResource(R.drawable.personal_center_head_photo);
    }

    private void goToLogin() {
        LoginActivity.actionLoginActivity(getActivity(), 2);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this point the fragment gets no more login events, so its views are not touched
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(UnLoginEvent msg) {
        unloginDefault();
    }

    @Subscribe
    public void onEventMainThread(LoginEvent msg) {
        // Rerunning fillData after login loads the new account's avatar and name in place of the
        // logged-out defaults.
        fillData();
    }
}
