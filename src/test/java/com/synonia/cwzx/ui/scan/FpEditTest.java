/*
 * Robolectric tests for uploading invoice photos by hand. One test makes a full pass from the scan
 * screen's camera button through photo selection, customer, amount, payment method, summary and
 * remark to a voucher stored on the test server. Others cover the amount field's formatting, a
 * refused upload, the confirmation before leaving, and how ImageZipper names zip entries. device()
 * runs before each test to report mounted external storage and grant camera and storage
 * permission. photo() writes tiny files into the cache directory, and pickCompany posts the same
 * EventBus message the customer picker sends, so the picker screen itself is never driven.
 */
package com.synonia.cwzx.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.frame.core.base.ResourceIds;
import com.frame.core.base.event.EventBusUtils;
import com.frame.core.base.event.EventMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.synonia.cwzx.R;
import com.synonia.cwzx.stub.Store;
import com.synonia.cwzx.ui.common.PickerTestSupport;
import com.synonia.cwzx.ui.common.customer.CommonCustomerActivity;
import com.synonia.cwzx.ui.main.customermanage.customer.model.CustomerData;
import com.synonia.cwzx.ui.main.taskmanage.dao.FileDao;
import com.synonia.cwzx.utils.ImageZipper;
import com.synonia.cwzx.utils.album.TakeCameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

/**
 * 手工上传发票照片：拍照/相册 → 填写 → 压缩上传 → 服务端生成一张凭证
 */
@RunWith(RobolectricTestRunner.class)
public class FpEditTest extends PickerTestSupport {

    @Before
    public void device() {
        // Storage is reported as mounted and both permissions are granted up front, so the screens
        // take their normal path instead of asking for permission or reporting missing storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns the absolute path of a new three-byte file; the bytes are not a valid image, and the
     * tests rely only on the path pointing at an existing file.
     */
    private static String photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        return f.getAbsolutePath();
    }

    private static FpEditActivity open(ArrayList<String> photos) {
        // Photos arrive through the camera_result extra; passing null opens the editor with no
        // photos.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FpEditActivity.class).putStringArrayListExtra("camera_result", photos);
        return Robolectric.buildActivity(FpEditActivity.class, intent).setup().get();
    }

    private static void pickCompany(String pk, String name) {
        // Only the customer id and name are filled in.
        CustomerData customer = new CustomerData();
        customer.setPk_gs(pk);
        customer.setUname(name);
        EventBusUtils.post(new EventMessage(20001, customer)); // 客户选择页选中后发出
    }

