package com.synonia.cwzx.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.views.fragment.AbsBaseFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.editfun.FunctionDataHelper;
import com.synonia.cwzx.ui.main.editfun.FunctionHomeAdapter;
import com.synonia.cwzx.ui.main.editfun.model.FunctionItem;
import com.synonia.cwzx.ui.main.index.FunctionNumView;
import com.synonia.cwzx.ui.main.index.task.IndexRefreshTask;
import com.synonia.cwzx.ui.main.index.model.WorkFunctionNumModel;
import com.synonia.cwzx.utils.PreferenceUtils;

import java.util.List;

/**
 * @description ：工作页
 */
public class WorkFragment extends AbsBaseFragment implements FunctionNumView {


    //标题文本
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.rv_main_work)
    RecyclerView rvMainWork;

    private FunctionHomeAdapter workAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState, View view) {
        // Binding first, since the title is set on a bound view on the next lines.
        ButterKnife.bind(this, view);
        setPageState(3);
        titleTextView.setText(getString(R.string.work_str));
        // Kept as a raw List because both the span lookup and the adapter read it as FunctionItem.
        final List functions = new FunctionDataHelper(getContext()).loadDefaultFunctions();

        // Four columns. A title item spans the full row, others take one cell; e.g. a title plus
        // six functions fills three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return ((FunctionItem) functions.get(position)).isTitle ? 4 : 1;
            }
        });
        workAdapter = new FunctionHomeAdapter(getContext(), functions);

        rvMainWork.setLayoutManager(layoutManager);
        rvMainWork.setAdapter(workAdapter);
    }


    /**
     * Show/hide switching does not trigger onResume, so counts are reloaded here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            loadPendingNum();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPendingNum();
    }

    /**
     * Cached counts from "work_pending_num" are shown at once, then a fresh request is sent with
     * this fragment as the FunctionNumView.
     */
    private void loadPendingNum() {
        try {
            final String data = PreferenceUtils.getString("work_pending_num", "");
            if (!TextUtils.isEmpty(data)) {
                List<WorkFunctionNumModel> models = new Gson().fromJson(data, new TypeToken<List<WorkFunctionNumModel>>() {
                }.getType());
                updateFunctionUnreadNum(models);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            RequestSender.get(new IndexRefreshTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mian_work;
    }

    @Override
    public void updateFunctionUnreadNum(List<WorkFunctionNumModel> models) {
        workAdapter.setUnreadCounts(models);
        workAdapter.notifyDataSetChanged();
    }
}
