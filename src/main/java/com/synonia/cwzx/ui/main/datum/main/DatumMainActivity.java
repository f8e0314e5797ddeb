/*
 * Hosts two datum lists as tabs in a ViewPager, with a bottom action bar and a select-all checkbox
 * that appear only off the first tab. Title and bottom buttons open the add, receive and transfer
 * screens, send a face-give request for the checked items, or post the trimmed search text as
 * event 30001. The second page's MainListFragment is the shared state: select-all, transfer and
 * face-give all read or change its checked items. initViewPager has to run before any listener
 * touches listFragment, which is why initView calls it before wiring the checkbox.
 */
package com.synonia.cwzx.ui.main.datum.main;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.utils.ReportUtils;
import com.frame.core.base.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.preprocess.base.FragmentListAdapter;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.datum.append.archives.ArchivesActivity;
import com.synonia.cwzx.ui.main.datum.handover.FaceGiveActivity;
import com.synonia.cwzx.ui.main.datum.handover.FaceReceiveActivity;
import com.synonia.cwzx.ui.main.datum.handover.TransferActivity;
import com.synonia.cwzx.ui.main.datum.main.fragment.BeConfirmListFragment;
import com.synonia.cwzx.ui.main.datum.main.fragment.MainListFragment;
import com.synonia.cwzx.ui.main.datum.main.model.DatumMainBean;
import com.synonia.cwzx.ui.main.datum.main.request.DatumFileOperateRequest;
import com.synonia.cwzx.utils.TabLayoutIndicatorHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 档案主页面
 */

public class DatumMainActivity extends BaseActivity {

  /**
   * Index order matches the fragments added in initViewPager: index 0 is the first fragment and
   * index 1 is listFragment.
   */
  private static final String[] tabTitles = new String[]{"待确认","待交接"};

  @BindView(R.id.tabLayout_datum) TabLayout tabLayout;
  @BindView(R.id.vp_datum_main) ViewPager vpDatumMain;
  @BindView(R.id.rightImg) ImageView rightImg;
  @BindView(R.id.rightImg2) ImageView rightImg2;

  @BindView(R.id.cb_all) CheckBox cbAll;
  @BindView(R.id.taskSearchEditText) EditText etSearch;

  @BindView(R.id.ll_bottom_btn_layout) LinearLayout llBottomBtnLayout;
  @BindView(R.id.ll_allcheck_container) LinearLayout llAllcheckContainer;

  private ArrayList<Fragment> fragments;
  /**
   * The second page. It is kept so the activity can read its data list and checked items and call
   * selectAll on it.
   */
  private MainListFragment listFragment;

  @Override protected int getLayoutId() {
    return R.layout.activity_datum_main;
  }

  @Override protected void initView() {
    // On each keyboard change reported by ImmersionBar, the listener's boolean and int are passed
    // to syncBottomBar, which recomputes the bottom bar's visibility.
    ImmersionBar.with(this).keyboardEnable(true).setOnKeyboardListener((isChecked, checkedCount) -> syncBottomBar(isChecked, checkedCount)).init();

    initTitleBar();

    rightImg.setImageResource(R.drawable.datum_add_icon);
    rightImg2.setImageResource(R.drawable.datum_scan_receive);

    initViewPager();

    // Registered after initViewPager, so listFragment already exists when the box is toggled.
    cbAll.setOnCheckedChangeListener((buttonView,isChecked) -> onAllCheckChanged(buttonView, isChecked));
  }

  // The bottom bar is shown only off the first page and while the flag is false
  private void syncBottomBar(boolean isChecked, int checkedCount) {
    // For example, on page 1 with the flag false the bar becomes visible. On page 0 it is hidden
    // whatever the flag.
    if (vpDatumMain.getCurrentItem() != 0 && !isChecked){
      setBottomBarVisible(true);
    }else {
      setBottomBarVisible(false);
    }
  }

  private void onAllCheckChanged(CompoundButton buttonView, boolean isChecked) {
    // Unchecking always passes through to the fragment. Checking is allowed only when some datum
    // has vbsta 3; otherwise the box is reset and a toast explains why.
    if (hasBlockedDatum() || !isChecked) {
      listFragment.selectAll(isChecked);
    } else {
      // This re-enters the listener with isChecked false, which then calls selectAll(false).
      cbAll.setChecked(false);
      ToastUtils.getInstance().showToast(getString(R.string.disable_allcheck_tips));
    }
  }

