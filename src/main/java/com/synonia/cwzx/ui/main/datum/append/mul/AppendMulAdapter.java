/*
 * Shows AddDatumBean rows in a RecyclerView and writes edits straight back into those beans. Each
 * Holder's bean field ties its views to the current row: the text watchers, added once per holder,
 * write to it, and binding clears it while the views are refilled. Taps on the name go to the
 * activity with the row's position, and taps on a period open a month picker.
 */
package com.synonia.cwzx.ui.main.datum.append.mul;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.frame.core.base.components.Dialog.YearMonthPickerDialog;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.datum.append.model.AddDatumBean;

import java.util.List;

/**
 * 批量新增的资料行：资料名（点选更换档案）、数量、期间（proper为1时）、备注，输入直接写回对应的AddDatumBean
 */
public class AppendMulAdapter extends RecyclerView.Adapter<AppendMulAdapter.Holder> {
    private final AppendMulActivity activity;
    /**
     * Held by reference, not copied, so the beans edited here are the caller's own objects, and
     * getItemCount reads the list's size live.
     */
    private final List<AddDatumBean> data;

    public AppendMulAdapter(AppendMulActivity activity, List<AddDatumBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_append_mul, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AddDatumBean bean = data.get(position);
        // Cleared first because the setText calls below fire the watchers. With bean null they
        // skip, so one row's values are never written into another row's bean.
        holder.bean = null;
        holder.name.setText(bean.getVfname());
        holder.count.setText(bean.getNums());
        holder.memo.setText(bean.getMemo());
        holder.start.setText(bean.getVbperiod());
        holder.end.setText(bean.getVeperiod());
        // The period block shows only when proper is 1. Any other value, including the default 0,
        // sets it to GONE, so it takes no space.
        holder.qj.setVisibility(bean.getProper() == 1 ? View.VISIBLE : View.GONE);
        holder.bean = bean;
        // Reads the position when the tap happens rather than capturing the bound position, so
        // items added or removed since binding do not send a wrong index.
        holder.name.setOnClickListener(v -> activity.enterChangeArchivesPage(holder.getAdapterPosition()));
        holder.start.setOnClickListener(v -> pickMonth(holder.start, true, bean));
        holder.end.setOnClickListener(v -> pickMonth(holder.end, false, bean));
    }

    /**
     * begin chooses the field: true stores the month as vbperiod and false as veperiod. The view's
     * text is set as well, so the row shows the pick without a rebind.
     */
    private void pickMonth(TextView view, boolean begin, AddDatumBean bean) {
        new YearMonthPickerDialog(activity).setListener(new YearMonthPickerDialog.YearMonthListener() {
            @Override
            public void onDateInfoSelected(String time, String duration, YearMonthPickerDialog.DateInfo dateInfo) {
                view.setText(time);
                if (begin) {
                    bean.setVbperiod(time);
                } else {
                    bean.setVeperiod(time);
                }
            }

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final EditText count;
        final EditText memo;
        final View qj;
        final TextView start;
        final TextView end;
        AddDatumBean bean;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_append_name);
            count = itemView.findViewById(R.id.et_append_count);
            memo = itemView.findViewById(R.id.et_append_bz);
            qj = itemView.findViewById(R.id.ll_append_qj);
            start = itemView.findViewById(R.id.append_qj_start);
            end = itemView.findViewById(R.id.append_qj_end);
            // Watchers are added once in the holder, not on every bind, so a recycled view never
            // stacks extra listeners.
            count.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (bean != null) bean.setNums(s.toString());
                }
            });
            memo.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (bean != null) bean.setMemo(s.toString());
                }
            });
        }
    }

    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
