/*
 * Shows a pull-to-refresh list of DatumMainBean rows drawn by MainListItem and fetched by
 * DatumListRequest with query type 2, and tracks which rows the user has checked. The checkedBeans
 * list is shared with every row holder. Rows read it to set their check boxes and call setSelected
 * when a box changes. reload() empties the list before each fetch, and getCheckedIds turns the
 * selection into a comma-separated id string.
 */
package com.synonia.cwzx.ui.main.datum.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.views.listview.AbsBaseDragListFragment;
import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.datum.main.model.DatumMainBean;
import com.synonia.cwzx.ui.main.datum.main.request.DatumListRequest;

import java.util.ArrayList;
import java.util.List;

public class MainListFragment extends AbsBaseDragListFragment implements Reloadable{


    private String corpName;

    /**
     * After initView assigns it, this list is only cleared and never replaced, because holders
     * keep the reference they got in createItemHolder.
     */
    private List<DatumMainBean> checkedBeans;

    @Override
    protected void onEmptyViewClick(View view) {
        super.onEmptyViewClick(view);
        reload();
    }

    @Override
    protected void onErrorViewClick(View view) {
        super.onErrorViewClick(view);
        reload();
    }


    @Override
    protected ItemHolder createItemHolder() {
        return new MainListItem(this,checkedBeans);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this,getContentView());
        initListView();
        setPageState(1);
        // Must be created before reload(), which clears it.
        checkedBeans = new ArrayList<>();
        reload();
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected int getRefreshMode() {
        return 4;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        if(event.getCode()==30001){
            // 按公司名筛选
            corpName = (String) event.getData();
            reload();
        }else if(event.getCode()==30004){
            reload();
        }
    }

    public void  selectAll(boolean check){
        for(DatumMainBean bean:(List<DatumMainBean>) getDataList()){
            setSelected(check,bean);
        }
    }

    public void  setSelected(boolean check,DatumMainBean bean){
        // 仅状态为3的资料可以勾选
        if(bean.getVbsta()==3){
            if (!checkedBeans.contains(bean)&&check) {
                checkedBeans.add(bean);
                notifyDataSetChanged();
            } else if (checkedBeans.contains(bean)&&(!check)) {
                checkedBeans.remove(bean);
                notifyDataSetChanged();
            }
        }
    }

    public List<DatumMainBean> getCheckedBeans(){
        return checkedBeans;
    }

    public String getCheckedIds(){
        StringBuilder sb = new StringBuilder();
        // Joins pk_bid values with commas and no trailing comma, e.g. ids 7 and 9 give "7,9"; an
        // empty selection gives an empty string.
        for(int i = 0;i<checkedBeans.size();i++){
            if(i == checkedBeans.size()-1){
                sb.append(checkedBeans.get(i).getPk_bid());
                break;
            }
            sb.append(checkedBeans.get(i).getPk_bid());
            sb.append(",");
        }
        return sb.toString();
    }

    @Override
    public void reload() {
        setPageState(1);
        postEvent(new EventMessage(30003));
        // Cleared in place so the holders' shared reference also sees the empty selection.
        checkedBeans.clear();
        RequestSender.put(new DatumListRequest(MainListFragment.this,corpName,2));

    }
}
