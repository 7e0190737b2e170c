package net.cyvitia.yylefu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;

import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.ui.BaseParadiseActivity;
import net.cyvitia.yylefu.mvp.ui.JiDiAppointmentActivity;
import net.cyvitia.yylefu.mvp.ui.JiDiInfoFillInActivity;
import net.cyvitia.yylefu.mvp.ui.OrderActivity;
import net.cyvitia.yylefu.mvp.ui.WebLogicActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 基地乐园：底部“基地乐园”列出后台替身的基地，基地打开它的介绍页；填写信息预约参观，预约出现在我的预约
 */
public class ParadiseBaseTest extends ParadiseTestCase {

    @Test
    public void baseTabListsTheBasesAndABaseOpensItsPage() throws Exception {
        BaseParadiseActivity paradise = openParadise();
        ListView bases = baseList(paradise);
        assertEquals(Arrays.asList("成都养生养老基地", "云南腾冲基地"), texts(bases, R.id.tv_name));

        clickRow(bases, 1);
        WebLogicActivity web = next(paradise, WebLogicActivity.class);
        assertEquals("基地", text(web, R.id.tv_title_base));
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
        assertEquals("云南腾冲", text(form, R.id.tv_pos));

        JsonObject booking = book(form);
        waitFor(form::isFinishing);
        assertEquals("base", booking.get("reservationtype").getAsString());
        assertEquals("3", booking.get("targetid").getAsString());
        assertEquals("1001", booking.get("customerid").getAsString());
        assertEquals("2026-05-10", booking.get("starttime").getAsString());

        OrderActivity orders = open(OrderActivity.class);
        ListView list = orders.findViewById(R.id.nlv_order_infos);
        waitFor(() -> texts(list, R.id.tv_order_info_item_base).contains("云南腾冲基地"));
    }

    @Test
    public void appointmentScreenBooksTheChosenBaseOnTheChosenDay() throws Exception {
        logIn("13800000001");
        JiDiAppointmentActivity form = open(JiDiAppointmentActivity.class);
        form.findViewById(R.id.tv_jidi_chooseaddress).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("云南腾冲基地", text(form, R.id.tv_jidi_chooseaddress));

        form.findViewById(R.id.tv_jidi_choosetime).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String day = text(form, R.id.tv_jidi_choosetime);

        JsonObject booking = book(form);
        assertEquals("base", booking.get("reservationtype").getAsString());
        assertEquals("3", booking.get("targetid").getAsString());
        assertEquals(day, booking.get("starttime").getAsString());
        assertEquals("云南腾冲基地", booking.get("basename").getAsString());
    }
}
