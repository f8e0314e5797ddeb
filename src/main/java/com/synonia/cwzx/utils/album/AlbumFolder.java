/*
 * Holds one album folder: its name, id, cover image and images. equals treats two folders as equal
 * when their names match ignoring case, and falls back to identity for objects of other types.
 */
package com.synonia.cwzx.utils.album;

import java.util.List;

public class AlbumFolder {

    public ImageItem coverImage;
    public String folderName;
    public String folderId;
    public List<ImageItem> images;

    @Override
    public boolean equals(Object o) {
        try {
            AlbumFolder other = (AlbumFolder) o;
            return this.folderName.equalsIgnoreCase(other.folderName);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

}
