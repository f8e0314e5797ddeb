/*
 * Runs the financial voucher screens end to end against the in-process backend, using helpers this
 * class inherits from WorkEntrySupport (fromWorkTab, launch, next, listOf, rowText, text, type,
 * search, clickRow). Before each test, four vouchers in different states are put into the store's
 * vouchers table. Tests open the list from the work tab or directly, load the next page, search by
 * keyword and by state, and open a detail. From there they pass the voucher, mark a picture wrong
 * and return it, or upload a returned voucher again with an album photo. Each test checks both the
 * screens and the stored voucher afterwards. Details are opened from a live list, so one test can
 * also check that the list reloads after an action.
 */
package com.synonia.cwzx.ui.financial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.frame.core.base.ResourceIds;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.R;
import com.synonia.cwzx.socketchat.LookPictureActivity;
import com.synonia.cwzx.ui.financial.detail.FinancialDetailActivity;
import com.synonia.cwzx.ui.financial.financillist.FinancialMainActivity;
import com.synonia.cwzx.ui.financial.financillist.FinancialSearchActivity;
import com.synonia.cwzx.ui.financial.picture.PicturesActivity;
import com.synonia.cwzx.ui.main.WorkEntrySupport;
import com.synonia.cwzx.utils.album.MultiImageSelectorActivity;
import com.synonia.cwzx.view.HackyViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 财务处理：列表（1201）、搜索、票据详情（1203）的审核通过（1206）、标记错误图片后退回（1205）、退回后重新上传（1204）
 */
@RunWith(RobolectricTestRunner.class)
public class FinancialTest extends WorkEntrySupport {

    /** 张伟以外的人上传的两张待审核、一张已制证，张伟自己上传的一张被退回 */
    @Before
    public void vouchers() {
        // The ts values fall from VG1 to VG4, which is the row order the tests expect: VG1 is row
        // 0 and VG4 is row 3. VG1 is in state 0 and has two unmarked images.
        voucher("VG1", "CUS0001", "北京晨光科技有限公司", 0, "U0003", "2024-05-10 09:00:00", "N", "N");
        voucher("VG2", "CUS0002", "北京远航贸易有限公司", 100, "U0003", "2024-05-09 09:00:00", "N");
        // VG3 is in state 80, so voucher() gives it a back reason. Its first image is marked Y and
        // is the one returned picture that the upload tests see.
        voucher("VG3", "CUS0003", "上海明辉信息技术有限公司", 80, "U0002", "2024-05-08 09:00:00", "Y", "N");
        voucher("VG4", "CUS0001", "北京晨光科技有限公司", 101, "U0004", "2024-05-07 09:00:00", "N");
    }

    /**
     * Builds one voucher row with a fixed amount, summary, pay method and upload time. Each entry
     * in images becomes a child with key id-IMGi, path files/id-i.jpg and that mark as imageState.
     * The row is added to the store table and also returned.
     */
    private JsonObject voucher(String id, String corp, String name, int state, String uploader, String ts, String... images) {
        JsonObject v = new JsonObject();
        v.addProperty("imagegroupid", id);
        v.addProperty("up_corpid", corp);
        v.addProperty("up_cname", name);
        v.addProperty("l_uploadtime", 1715299200000L);
        v.addProperty("uploadtime", "2024-05-10");
        v.addProperty("ts", ts);
        v.addProperty("paymethod", "现金");
        v.addProperty("mny", "1130.00");
        v.addProperty("memo", "购买商品");
        v.addProperty("memo1", "");
        v.addProperty("imgState", state);
        v.addProperty("up_ope", "李娜");
        v.addProperty("up_uid", uploader);
        if (state == 80) v.addProperty("backReason", "发票抬头不对");
        JsonArray children = new JsonArray();
        for (int i = 0; i < images.length; i++) {
            JsonObject img = new JsonObject();
            img.addProperty("imageKey", id + "-IMG" + i);
            img.addProperty("imagePath", "files/" + id + "-" + i + ".jpg");
            img.addProperty("imageState", images[i]);
            children.add(img);
        }
        v.add("children", children);
        server.store().table("vouchers").add(v);
        return v;
    }

    private JsonObject stored(String id) {
        return server.store().find("vouchers", "imagegroupid", id);
    }

    /** 工作页的“财务处理”打开的列表 */
    private FinancialMainActivity openFromWorkTab() throws Exception {
        FinancialMainActivity main = fromWorkTab("财务处理", FinancialMainActivity.class);
        // Ready once all four base vouchers are in the list.
        await(() -> listOf(main).getCount() == 4);
        return main;
    }

