package com.synonia.cwzx.ui.main.datum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.synonia.cwzx.R;
import com.synonia.cwzx.stub.Store;
import com.synonia.cwzx.ui.main.datum.handover.FaceGiveActivity;
import com.synonia.cwzx.ui.main.datum.handover.FaceReceiveActivity;
import com.synonia.cwzx.ui.main.datum.handover.TransferActivity;
import com.synonia.cwzx.ui.main.datum.linkman.LinkManSearchActivity;
import com.synonia.cwzx.ui.main.datum.linkman.LinkmanActivity;
import com.synonia.cwzx.ui.main.datum.main.DatumMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * 资料交接主页：待确认和待交接两个列表，确认接收、按客户名筛选、面交（出示二维码，同事扫码领取）、转交给同事
 */
@RunWith(RobolectricTestRunner.class)
public class DatumHandoverTest extends DatumTestSupport {

    @Test
    public void homeListsCardsAndConfirmsOneHandedToMe() throws Exception {
        DatumMainActivity home = openFromWorkTab();
        assertRows(page(home, 0), "记账凭证", "税控盘");
        View mine = row(page(home, 0), 1);
        assertEquals("北京远航贸易有限公司", text(mine, R.id.gs_name));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_to_receive).getVisibility());
        View sent = row(page(home, 0), 0);
        assertEquals("待王芳确认", text(sent, R.id.tv_wait_confirm));
        assertEquals("2023-01至2023-12", text(sent, R.id.tv_qj));
        assertRows(page(home, 1), "公章", "银行对账单", "营业执照");

        mine.findViewById(R.id.btn_to_receive).performClick();
        await(() -> page(home, 0).getDataList().size() == 1 && page(home, 0).getPageState() != 1);
        assertEquals("U0002", Store.s(card("DB04"), "holder"));
        assertNull(Store.s(card("DB04"), "to"));
        assertEquals(2, server.store().find("datum_handovers", "id", "DH01").get("ista").getAsInt());

        // 按客户名称筛选两个列表
        ((EditText) home.findViewById(R.id.taskSearchEditText)).setText("晨光");
        home.findViewById(R.id.search_filter_search).performClick();
        await(() -> page(home, 1).getDataList().size() == 2 && page(home, 0).getPageState() == 2);
        assertRows(page(home, 1), "银行对账单", "营业执照");
    }

    @Test
    public void faceGiveShowsACodeThatAColleagueScansToReceive() throws Exception {
        DatumMainActivity home = openFromWorkTab();
        ((android.widget.CheckBox) row(page(home, 1), 2).findViewById(R.id.cb_check)).setChecked(true);
        home.findViewById(R.id.btn_face_give).performClick();
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        FaceGiveActivity give = next(home, FaceGiveActivity.class);
        await(() -> ((ImageView) give.findViewById(R.id.iv_chinese)).getDrawable() instanceof BitmapDrawable);
        Bitmap qr = ((BitmapDrawable) ((ImageView) give.findViewById(R.id.iv_chinese)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String shown = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertTrue(shown.startsWith("XWWYDatum="));

        // 李娜在她的资料交接主页点扫码领取，扫张伟出示的二维码
        loginAs("lina");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DatumMainActivity hers = launch(DatumMainActivity.class, null);
        hers.findViewById(R.id.rightImg2).performClick();
        FaceReceiveActivity scan = next(hers, FaceReceiveActivity.class);
        showQr(scan, shown);
        await(() -> scan.findViewById(R.id.ll_datum_receive_result).getVisibility() == View.VISIBLE);
        assertEquals("张伟", text(scan.getWindow().getDecorView(), R.id.tv_transfer));
        assertEquals("李娜", text(scan.getWindow().getDecorView(), R.id.tv_receiver));
        scan.findViewById(R.id.btn_confirm_receive).performClick();
        await(scan::isFinishing);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("U0003", Store.s(card("DB01"), "holder"));
        await(() -> page(hers, 1).getDataList().size() == 2 && page(hers, 1).getPageState() != 1);
        assertRows(page(hers, 1), "营业执照", "营业执照");
    }

    @Test
    public void transferToAColleaguePickedFromContacts() throws Exception {
        DatumMainActivity home = openFromWorkTab();
        ((android.widget.CheckBox) row(page(home, 1), 0).findViewById(R.id.cb_check)).setChecked(true);
        home.findViewById(R.id.btn_transfer).performClick();
        TransferActivity transfer = next(home, TransferActivity.class);
        transfer.findViewById(R.id.ll_receiver_select).performClick();
        LinkmanActivity contacts = next(transfer, LinkmanActivity.class);
        ExpandableListView groups = contacts.findViewById(R.id.linkman_el);
        await(() -> groups.getExpandableListAdapter().getGroupCount() == 5);
        // 分组按部门，张伟本人不在其中；第二组记账一部只有李娜，第三组记账二部是王芳
        assertEquals("记账二部", text(groups.getExpandableListAdapter().getGroupView(2, true, null, groups), R.id.linkman_group_name));
        View wang = groups.getExpandableListAdapter().getChildView(2, 0, true, null, groups);
        assertEquals("王芳", text(wang, R.id.customer_name));
        groups.performItemClick(wang, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 0)), 0);
        assertTrue(contacts.isFinishing());
        assertEquals("王芳", text(transfer.getWindow().getDecorView(), R.id.tv_receiver));

        transfer.findViewById(R.id.btn_confirm_transfer).performClick();
        await(transfer::isFinishing);
        assertEquals("转交成功，待王芳确认", ShadowToast.getTextOfLatestToast());
        assertEquals("U0004", Store.s(card("DB03"), "to"));
        await(() -> page(home, 0).getDataList().size() == 3 && page(home, 1).getDataList().size() == 2);
        assertEquals("待王芳确认", text(row(page(home, 0), 0), R.id.tv_wait_confirm));
    }

    @Test
    public void contactSearchPicksByNameAndClosesThePicker() throws Exception {
        LinkmanActivity contacts = launch(LinkmanActivity.class, new Intent().putExtra(LinkmanActivity.EXTRA_CROP_ID, "CUS0001"));
        contacts.findViewById(R.id.ll_common_tosearch_container).performClick();
        Intent request = shadowOf(contacts).getNextStartedActivityForResult().intent;
        LinkManSearchActivity search = launch(LinkManSearchActivity.class, request);
        EditText edit = search.findViewById(R.id.et_linkman_search);
        edit.setText("刘");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ExpandableListView groups = search.findViewById(R.id.linkman_el);
        await(() -> groups.getExpandableListAdapter().getGroupCount() == 1);
        View liu = groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups);
        assertEquals("刘洋", text(liu, R.id.customer_name));
        groups.performItemClick(liu, 1, 0);
        assertEquals("U0005", ((com.synonia.cwzx.ui.main.datum.linkman.model.Linkman) lastEvent(20004).getData()).getId());
        assertTrue(search.isFinishing());
        shadowOf(contacts).receiveResult(request, shadowOf(search).getResultCode(), null);
        assertTrue(contacts.isFinishing());
    }

    @Test
    public void bottomButtonsNeedCheckedCardsAndSelectAllNeedsCardsInHand() throws Exception {
        DatumMainActivity home = openFromWorkTab();
        home.findViewById(R.id.btn_transfer).performClick();
        assertEquals("请选择要转交的资料", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        home.findViewById(R.id.btn_face_give).performClick();
        assertEquals("请选择要面交的资料", ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) home.findViewById(R.id.cb_all)).setChecked(true);
        List<?> checked = ((com.synonia.cwzx.ui.main.datum.main.fragment.MainListFragment) page(home, 1)).getCheckedBeans();
        assertEquals(3, checked.size());

        // 筛到没有在手资料的客户后，全选被退回并提示
        ((EditText) home.findViewById(R.id.taskSearchEditText)).setText("不存在的公司");
        home.findViewById(R.id.search_filter_search).performClick();
        await(() -> page(home, 1).getPageState() == 2);
        assertFalse(((android.widget.CheckBox) home.findViewById(R.id.cb_all)).isChecked());
        ((android.widget.CheckBox) home.findViewById(R.id.cb_all)).setChecked(true);
        assertFalse(((android.widget.CheckBox) home.findViewById(R.id.cb_all)).isChecked());
        assertEquals("没有可以勾选的资料", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanningAForeignOrOwnCodeReceivesNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FaceReceiveActivity scan = launch(FaceReceiveActivity.class, null);
        showQr(scan, "http://example.invalid/x");
        await(() -> "不是资料交接的二维码".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject own = new JsonObject();
        own.addProperty("qrid", "QROWN");
        own.addProperty("from", "U0002");
        com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
        ids.add("DB01");
        own.add("fileids", ids);
        server.store().table("datum_qrcodes").add(own);
        showQr(scan, "XWWYDatum=QROWN");
        await(() -> "不能领取自己交出的资料".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, scan.findViewById(R.id.ll_datum_receive_result).getVisibility());
        assertEquals("U0002", Store.s(card("DB01"), "holder"));
    }
}
