/*
 * Hosts a DetailFragment, built from the launching Intent, in the accounts_detail_contents
 * container, and sets the title and right-button texts. The two startDetailActivity helpers fill
 * the extras that DetailFragment.fromIntent reads: either khid alone, or khid with year, month and
 * id. A click on the right button is passed to the fragment's showActivationDialog.
 */
package com.synonia.cwzx.ui.main.detail;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.frame.core.base.log.Logger;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;

/**
 *  账户详情页面
 */
public class DetailActivity extends BaseActivity {
    /**
     * These four keys are shared with DetailFragment.fromIntent and readArguments. Renaming one
     * here changes what the fragment finds.
     */
    public static final String INTENT_DETAIL_KHID = "INTENT_DETAIL_KHID";
    public static final String INTENT_DETAIL_YEAR = "INTENT_DETAIL_YEAR";
    public static final String INTENT_DETAIL_MONTH = "INTENT_DETAIL_MONTH";
    public static final String INTENT_DETAIL_ID = "INTENT_DETAIL_ID";

    @BindView(R.id.titleTextView) TextView titleTv;
    @BindView(R.id.rightBtn) TextView rightBtn;

    private DetailFragment detailFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.accounts_detail;
    }

    @Override
    protected void initView() {
        // Binding has to come before the setText calls below, because those calls use the bound
        // titleTv and rightBtn fields.
        ButterKnife.bind(this);
        titleTv.setText(getResources().getString(R.string.account_detail_title));
        rightBtn.setText(getResources().getString(R.string.account_detail_activation_code));

        // The field keeps the fragment reference that onRightButton needs, and replace puts this
        // fragment into the container.
        detailFragment = DetailFragment.fromIntent(getIntent());
        getSupportFragmentManager().beginTransaction().replace(R.id.accounts_detail_contents, detailFragment).commit();
    }

    /**
     * Only khid is set, so the fragment reads year and month as 0 and keeps detailId null.
     */
    public static void startDetailActivity(Activity activity, String khid){
        Log.i(TAG, "startDetailActivity==khid==" + khid);
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra(INTENT_DETAIL_KHID, khid);
        activity.startActivity(intent);
        Log.i(TAG, "startDetailActivity===end");
    }

    /**
     * Year and month travel as int extras and id as a string. fromIntent drops the id when it is
     * empty.
     */
    public static void startDetailActivity(Activity activity, String khid, int year, int month, String id){
        Log.i(TAG, "startDetailActivity==khid==" + khid);
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra(INTENT_DETAIL_KHID, khid);
        intent.putExtra(INTENT_DETAIL_YEAR, year);
        intent.putExtra(INTENT_DETAIL_MONTH, month);
        intent.putExtra(INTENT_DETAIL_ID, id);
        activity.startActivity(intent);
        Log.i(TAG, "startDetailActivity===end");
    }

    @OnClick({R.id.rightBtn})
    public void onRightButton (View view){
        switch (view.getId()){
            case R.id.rightBtn:
                Logger.debug("onRightButton==" + view.getId());
                // Guards against a click that arrives before initView has created the fragment.
                if (null != detailFragment){
                    /**
                     * 调用Fragment中的activation方法
                     */
                    detailFragment.showActivationDialog();
                }
                break;
        }
    }
}
