package net.cyvitia.yylefu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.ui.BaseAddressFragment;
import net.cyvitia.yylefu.mvp.ui.BaseParadiseActivity;
import net.cyvitia.yylefu.mvp.ui.JiDiAppointmentActivity;
import net.cyvitia.yylefu.mvp.ui.JiDiInfoFillInActivity;
import net.cyvitia.yylefu.mvp.ui.MainActivity;
import net.cyvitia.yylefu.mvp.ui.OrderActivity;
import net.cyvitia.yylefu.mvp.ui.WebLogicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J39 基地乐园：底部“基地乐园”列出后台替身的基地，基地打开它的介绍页；填写信息预约参观，预约出现在我的预约
 */
public class ParadiseBaseTest extends ParadiseTestCase {

    /** 首页底部“基地乐园” → BaseParadiseActivity，等基地列表到 */
    static BaseParadiseActivity openParadise() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_base_in_paradise).performClick();
        BaseParadiseActivity paradise = next(main, BaseParadiseActivity.class);
        ListView bases = baseList(paradise);
        waitFor(() -> !texts(bases, R.id.tv_name).isEmpty());
        return paradise;
    }

    static ListView baseList(BaseParadiseActivity paradise) throws Exception {
        return page(paradise, BaseAddressFragment.class).findViewById(R.id.listview);
    }

    @Test
    public void baseTabListsTheBasesAndABaseOpensItsPage() throws Exception {
        BaseParadiseActivity paradise = openParadise();
        ListView bases = baseList(paradise);
        assertEquals(Arrays.asList("成都养生养老基地", "云南腾冲基地"), texts(bases, R.id.tv_name));

        clickRow(bases, 1);
        WebLogicActivity web = next(paradise, WebLogicActivity.class);
        assertEquals("基地", ((TextView) web.findViewById(R.id.tv_title_base)).getText().toString());
        WebView page = web.findViewById(R.id.wv_web_fragment);
        assertEquals("http://cms.h5host.example:89/h5/jidi.html?id=3", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void bookingABaseVisitIsRecordedAndShowsInMyReservations() throws Exception {
        logIn("13800000001");
        BaseParadiseActivity paradise = openParadise();
        Base tengchong = (Base) baseList(paradise).getAdapter().getItem(1);
        JiDiInfoFillInActivity.actionJiDiInfoFillInActivity(paradise, tengchong);
        JiDiInfoFillInActivity form = next(paradise, JiDiInfoFillInActivity.class);
        assertEquals("云南腾冲", ((TextView) form.findViewById(R.id.tv_pos)).getText().toString());

        ((EditText) form.findViewById(R.id.et_name)).setText("王秀兰");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        form.findViewById(R.id.btn_confirm).performClick();
        Dialog done = confirmedDialog();
        done.findViewById(R.id.confirm_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        waitFor(form::isFinishing);

        JsonObject booking = last("reservations");
        assertEquals("base", booking.get("reservationtype").getAsString());
        assertEquals("3", booking.get("targetid").getAsString());
        assertEquals("1001", booking.get("customerid").getAsString());
        assertEquals("2026-05-10", booking.get("starttime").getAsString());

        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        ListView list = orders.findViewById(R.id.nlv_order_infos);
        waitFor(() -> texts(list, R.id.tv_order_info_item_base).contains("云南腾冲基地"));
    }

    @Test
    public void appointmentScreenBooksTheChosenBaseOnTheChosenDay() throws Exception {
        logIn("13800000001");
        JiDiAppointmentActivity form = Robolectric.buildActivity(JiDiAppointmentActivity.class).setup().get();
        form.findViewById(R.id.tv_jidi_chooseaddress).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        findPicker(picker).setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("云南腾冲基地", ((TextView) form.findViewById(R.id.tv_jidi_chooseaddress)).getText().toString());

        form.findViewById(R.id.tv_jidi_choosetime).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String day = ((TextView) form.findViewById(R.id.tv_jidi_choosetime)).getText().toString();

        ((EditText) form.findViewById(R.id.et_name)).setText("王秀兰");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        form.findViewById(R.id.btn_confirm).performClick();
        confirmedDialog().findViewById(R.id.confirm_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        JsonObject booking = last("reservations");
        assertEquals("base", booking.get("reservationtype").getAsString());
        assertEquals("3", booking.get("targetid").getAsString());
        assertEquals(day, booking.get("starttime").getAsString());
        assertEquals("云南腾冲基地", booking.get("basename").getAsString());
    }

    /** 等预约成功的提示框 */
    static Dialog confirmedDialog() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("预约成功", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        return dialog;
    }

    private static NumberPicker findPicker(AlertDialog dialog) {
        return findNumberPicker(dialog.getWindow().getDecorView());
    }

    private static NumberPicker findNumberPicker(android.view.View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NumberPicker found = findNumberPicker(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