    /** 从列表点第position行打开的详情，等它显示出公司 */
    private FinancialDetailActivity openDetail(ListView rows, Activity list, int position) throws Exception {
        clickRow(rows, position);
        FinancialDetailActivity detail = next(list, FinancialDetailActivity.class);
        // The detail loads in the background. A non-empty company text means the reply has been
        // applied to the screen.
        await(() -> text(detail, R.id.financial_detail_commany_tv).length() > 0);
        return detail;
    }

    private static GridView images(Activity detail) {
        // The image grid sits at some depth inside this container. The loop walks the view tree
        // breadth first, appending children to the list it is iterating, and returns the first
        // GridView it finds.
        ViewGroup box = detail.findViewById(R.id.financial_detail_iamges);
        List<View> all = new ArrayList<>();
        all.add(box);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof GridView) return (GridView) all.get(i);
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) all.get(i);
                for (int j = 0; j < g.getChildCount(); j++) all.add(g.getChildAt(j));
            }
        }
        // Reached only when the container holds no GridView anywhere below it.
        throw new AssertionError("no image grid");
    }

    private static View cell(GridView grid, int position) {
        // Builds a fresh cell from the adapter instead of using an on-screen child. It is used to
        // read a cell's state and as the view argument of performItemClick.
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void workTabListsVouchersNewestFirstAndARowOpensItsDetail() throws Exception {
        FinancialMainActivity main = openFromWorkTab();
        ListView rows = listOf(main);
        assertEquals("财务处理", text(main, R.id.titleTextView));
        assertEquals("北京晨光科技有限公司", rowText(rows, 0, R.id.financial_list_item_company));
        assertEquals("未处理", rowText(rows, 0, R.id.financial_list_item_state));
        assertEquals("已制证", rowText(rows, 1, R.id.financial_list_item_state));
        assertEquals("已退回", rowText(rows, 2, R.id.financial_list_item_state));
        assertEquals("1130.00", rowText(rows, 0, R.id.financial_list_item_amount));
        // A returned voucher's state is drawn in the return color.
        assertEquals(main.getResources().getColor(R.color.color_financial_return),
                ((TextView) rows.getAdapter().getView(2, null, rows).findViewById(R.id.financial_list_item_state)).getCurrentTextColor());

        FinancialDetailActivity detail = openDetail(rows, main, 1);
        assertEquals("北京远航贸易有限公司", text(detail, R.id.financial_detail_commany_tv));
        assertEquals("购买商品", text(detail, R.id.financial_detail_summary_tv));
        assertTrue(((RadioButton) detail.findViewById(R.id.financial_detail_endtype_cash_rb)).isChecked());
        // 已制证的只能看：没有按钮
        assertEquals(View.GONE, detail.findViewById(R.id.financial_detail_buttons_fl).getVisibility());
        GridView grid = images(detail);
        assertEquals(1, grid.getCount());
        // Tapping an image of a voucher that can only be viewed opens LookPictureActivity. An
        // image of VG1 opens PicturesActivity instead, in a later test.
        grid.performItemClick(cell(grid, 0), 0, 0);
        assertEquals(LookPictureActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullingUpLoadsTheNextPageFromTheLastRowsUploadTime() throws Exception {
        // Twenty extra vouchers whose ts values are later than the four base ones, so they fill
        // the first page and push the base four to the next one.
        for (int i = 0; i < 20; i++) voucher("VGX" + i, "CUS0005", "深圳恒通电子科技有限公司", 0, "U0003", "2024-06-" + (10 + i) + " 09:00:00", "N");
        FinancialMainActivity main = launch(FinancialMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), FinancialMainActivity.class));
        ListView rows = listOf(main);
        await(() -> rows.getCount() == 20);
        // Selecting the last row leaves the list scrolled to the bottom.
        rows.setSelection(19);
        shadowOf(Looper.getMainLooper()).idle();
        // Per the inline note, only finger scrolling calls this listener with a state change.
        // Reflection reads the private AbsListView field so the test can call it with
        // SCROLL_STATE_IDLE itself.
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener"); // 只有手指能触发
        f.setAccessible(true);
        ((AbsListView.OnScrollListener) f.get(rows)).onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The next page adds the four base vouchers, newest first: rows 20 to 23 are VG1 to VG4,
        // and VG4, in state 101, shows the staging label.
        await(() -> rows.getCount() == 24);
        assertEquals("北京晨光科技有限公司", rowText(rows, 20, R.id.financial_list_item_company));
        assertEquals("暂存中", rowText(rows, 23, R.id.financial_list_item_state));
    }

    @Test
    public void searchByNameFromTheKeyboardThenNarrowByState() throws Exception {
        FinancialMainActivity main = openFromWorkTab();
        main.findViewById(R.id.ll_common_tosearch_container).performClick();
        FinancialSearchActivity search = next(main, FinancialSearchActivity.class);
        ListView rows = listOf(search);
        assertEquals(0, rows.getCount());
        // The keyword matches VG1 and VG4, two rows. VG4, with the staging state, is row 1.
        search(search, "晨光");
        await(() -> rows.getCount() == 2);
        assertEquals("暂存中", rowText(rows, 1, R.id.financial_list_item_state));

        search.findViewById(R.id.ll_search_select_condition_click).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView states = (GridView) popup.getContentView();
        // Position 2 of the condition popup is the staging state, which leaves only VG4.
        states.performItemClick(states.getAdapter().getView(2, null, states), 2, 2); // 暂存中
        await(() -> rows.getCount() == 1);
        assertEquals("暂存中", text(search, R.id.tv_search_select_condition));
        assertEquals("暂存中", rowText(rows, 0, R.id.financial_list_item_state));
    }

    @Test
    public void auditPassSavesTheEditedVoucherAndClosesTheDetail() throws Exception {
        FinancialMainActivity main = openFromWorkTab();
        FinancialDetailActivity detail = openDetail(listOf(main), main, 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.financial_detail_auditing_rl).getVisibility());
        detail.findViewById(R.id.financial_detail_summary_tv).performClick();
        GridView summaries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_summary);
        // Item 9 of the summary popup grid is the summary asserted next.
        summaries.performItemClick(summaries.getAdapter().getView(9, null, summaries), 9, 9); // 办公费
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("办公费", text(detail, R.id.financial_detail_summary_tv));
        ((RadioButton) detail.findViewById(R.id.financial_detail_endtype_bank_rb)).setChecked(true);
        type(detail, R.id.financial_detail_remark_et, "三月份采购");
        // Passing stores the edited values: imgState 100, the bank pay method, memo1 from the
        // remark and memo from the chosen summary.
        detail.findViewById(R.id.financial_detail_pass_bt).performClick();
        await(detail::isFinishing);
        JsonObject v = stored("VG1");
        assertEquals(100, v.get("imgState").getAsInt());
        assertEquals("银行", v.get("paymethod").getAsString());
        assertEquals("三月份采购", v.get("memo1").getAsString());
        assertEquals("办公费", v.get("memo").getAsString());
        assertEquals("审核通过", ShadowToast.getTextOfLatestToast());
        // 列表收到刷新事件后重新加载
        await(() -> "已制证".equals(rowText(listOf(main), 0, R.id.financial_list_item_state)));
    }

    @Test
    public void picturesMarkedWrongGoBackWithTheReturn() throws Exception {
        FinancialMainActivity main = openFromWorkTab();
        FinancialDetailActivity detail = openDetail(listOf(main), main, 0);
        GridView grid = images(detail);
        assertEquals(2, grid.getCount());
        // VG1 can be edited, so tapping its first image opens PicturesActivity, started for that
        // image.
        grid.performItemClick(cell(grid, 0), 0, 0);
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PicturesActivity.class.getName(), sent.getComponent().getClassName());
        // 像跨进程传递那样把intent写进Parcel再读出
        Parcel p = Parcel.obtain();
        // Writing the intent to a Parcel and reading it back means every extra must survive
        // parcelling, as it would between processes.
        sent.writeToParcel(p, 0);
        p.setDataPosition(0);
        ActivityController<PicturesActivity> pictures = Robolectric.buildActivity(PicturesActivity.class, Intent.CREATOR.createFromParcel(p)).setup();
        // The decor view is laid out so that the page views and their sign text exist and can be
        // clicked.
        View page = pictures.get().getWindow().getDecorView();
        page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 480, 800);
        TextView sign = pictures.get().findViewById(R.id.financial_detail_pictures_sign_tv);
        assertEquals(pictures.get().getString(R.string.financial_pictures_sing_add), sign.getText().toString());
        sign.performClick();
        assertEquals(pictures.get().getString(R.string.financial_pictures_sing_success), ShadowToast.getTextOfLatestToast());
        // Tearing the pictures screen down and idling the looper lets the detail take up the mark:
        // the first cell shows the error icon, the second does not.
        pictures.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, cell(images(detail), 0).findViewById(R.id.financial_detail_image_error_iv).getVisibility());
        assertEquals(View.GONE, cell(images(detail), 1).findViewById(R.id.financial_detail_image_error_iv).getVisibility());

        // 退回必须写审批说明
        detail.findViewById(R.id.financial_detail_return_bt).performClick();
        // Without an explanation, return only shows a toast, and the stored voucher stays in state
        // 0.
        assertEquals("退回操作：审批说明必须填写", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored("VG1").get("imgState").getAsInt());
        // Idling runs the posted work that re-enables the click guard, so the second tap on the
        // return button is not dropped.
        shadowOf(Looper.getMainLooper()).idle();

        type(detail, R.id.financial_detail_explain_et, "第一张不是发票");
        detail.findViewById(R.id.financial_detail_return_bt).performClick();
        await(detail::isFinishing);
        JsonObject v = stored("VG1");
        // The return stores state 80, the explanation as backReason, and the per-image marks: Y
        // for the marked image, N for the other.
        assertEquals(80, v.get("imgState").getAsInt());
        assertEquals("第一张不是发票", v.get("backReason").getAsString());
        assertEquals("Y", v.getAsJsonArray("children").get(0).getAsJsonObject().get("imageState").getAsString());
        assertEquals("N", v.getAsJsonArray("children").get(1).getAsJsonObject().get("imageState").getAsString());
    }

    /** 只传图片地址打开图片浏览：显示这些图片，标记可加上再去掉 */
    @Test
    public void picturesOpenedWithOnlyTheirAddressesAreShownAndCanBeMarked() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the two URLs and index 1 are passed.
        PicturesActivity.startLookPicture(from, new ArrayList<>(Arrays.asList(server.baseUrl() + "a.jpg", server.baseUrl() + "b.jpg")), 1);
        PicturesActivity pictures = Robolectric.buildActivity(PicturesActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        HackyViewPager pager = pictures.findViewById(R.id.pictures_gallery_hvp);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Each step pairs the label the sign button should show with the toast expected after
        // tapping it: first add the mark, then remove it.
        int[][] steps = {{R.string.financial_pictures_sing_add, R.string.financial_pictures_sing_success},
                {R.string.financial_pictures_sing_remove, R.string.financial_pictures_sing_remove_success}};
        for (int[] step : steps) { // 点标记，再点同一张去掉
            View page = pictures.getWindow().getDecorView();
            page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 480, 800);
            // The pager's children are scanned from last to first for a sign view that shows the
            // expected label. Only the first one found is clicked, because of the break.
            for (int i = pager.getChildCount() - 1; i >= 0; i--) {
                TextView sign = pager.getChildAt(i).findViewById(R.id.financial_detail_pictures_sign_tv);
                if (pictures.getString(step[0]).equals(sign.getText().toString())) {
                    sign.performClick();
                    break;
                }
            }
            assertEquals(pictures.getString(step[1]), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void returnedVoucherIsReuploadedWithAPhotoFromTheAlbum() throws Exception {
        FinancialMainActivity main = openFromWorkTab();
        // Row 2 is VG3, the returned voucher.
        FinancialDetailActivity detail = openDetail(listOf(main), main, 2);
        assertEquals("发票抬头不对", text(detail, R.id.financial_detail_return_reson_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.financial_detail_upload_rl).getVisibility());
        GridView grid = images(detail);
        // Both images of VG3 plus the add cell make three cells.
        assertEquals(3, grid.getCount()); // 两张退回的图片和添加按钮
        assertEquals(View.VISIBLE, cell(grid, 0).findViewById(R.id.financial_detail_image_error_iv).getVisibility());
        // 点布局好的格子里的删除（ButterKnife的防连点要在挂在窗口上的view上才会恢复）
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        // Deleting the first cell, the marked image, leaves the other image and the add cell.
        grid.getChildAt(0).findViewById(R.id.financial_detail_image_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getCount());

        File photo = File.createTempFile("voucher", ".jpg");
        // A three-byte temp file stands for the photo picked in the album.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // 添加按钮 → 图库 → 相册选好的图片
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        grid.performItemClick(cell(grid, 1), 1, 1);
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(ResourceIds.id.dialog_content);
        assertEquals("图库", ((TextView) sheet.getChildAt(0)).getText().toString());
        sheet.getChildAt(0).performClick();
        Intent album = shadowOf(detail).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), album.getComponent().getClassName());
        // The album's answer carries the picked paths under select_result. The new photo adds a
        // cell, bringing the count back to three.
        shadowOf(detail).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        assertEquals(3, grid.getCount());

        detail.findViewById(R.id.financial_detail_date_tv).performClick();
        // The year is set to one year before the current one, with month 3 and day 15, so the
        // expected text is built the same way.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        Dialog dates = ShadowDialog.getLatestDialog();
        ((NumberPicker) dates.findViewById(ResourceIds.id.nyr_year)).setValue(year);
        ((NumberPicker) dates.findViewById(ResourceIds.id.nyr_month)).setValue(3);
        ((NumberPicker) dates.findViewById(ResourceIds.id.nyr_day)).setValue(15);
        dates.findViewById(ResourceIds.id.include_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(year + "-03-15", text(detail, R.id.financial_detail_date_tv));
        // 外部存储的目录每个测试都换，AppConfig里记的是第一个测试的，压缩前补上
        new File(AppConfig.rootDirPath).mkdirs();
        type(detail, R.id.financial_detail_money_et, "980.50");
        // Uploading again stores state 0, the new amount and the new date, clears backReason, and
        // keeps the remaining image before the new one.
        detail.findViewById(R.id.financial_detail_upload_bt).performClick();
        await(detail::isFinishing);
        JsonObject v = stored("VG3");
        assertEquals(0, v.get("imgState").getAsInt());
        assertEquals("980.50", v.get("mny").getAsString());
        assertEquals(year + "-03-15", v.get("uploadtime").getAsString());
        assertNull(v.get("backReason"));
        JsonArray children = v.getAsJsonArray("children");
        assertEquals(2, children.size());
        assertEquals("VG3-IMG1", children.get(0).getAsJsonObject().get("imageKey").getAsString());
        // The new child's path must refer to a file the server actually received.
        assertTrue(server.store().file(children.get(1).getAsJsonObject().get("imagePath").getAsString()) != null);
    }

    @Test
    public void reuploadAsksAboutReturnedPicturesLeftAndTheServerChecksTheAmount() throws Exception {
        FinancialMainActivity main = openFromWorkTab();
        FinancialDetailActivity detail = openDetail(listOf(main), main, 2);
        // With the amount empty, the upload first asks about the one returned picture that is
        // still there. After confirming, the server refuses the request with its own message, the
        // voucher stays in state 80, and the detail stays open.
        type(detail, R.id.financial_detail_money_et, "");
        detail.findViewById(R.id.financial_detail_upload_bt).performClick();
        confirm("您有1张未处理的退回图片，是否继续上传？");
        await(() -> "金额不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(80, stored("VG3").get("imgState").getAsInt());
        assertFalse(detail.isFinishing());

        // With an amount, the same confirmation leads to a successful upload: state 0, and the two
        // existing images are kept.
        type(detail, R.id.financial_detail_money_et, "1130.00");
        detail.findViewById(R.id.financial_detail_upload_bt).performClick();
        confirm("您有1张未处理的退回图片，是否继续上传？");
        await(detail::isFinishing);
        assertEquals(0, stored("VG3").get("imgState").getAsInt());
        assertEquals(2, stored("VG3").getAsJsonArray("children").size());
    }

    /** 点确认框的“确定” */
    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks the dialog's text before pressing its positive button, then idles so the click's
        // effects run.
        assertEquals(message, ((TextView) dialog.findViewById(ResourceIds.id.dialog_msg)).getText().toString());
        dialog.findViewById(ResourceIds.id.dialog_pos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNoticeForAMissingVoucherShowsTheServersMessage() throws Exception {
        Activity notices = Robolectric.buildActivity(Activity.class).setup().get();
        // VG404 is not in the store. The detail shows the server's message as a toast, leaves the
        // company empty and shows the load-failed status text.
        FinancialDetailActivity.start(notices, "VG404", "CUS0001");
        FinancialDetailActivity detail = next(notices, FinancialDetailActivity.class);
        await(() -> "未找到该票据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(detail, R.id.financial_detail_commany_tv));
        assertEquals("加载失败，请稍后重试···", text(detail, R.id.frame_status_text));
    }
}
