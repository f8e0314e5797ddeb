/*
 * Robolectric tests of how the scan screen handles each kind of QR text: an invoice that becomes a
 * voucher, invoices with no matching customer or no server record, plain text, a browser login
 * code, a web link, and the flashlight switch. Each test opens the screen with scanner(), hands it
 * a code through showQr, and waits for the reaction; scannedInvoice takes the intent the screen
 * starts for a recognised invoice. Several tests advance the main looper by one second to check
 * that decoding resumes and a later code is still recognised.
 */
package com.synonia.cwzx.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.synonia.cwzx.R;
import com.synonia.cwzx.stub.Store;
import com.synonia.cwzx.ui.common.PickerTestSupport;
import com.synonia.cwzx.ui.scan.dao.FpInfoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * 扫一扫：相机预览帧里的二维码（Robolectric的相机替身送帧）→ 扫码登录 / 发票 → 生成凭证
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeTest extends PickerTestSupport {

    /**
     * An invoice the server recognises, shared by several tests; once a voucher is made from it,
     * scanning it again is refused.
     */
    static final String INVOICE = "01,01,1100241130,00861234,3000.00,20240402,12345678901234567890,A1B2";

    private ScanCodeActivity scanner() {
        ScanCodeActivity activity = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        // Idling the main looper after setup runs the work the screen posted during start-up
        // before any code is shown.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent scannedInvoice(ScanCodeActivity activity) throws Exception {
        // peek looks without consuming, so the condition can be polled; get then takes the intent
        // off the queue.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void scannedInvoiceBecomesAVoucher() throws Exception {
        ScanCodeActivity scanner = scanner();
        showQr(scanner, INVOICE);
        Intent intent = scannedInvoice(scanner);
        // A recognised invoice finishes the scanner and passes the looked-up invoice as the
        // fpInfoDao extra.
        assertTrue(scanner.isFinishing());
        FpInfoDao info = (FpInfoDao) intent.getSerializableExtra("fpInfoDao");
        assertEquals(2, info.getKpgsmap().size());

        ScanCodeResultActivity result = Robolectric.buildActivity(ScanCodeResultActivity.class, intent).setup().get();
        assertEquals("增值税专用发票", ((TextView) result.findViewById(R.id.tv_fpzl)).getText().toString());
        // Item names are each followed by CRLF, so the text ends with a line break.
        assertEquals("*计算机外部设备*显示器\r\n*计算机外部设备*键盘\r\n", ((TextView) result.findViewById(R.id.buyTypeNameTv)).getText().toString());
        assertEquals("北京远航贸易有限公司", ((TextView) result.findViewById(R.id.fpCorpNameTV)).getText().toString());
        result.findViewById(R.id.fp_detailTv).performClick();
        ScanPJDetailActivity detail = Robolectric.buildActivity(ScanPJDetailActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();
        LinearLayout rows = detail.findViewById(R.id.detailLayout);
        // The detail screen adds one row per line item, two here.
        assertEquals(2, rows.getChildCount());
        assertEquals("2260.00", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_project_money)).getText().toString());

        // radiobtn2 picks the payment method that the voucher stores as 银行.
        result.findViewById(R.id.radiobtn2).performClick();
        result.findViewById(R.id.uploadScanPjBtn).performClick();
        // The result screen finishes once the upload is accepted.
        await(result::isFinishing);

        List<JsonObject> vouchers = server.store().table("vouchers");
        assertEquals(1, vouchers.size());
        JsonObject v = vouchers.get(0);
        assertEquals("CUS0002", Store.s(v, "up_corpid"));
        assertEquals("银行", Store.s(v, "paymethod"));
        assertEquals("商品收入", Store.s(v, "memo"));
        assertEquals("3390.00", Store.s(v, "mny"));
        assertEquals("2024-04-02", Store.s(v, "uploadtime"));
        assertEquals("凭证已生成", ShadowToast.getTextOfLatestToast());

        // 同一张发票再扫：提示已生成凭证，不能再上传
        ScanCodeActivity again = scanner();
        // On a second scan of the same text, the button already reads as generated and tapping it
        // only repeats that message, so the voucher count stays at 1.
        showQr(again, INVOICE);
        ScanCodeResultActivity second = Robolectric.buildActivity(ScanCodeResultActivity.class, scannedInvoice(again)).setup().get();
        assertEquals("该发票已生成凭证", ((TextView) second.findViewById(R.id.uploadScanPjBtn)).getText().toString());
        second.findViewById(R.id.uploadScanPjBtn).performClick();
        assertEquals("该发票已生成凭证", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().table("vouchers").size());
    }

    @Test
    public void invoiceOfNoCustomerCannotBeUploaded() throws Exception {
        ScanCodeActivity scanner = scanner();
        showQr(scanner, "01,10,044002400211,55667788,83.02,20240520,99999999999999999999,C3D4");
        ScanCodeResultActivity result = Robolectric.buildActivity(ScanCodeResultActivity.class, scannedInvoice(scanner)).setup().get();
        // When neither party is the user's customer, the name label says so and the upload button
        // is disabled.
        assertEquals("购买方和销售方都不是您的客户", ((TextView) result.findViewById(R.id.fpCorpNameTV)).getText().toString());
        assertFalse(result.findViewById(R.id.uploadScanPjBtn).isEnabled());
        assertEquals("增值税普通电子发票", ((TextView) result.findViewById(R.id.tv_fpzl)).getText().toString());
    }

    @Test
    public void unknownInvoiceIsToldAndScanningGoesOn() throws Exception {
        ScanCodeActivity scanner = scanner();
        showQr(scanner, "01,04,011009999999,00000001,10.00,20240101,11111111111111111111,FFFF");
        // An invoice the server has no record of yields a toast while the scanner stays open and
        // starts nothing.
        await(() -> "未查询到该发票".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scanner.isFinishing());
        assertNull(shadowOf(scanner).getNextStartedActivity());
        // 1秒后重新识别：下一帧的二维码又会被识别
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        showQr(scanner, INVOICE);
        scannedInvoice(scanner);
    }

    @Test
    public void plainTextIsIgnoredAndScanningGoesOn() throws Exception {
        ScanCodeActivity scanner = scanner();
        showQr(scanner, "ROOM 301 PRINTER");
        // 真相机的一次性预览回调送出一帧就清掉，替身相机不清
        scanner.getCameraManager().getCamera().setOneShotPreviewCallback(null);
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10); // 等识别结果回到主线程
        // Running the main looper delivers the decode result, which for plain text must start
        // nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(scanner).getNextStartedActivity());
        // One second of looper time re-enables decoding, as in the unknown-invoice test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        showQr(scanner, INVOICE);
        scannedInvoice(scanner);
    }

    @Test
    public void browserLoginIsConfirmedAfterTheScan() throws Exception {
        ScanCodeActivity scanner = scanner();
        showQr(scanner, "xwwy8f3e2a91xwwy");
        // A login code shows a confirmation popup, and by then the server store already marks the
        // code as scanned.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("scanned", Store.s(server.store().find("qrlogins", "uuid", "xwwy8f3e2a91xwwy"), "state"));
        // Confirming moves the code to confirmed and records uid U0002 against it.
        popup.getContentView().findViewById(R.id.popupwindow_login_confirm).performClick();
        await(() -> "confirmed".equals(Store.s(server.store().find("qrlogins", "uuid", "xwwy8f3e2a91xwwy"), "state")));
        assertEquals("U0002", Store.s(server.store().find("qrlogins", "uuid", "xwwy8f3e2a91xwwy"), "uid"));
        await(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));

        // 已登录过的二维码不能再用
        showQrAfterRestart(scanner, "xwwy8f3e2a91xwwy");
        // A second scan of a confirmed code is refused with a prompt to refresh the page.
        await(() -> "二维码已使用，请刷新网页后重新扫描".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Advances the main looper by one second so the scanner resumes decoding before the code is
     * shown again.
     */
    private static void showQrAfterRestart(ScanCodeActivity scanner, String text) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        showQr(scanner, text);
    }

    @Test
    public void plainLinkAsksBeforeOpening() throws Exception {
        ScanCodeActivity scanner = scanner();
        showQr(scanner, "http://example.com/pay");
        // A plain http link is not opened directly; a dialog asks first and quotes the link.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该链接可能存在风险，是否打开此链接? http://example.com/pay", shadowOf(dialog).getMessage().toString());
        // The positive button starts an ACTION_VIEW intent for the same URL once the main looper
        // runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.com/pay", view.getDataString());
    }

    @Test
    public void flashLightFollowsTheSwitch() {
        ScanCodeActivity scanner = scanner();
        scanner.findViewById(R.id.splashLampLayout).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, scanner.getCameraManager().getCamera().getParameters().getFlashMode());
        assertFalse(scanner.findViewById(R.id.splashLampLayout).isEnabled()); // 500毫秒内不能再点
        // After 500 ms of looper time the switch is enabled again, and a second tap turns the
        // flash back off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        scanner.findViewById(R.id.splashLampLayout).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, scanner.getCameraManager().getCamera().getParameters().getFlashMode());
    }
}
