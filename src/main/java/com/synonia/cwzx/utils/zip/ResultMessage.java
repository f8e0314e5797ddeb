/*
 * Holds a zip path and a code from image compression. getFile wraps the path in a new File on each
 * call.
 */
package com.synonia.cwzx.utils.zip;

import java.io.File;

/**
 * 图片压缩的结果：压缩包路径
 */
public class ResultMessage {
    private String zipPath;
    private int code;

    public ResultMessage(String zipPath, int code) {
        this.zipPath = zipPath;
        this.code = code;
    }

    public File getFile() {
        return new File(zipPath);
    }
}