    @Test
    public void invoicePhotosBecomeAVoucher() throws Exception {
        // 扫一扫 → 拍照上传：拍一张，带着照片进入编辑页
        ScanCodeActivity scanner = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        // The camera button starts TakeCameraActivity for a result; that intent is kept so the
        // camera screen can be built from it and its result fed back to the scanner.
        scanner.findViewById(R.id.toCameraLayout).performClick();
        Intent cameraIntent = shadowOf(scanner).getNextStartedActivityForResult().intent;
        TakeCameraActivity camera = Robolectric.buildActivity(TakeCameraActivity.class, cameraIntent).setup().get();
        // Taking a picture and then tapping the picture count ends the camera screen with one
        // photo as its result.
        camera.findViewById(R.id.camera_takepicture).performClick();
        camera.findViewById(R.id.camera_pictruenum).performClick();
        // receiveResult hands the camera's result intent to the scanner as if the camera had
        // returned, and the scanner then starts the editor.
        shadowOf(scanner).receiveResult(cameraIntent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        FpEditActivity activity = Robolectric.buildActivity(FpEditActivity.class, shadowOf(scanner).getNextStartedActivity()).setup().get();
        GridView grid = activity.findViewById(R.id.editpj_GView);
        assertEquals(2, grid.getAdapter().getCount()); // 1张照片 + 添加

        // 添加 → 相册：带着已有的照片打开，选回两张
        grid.performItemClick(null, 1, 1);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(ResourceIds.id.dialog_content)).getChildAt(0).performClick();
        // The first option of the add sheet starts the album picker for a result.
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(102, album.requestCode);
        ArrayList<String> chosen = new ArrayList<>(album.intent.getStringArrayListExtra("default_list")); // 经Intent传递是一份拷贝
        assertEquals(1, chosen.size());
        // The album result holds the old photo plus one new one, so the grid becomes two photos
        // plus the add tile, 3 items.
        chosen.add(photo("album.jpg"));
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        assertEquals(3, grid.getAdapter().getCount());

        activity.findViewById(R.id.slectCompanyLayout).performClick(); // 选择上传文件的客户
        Intent customers = shadowOf(activity).getNextStartedActivity();
        // The customer picker is asked for upload customers through QRTYPE_UPLOAD_14, but the
        // picker itself is not run.
        assertEquals(CommonCustomerActivity.QRTYPE_UPLOAD_14, customers.getIntExtra(CommonCustomerActivity.EXTRA_QRYTYPE, 0));
        // Posting the pick in the picker's place fills the company and makes the bottom options
        // visible.
        pickCompany("CUS0005", "深圳恒通电子科技有限公司");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.opt_bottom_layout).getVisibility());
        ((EditText) activity.findViewById(R.id.money_et)).setText("1234.5");
        // rb_yh picks the payment method that the voucher stores as 银行.
        activity.findViewById(R.id.rb_yh).performClick();
        activity.findViewById(R.id.summaryLayout).performClick();
        // The summary choices sit in a popup grid; the choice at position 9 reaches the label only
        // after the main looper runs.
        GridView summaries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_summary);
        summaries.performItemClick(null, 9, 9);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("办公费", ((TextView) activity.findViewById(R.id.summary_tv)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_remark)).setText("三月办公用品");
        // The voucher appears in the server store asynchronously after this tap.
        activity.findViewById(R.id.btn_upload_start).performClick();

        List<JsonObject> vouchers = server.store().table("vouchers");
        // Both the stored voucher and the upload-finished layout are awaited, because either can
        // become true before the other.
        await(() -> vouchers.size() == 1 && activity.findViewById(R.id.uploadEndDoLayout).getVisibility() == View.VISIBLE);
        JsonObject v = vouchers.get(0);
        assertEquals("CUS0005", Store.s(v, "up_corpid"));
        assertEquals("银行", Store.s(v, "paymethod"));
        assertEquals("1234.5", Store.s(v, "mny"));
        assertEquals("办公费", Store.s(v, "memo"));
        assertEquals("三月办公用品", Store.s(v, "memo1"));
        // up_ope is not entered anywhere on the form.
        assertEquals("张伟", Store.s(v, "up_ope"));
        // Two child images, one per photo, each with a file the store can find by its imagePath.
        assertEquals(2, v.getAsJsonArray("children").size());
        for (JsonElement image : v.getAsJsonArray("children")) {
            assertNotNull(server.store().file(Store.s(image.getAsJsonObject(), "imagePath")));
        }
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // 表单回到初始状态
        assertEquals("0", ((EditText) activity.findViewById(R.id.money_et)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.select_company_tv)).getText().toString());
    }

    @Test
    public void amountKeepsTwoDecimalsAndThousandsSeparators() {
        // open(null) gives an editor with no photos; only the amount field is used.
        EditText money = open(null).findViewById(R.id.money_et);
        // Worked cases: 1234567.891 keeps two decimals and gains separators as 1,234,567.89. 05
        // collapses to 0. A bare dot gains a leading zero and becomes 0..
        money.setText("1234567.891");
        assertEquals("1,234,567.89", money.getText().toString());
        money.setText("05");
        assertEquals("0", money.getText().toString());
        money.setText(".");
        assertEquals("0.", money.getText().toString());
    }

    @Test
    public void serverRefusalKeepsTheForm() throws Exception {
        // The upload for CUS9999 is refused with the toast 未找到该公司.
        FpEditActivity activity = open(new ArrayList<>(Arrays.asList(photo("a.jpg"))));
        pickCompany("CUS9999", "已注销的公司");
        activity.findViewById(R.id.btn_upload_start).performClick();
        await(() -> "未找到该公司".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal stores no voucher and leaves the editor as it was: the invoice layout stays
        // visible, and the grid still holds one photo plus the add tile.
        assertEquals(0, server.store().table("vouchers").size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.optInvoiceLayout).getVisibility());
        assertEquals(2, ((GridView) activity.findViewById(R.id.editpj_GView)).getAdapter().getCount());
    }

    @Test
    public void leavingWithPhotosAsksFirst() throws Exception {
        FpEditActivity empty = open(null);
        // With no photos the editor shows the layout for opening the add dialog, and back simply
        // finishes.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.clickOpenDialogLayout).getVisibility());
        empty.onBackPressed();
        assertTrue(empty.isFinishing());

        FpEditActivity activity = open(new ArrayList<>(Arrays.asList(photo("a.jpg"))));
        // With a photo, back does not finish but shows a confirmation dialog; only its confirm
        // button ends the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发票还没有上传，确定放弃编辑吗？", ((TextView) dialog.findViewById(R.id.uploadfile_content)).getText().toString());
        dialog.findViewById(R.id.uploadfile_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    /** 压缩包内的命名：组号-组内序号；按附件压缩时用附件自己的名字 */
    @Test
    public void zipNamesImagesByGroupAndOrder() throws Exception {
        List<Message> replies = new ArrayList<>();
        // Replies are copied with Message.obtain because the looper recycles a message once
        // handleMessage returns.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(Message.obtain(msg));
            }
        };
        // Each list entry is one group, with its paths joined by # and a trailing # allowed; the
        // first group holds two photos and the second holds one. The final argument 3 comes back
        // unchanged as the reply's arg1.
        ImageZipper.zipImagesWithSize(Arrays.asList(photo("a.jpg") + "#" + photo("b.jpg") + "#", photo("c.jpg")), 800, 480, handler, 3);
        await(() -> replies.size() == 1);
        assertEquals(112, replies.get(0).what);
        assertEquals(3, replies.get(0).arg1);
        // Entries are named group-index: the two photos of group 1 give 01-001 and 01-002, and the
        // single photo of group 2 gives 02-001.
        assertEquals(Arrays.asList("01-001.jpg", "01-002.jpg", "02-001.jpg"), entries((String) replies.get(0).obj));

        FileDao doc = new FileDao();
        doc.setFileName("合同.jpg");
        doc.setFilePath(photo("d.jpg"));
        // Zipping FileDao attachments names each entry after its file name, here 合同.jpg, not after
        // the d.jpg on disk.
        ImageZipper.zipFileDaoImages(Arrays.asList(doc), handler);
        await(() -> replies.size() == 2);
        assertEquals(Arrays.asList("合同.jpg"), entries((String) replies.get(1).obj));
    }

    /**
     * Collects each file entry's base name, dropping any directory part, and sorts the names so
     * comparisons do not depend on their order in the archive.
     */
    private static List<String> entries(String zipPath) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipFile zip = new ZipFile(zipPath)) {
            zip.stream().filter(e -> !e.isDirectory()).forEach(e -> names.add(new File(e.getName()).getName()));
        }
        names.sort(null);
        return names;
    }
}
