/*
 * Checked exception that carries a download failure's cause together with the DownloadFile it
 * concerned.
 */
package com.common.core.http.exception;

import com.common.core.http.bean.DownloadFile;

public class DownFileException extends Exception
{

    private DownloadFile downFileParam;

    public DownFileException(Exception e, DownloadFile param)
    {
        super(e);
        downFileParam = param;
    }

    public DownloadFile getDownFileParam()
    {
        return downFileParam;
    }

}
