/*
 * Downloads an image over HTTP into a local file. downloadImage first removes anything already at
 * the path. It then takes the stream from openStream and hands it to FileUtils.saveStream. A saved
 * file gives 0, and a null result or an IOException gives -1. The finally block closes whichever
 * stream was opened.
 */
package com.teltevan.avatar.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Description:  下载图片
 * 返回 0 表示成功或已有文件无法删除，-1 表示下载或保存失败
 */
public class ImageDownloader {

    /**
     * Overwritten by each openStream call, so it only ever holds the most recent address.
     */
    private URL url = null;

    public int downloadImage(String urlString, String filename) {
        InputStream inputStream = null;
        try {
            File file = new File(filename);
            if (file.exists()) {
                if (FileUtils.deleteRecursive(file)) {
                    inputStream = openStream(urlString);
                    file = FileUtils.saveStream(filename, inputStream);
                    return file == null ? -1 : 0;
                }
            } else {
                inputStream = openStream(urlString);
                file = FileUtils.saveStream(filename, inputStream);
                return file == null ? -1 : 0;
            }
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }


    /**
     * The HTTP status is not checked here; getInputStream throws IOException on error responses,
     * which downloadImage turns into -1.
     */
    public InputStream openStream(String uri) throws IOException {
        url = new URL(uri);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        InputStream inputStream;
        inputStream = conn.getInputStream();
        return inputStream;
    }
}
