/*
 * Wraps a themed dialog that has a title, a content text and two buttons, and routes every change
 * to how it looks through a Handler. Each public setter packs its argument into a Message tagged
 * with one of the MSG_ codes and queues it. handleMessage later applies that message to the views
 * that onCreate looked up from the layout. Clicks on the two buttons are forwarded to the one
 * OnCustomDialogListener given to setCustomOnClickListener.
 */
package net.cyvitia.yylefu.mvp.ui.demo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.cyvitia.yylefu.R;

/**
 * 描述：基本自定义对话框,只封装了UI元素，及UI元素对应处理事件
 * 0) 如果UI元素排版有改动，则在onCreate()修改代码，主要是修改布局xml文件即可
 * 1) 如果新增一个UI元素，首先添加一个消息标识，然后完成获取控件，按钮事件，添加sethandler
 * 2) 在正常 流程中添加新增UI元素对应操作
 */
public class CustomBaseDialog extends Dialog implements View.OnClickListener {

    // 定义弹出框样式
    private static int mTheme = R.style.CustomDialog;
    /**
     * Stays null until setCustomOnClickListener runs, and onClick calls it without a check, so it
     * must be set before either button can be pressed.
     */
    private OnCustomDialogListener mListener;

    // 各部分控件
    private TextView titleTv, contentTv;
    /**
     * These views are null until onCreate assigns them, and every handler case uses them directly.
     */
    private Button mYesBtn, mNoBtn;

    // 定义各消息标识，用于UI元素新事件操作
    private static final int MSG_SET_TITLE = 0x10;
    /**
     * The codes are grouped per element in blocks of 0x10: title 0x10 to 0x12, content 0x20 and
     * 0x21, yes 0x30, 0x31 and 0x34, no 0x40 and 0x41. They are switch labels, so a new code must
     * differ from all existing ones.
     */
    private static final int MSG_SET_TITLE_COLOR = MSG_SET_TITLE + 1;
    private static final int MSG_SET_TITLE_CONTENT_COLOR = MSG_SET_TITLE_COLOR + 1;

    private static final int MSG_SET_CONTENT = 0x20;
    private static final int MSG_SET_CONTENT_COLOR = MSG_SET_CONTENT + 1;

    private static final int MSG_SET_YES = 0x30;
    private static final int MSG_SET_YES_COLOR = MSG_SET_YES + 1;
    private static final int MSG_SET_YES_NO_COLOR = MSG_SET_YES + 4;

    private static final int MSG_SET_NO = 0x40;
    private static final int MSG_SET_NO_COLOR = MSG_SET_NO + 1;

    // 公开提供的接口类，涉及到UI更新，只需要添加新更新类，Activity中实现
    // 本类中只做获取按钮实例，添加点击事件，按钮点击事件时调用接口即可
    public interface OnCustomDialogListener {
        void setYesOnclick();

        void setNoOnclick();
    }

