/*
 * Mutable pair of fileName and filePath with plain getters and setters. Both fields stay null
 * until they are set.
 */
package com.synonia.cwzx.ui.main.taskmanage.dao;

/**
 * 待压缩上传的附件：压缩包里的文件名和本地路径
 */
public class FileDao {
    private String fileName;
    private String filePath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
