package com.synonia.cwzx.utils.album;

/**
 * 相册中的一张图片
 */
public class ImageItem {

    public String path;

    public ImageItem(String path) {
        this.path = path;
    }

    /**
     * Images are equal when their paths match ignoring case, like the adapter's path lookup.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path.equalsIgnoreCase(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path.toLowerCase().hashCode();
    }
}
