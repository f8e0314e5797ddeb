/*
 * Hosts an AdvertisementFragment that shows a link under a title bar. start packs the link into an
 * Intent extra. initView binds the title view, sets a fixed title and puts the fragment, built
 * from that Intent, into the advertisement_contents container. The fragment later overwrites the
 * title through setPageTitle once the web page reports its own.
 */
package com.synonia.cwzx.ui.main.banner.advertisement;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.views.AbsBaseActivity;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.banner.advertisement.fragment.AdvertisementFragment;

public class AdvertisementActivity extends AbsBaseActivity {
    public static final String EXTRA_ADVERTISEMENT_URL = "INTENT_ADVERTISEMENT_URL";
    @BindView(R.id.titleTextView)
    public TextView titleTextView;

    @Override
    protected void initView() {
        // Binding has to come before the next call, which writes to titleTextView.
        ButterKnife.bind(this);

        setPageTitle("广告详情");
        getSupportFragmentManager().beginTransaction().replace(R.id.advertisement_contents,
                AdvertisementFragment.newInstance(getIntent())).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.advertisement_main;
    }

    /**
     * Works only after ButterKnife.bind in initView; before that, titleTextView is null.
     */
    public void setPageTitle(String title)
    {
        titleTextView.setText(title);
    }
    /**
     * The khid argument is the link to show; it is stored under EXTRA_ADVERTISEMENT_URL, the key
     * AdvertisementFragment.newInstance reads back.
     */
    public static void start(Activity context, String khid) {
        Log.i(TAG, "startDetailActivity==khid==" + khid);
        Intent intent = new Intent(context, AdvertisementActivity.class);

        intent.putExtra(EXTRA_ADVERTISEMENT_URL, khid);

        context.startActivity(intent);
        Log.i(TAG, "startAdvertisementActivity===end");

    }
}
