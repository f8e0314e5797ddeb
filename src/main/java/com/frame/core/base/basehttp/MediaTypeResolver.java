/*
 * Picks the upload MediaType from the file name's extension only, without reading the file; for
 * example, photo.jpg gives image/jpeg. Unknown names fall back to application/octet-stream.
 */
package com.frame.core.base.basehttp;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;

/**
 * Description: 按文件名取上传文件的MediaType
 */
public class MediaTypeResolver {

    public static MediaType getMediaType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }
}
