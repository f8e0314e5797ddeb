/*
 * Serializable model for one cell of a receipt's image grid. imageKey and imagePath can only be
 * read. State, local path, type and resource id have setters, so callers can build local or
 * add-button entries and re-mark server images in place.
 */
package com.synonia.cwzx.ui.financial.detail.model;

import java.io.Serializable;

/**
 * 票据的一张图片：服务器的图片（imageKey、imagePath、imageState "Y"标记为错误/"N"），
 * 或本地新选的图片（localPath），或添加按钮（resourceId）；imageType决定格子的样式
 */
public class ImageData implements Serializable {
    private String imageKey;
    private String imagePath;
    private String imageState;
    private String localPath;
    /**
     * Int type code, 0 until set.
     */
    private int imageType;
    /**
     * Drawable id, used by add-button entries. It is 0 when unset.
     */
    private int resourceId;

    public String getImageKey() {
        return imageKey;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageState() {
        return imageState;
    }

    public void setImageState(String imageState) {
        this.imageState = imageState;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public String toString() {
        // resourceId is left out of the text.
        return "ImageData{imageKey=" + imageKey + ", imagePath=" + imagePath + ", imageState=" + imageState
                + ", localPath=" + localPath + ", imageType=" + imageType + "}";
    }
}
