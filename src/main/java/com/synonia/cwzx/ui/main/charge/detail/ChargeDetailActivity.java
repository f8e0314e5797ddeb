/*
 * Charge detail screen that only sets the title and places a ChargeDetailFragment in its content
 * area. Its three static launchers differ in what they add to the intent: nothing, an id under
 * CHARGE_DETAIL_ID_KEY, or a ChargeData object under CHARGE_DETAIL_DATA_KEY. initView reads
 * neither extra itself.
 */
package com.synonia.cwzx.ui.main.charge.detail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.ui.main.charge.detail.fragment.ChargeDetailFragment;
import com.synonia.cwzx.ui.main.charge.model.ChargeData;

public class ChargeDetailActivity extends BaseActivity {
    /**
     * Intent keys used by the launchers below; whatever reads these extras must use the same
     * constants.
     */
    public static final String CHARGE_DETAIL_ID_KEY = "INTENT_CHARGE_DETAIL_ID";// 传递详情ID
    public static final String CHARGE_DETAIL_DATA_KEY = "intent_charge_detail_data";// 传递一个对象过来

    @Override
    protected int getLayoutId() {
        return R.layout.charge_detail_ll;
    }

    /**
     * Each call adds a new ChargeDetailFragment through replace, so the container holds one
     * fragment rather than a stack of them.
     */
    @Override
    protected void initView() {

        ButterKnife.bind(this);

        // 标题
        TextView title = findViewById(R.id.titleTextView);
        title.setText(R.string.charge_detail_str);

        // 详情
        getSupportFragmentManager().beginTransaction().
                replace(R.id.charge_detail_contents, new ChargeDetailFragment()).
                commit();
    }

    /**
     * Starts the screen with no id or data attached.
     */
    public static void startChargeDetail(Activity activity) {
        Log.i(TAG, "startChargeDetailActivity===");
        activity.startActivity(new Intent(activity, ChargeDetailActivity.class));
        Log.i(TAG, "startChargeDetailActivity===end");
    }

    public static void startChargeDetailById(Activity activity, String id) {
        Log.i(TAG, "startChargeDetailActivity==id==" + id);
        // A null or empty id returns without starting anything, so for example an id of "" opens
        // no screen at all.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Intent intent = new Intent(activity, ChargeDetailActivity.class);
        intent.putExtra(CHARGE_DETAIL_ID_KEY, id);// 直接传一个ID过去
        activity.startActivity(intent);
        Log.i(TAG, "startChargeDetailActivity===end");
    }

    /**
     * Unlike the id variant, this launcher does not check its argument, so a null chargeData still
     * starts the screen.
     */
    public static void startChargeDetailWithData(Activity activity, ChargeData chargeData) {
        Intent intent = new Intent(activity, ChargeDetailActivity.class);
        intent.putExtra(CHARGE_DETAIL_DATA_KEY, chargeData);// 直接传一个数据过去
        activity.startActivity(intent);
        Log.i(TAG, "startChargeDetailActivity===end");
    }
}
