/*
 * Writes and reads a small text file, example.txt, at the root of external storage. saveInfoSdcard
 * appends a fixed string to it, and readInfoBySdcard reads back its first line split on "##". Both
 * methods log failures through CommUtil and report them by return value instead of throwing.
 */
package com.obvavex.base.util.file;

import android.os.Environment;

import com.obvavex.base.util.CommUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileSave {
    /**
     * 保存信息到sdcard
     */
    public static boolean saveInfoSdcard() {
        String writeStr = "User";
        File sdCardDir = Environment.getExternalStorageDirectory();
        File saveFile = new File(sdCardDir.getPath(), "/example.txt");
        try {
            if (!saveFile.exists()) {
                saveFile.createNewFile();
            }
            // Opened in append mode, so each successful call adds the text after earlier content
            // with no separator: two calls leave "UserUser" on one line.
            OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(saveFile, true), "gbk");
            osw.write(writeStr);
            osw.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            CommUtil.INSTANCE.logTest(e.toString());
            return false;
        }
    }

    /**
     * 测试用读文件
     */
    public static String[] readInfoBySdcard() {
        File f = new File(Environment.getExternalStorageDirectory(), "example.txt");
        try {
            FileInputStream inStream = new FileInputStream(f);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
            //数据存在一行
            String str;
            String[] array;
            str = reader.readLine();
            // If the file is empty, readLine returns null and split throws, so the catch makes the
            // method return null. A line "a##b" yields {"a", "b"}.
            array = str.split("##");

            CommUtil.INSTANCE.logTest(array[0]);
            //返回数据
            return array;
        } catch (Exception e) {
            e.printStackTrace();
            CommUtil.INSTANCE.logTest(e.toString());
        }
        return null;
    }
}
