/*
 * Drives a three-column image grid in one of three modes, read during setup from the activity
 * intent's detail-power extra. In mode 0 server images are read-only, in mode 1 they use the type
 * 2 holder, and in mode 2 failed uploads come back for re-upload with a trailing add button. Each
 * ImageData's imageType picks both its row holder and its click behaviour, and imageGrids is
 * handed to the adapter through setData after every change. Album and camera picks return through
 * onActivityResult, which records the paths for upload in selectedPaths and inserts them as local
 * items before the add button. removeImage records the remote keys of removed items, and
 * getUploadPaths reports paths according to the mode.
 */
package com.synonia.cwzx.ui.financial.detail.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.frame.core.base.log.Logger;
import com.frame.core.base.views.dialog.ActionSheetDialog;
import com.frame.core.base.views.gridview.AbsBaseGridFragment;
import com.frame.core.base.views.listview.ItemHolder;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.socketchat.LookPictureActivity;
import com.synonia.cwzx.ui.financial.detail.model.ImageData;
import com.synonia.cwzx.ui.financial.picture.PicturesActivity;
import com.synonia.cwzx.utils.album.AlbumLauncher;

import java.util.ArrayList;
import java.util.List;

public class FinancialImagesFragment extends AbsBaseGridFragment {

    private ArrayList<String> pendingPaths = new ArrayList<>();//最近一次选择的图片地址
    private ArrayList<String> selectedPaths = new ArrayList<>();//需要上传的图片地址集合
    /**
     * Backing list for the adapter. showReadImages and showPreviewImages replace it wholesale,
     * while the upload paths append to it. isAdapterReady returns it by reference, and
     * setImageGrids stores the caller's list without copying.
     */
    private List<ImageData> imageGrids = new ArrayList<>();
    /**
     * Keys of removed server images, in removal order; duplicates are not filtered.
     */
    private List<String> deletedKeys = new ArrayList<>();
    /**
     * Modes are 0 read, 1 preview and 2 upload; any other value behaves like 0 in displayImages
     * and getUploadPaths.
     */
    private int detailPower = 0;//决定图片的展示方式

    @Override
    protected ItemHolder createHolder() {
        return null;
    }


    public List<ImageData> isAdapterReady(){
        return imageGrids;
    }

    public void setImageGrids(List<ImageData> imageGrids) {
        this.imageGrids = imageGrids;
    }

    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    /**
     * Appends rather than replaces, so paths from every camera or album pick accumulate across
     * picks; a null list is ignored.
     */
    public void addSelectedPaths(ArrayList<String> selectedPaths) {
        if(selectedPaths != null)
            this.selectedPaths.addAll(selectedPaths);
    }

