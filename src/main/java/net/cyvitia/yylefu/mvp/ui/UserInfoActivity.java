/*
 * Shows and edits the signed-in user's profile: avatar, real name, birthday and sex. fillData asks
 * the presenter for the profile, and loadUserInfoSuccess stores the returned bean that every edit
 * handler later reads. Each edit sends birthday, sex and name together, taking the fields the user
 * did not touch from that stored bean, and each successful edit or avatar upload reloads the whole
 * profile. A new avatar goes from the selector dialog through a runtime permission check on API 23
 * and above, then the camera or album, then cropping in onActivityResult, and finally upload.
 * Edits made before the first load finishes are dropped, because the bean is still null.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.dialog.SelectorDialog;
import net.cyvitia.yylefu.event.LoginEvent;
import net.cyvitia.yylefu.mvp.bean.UserInfoBean;
import net.cyvitia.yylefu.mvp.bean.base.ParseBean;
import net.cyvitia.yylefu.mvp.iview.IUserInfoView;
import net.cyvitia.yylefu.mvp.presenter.UserInfoPresenter;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.CropImageUtils;
import net.cyvitia.yylefu.util.DateUtil;
import net.cyvitia.yylefu.widget.RoundRectImageView;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements IUserInfoView {

    /**
     * requestCode
     */
    public static final int REQUEST_CODE_PERMISSION_STORAGE = 100;
    /**
     * Passed to AndPermission as its request code, and matched again in onRequestPermissionsResult
     * to decide whether to open the camera or the album.
     */
    public static final int REQUEST_CODE_PERMISSION_CAMERA = 101;

    //保存修改头像之前的原始图片
    private File mWaitZoomFile;
    //保存修改头像之后的图片
    private File mZoomFile;
    private RoundRectImageView rriv_userinfo_photo;
    private TextView tv_userinfo_birthday_detail;
    private TextView tv_userinfo_sex_detail;
    private LinearLayout ll_userinfo_birthday;
    private LinearLayout ll_userinfo_sex;
    private LinearLayout ll_userinfo_photo;
    private LinearLayout ll_userinfo_name;
    private TimePickerView pvTime;
    private OptionsPickerView pvOptions;
    private List<String> sexList = Arrays.asList("男", "女");
    private SelectorDialog mDialog;
    /**
     * Latest profile from the server, null until the first load succeeds; birthday, sex and name
     * edits read the unchanged fields from it.
     */
    private UserInfoBean userInfoBean;
    private TextView tv_userinfo_name;
    /**
     * Name-input dialog, built once by showDialog and then reused, so its EditText keeps whatever
     * was typed last time.
     */
    private AlertDialog mAlertDialog;

    /**
     * Only starts the screen; the profile is fetched later by fillData, and only when AccountUtil
     * reports a login.
     */
    public static void actionUserInfoActivity(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        rriv_userinfo_photo = (RoundRectImageView) getView(R.id.rriv_userinfo_photo);
        tv_userinfo_birthday_detail = (TextView) getView(R.id.tv_userinfo_birthday_detail);
        tv_userinfo_sex_detail = (TextView) getView(R.id.tv_userinfo_sex_detail);
        tv_userinfo_name = (TextView) getView(R.id.tv_userinfo_name);
        ll_userinfo_birthday = (LinearLayout) getView(R.id.ll_userinfo_birthday);
        ll_userinfo_sex = (LinearLayout) getView(R.id.ll_userinfo_sex);
        ll_userinfo_photo = (LinearLayout) getView(R.id.ll_userinfo_photo);
        ll_userinfo_name = (LinearLayout) getView(R.id.ll_userinfo_name);
        // mHandler is not declared here, so it comes from BaseActivity.
        mHandler = new UserInfoActivity.ActivityHandler(this);
    }

    @Override
    protected void setListener() {
        ll_userinfo_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on every tap so that its default date matches the birthday
                // currently shown.
                pvTime = new TimePickerView.Builder(UserInfoActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (userInfoBean == null) {
                            return;
                        }
                        // Only the date comes from the picker; sex and realname are resent from
                        // the last loaded bean, because modifyUserInfo takes all three fields at
                        // once. For example, picking 3 May 1990 sends "1990-05-03" as the
                        // birthday.
                        presenter.modifyUserInfo(UserInfoActivity.this, DateUtil.formatDate(date, "yyyy-MM-dd"), userInfoBean.data.sex, userInfoBean.data.realname);
                    }
                })
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY)//只显示年月日
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确认")//确认按钮文字
                        .setContentSize(18)//滚轮文字大小
                        .setTitleSize(20)//标题文字大小
                        .setTitleText("")//标题文字
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setSubmitColor(0xfff06721)//确定按钮文字颜色
                        .setCancelColor(0xfff06721)//取消按钮文字颜色
                        .setTitleBgColor(0xffebebec)//标题背景颜色
                        .setBgColor(0xffffffff)//滚轮背景颜色
                        .setDate(DateUtil.strToCal(TextUtils.isEmpty(tv_userinfo_birthday_detail.getText().toString().trim()) ? "1960-01-01" : tv_userinfo_birthday_detail.getText().toString().trim(), "yyyy-MM-dd"))//默认选中已有生日，没有则选中1960-01-01
                        .setRangDate(DateUtil.strToCal("1900", "yyyy"), Calendar.getInstance())//起始终止年月日设定
                        .setLabel("年", "月", "日", "", "", "")//年月日单位
                        .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(false)//是否显示为对话框样式
                        .build();
                pvTime.show();
            }
        });
        ll_userinfo_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens until a profile has loaded with a non-empty diclist, because the
                // picker rows and the submitted id both come from that list.
                if (userInfoBean != null) {
                    if (userInfoBean.data.diclist != null && userInfoBean.data.diclist.size() > 0) {
                        pvOptions = new OptionsPickerView.Builder(UserInfoActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // options1 is the row index in diclist, and that row's id is sent
                                // as a string in place of the sex value. Birthday and realname are
                                // kept from the loaded bean.
                                presenter.modifyUserInfo(UserInfoActivity.this, userInfoBean.data.birthday, userInfoBean.data.diclist.get(options1).id + "", userInfoBean.data.realname);
                            }
                        })
                                .setSubmitText("确定")//确定按钮文字
                                .setCancelText("取消")//取消按钮文字
                                .setTitleText("")//标题
                                .setSubCalSize(18)//确定和取消文字大小
                                .setTitleSize(20)//标题文字大小
                                .setTitleColor(Color.BLACK)//标题文字颜色
                                .setSubmitColor(0xfff06721)//确定按钮文字颜色
                                .setCancelColor(0xfff06721)//取消按钮文字颜色
                                .setTitleBgColor(0xffebebec)//标题背景颜色
                                .setBgColor(0xffffffff)//滚轮背景颜色
                                .setContentTextSize(18)//滚轮文字大小
                                .setLinkage(false)//设置是否联动，默认true
                                .setLabels("", "", "")//设置选择的三级单位
                                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                                .setCyclic(false, false, false)//循环与否
                                .setSelectOptions(1, 1, 1)  //设置默认选中项
                                .setOutSideCancelable(false)//点击外部dismiss default true
                                .isDialog(false)//是否显示为对话框样式
                                .build();
                        // diclist is the only column; the null second and third levels leave a
                        // one-column picker.
                        pvOptions.setPicker(userInfoBean.data.diclist, null, null);
                        pvOptions.show();
                    }
                }
            }
        });
        ll_userinfo_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击更改头像
                if (mDialog == null || !mDialog.isShowing()) {
                    //实例化选择拍照或从相机选取的dialog
                    mDialog = new SelectorDialog(UserInfoActivity.this)
                            .addButton("拍照")
                            .addButton("从相机选取")
                            .setListener(new SelectorDialog.SelectorDialogListener() {
                                @Override
                                public void onSelect(int index, SelectorDialog dialog) {
                                    // Index 0 is the first button added (camera) and index 1 is
                                    // the second (album).
                                    switch (index) {
                                        case 0:
                                            //动态申请权限
                                            if (Build.VERSION.SDK_INT >= 23) {
                                                // On API 23 and above, checkPermission either starts
                                                // the action right away or requests permissions, and
                                                // onRequestPermissionsResult resumes the flow after
                                                // the user answers.
                                                checkPermission(REQUEST_CODE_PERMISSION_CAMERA);
                                            } else {
                                                // Below API 23 checkPermission does nothing, so this
                                                // branch opens the camera directly.
                                                CropImageUtils.getInstance().takePhoto(UserInfoActivity.this);
                                            }
                                            break;
                                        case 1:
                                            //动态申请权限
                                            if (Build.VERSION.SDK_INT >= 23) {
                                                checkPermission(REQUEST_CODE_PERMISSION_STORAGE);
                                            } else {
                                                CropImageUtils.getInstance().openAlbum(UserInfoActivity.this);
                                            }
                                            break;
                                    }
                                }

                                @Override
                                public void onCancnelled(SelectorDialog dialog) {
                                }
                            });
                    mDialog.show();
                }
            }
        });
        ll_userinfo_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击输入姓名
                if (mAlertDialog == null) {
                    showDialog();
                }
                mAlertDialog.show();
            }
        });
    }

    /**
     * 创建一个对话框
     */
    public void showDialog() {
        //创建构造器
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //导入布局
        View view = getLayoutInflater().inflate(R.layout.dialog_input_layout, null);
        EditText et_userinfo_name = (EditText) view.findViewById(R.id.et_userinfo_name);
        TextView tv_userinfo_cancel = (TextView) view.findViewById(R.id.tv_userinfo_cancel);
        TextView tv_userinfo_sure = (TextView) view.findViewById(R.id.tv_userinfo_sure);
        tv_userinfo_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });

        tv_userinfo_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first profile load there are no birthday or sex values to resend, so
                // the tap is ignored and the dialog stays open.
                if (userInfoBean == null) {
                    return;
                }
                String name = et_userinfo_name.getText().toString().trim();
                // The name is trimmed, so input of only spaces counts as empty and brings up the
                // prompt instead of a request.
                if (!TextUtils.isEmpty(name)) {
                    presenter.modifyUserInfo(UserInfoActivity.this, userInfoBean.data.birthday, userInfoBean.data.sex, name);
                    // The dialog closes once the request is sent, not when it succeeds; the
                    // displayed name changes only after modifyUserInfoSuccess triggers a reload.
                    mAlertDialog.dismiss();
                } else {
                    showMsg("请输入真实姓名");
                }
            }
        });

        builder.setView(view);
        mAlertDialog = builder.create();
    }

    @Override
    protected void fillData() {
        //如果登录了，获取用户信息
        if (AccountUtil.isLogin(this)) {
            // The result arrives in loadUserInfoSuccess through the IUserInfoView callbacks.
            presenter.getUserInfo(this, AccountUtil.getOponId(this));
        }
    }

    @Override
    public void showLoading() {
        showDialogOfLoading(true);
    }

    @Override
    public void hideLoading() {
        hideDialogOfLoading();
    }

    @Override
    public void showReload() {

    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this, msg, Toast.LENGTH_LONG);
    }

    @Override
    public Object getTitleString() {
        return "个人信息";
    }

    @Override
    public void loadUserInfoSuccess(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        AccountUtil.setHeadImage(this, userInfoBean.data.headimageaddr);
        // sex must be a numeric string, because Integer.parseInt throws NumberFormatException for
        // anything else.
        AccountUtil.setSex(this, Integer.parseInt(userInfoBean.data.sex));
        AccountUtil.setBirthday(this, userInfoBean.data.birthday);
        tv_userinfo_name.setText(userInfoBean.data.realname);
        // Until the avatar URL loads, the image shows the default head photo placeholder.
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
        Glide.with(this)
                .load(userInfoBean.data.headimageaddr)
                .placeholder(R.drawable.personal_center_head_photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(rriv_userinfo_photo);
        tv_userinfo_birthday_detail.setText(userInfoBean.data.birthday);
        // Only two labels exist: a sex equal to the first diclist entry's id shows "男", and any
        // other value shows "女". This requires diclist to have at least one entry.
        tv_userinfo_sex_detail.setText(userInfoBean.data.sex.equals(userInfoBean.data.diclist.get(0).id+"")?"男":"女");
        if(TextUtils.isEmpty(userInfoBean.data.realname)){
            // The name can be set only while it is empty; once the server returns a realname, the
            // row stops taking clicks and the name is also cached in AccountUtil.
            ll_userinfo_name.setClickable(true);
        }else {
            ll_userinfo_name.setClickable(false);
            AccountUtil.setName(this, userInfoBean.data.realname);
        }
        // Broadcasts a LoginEvent on every load so that EventBus subscribers elsewhere can refresh
        // their copy of the profile.
        EventBus.getDefault().post(new LoginEvent("login"));
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void uploadHeadImageSuccess(ParseBean bean) {
        // The upload response bean is not read here; reloading the profile is what brings the new
        // avatar URL into the image and AccountUtil.
        presenter.getUserInfo(this, AccountUtil.getOponId(this));
    }

    @Override
    public void modifyUserInfoSuccess() {
        // The edit response carries no data, so the profile is fetched again to show the saved
        // values.
        presenter.getUserInfo(this, AccountUtil.getOponId(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CropImageUtils separates the results by requestCode: the camera and album results both
        // go to cropping, and only a finished crop is uploaded.
        super.onActivityResult(requestCode, resultCode, data);
        //回调 0拍照结果 1系统相册选择结果 2裁剪图片结果
        CropImageUtils.getInstance().onActivityResult(UserInfoActivity.this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
            @Override
            public void takePhotoFinish(String path) {
                // Both the camera and album callbacks pass their path on to cropping, so the
                // upload always receives the cropped file, never the raw picture.
                CropImageUtils.getInstance().cropPicture(UserInfoActivity.this, path);
            }

            @Override
            public void selectPictureFinish(String path) {
                CropImageUtils.getInstance().cropPicture(UserInfoActivity.this, path);
            }

            @Override
            public void cropPictureFinish(String path) {
                //裁剪文件地址
                //调用接口上传头像
                presenter.uploadHeadImage(UserInfoActivity.this, new File(path));
            }
        });
    }


    /**
     * 动态申请权限
     *
     * @param permissionType 权限请求码
     */
    public void checkPermission(int permissionType) {
        // Below API 23 this method does nothing, so callers must open the camera or album
        // themselves on older devices, as the selector dialog does.
        if (Build.VERSION.SDK_INT >= 23) {
            switch (permissionType) {
                case REQUEST_CODE_PERMISSION_CAMERA:  // 拍照
                    // If the permissions are already held, the camera opens immediately; otherwise
                    // the request is sent and the camera opens later in
                    // onRequestPermissionsResult.
                    if (!AndPermission.hasPermission(UserInfoActivity.this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        AndPermission.with(UserInfoActivity.this)
                                .requestCode(REQUEST_CODE_PERMISSION_CAMERA)
                                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .send();
                    } else {
                        CropImageUtils.getInstance().takePhoto(UserInfoActivity.this);
                    }
                    break;
                case REQUEST_CODE_PERMISSION_STORAGE:   // 相册
                    // The album path checks and requests only external-storage write permission.
                    if (!AndPermission.hasPermission(UserInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        AndPermission.with(UserInfoActivity.this)
                                .requestCode(REQUEST_CODE_PERMISSION_STORAGE)
                                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .send();
                    } else {
                        CropImageUtils.getInstance().openAlbum(UserInfoActivity.this);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request codes other than the two defined here are ignored.
        switch (requestCode) {
            // 请求写SD卡的权限
            case REQUEST_CODE_PERMISSION_STORAGE:
                // The result is first passed to AndPermission's activity-based overload, and then
                // dispatched to the listener below, which opens the album on success.
                AndPermission.onRequestPermissionsResult(UserInfoActivity.this, requestCode, permissions, grantResults);
                AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        CropImageUtils.getInstance().openAlbum(UserInfoActivity.this);
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        //sd卡权限获取失败
                        if (AndPermission.hasAlwaysDeniedPermission(UserInfoActivity.this, deniedPermissions)) {
                            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权，取消则关闭当前页面。
                            AndPermission.defaultSettingDialog(UserInfoActivity.this, REQUEST_CODE_PERMISSION_STORAGE)
                                    .setTitle(UserInfoActivity.this.getString(R.string.permission_request_error))
                                    .setMessage(UserInfoActivity.this.getString(R.string.permission_avatar))
                                    .setNegativeButton(UserInfoActivity.this.getString(R.string.cancel_value), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Choosing cancel in the settings prompt closes the
                                            // whole profile screen, not just the dialog.
                                            UserInfoActivity.this.finish();
                                        }
                                    })
                                    .show();
                        }

                    }
                });
                break;
            // 请求调用相机的权限
            case REQUEST_CODE_PERMISSION_CAMERA:
                // Mirrors the storage branch, but opens the camera on success and passes the
                // camera request code to the settings dialog.
                AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        CropImageUtils.getInstance().takePhoto(UserInfoActivity.this);
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        //camera权限获取失败
                        if (AndPermission.hasAlwaysDeniedPermission(UserInfoActivity.this, deniedPermissions)) {
                            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权，取消则关闭当前页面。
                            AndPermission.defaultSettingDialog(UserInfoActivity.this, REQUEST_CODE_PERMISSION_CAMERA)
                                    .setTitle(UserInfoActivity.this.getString(R.string.permission_request_error))
                                    .setMessage(UserInfoActivity.this.getString(R.string.permission_avatar))
                                    .setNegativeButton(UserInfoActivity.this.getString(R.string.cancel_value), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // As in the storage case, cancelling the settings
                                            // prompt finishes the activity.
                                            UserInfoActivity.this.finish();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause must run as a pair on every resume and pause for the
        // time on this screen to be counted.
        MobclickAgent.onResume(this);//统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
