/*
 * Shows the personal-center screen: the user's avatar and name when logged in, a day/night switch,
 * and rows that open further screens. initView finds the views and registers with EventBus,
 * setListener wires the switch and rows, and fillData loads account data and sets the switch from
 * the stored type value. A LoginEvent reruns fillData and an UnLoginEvent resets the header to the
 * logged-out look, until onDestroy unregisters. Every row except the about row opens its screen
 * only when AccountUtil reports a login and otherwise starts LoginActivity. The switch rewrites
 * the stored type value and reports the change both to the host activity, through
 * NightModeChangeListener, and over EventBus.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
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
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.event.LoginEvent;
import net.cyvitia.yylefu.event.ModelTypeEvent;
import net.cyvitia.yylefu.event.UnLoginEvent;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.GlideCircleTransform;
import net.cyvitia.yylefu.util.TypeUtils;
import net.cyvitia.yylefu.widget.UISwitchButton;

public class PersonalCenterFragment extends BaseFragment {

    private UISwitchButton usb_night_or_day;
    private LinearLayout ll_personal_center_suggest_feedback;
    private ImageView iv_personal_center_photo;
    private TextView tv_personal_center_user_name;
    private LinearLayout ll_personal_center_my_wallet;
    private LinearLayout ll_personal_center_user_info;
    private LinearLayout ll_personal_center_setting;
    private LinearLayout ll_personal_center_about_company;
    private LinearLayout ll_personal_center_notification;
    private LinearLayout ll_personal_center_promotional;
    private LinearLayout ll_personal_center_main_bg;
    private LinearLayout ll_personal_center_item_1;
    private LinearLayout ll_personal_center_item_2;
    private LinearLayout ll_personal_center_item_3;
    private LinearLayout ll_personal_center_item_4;
    private LinearLayout ll_personal_center_order;
    private View view_divide_1;
    private View view_divide_3;
    private View view_divide_5;
    private TextView tv_my_card_bag;
    private TextView tv_personal_center_my_wallet;
    private TextView tv_personal_center_notification;
    private TextView tv_personal_center_promotional;
    private TextView tv_personal_center_suggest_feedback;
    private TextView tv_night_or_day;
    private TextView tv_personal_center_setting;
    private TextView tv_personal_center_about_company;
    private TextView tv_personal_center_my_order;
    /**
     * Set from the host activity in onAttach; the switch handler calls it on every real mode
     * change, so it must be set before the switch is toggled.
     */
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
        return R.layout.fragment_personal_center;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement NightModeChangeListener, otherwise this cast throws
        // ClassCastException as soon as the fragment attaches.
        listener = (NightModeChangeListener) activity;
    }

    @Override
    protected void initView(View view) {
        // Pairs with the unregister call in onDestroy; both onEventMainThread handlers write to
        // views found below, so they rely on initView having run.
        EventBus.getDefault().register(this);
        usb_night_or_day = (UISwitchButton) view.findViewById(R.id.usb_night_or_day);
        ll_personal_center_suggest_feedback = (LinearLayout) view.findViewById(R.id.ll_personal_center_suggest_feedback);
        iv_personal_center_photo = (ImageView) view.findViewById(R.id.iv_personal_center_photo);
        tv_personal_center_user_name = (TextView) view.findViewById(R.id.tv_personal_center_user_name);
        ll_personal_center_my_wallet = (LinearLayout) view.findViewById(R.id.ll_personal_center_my_wallet);
        ll_personal_center_user_info = (LinearLayout) view.findViewById(R.id.ll_personal_center_user_info);
        ll_personal_center_setting = (LinearLayout) view.findViewById(R.id.ll_personal_center_setting);
        ll_personal_center_about_company = (LinearLayout) view.findViewById(R.id.ll_personal_center_about_company);
        ll_personal_center_notification = (LinearLayout) view.findViewById(R.id.ll_personal_center_notification);
        ll_personal_center_promotional = (LinearLayout) view.findViewById(R.id.ll_personal_center_promotional);
        ll_personal_center_main_bg = (LinearLayout) view.findViewById(R.id.ll_personal_center_main_bg);
        ll_personal_center_item_1 = (LinearLayout) view.findViewById(R.id.ll_personal_center_item_1);
        ll_personal_center_item_2 = (LinearLayout) view.findViewById(R.id.ll_personal_center_item_2);
        ll_personal_center_item_3 = (LinearLayout) view.findViewById(R.id.ll_personal_center_item_3);
        ll_personal_center_item_4 = (LinearLayout) view.findViewById(R.id.ll_personal_center_item_4);
        // The field name and resource id differ here: the order row is looked up by
        // ll_personal_center_my_order.
        ll_personal_center_order = (LinearLayout) view.findViewById(R.id.ll_personal_center_my_order);
        view_divide_1 = view.findViewById(R.id.view_divide_1);
        view_divide_3 = view.findViewById(R.id.view_divide_3);
        view_divide_5 = view.findViewById(R.id.view_divide_5);
        tv_personal_center_my_wallet = (TextView) view.findViewById(R.id.tv_personal_center_my_wallet);
        tv_personal_center_notification = (TextView) view.findViewById(R.id.tv_personal_center_notification);
        tv_personal_center_promotional = (TextView) view.findViewById(R.id.tv_personal_center_promotional);
        tv_personal_center_suggest_feedback = (TextView) view.findViewById(R.id.tv_personal_center_suggest_feedback);
        tv_night_or_day = (TextView) view.findViewById(R.id.tv_night_or_day);
        tv_personal_center_setting = (TextView) view.findViewById(R.id.tv_personal_center_setting);
        tv_personal_center_about_company = (TextView) view.findViewById(R.id.tv_personal_center_about_company);
    }

    @Override
    protected void setListener() {

        usb_night_or_day.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Read before any save, so the branches below act on the value as it was before
                // this toggle.
                int typeValue = TypeUtils.getTypeValue(getActivity());

                // The title bar colours follow the switch on every change, even when the stored
                // value matches none of the branches below.
                setTitleBar().setBackgroundResource(isChecked ? R.color.color_894D2E : R.color.color_F06721);
                setTitleBar().getTitleView().setTextColor(getResources().getColor(isChecked ? R.color.color_666666 : R.color.white));
                setTitleBar().getRightButton().setTextColor(getResources().getColor(isChecked ? R.color.color_666666 : R.color.white));

                // The switch flips only the leading digit of the stored value and keeps the
                // trailing one. Checked turns 10 into 20 (flag 1) and 11 into 21 (flag 2);
                // unchecked turns 20 into 10 (flag 3) and 21 into 11 (flag 4). A value already on
                // the target side, as when fillData checks the switch for a stored 20, matches no
                // branch, so nothing is saved, reported or posted.
                if (isChecked) {
                    if (typeValue == 10) {
                        TypeUtils.saveTypeValue(getActivity(), 20);
                        listener.modeChanged(1);   // --> 夜间模式
                        // Posted after the listener call, carrying true for a change to the
                        // checked side and false for the unchecked side.
                        EventBus.getDefault().post(new ModelTypeEvent(true));
                    } else if (typeValue == 11) {
                        TypeUtils.saveTypeValue(getActivity(), 21);
                        listener.modeChanged(2);   // --> 夜间模式
                        EventBus.getDefault().post(new ModelTypeEvent(true));
                    }
                } else if (typeValue == 20) {
                    TypeUtils.saveTypeValue(getActivity(), 10);
                    listener.modeChanged(3);   // --> 普通模式
                    EventBus.getDefault().post(new ModelTypeEvent(false));
                } else if (typeValue == 21) {
                    TypeUtils.saveTypeValue(getActivity(), 11);
                    listener.modeChanged(4);   // --> 普通模式
                    EventBus.getDefault().post(new ModelTypeEvent(false));
                }
            }
        });

        // Opens feedback only for a logged-in user, otherwise goToLogin starts LoginActivity; the
        // other rows use the same gate, except the about row.
        ll_personal_center_suggest_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 意见反馈
                if (AccountUtil.isLogin(getActivity())) {
                    SuggestFeedBackActivity.actionSuggestFeedBackActivity(getActivity());
                } else {
                    goToLogin();
                }

            }
        });

        ll_personal_center_my_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 门店  我的卡包
                if (AccountUtil.isLogin(getActivity())) {
                    // The wallet row opens BaiDuMapActivity.
                    BaiDuMapActivity.actionBaiDuMapActivity(getActivity());
                } else {
                    goToLogin();
                }
            }
        });

        ll_personal_center_user_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 个人头像
                if (AccountUtil.isLogin(getActivity())) {
                    UserInfoActivity.actionUserInfoActivity(getActivity());
                } else {
                    goToLogin();
                }

            }
        });

        ll_personal_center_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置
                if (AccountUtil.isLogin(getActivity())) {
                    SettingActivity.actionSettingActivity(getActivity());
                } else {
                    goToLogin();
                }
            }
        });

        ll_personal_center_about_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关于公司

                int mode = TypeUtils.getTypeValue(getActivity());
                // Maps the stored type value to the m and f query parameters. The leading digit
                // picks m (1 gives 0, 2 gives 2) and the trailing digit picks f (0 gives 0, 1
                // gives 2), so 21 yields m=2 and f=2. Any other stored value matches no case and
                // leaves both at 0.
                int modelValue = 0, fontValue = 0;
                switch (mode) {
                    case 10:
                        modelValue = 0;
                        fontValue = 0;
                        break;
                    case 11:
                        modelValue = 0;
                        fontValue = 2;
                        break;
                    case 20:
                        modelValue = 2;
                        fontValue = 0;
                        break;
                    case 21:
                        modelValue = 2;
                        fontValue = 2;
                        break;
                }

                // The query is built as fixed t and id followed by m and f; for a stored 11 it
                // ends in &m=0&f=2.
                StringBuilder stringBuilder = new StringBuilder("http://cms.example:89");
                stringBuilder.append("/h5/info.html?")
                        .append("t=gongsi").append("&id=1")
                        .append("&m=").append(modelValue).append("&f=").append(fontValue);

                // No login check here, so this page opens for logged-out users too.
                WebActivity.actionWebActivity(getActivity(), "晨光安康", stringBuilder.toString());
            }
        });

        ll_personal_center_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 系统通知
                if (AccountUtil.isLogin(getActivity())) {
                    SystemNotificationActivity.actionSystemNotificationActivity(getActivity());
                } else {
                    goToLogin();
                }
            }
        });

        ll_personal_center_promotional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发起活动
                if (AccountUtil.isLogin(getActivity())) {
                    PromotionalActivity.actionPromotionalActivity(getActivity());
                } else {
                    goToLogin();
                }
            }
        });

        ll_personal_center_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 我的订单
                if (AccountUtil.isLogin(getActivity())) {
                    OrderActivity.actionOrderActivity(getActivity());
                } else {
                    goToLogin();
                }
            }
        });
    }

    @Override
    public void initLeftButton(Button leftButton) {
        super.initLeftButton(leftButton);
        // Hidden after super runs, so the base setup is kept; GONE also removes the button from
        // the layout instead of just hiding it.
        leftButton.setVisibility(View.GONE);        //隐藏头部左边按钮
    }

    @Override
    protected void fillData() {
        // Avatar and name come from AccountUtil only when logged in; otherwise the default
        // drawable and the login prompt text are shown.
        if (AccountUtil.isLogin(getActivity())) {
            // The same drawable serves as placeholder while loading and as the image on a load
            // error. The loaded image is cropped through GlideCircleTransform, and dontAnimate
            // skips Glide's fade-in.
            Glide.with(this)
                    .load(AccountUtil.getHeadImage(getActivity()))
                    .placeholder(R.drawable.personal_center_head_photo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.personal_center_head_photo)
                    .transform(new GlideCircleTransform(getActivity()))
                    .dontAnimate()
                    .into(iv_personal_center_photo);
            tv_personal_center_user_name.setText(AccountUtil.getRealName(getActivity()));
        } else {
            unloginDefault();
        }

        // The stored value is turned into a string so its first digit can be tested: 20 or 21
        // check the switch. This code only ever sets the switch to checked and never clears it.
        String mode = "" + TypeUtils.getTypeValue(getActivity());
        if (mode.startsWith("2")) {
            usb_night_or_day.setChecked(true);
        }
    }

    /**
     * Resets name and avatar to the logged-out look; used by fillData and by the UnLoginEvent
     * handler.
     */
    private void unloginDefault() {
        tv_personal_center_user_name.setText("点击登录");
        iv_personal_center_photo.setImageResource(R.drawable.personal_center_head_photo);
    }

    private void goToLogin() {
        // Every login-gated row ends up here, so all of them start LoginActivity with the same
        // argument 2.
        LoginActivity.actionLoginActivity(getActivity(), 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed fragment and keep
        // delivering login events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 注册用户 退出登录
     *
     * @param msg
     */
    @Subscribe
    public void onEventMainThread(UnLoginEvent msg) {
        // Only the header is reset; the night switch and the stored type value stay as they are.
        unloginDefault();
    }

    /**
     * 注册用户 登录
     *
     * @param msg
     */
    @Subscribe
    public void onEventMainThread(LoginEvent msg) {
        // Reruns all of fillData, so the avatar and name are reloaded and the switch is synced
        // again from the stored type value.
        fillData();
    }


    /**
     * Implemented by the host activity. The flag is 1 to 4, one value per stored-value change
     * chosen in the switch handler.
     */
    public interface NightModeChangeListener {
        void modeChanged(int flag);
    }
}