    /**
     * Copies only the month extra into the arguments, defaulting to 0 when it is absent; a null
     * intent leaves the arguments bundle empty.
     */
    public static FinancialImagesFragment newInstance(Intent intent){
        FinancialImagesFragment fragment = new FinancialImagesFragment();
        Bundle args = new Bundle();
        if(intent !=null){
            int month = intent.getIntExtra("INTENT_DETAIL_MONTH",0);
            args.putInt("INTENT_DETAIL_MONTH", month);
        }
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getItemType(int position) {
        // Positions beyond the list fall back to type 0, the read-only holder.
        if(imageGrids !=null && imageGrids.size()>position){
            return imageGrids.get(position).getImageType();
        }
        return 0;
    }

    @Override
    protected int getItemTypeCount() {
        // Matches the five types, 0 to 4, that createHolderForType handles; adding a type means
        // updating both.
        return 5;
    }

    public String getDeletedKeysText(){
        // Joins the keys with commas: removing items keyed k1 and then k2 gives "k1,k2".
        return TextUtils.join(",", deletedKeys);
    }

    public void addDeletedKey(String key){
        deletedKeys.add(key);
    }

    @Override
    protected ItemHolder createHolderForType(int viewType) {
        // Each holder gets this fragment as its owner; unknown types fall back to the read-only
        // holder.
        switch (viewType){
            case 0:
                return new FinancialImageReadItem(this);
            case 1:
                return new FinancialImageItem(this);
            case 2:
                return new FinancialImageAuditingItem(this);
            case 3:
                return new FinancialImageReUploadItem(this);
            case 4:
                return new FinancialImageReUploadLocalItem(this);
            default:
                return new FinancialImageReadItem(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getGridView().setNumColumns(3);
        getGridView().setBackgroundColor(getContext().getResources().getColor(R.color.transparency_white));
        // The mode must be set before any call to displayImages, which branches on it.
        readDetailPower();
        setPageState(3);
    }

    /**
     *@描述 传递过来的参数
     */
    private void readDetailPower() {
        // Reads the hosting activity's intent, not the arguments built by newInstance; a missing
        // extra means mode 0.
        Intent intent = getActivity().getIntent();
        detailPower = intent.getIntExtra("INTENT_PARAM_FINANCIAL_DETAIL_POWER", 0);
    }

    /**
     *@描述 追加审核失败的图片
     */
    private void appendUploadedImages(List<ImageData> uploadImages){
        if(uploadImages == null)
            return;
        for(int i=0; i<uploadImages.size(); i++){
            ImageData imageItem = uploadImages.get(i);
            // Items are retyped to 3 in place, so the caller's ImageData objects change as well.
            imageItem.setImageType(3);
        }
        imageGrids.addAll(uploadImages);
        // The add button goes after every server image, and addLocalImages relies on it being the
        // last item.
        imageGrids.add(createAddButton());
        setData(imageGrids);
    }

    /**
     *@创建类型为加图
     */
    public ImageData createAddButton(){
        ImageData imageData = new ImageData();
        imageData.setImageType(1);
        imageData.setResourceId(R.drawable.add_picture);
        return imageData;
    }

    /**
     *@描述 读取传递过来的图片
     */
    public void displayImages(List<ImageData> imageDatas) {
        if(imageDatas == null)
            return;
        switch (detailPower){
            case 0:
                //如果是读取，直接读取已获取的
                showReadImages(imageDatas);
                break;
            case 1:
                //非上传，读取接口返回的数据
                showPreviewImages(imageDatas);
                break;
            case 2:
                //上传，读取接口返回的数据
                appendUploadedImages(imageDatas);
                break;
            default:
                showReadImages(imageDatas);
                break;
        }
    }

    /**
     * Builds type 4 items that carry only a localPath. Example: grid [failed, failed, add] with
     * two picked paths becomes [failed, failed, local, local, add]. The grid must be non-empty and
     * must end with the add button, or the new items land before whatever item is last.
     */
    public void addLocalImages(List<String> pathList){
        Logger.log("addImages==size=="+pathList.size());
        List<ImageData> locals = new ArrayList<>();
        for(int i=0; i<pathList.size(); i++){
            String localPath = pathList.get(i);
            ImageData imageItem = new ImageData();
            imageItem.setLocalPath(localPath);
            imageItem.setImageType(4);
            locals.add(imageItem);
        }
        // 插入到最后一项（添加按钮）之前
        imageGrids.addAll(imageGrids.size()-1, locals);
        Logger.log("addImages==mGrids.size=="+imageGrids.size()+"==mGrids=="+imageGrids.toString());
        setData(imageGrids);
    }

    /**
     *@描述 显示从接口读取到图片
     */
    public void showReadImages(List<ImageData> imageDatas) {
        if(imageDatas == null)
            return;
        ImageData imageItem;
        for(int i = 0; i<imageDatas.size(); i++){
            imageItem = imageDatas.get(i);
            imageItem.setImageType(0);
        }
        // The new list drops every earlier item, including any add button; deletedKeys is left
        // untouched.
        imageGrids = new ArrayList<>();
        imageGrids.addAll(imageDatas);
        Logger.log("addImages==mGridssize=="+imageGrids.size());
        setData(imageGrids);
    }

    /**
     * Replaces the grid the same way as showReadImages, but tags every item type 2, whose taps
     * open PicturesActivity.
     */
    public void showPreviewImages(List<ImageData> imageDatas){
        if(imageDatas == null)
            return;
        ImageData imageItem;
        for(int i = 0; i<imageDatas.size(); i++){
            imageItem = imageDatas.get(i);
            imageItem.setImageType(2);
        }
        imageGrids = new ArrayList<>();
        imageGrids.addAll(imageDatas);
        Logger.log("addImages==mGridssize=="+imageGrids.size());
        setData(imageGrids);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Logger.log("onItemClick=="+"position=="+position+"=="+"id=="+id);
        if(imageGrids != null && imageGrids.size()>position){
            switch (imageGrids.get(position).getImageType()){
                case 1:
                    //当前为添加图片
                    showPickerDialog();
                    break;
                case 0:
                    //成功的图片
                    LookPictureActivity.start(getActivity(), getEncodedPaths(), position);
                    break;
                case 3: //失败的上传图片
                case 4:
                    // getLocalAndRemotePaths skips type 0 items and the add button, which sits
                    // last, so the index still lines up: grid [3, 3, 4, add] clicked at position 2
                    // opens the third path, which is the local file.
                    LookPictureActivity.start(getActivity(), getLocalAndRemotePaths(), position);
                    break;
                case 2:
                    //点击查看大图
                    FinancialDetailFragment detailFragment =
                            (FinancialDetailFragment)getParentFragment();
                    if(detailFragment != null) {
                        PicturesActivity.startLookPicture(getActivity(),
                                getEncodedPaths(), position,
                                detailFragment.getDetailData());
                    }
                    break;
                default:
                    LookPictureActivity.start(getActivity(), getEncodedPaths(), position);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode && null != data) {
            Logger.log("onActivityResult==requestCode=="+requestCode+"=="+"resultCode=="+resultCode+"=="+"data=="+data.toString());
            if ( requestCode == AlbumLauncher.requestCamera) {
                ArrayList<String> cameraArr = data.getStringArrayListExtra("camera_result");
                Logger.log("onActivityResult==cameraArr.size=="+cameraArr.size());
                // The same picked paths feed two places: selectedPaths, which getUploadPaths
                // returns in mode 2, and the grid, as type 4 items.
                pendingPaths = new ArrayList<>();
                pendingPaths.addAll(cameraArr);
                addSelectedPaths(cameraArr);
                addLocalImages(pendingPaths);
            } else if(requestCode == AlbumLauncher.requestSelect) {
                //接收图库选择的图片
                ArrayList<String> albumArr = data.getStringArrayListExtra("select_result");
                pendingPaths = new ArrayList<>();
                Logger.log("onActivityResult==albumArr.size=="+albumArr.size());
                pendingPaths.addAll(albumArr);
                addSelectedPaths(albumArr);
                addLocalImages(pendingPaths);
            }
        }
        // Only successful camera and album results add pendingPaths to the grid.
        Logger.log("onActivityResult=="+pendingPaths.toString());
    }

    /**
     * 图库选框
     */
    private void showPickerDialog(){
        // A cancelable sheet with two items: the first opens the album selector in multi-select
        // mode, the second the camera. Both results come back to this fragment's onActivityResult
        // under their request codes.
        new ActionSheetDialog(getContext()).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("\u56fe\u5e93", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener(){
            @Override
            public void onClick(int which) {
                pendingPaths = new ArrayList<>();
                AlbumLauncher.openSelectorFromFragment(FinancialImagesFragment.this, true, 200, AlbumLauncher.modeMulti, pendingPaths);
            }
        }).addSheetItem("\u62cd\u7167", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener(){

            @Override
            public void onClick(int which) {
                AlbumLauncher.openCameraFromFragment(FinancialImagesFragment.this);
            }
        }).show();
    }

    /**
     *@描述 删除项
     */
    public void removeImage(ImageData deleteImageData){
        Logger.log("deleteItem==deleteImageData=="+deleteImageData.toString());
        //根据deleteImageData，遍历imageDatas得到索引
        for(ImageData imageData : imageGrids){
            // Matching uses ImageData.equals and stops at the first match, so at most one item is
            // removed.
            if(deleteImageData.equals(imageData)){
                // Breaking right after the remove keeps the for-each from iterating over the
                // changed list.
                imageGrids.remove(imageData);
                //存储远程删除项
                if(!TextUtils.isEmpty(deleteImageData.getImageKey())){
                    Logger.log("addDelimagekey=="+deleteImageData.getImageKey());
                    // Only items with a non-empty key are recorded; addLocalImages sets no key on
                    // the items it creates.
                    addDeletedKey(deleteImageData.getImageKey());
                }
                break;
            }
        }
        //更新适配器的mList
        setData(imageGrids);
    }

    /**
     *@描述 获取需要上传的数据
     */
    public ArrayList<String> getUploadPaths() {
        // Mode 2 returns the live selectedPaths list itself; the other modes build a new list of
        // imagePath values from the grid.
        switch (detailPower){
            case 0:
                return getNonAddPaths();
            case 1:
                //非上传，读取接口返回的数据
                return getNonAddPaths();
            case 2:
                //上传，返回选择的数据
                return getSelectedPathsList();
            default:
                return getNonAddPaths();
        }
    }

    public ArrayList<String> getSelectedPathsList(){
        return selectedPaths;
    }

    /**
     * Collects the imagePath of type 0 items only; a grid filled by appendUploadedImages, which
     * marks server images as type 3, yields an empty list.
     */
    public ArrayList<String> getRemotePaths(){
        ArrayList<String> remotePaths = new ArrayList<>();
        for(ImageData imageData : imageGrids){
            if(imageData.getImageType() == 0){
                remotePaths.add(imageData.getImagePath());
            }
        }
        return remotePaths;
    }

    /**
     * Type 4 items contribute their imagePath, not their localPath, because only add buttons are
     * filtered out.
     */
    private ArrayList<String> getNonAddPaths(){
        ArrayList<String> nonAddImagesPaths = new ArrayList<>();
        for(ImageData imageData : imageGrids){
            if(imageData.getImageType() != 1){
                nonAddImagesPaths.add(imageData.getImagePath());
            }
        }
        return nonAddImagesPaths;
    }

    /**
     * Uses the same filter as getNonAddPaths; its order is grid order minus add buttons, which
     * onItemClick relies on for the start index.
     */
    private ArrayList<String> getEncodedPaths(){
        ArrayList<String> nonAddImagesPaths = new ArrayList<>();
        for(ImageData imageData : imageGrids){
            if(imageData.getImageType() != 1){
                //都要拼接协议
                nonAddImagesPaths.add(UserSession.getImageUrl(imageData.getImagePath()));
            }
        }
        return nonAddImagesPaths;
    }

    /**
     *@描述 获取接口和本地的路径
     */
    private ArrayList<String> getLocalAndRemotePaths(){
        ArrayList<String> nonAddImagesPaths = new ArrayList<>();
        for(ImageData imageData : imageGrids){
            // Server paths need getImageUrl while local files pass through as plain paths, so the
            // viewer's list mixes both forms.
            switch (imageData.getImageType()){
                case 0:
                    //暂时不需要旧的
                    break;
                case 3: //失败的上传图片，也有路径在imagePath里
                    nonAddImagesPaths.add(UserSession.getImageUrl(imageData.getImagePath()));
                    break;
                case 4: //新的有路径在localPath里
                    nonAddImagesPaths.add(imageData.getLocalPath());
                    break;
                default:
                    break;
            }
        }
        return nonAddImagesPaths;
    }

}
