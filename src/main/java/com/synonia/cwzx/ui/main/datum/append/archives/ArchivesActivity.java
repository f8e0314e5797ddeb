/*
 * Shows the archive list in an ArchivesListFragment and turns the user's choice into a result. The
 * three static starters set selectType to 1 (multi-check) or 0 (single pick), and may also set
 * isFirst and ids. initView copies selectType and ids into the fragment's arguments. In
 * single-pick mode the fragment posts the chosen row itself and closes this screen. On confirm,
 * the checked rows either open AppendMulActivity or are posted as event 2012, and then the screen
 * finishes.
 */
package com.synonia.cwzx.ui.main.datum.append.archives;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.frame.core.base.event.EventMessage;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.ui.main.datum.append.archives.fragment.ArchivesListFragment;
import com.synonia.cwzx.ui.main.datum.append.model.ArchivesData;
import com.synonia.cwzx.ui.main.datum.append.mul.AppendMulActivity;
import com.synonia.cwzx.ui.main.datum.append.mul.ListFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description：档案列表 <br/>
 */
public class ArchivesActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initView() {
        TextView titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText(getResources().getString(R.string.datum_name_title));
        Intent intent = getIntent();
        // Only startArchives sets this extra, so the other starters fall back to false and confirm
        // posts an event instead of opening AppendMulActivity.
        boolean isFirst = intent.getBooleanExtra("isFirst", false);
        ArchivesListFragment listFragment = new ArchivesListFragment();
        Bundle datum = new Bundle();
        datum.putInt("selectType", intent.getIntExtra("selectType", 0));
        // This is null when the screen is started through startArchives, which puts no ids.
        datum.putString("ids", intent.getStringExtra("ids"));
        // Arguments must be set before the fragment is added. The fragment reads them in init.
        listFragment.setArguments(datum);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment_container, listFragment).commit();

        TextView rightTextView = findViewById(R.id.rightBtn);
        rightTextView.setText("确认");
        // The lambda captures the fragment instance and the isFirst value read above, so confirm
        // works on the list this screen created.
        rightTextView.setOnClickListener(view -> onConfirm(listFragment, isFirst, view));
    }

    private void onConfirm(ArchivesListFragment listFragment, boolean isFirst, View view) {
        // The cast assumes the fragment's list is an ArrayList at runtime; isChecked is the
        // predicate handed to ListFilter.
        List<ArchivesData> filter = ListFilter.filter(
                (ArrayList<ArchivesData>) listFragment.getDataList(),
                ArchivesActivity::isChecked);

        if (isFirst) {
            AppendMulActivity.Companion.toStartByFirstAdd(ArchivesActivity.this, filter);
        } else {
            postEvent(new EventMessage(2012, filter));
        }
        finish();
    }

    /**
     * Only status 1 counts here; ArchivesItem draws any nonzero status as checked, but it only
     * ever writes 1 or 0 itself.
     */
    private static boolean isChecked(ArchivesData data) {
        return data.getCheckStatus() == 1;
    }

    public static void startArchives(Context context) {
        Log.i(TAG, "startArchivesActivity===");
        Intent intent = new Intent(context, ArchivesActivity.class);
        intent.putExtra("selectType", 1);
        intent.putExtra("isFirst", true);
        context.startActivity(intent);
        Log.i(TAG, "startArchivesActivity===end");
    }

    public static void startWithIds(Context context, String ids) {
        Intent intent = new Intent(context, ArchivesActivity.class);
        intent.putExtra("selectType", 1);
        intent.putExtra("ids", ids);
        context.startActivity(intent);
    }

    public static void startSelect(Context context, String ids) {
        Intent intent = new Intent(context, ArchivesActivity.class);
        intent.putExtra("selectType", 0);
        intent.putExtra("ids", ids);
        context.startActivity(intent);
    }
}
