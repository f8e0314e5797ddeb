/*
 * Runs a camera QR scanner screen and sends each decoded text down one of several routes by its
 * form. Text arrives through onDecodeResult from the base scanner, or from a gallery image decoded
 * off the main thread in onActivityResult. Both paths store it in scanResult and then call
 * processScanResult, which picks a server submit, a prefixed handover query, an invoice lookup
 * whose reply opens ScanCodeResultActivity, or a warning dialog for plain links. Routes that stay
 * on this screen call restartPreviewAfterDelay so scanning continues. A flash toggle and a photo
 * button sit beside the scanner, and a Handler re-enables the flash control after each tap.
 */
package com.synonia.cwzx.ui.scan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.core.base.basehttp.RequestParams;
import com.frame.core.base.basehttp.callback.RequestCallback;
import com.frame.core.base.basehttp.client.HttpRequestManager;
import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.ReportUtils;
import com.frame.core.base.utils.ToastUtils;
import com.google.zxing.Result;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.AppRequestConfig;
import com.synonia.cwzx.preprocess.request.RequestParamsHelper;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.datum.handover.FaceReceiveActivity;
import com.synonia.cwzx.ui.main.datum.handover.model.FaceReceiveQueryBean;
import com.synonia.cwzx.ui.main.datum.handover.request.FaceReceiveQueryRequest;
import com.synonia.cwzx.ui.main.datum.handover.util.DatumPrefixUtil;
import com.synonia.cwzx.ui.scan.dao.FpInfoDao;
import com.synonia.cwzx.ui.scan.libs.QrDecoder;
import com.synonia.cwzx.ui.scan.libs.ScanBaseActivity;
import com.synonia.cwzx.utils.PreferenceUtils;
import com.synonia.cwzx.utils.album.AlbumLauncher;
import com.synonia.cwzx.utils.album.TakeCameraActivity;
import com.synonia.cwzx.view.DzfScanView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScanCodeActivity extends ScanBaseActivity implements View.OnClickListener {

    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.dzfScanView)
    DzfScanView dzfScanView;
    @BindView(R.id.titleTextView)
    TextView titleTextV;

    @BindView(R.id.toCameraLayout)
    LinearLayout toCameraLayout;
    @BindView(R.id.splashLampLayout)
    LinearLayout splashLampLayout;
    @BindView(R.id.scan_splashLamp_checkBox)
    CheckBox splashLampCheckBox;
    @BindView(R.id.flash_lamp_tv)
    TextView flashLampTv;

    /**
     * Last decoded text, read by processScanResult, buildBusiRequest, the popup and dialog
     * callbacks and openFaceReceive; each decode overwrites it, so a later callback reads the
     * newest value.
     */
    private String scanResult;
    /**
     * Photo paths returned by TakeCameraActivity, passed on unchanged to FpEditActivity.
     */
    private ArrayList<String> cameraResults;

    /**
     * Replaced on every playBeepAndVibrate call; the popup's button listeners dismiss it through
     * this field.
     */
    private PopupWindow loginPopup;

    /**
     * Any message re-enables the flash control, and its code is not examined; the no-argument
     * Handler binds to the creating thread's Looper, so handleMessage runs on that thread.
     */
    private Handler flashButtonHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) { // 延时恢复闪光灯按钮可点击
            super.handleMessage(msg);
            splashLampLayout.setEnabled(true);
        }
    };

    @Override
    protected void initView() {
        // rightBtn gets a listener but is hidden and made unclickable below, so the album branch
        // in onClick stays unreachable while these settings hold.
        rightBtn.setOnClickListener(this);
        titleTextV.setText(getString(R.string.scan_one_str));
        // 调用相册，查询二维码
        rightBtn.setText(getString(R.string.album_str));
        rightBtn.setVisibility(View.GONE);
        rightBtn.setClickable(false);
        // 二维码闪光灯选择框
        splashLampCheckBox.setEnabled(false);
        // The checkbox only shows the flash state; taps land on splashLampLayout, and onClick sets
        // the checkbox to match.
        splashLampLayout.setOnClickListener(this);
        toCameraLayout.setOnClickListener(this);
    }

    public static void start(Context context) {
        // Logs and reports the entry event before the caller's context starts this activity.
        Logger.log(TAG, "toScanCodeActivity===");
        ReportUtils.reportEvent("ONCLICK_SCAN_");
        context.startActivity(new Intent(context, ScanCodeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once the field is null, onClick no longer schedules the re-enable message; a message
        // already queued still runs.
        if (flashButtonHandler != null) {
            flashButtonHandler = null;
        }
    }

    @Override
    public void onClick(View v) {
        // The flash layout stays disabled until flashButtonHandler fires, so at most one toggle happens per
        // 500 ms.
        if (v.getId() == R.id.splashLampLayout) {
            // 防止连续点击闪光灯
            splashLampLayout.setEnabled(false);
            // 打开或关闭闪光灯
            if (splashLampCheckBox.isChecked()) {
                // 已开打，关闭闪光灯
                splashLampCheckBox.setChecked(false);
                flashLampTv.setTextColor(getResources().getColor(R.color.common_gray_b3b4b6));
                getCameraManager().closeFlashLight();
            } else {
                // 未开打，开启闪光灯
                splashLampCheckBox.setChecked(true);
                flashLampTv.setTextColor(getResources().getColor(R.color.common_blue_dark_2249f3));
                getCameraManager().openFlashLight();
            }
            // 防止连续闪光灯开启过快而报错
            if (flashButtonHandler != null) {
                flashButtonHandler.sendEmptyMessageDelayed(1, 500);
            }
        } else if (v.getId() == R.id.toCameraLayout) {
            // 拍照上传
            ReportUtils.reportEvent("ONCLICK_SCAN_TAKE_CAMERA_");
            // The photos come back in onActivityResult under AlbumLauncher.requestCamera.
            startActivityForResult(new Intent(this, TakeCameraActivity.class), AlbumLauncher.requestCamera);
        }
        // This is a separate if chain, so a tap on the flash or photo layout also reaches the
        // final else, which only reads the ID; rightBtn opens a single-image picker whose result
        // returns under requestSelect, and reScan2CodeBtn resumes with no delay.
        if (v.getId() == R.id.rightBtn) {
            // 调用相册，查询二维码
            AlbumLauncher.openSelector(this, false, 1, AlbumLauncher.modeSingle, null);
        } else if (v.getId() == R.id.reScan2CodeBtn) {
            restartPreviewAfterDelay(0L);
        } else {
            v.getId();
        }
    }

    @Override
    public DzfScanView getScanView() {
        return dzfScanView;
    }

    @Override
    public void onDecodeResult(Result rawResult, Bitmap barcode) {
        // scanResult is overwritten before routing, so any callback still pending from an earlier
        // scan will read this text.
        scanResult = rawResult.getText();
        processScanResult();
    }

    /**
     * The checks run in order and the first match wins: text that both starts and ends with xwwy,
     * then a prefix DatumPrefixUtil knows, then a comma list of more than six fields whose first
     * field is 01 and whose second is one of six codes, then the license-path check and the link
     * check. For example 01,04,a,b,c,d,e has seven fields and goes to the invoice lookup, while
     * 01,04,a,b,c,d has six and falls through.
     */
    private void processScanResult() {
        if (!TextUtils.isEmpty(scanResult)) {
            Logger.log("result , -- > ", scanResult);
            if (scanResult.startsWith("xwwy") && scanResult.endsWith("xwwy")) {
                submitScanToServer(scanResult);
            } else if (DatumPrefixUtil.hasKnownPrefix(scanResult)) {
                // The prefix is stripped before sending; openFaceReceive strips the same prefixes
                // from scanResult again.
                RequestSender.put(new FaceReceiveQueryRequest(this,
                        DatumPrefixUtil.stripPrefixes(scanResult)));
            } else if (scanResult.split(",").length > 6 && "01".equals(scanResult.split(",")[0]) && isOneOf(scanResult.split(",")[1], "01", "02", "03", "04", "10", "51")) {
                // 确认扫描业务单号，把二维码传给服务器，服务器查询
                RequestParams busiParams = buildBusiRequest();
                // On success the toast and the 2000 ms restart happen before parsing, so scanning
                // resumes even when content is empty or cannot be parsed.
                HttpRequestManager.getInstance().postJsonWithActivity(this, true, AppConfig.BASE_URL + "app/xwwy_app/busidata", AppRequestConfig.commonParams(), busiParams, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(int code, String content, String msg, JSONObject requestObj) {
                        super.onSuccess(code, content, msg, requestObj);
                        ToastUtils.getInstance().showToast(msg);
                        restartPreviewAfterDelay(2000L);
                        if (!TextUtils.isEmpty(content)) {
                            try {
                                // optString turns missing keys into empty strings, and method
                                // falls back to 2 when absent; children is stored as JSON text,
                                // and a missing array is concatenated as the text null.
                                JSONObject object = new JSONObject(content);
                                FpInfoDao info = new FpInfoDao();
                                info.setFpCode(object.optString("fpdm"));
                                info.setFpnum(object.optString("fphm"));
                                info.setMoney(object.optString("jshj"));
                                info.setBuyerName(object.optString("gfmc"));
                                info.setKpdate(object.optString("kprq"));
                                info.setFpxms(object.optString("fpxms"));
                                info.setFpjes(object.optString("fpjes"));
                                info.setKperName(object.optString("xfmc"));
                                info.setDetailStrs("" + object.optJSONArray("children"));
                                info.setDrcode(object.optString("drcode"));
                                info.setPzmsg(object.optString("pzmsg"));
                                info.setFpzl(object.optString("fpzl"));
                                info.setMemo(object.optString("memo"));
                                info.setMethod(object.optInt("method", 2));
                                // When kpgsmap is missing or is not an array, setKpgsmap is never
                                // called.
                                JSONArray kpgsmap = object.optJSONArray("kpgsmap");
                                if (kpgsmap != null) {
                                    ArrayList<FpInfoDao.KpgsMap> kpgss = new ArrayList<>();
                                    for (int i = 0; i < kpgsmap.length(); i++) {
                                        FpInfoDao.KpgsMap gsm = new FpInfoDao.KpgsMap();
                                        // getJSONObject throws when an element is not an object;
                                        // the catch then drops the whole result and no result page
                                        // opens.
                                        JSONObject jo = kpgsmap.getJSONObject(i);
                                        gsm.setClient_id(jo.optString("client_id"));
                                        gsm.setClient_name(jo.optString("client_name"));
                                        kpgss.add(gsm);
                                    }
                                    info.setKpgsmap(kpgss);
                                }
                                info.setScanmsg(object.optString("scanmsg"));
                                // 跳转识别结果展示页
                                Intent intent = new Intent(ScanCodeActivity.this, ScanCodeResultActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("fpInfoDao", info);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                // The scanner finishes after the hand-off, so back from the result
                                // page does not return to it.
                                ScanCodeActivity.this.finish();
                            } catch (Exception e) {
                                // 解析数据失败
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String content, String msg) {
                        super.onError(code, content, msg);
                        ToastUtils.getInstance().showToast(msg);
                        // Errors resume scanning after 1000 ms, half the 2000 ms used after a
                        // success.
                        restartPreviewAfterDelay(1000L);
                    }
                });
            } else {
                // The preference holds comma-separated path fragments; with no stored value the
                // array is empty and the loop is skipped. Text containing any fragment only gets a
                // prompt, and this return restarts no preview.
                String str = PreferenceUtils.getString("customer_business_license_path", null);
                String[] strArr = str == null ? new String[0] : str.split(",");
                for (String path : strArr) {
                    if (scanResult.contains(path)) {
                        ToastUtils.getInstance().showToast("请扫描票据二维码");
                        return;
                    }
                }
                // 用户手动扫描二维码，查看是否为相应url存在风险提示
                if (scanResult.startsWith("http://")) {
                    showOpenLinkDialog(scanResult);
                } else {
                    restartPreviewAfterDelay(1000L);
                }
            }
        } else {
            // Reached for null or empty decoded text.
            ToastUtils.getInstance().showToast("扫描失败！");
            restartPreviewAfterDelay(1000L);
        }
    }

    /**
     * Exact, case-sensitive match; the caller passes a split element, which is never null.
     */
    private boolean isOneOf(String code, String... strings) {
        for (String is : strings) {
            if (code.equals(is)) return true;
        }
        return false;
    }

    /**
     * operate 1301 with the raw scanned text as drcode. User parameters are appended by
     * RequestParamsHelper.
     */
    private RequestParams buildBusiRequest() {
        RequestParams changeParams = new RequestParams();
        changeParams.putInt("operate", 1301);
        changeParams.put("drcode", scanResult);
        // The reference returned by addUserParams is kept and sent.
        changeParams = RequestParamsHelper.addUserParams(changeParams);
        return changeParams;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets RESULT_CANCELED for a caller that started this screen for a result, and
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // 拦截对焦键和拍照键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 安全隐患提示
     *
     * @param url 扫描到的链接
     */
    private void showOpenLinkDialog(final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("该链接可能存在风险，是否打开此链接? " + url);

        // Confirm hands the URL to whichever app handles ACTION_VIEW and does not resume scanning.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                // If no app handles the URI, startActivity throws ActivityNotFoundException, which
                // nothing here catches.
                startActivity(intent);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                restartPreviewAfterDelay(0L);
            }
        });
        // Not cancelable, so the user must press a button; only Cancel resumes scanning.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 提交扫描结果到服务器
     *
     * @param result 扫描结果
     */
    private void submitScanToServer(String result) {
        // Unlike the other routes, this one schedules no preview restart itself.
        RequestSender.put(new ScanBusiRequest(this, result));
    }

    /**
     * Shows a focusable popup over the title view; the two -1 sizes are MATCH_PARENT, so it fills
     * the window. Confirm sends a BusiDataRequest with the current scanResult and resumes after
     * 1000 ms, and Cancel resumes at once; both then dismiss the popup.
     */
    public void playBeepAndVibrate() {
        View viewpop = getLayoutInflater().inflate(R.layout.popupwindow_login, null);
        loginPopup = new PopupWindow(viewpop, -1, -1, true);
        loginPopup.setTouchable(true);
        loginPopup.setOutsideTouchable(true);
        //添加按键事件监听
        Button confirmBtn = viewpop.findViewById(R.id.popupwindow_login_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.getInstance().showToast("确定登录");
                RequestSender.put(new BusiDataRequest(ScanCodeActivity.this, scanResult));
                restartPreviewAfterDelay(1000L);
                loginPopup.dismiss();
            }
        });
        Button cancleBtn = viewpop.findViewById(R.id.popupwindow_login_cancle);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartPreviewAfterDelay(0L);
                loginPopup.dismiss();
            }
        });
        loginPopup.showAtLocation(titleTextV, 0, 0, 0);
    }

    /**
     * 确认在浏览器登录的提示框
     */
    public void initBeepSound() {
        // Offers the same choices as the popup in playBeepAndVibrate, as a dialog that cannot be
        // cancelled; Confirm does not call dismiss because AlertDialog closes itself after a
        // button click.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("确认在浏览器登录？ ");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RequestSender.put(new BusiDataRequest(ScanCodeActivity.this, scanResult));
                restartPreviewAfterDelay(1000L);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                restartPreviewAfterDelay(0L);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any camera result that carries data is forwarded, whatever its resultCode; the scanner
        // stays below FpEditActivity in the back stack.
        if (requestCode == AlbumLauncher.requestCamera && null != data) {
            // 获取拍照返回值进行处理
            cameraResults = data.getStringArrayListExtra("camera_result");
            Intent intent = new Intent(ScanCodeActivity.this, FpEditActivity.class);
            intent.putStringArrayListExtra("camera_result", cameraResults);
            startActivity(intent);
        }
        if (requestCode == AlbumLauncher.requestSelect && resultCode == RESULT_OK && null != data) {
            // 处理选择结果
            ArrayList<String> selectResults = data.getStringArrayListExtra("select_result");
            // Only the first path is used, matching the single-selection request.
            final String path = selectResults.get(0);
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... voids) {
                    // Decoding runs on a background thread; onPostExecute runs on the main thread,
                    // so scanResult and the UI change only there.
                    String decodeQr = QrDecoder.decode(path);
                    return decodeQr;
                }

                @Override
                protected void onPostExecute(String result) {
                    // A failed gallery decode only shows a toast and schedules no preview restart.
                    if (TextUtils.isEmpty(result)) {
                        ToastUtils.getInstance().showToast("二维码解析失败，请确认扫描的是发票二维码或点击拍照上传");
                    } else {
                        scanResult = result;
                        processScanResult();
                    }
                }
            }.execute();
        }
    }

    public void openFaceReceive(FaceReceiveQueryBean data) {
        // Strips prefixes from the current scanResult, so a decode that lands before this call
        // changes the value passed on.
        FaceReceiveActivity.startWithResult(this, data, DatumPrefixUtil.stripPrefixes(scanResult));
    }

}
