package com.teltevan.avatar.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class FileUtils {
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean deleteRecursive(File root) {
        if (root.exists()) {
            if (root.isFile()) {
                root.delete();
            } else if (root.isDirectory()) {
                File children[] = root.listFiles();
                for (int i = 0; i < children.length; i++)
                    deleteRecursive(children[i]);
            }
            return root.delete();
        }
        return false;
    }

    public static void makeDirs(String filePath) {
        File folder = new File(filePath);
        if (folder != null) {
            if (folder.exists() == false) {
                if (isSdCardMounted()) {
                    folder.mkdirs();
                }
            }
        }
    }

    public static File createFile(String filepath) {
        File f = null;
        try {
            f = new File(filepath);
            if (!f.exists()) {
                makeDirs(f.getParent());
                f.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f;
    }

    public static File saveStream(String filepath, InputStream is) {
        OutputStream os = null;
        File file = null;
        try {
            file = createFile(filepath);
            os = new FileOutputStream(file);
            int len;
            byte[] buffer = new byte[1024];
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static List<File> listFilesIn(String path, List<File> list) {
        File root = new File(path);
        if (root == null || !root.exists()) {
            return list;
        }
        File[] files = root.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                list.add(files[i]);
            }
        }
        return list;
    }

    public static String getFileExtension(String url) {
        String extension = "";
        try {
            File file = new File(url);
            String name = file.getName();
            extension = name.substring(name.lastIndexOf("."));
        } catch (Exception e) {
        }
        return extension;
    }

    public static String getImageSuffix(String url) {
        String path = url.split("\\?")[0];
        int scheme = path.indexOf("://");
        if (scheme >= 0) {
            int slash = path.indexOf('/', scheme + 3);
            path = slash >= 0 ? path.substring(slash) : "";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot) : "";
        String[] suses = ext.split("\\?");
        ext = suses[0];
        if (ext == null || ext.length() <= 0) {
            ext = ".jpg";
        }
        return ext;
    }
}
