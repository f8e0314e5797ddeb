/*
 * Full-screen gallery for financial images, opened through startLookPicture with image paths, a
 * starting index and optionally a detail object. initView takes the images from the detail when
 * one is passed, or else wraps each path as a local image of type 4. It then gives them to
 * FinancialPicturesAdapter and jumps to the starting index. When the screen closes, onDestroy
 * posts an ErrorPicturesEvent with the adapter's list, so listeners receive the "Y"/"N" marks the
 * user changed.
 */
package com.synonia.cwzx.ui.financial.picture;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.log.Logger;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.ui.financial.detail.model.FinancialDetailData;
import com.synonia.cwzx.ui.financial.detail.model.ImageData;
import com.synonia.cwzx.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 *  图片浏览Activity
 */

public class PicturesActivity extends BaseActivity {

    private static final String LOG_TAG = "HandlePictureActivity";

    /**
     * Intent extra keys shared by the start methods and initView.
     */
    public static final String INTENT_PIC_PATH_LIST = "pic_path_list";
    public static final String INTENT_EDIT_POSITION = "edit_position";
    public static final String INTENT_DETAIL = "PICTURES_INTENT_PARAM_DETAIL";

    @BindView(R.id.titlebar_left_rl)
    RelativeLayout titlebarLeftRl;

    @BindView(R.id.titleTextView)
    TextView titleTextView;

    @BindView(R.id.rightBtn)
    TextView rightBtn;

    @BindView(R.id.pictures_gallery_hvp)
    HackyViewPager picturesGalleryHvp;

    private FinancialPicturesAdapter picturesAdapter;

    private ArrayList<String> picPathList;
    /**
     * Index of the first page shown; it is -1 when the extra is missing.
     */
    private int editPosition;

    //图片详情
    private FinancialDetailData detailData = new FinancialDetailData();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pictures;
    }

    /**
     * activity跳转
     */
    public static void startLookPicture(Activity act, ArrayList<String> picPathList, int intent_edit_position, FinancialDetailData financialDetailData) {
        // The detail is read back with getSerializableExtra, so FinancialDetailData must be
        // Serializable. When a detail is passed, it wins over the path list.
        Log.i(LOG_TAG, "startLookPictureActivity==");
        Intent intent = new Intent(act, PicturesActivity.class);
        intent.putExtra(INTENT_EDIT_POSITION, intent_edit_position);
        intent.putStringArrayListExtra(INTENT_PIC_PATH_LIST, picPathList);
        intent.putExtra(INTENT_DETAIL,financialDetailData);
        act.startActivity(intent);
        Log.i(LOG_TAG, "startLookPictureActivity==end");
    }
    /**
     * activity跳转
     */
    public static void startLookPicture(Activity act, ArrayList<String> picPathList, int intent_edit_position) {
        // Without a detail, initView builds the pictures from these paths.
        Log.i(LOG_TAG, "startLookPictureActivity==");
        Intent intent = new Intent(act, PicturesActivity.class);
        intent.putExtra(INTENT_EDIT_POSITION, intent_edit_position);
        intent.putStringArrayListExtra(INTENT_PIC_PATH_LIST, picPathList);
        act.startActivity(intent);
        Log.i(LOG_TAG, "startLookPictureActivity==end");
    }

    /**
     * Sends no extras, so the gallery gets whatever children a new FinancialDetailData holds. The
     * adapter treats a null list as empty.
     */
    public static void startLookPicture(Activity mActivity) {
        Log.i(LOG_TAG,"startLookPictureActivity===");
        Intent intent = new Intent(mActivity, PicturesActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The event is posted before super.onDestroy, using the same list the adapter mutated, so
        // the posted items carry the user's toggled states. This needs initView to have created
        // picturesAdapter first.
        postEvent(new ErrorPicturesEvent(picturesAdapter.getImageList()));
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Binds the annotated fields before any of them are used below.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.titleTextView)).setText("图片浏览");
        Intent intent = getIntent();
        picPathList = intent.getStringArrayListExtra(INTENT_PIC_PATH_LIST);
        // The default of -1 reaches setCurrentItem, and ViewPager clamps a negative index to the
        // first page.
        editPosition = intent.getIntExtra(INTENT_EDIT_POSITION, -1);
        // 未传入详情时，由传入的图片地址组成详情的图片
        FinancialDetailData extraDetail = (FinancialDetailData) intent.getSerializableExtra(INTENT_DETAIL);
        // A passed detail takes priority; the path list is then ignored for display.
        if (extraDetail != null) {
            detailData = extraDetail;
        } else if (picPathList != null) {
            List<ImageData> pictures = new ArrayList<>();
            for (String path : picPathList) {
                ImageData picture = new ImageData();
                // Type 4 makes the adapter load the path directly instead of resolving it through
                // UserSession.getImageUrl.
                picture.setImageType(4);
                picture.setLocalPath(path);
                pictures.add(picture);
            }
            detailData.setChildren(pictures);
        }
        Logger.log("initialize=="+detailData.toString());
        //财务列表图片浏览适配器
        picturesAdapter = new FinancialPicturesAdapter(this,detailData.getChildren());
        picturesGalleryHvp.setAdapter(picturesAdapter);
        // Called after setAdapter so the index is checked against the new page count.
        picturesGalleryHvp.setCurrentItem(editPosition);
    }
}