  private void initViewPager(){
    //Fragment
    fragments = new ArrayList<>();
    BeConfirmListFragment beConfirmListFragment = new BeConfirmListFragment();
    listFragment = new MainListFragment();
    fragments.add(beConfirmListFragment);
    fragments.add(listFragment);

    //Pager Adapter
    DatumPagerAdapter adapter = new DatumPagerAdapter(getSupportFragmentManager(),fragments);
    vpDatumMain.setAdapter(adapter);
    vpDatumMain.setCurrentItem(0);

    //TabLayout
    tabLayout.setupWithViewPager(vpDatumMain);
    TabLayoutIndicatorHelper.setIndicator(this, tabLayout, 6, 6);

    //底部操作按钮栏显示控制
    setBottomBarVisible(false);
    llAllcheckContainer.setVisibility(View.GONE);
    vpDatumMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {/*no op*/}

      @Override
      public void onPageSelected(int position) {
        // Keyboard changes can later override this through syncBottomBar.
        setBottomBarVisible(position != 0); //显示底部栏
        llAllcheckContainer.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
      }

      @Override public void onPageScrollStateChanged(int state) { /*no op*/}
    });
  }

  private boolean hasBlockedDatum(){
    if (listFragment != null) {
      // The fragment's list is cast unchecked to DatumMainBean items.
      final List<DatumMainBean> datum = (List<DatumMainBean>) listFragment.getDataList();
      // A null or empty list gives false. Otherwise the scan stops at the first item with vbsta 3.
      if (datum != null && datum.size() != 0) {
        for (int i = 0; i < datum.size(); i++) {
          if (datum.get(i).getVbsta() == 3) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * One handler serves five views. Each view is bound with a debouncing listener in
   * DatumMainActivity_ViewBinding.
   */
  @OnClick({ R.id.rightImg,R.id.rightImg2,R.id.btn_transfer,R.id.btn_face_give,R.id.search_filter_search }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rightImg:
        //档案新增入口
        ArchivesActivity.startArchives(this);
        break;
      case R.id.rightImg2:
        //面交接收
        ReportUtils.reportEvent("ONCLICK_DATUM_RECEIVE");
        FaceReceiveActivity.start(this);
        break;
      case R.id.btn_transfer:
        //面交转交
        if (listFragment.getCheckedBeans() == null || listFragment.getCheckedBeans().size() == 0) {
          ToastUtils.getInstance().showToast(getString(R.string.tranfer_datum_empty_tips));
          return;
        }
        TransferActivity.start(this, listFragment.getCheckedBeans());
        break;
      case R.id.btn_face_give:
        //面交
        if (listFragment.getCheckedBeans() == null || listFragment.getCheckedBeans().size() == 0) {
          ToastUtils.getInstance().showToast(getString(R.string.face_give_datum_empty_tips));
          return;
        }
        // Only the request is sent here; no screen is opened at this point.
        RequestSender.get(new DatumFileOperateRequest(this,listFragment.getCheckedIds()));
        break;
      case R.id.search_filter_search:
        ReportUtils.reportEvent("ONCLICK_DATUM_SEARCH");
        // The trimmed text can be empty, and it is posted unchanged.
        String key = etSearch.getText().toString().trim();
        postEvent(new EventMessage(30001, key));
        break;
    }
  }

  public void openFaceGive(String refkey){
    FaceGiveActivity.start(this,refkey);
  }

  @Override public void onEvent(EventMessage event) {
    super.onEvent(event);
    // Clearing the box fires its listener, which passes selectAll(false) to the list.
    if (30003 == event.getCode()) {
      cbAll.setChecked(false);
    }
  }

  public void setBottomBarVisible(boolean visible){
    llBottomBtnLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private static class DatumPagerAdapter extends FragmentListAdapter {
    DatumPagerAdapter(FragmentManager fm, List<Fragment> list) {
      super(fm, list);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Only two titles exist, matching the two fragments in the adapter.
      return tabTitles[position];
    }
  }

  public static void startDatumMain(Context context){
    context.startActivity(new Intent(context,DatumMainActivity.class));
  }

  public static void startDatumConfirm(Context context){
    Intent intent = new Intent(context,DatumMainActivity.class);
    // Same as startDatumMain, plus a boolean extra isConfirm set to true.
    intent.putExtra("isConfirm",true);
    context.startActivity(intent);
  }
}
