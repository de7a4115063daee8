/*
 * Holds one file for a multipart upload: its form field key, an optional file name, the file
 * itself and its MIME type.
 */
package com.common.core.http.bean;

import java.io.File;

public class UploadFile {
    private String key;
    private String fileName;
    private File file;
    private String mimeType;

    public UploadFile(String key , String fileName , File file , String mimeType){
        this.key = key;
        this.fileName = fileName;
        this.file = file;
        this.mimeType = mimeType;
    }

    public String getKey() {
        return key;
    }

    public String getFileName() {
        // A null fileName falls back to the File's own name, so file must then be non-null.
        return fileName == null ? file.getName() : fileName;
    }

    public File getFile() {
        return file;
    }

    public String getMimeType() {
        return mimeType;
    }
}