    /**
     * A Handler built with no Looper binds to the thread that constructs the dialog, so updates
     * run on that thread after the caller's current task ends. Dialog.show() runs onCreate
     * straight away, so a setter called just before show() in the same main-thread pass still
     * finds the views assigned when its message is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 这里添加各UI元素更新操作
            switch (msg.what) {
                case MSG_SET_TITLE:
                    titleTv.setText((String) msg.obj);
                    break;
                case MSG_SET_TITLE_COLOR:
                    // arg1 goes straight to setTextColor, so callers must pass a resolved ARGB
                    // color value, not a color resource id.
                    titleTv.setTextColor(msg.arg1);
                    break;
                // One message recolors the title and the content with the same value.
                case MSG_SET_TITLE_CONTENT_COLOR:
                    titleTv.setTextColor(msg.arg1);
                    contentTv.setTextColor(msg.arg1);
                    break;
                case MSG_SET_CONTENT:
                    contentTv.setText((String) msg.obj);
                    break;
                case MSG_SET_CONTENT_COLOR:
                    contentTv.setTextColor(msg.arg1);
                    break;
                case MSG_SET_YES:
                    mYesBtn.setText((String) msg.obj);
                    break;
                case MSG_SET_YES_COLOR:
                    mYesBtn.setTextColor(msg.arg1);
                    break;
                // One message gives both buttons the same text color.
                case MSG_SET_YES_NO_COLOR:
                    mYesBtn.setTextColor(msg.arg1);
                    mNoBtn.setTextColor(msg.arg1);
                    break;

                case MSG_SET_NO:
                    mNoBtn.setText((String) msg.obj);
                    break;
                case MSG_SET_NO_COLOR:
                    mNoBtn.setTextColor(msg.arg1);
                    break;

                default:
                    break;
            }
        }
    };

    public CustomBaseDialog(Context context) {
        // The one-argument constructor uses the shared CustomDialog style.
        this(context, mTheme);
    }

    public CustomBaseDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setCustomOnClickListener(OnCustomDialogListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 添加布局
        setContentView(R.layout.demo_dialog_custom_base);

        // 获取控件
        titleTv = (TextView) findViewById(R.id.dialog_titleId);
        contentTv = (TextView) findViewById(R.id.dialog_contentId);
        mYesBtn = (Button) findViewById(R.id.dialog_positiveBtnId);
        mNoBtn = (Button) findViewById(R.id.dialog_negativeBtnId);

        // Both buttons share this dialog as their click handler, and onClick tells them apart by
        // view id.
        mYesBtn.setOnClickListener(this);
        mNoBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_negativeBtnId: // 取消
                mListener.setNoOnclick();// 调用回调接口
                break;

            case R.id.dialog_positiveBtnId:
                mListener.setYesOnclick();
                break;
            default:
                break;
        }
    }

    /***************************************************
     * 以下是对弹出框属性UI元素的操作
     ***************************************************/
    /**
     * @param title 设置标题内容
     */
    public void setTitle(String title) {
        // This overloads Dialog.setTitle for String arguments, so it fills the layout's title
        // TextView instead of the window title. obtainMessage hands back a pooled Message already
        // aimed at mHandler.
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_TITLE;
        msg.obj = title;
        mHandler.sendMessage(msg);
    }

    /**
     * 设置标题颜色
     *
     * @param colorId 颜色ID
     */
    public void setTitleColor(int colorId) {
        // colorId is sent as a color value, as in handleMessage, not as a resource id.
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_TITLE_COLOR;
        msg.arg1 = colorId;
        mHandler.sendMessage(msg);
    }

    /**
     * @param content 文本消息内容
     */
    public void setContent(String content) {
        // The text is carried in msg.obj and cast back to String in handleMessage.
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_CONTENT;
        msg.obj = content;
        mHandler.sendMessage(msg);
    }

    /**
     * 设置消息内容颜色
     */
    public void setContentColor(int colorId) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_CONTENT_COLOR;
        msg.arg1 = colorId;
        mHandler.sendMessage(msg);
    }

    /**
     * 设置标题、内容颜色
     */
    public void setTitleContentColor(int colorId) {
        // A single message updates both views, so they change together in one handler pass.
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_TITLE_CONTENT_COLOR;
        msg.arg1 = colorId;
        mHandler.sendMessage(msg);
    }

    /**
     * @param yes 设置按钮文本
     */
    public void setYes(String yes) {
        // Sets only the positive button's label; the click still goes to setYesOnclick.
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_YES;
        msg.obj = yes;
        mHandler.sendMessage(msg);
    }

    /**
     * 设置提交按钮颜色
     */
    public void setYesColor(int colorId) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_YES_COLOR;
        msg.arg1 = colorId;
        mHandler.sendMessage(msg);
    }

    /**
     * 设置取消按钮文本
     */
    public void setNo(String no) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_NO;
        msg.obj = no;
        mHandler.sendMessage(msg);
    }

    /**
     * 设置取消按钮颜色
     */
    public void setnOColor(int colorId) {
        // Recolors only the negative button; setYesNoColor recolors both.
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_NO_COLOR;
        msg.arg1 = colorId;
        mHandler.sendMessage(msg);
    }

    /**
     * 设置取消、提交按钮颜色
     */
    public void setYesNoColor(int colorId) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_YES_NO_COLOR;
        msg.arg1 = colorId;
        mHandler.sendMessage(msg);
    }

}
