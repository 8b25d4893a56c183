/*
 * Stores SDK log lines as files in a hzsdk_log folder under the app's private files directory.
 * appendLog adds lines to a named file, and getCachedLogs reads every file back keyed by its
 * absolute path. deleteFile removes a file or a whole folder tree, so the logs can be collected
 * and then cleared.
 */
package com.pelnovik.hezisdk.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * SDK日志的本地缓存：每个进程一个 <毫秒>.log 文件，放在应用 files 目录下的 hzsdk_log 里，
 * 上传成功后整个目录被删除
 */
public class HzSDKFileUtils {
    private File logDir;

    public HzSDKFileUtils(Context context) {
        // This only builds the path; the folder is created on the first append.
        logDir = new File(context.getFilesDir(), "hzsdk_log");
    }

    public String getLogDirPath() {
        return logDir.getAbsolutePath();
    }

    /**
     * 追加一行到缓存的log文件
     */
    public void appendLog(String fileName, String line) {
        // mkdirs just returns false when the folder already exists, so calling it on every append
        // does no damage.
        logDir.mkdirs();
        FileOutputStream out = null;
        try {
            // true opens the file in append mode, so earlier lines are kept. Each line is written
            // with a trailing newline in UTF-8.
            out = new FileOutputStream(new File(logDir, fileName), true);
            out.write((line + "\n").getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 所有缓存的log：文件绝对路径 -> 内容
     */
    public HashMap<String, String> getCachedLogs() {
        HashMap<String, String> logs = new HashMap<>();
        // listFiles gives null when the folder does not exist yet, and the result is then an empty
        // map.
        File[] files = logDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Subfolders are skipped.
                if (file.isFile()) {
                    logs.put(file.getAbsolutePath(), readFile(file));
                }
            }
        }
        return logs;
    }

    /**
     * 删除文件，目录连同其内容一起删除
     */
    public boolean deleteFile(File file) {
        // A plain file gives null children, which ends the recursion. Children are deleted first
        // because delete fails on a folder that is not empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    private String readFile(File file) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            return baos.toString("UTF-8");
        } catch (IOException e) {
            return baos.toString();
        }
    }
}
