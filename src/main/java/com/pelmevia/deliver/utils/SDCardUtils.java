/*
 * Static helpers that check, write, read and delete files under external storage. Each check,
 * write and read first requires the storage state to be MEDIA_MOUNTED, and when it is not they
 * return false or null without touching the disk. The delete methods skip that check.
 * getGalleryTempDir builds a temp folder and calls createNomediaFile once, when the folder is
 * first created.
 */
package com.pelmevia.deliver.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * SD卡相关的辅助类
 */
public final class SDCardUtils {
    private SDCardUtils() {
        // Throwing here blocks instances, even ones created through reflection.
        throw new Error("Do not need instantiate!");
    }

    /**
     * 检查是否存在SDCard
     *
     * @return
     */
    public static boolean checkSDCardAvailable() {
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 判断指定文件是否存在
     *
     * @param fileName
     * @return
     */
    public static boolean isFileExistsInSDCard(String path, String fileName) {
        boolean result = false;

        // When storage is unmounted this returns false even if the file exists.
        if (checkSDCardAvailable()) {
            File file = new File(path, fileName);
            result = file.exists();
        }

        return result;
    }

    /**
     * 保存文件到SD卡
     *
     * @return
     */
    public static boolean saveFileToSDCard(String path, String fileName,
                                           String content) throws Exception {
        boolean result = false;
        if (checkSDCardAvailable()) {
            File dir = new File(path);
            if (!dir.exists()) {
                // mkdir creates only the last path level. If a parent is missing the directory is
                // not made, and the stream below throws FileNotFoundException to the caller.
                dir.mkdir();
            }
            File file = new File(path, fileName);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // The stream is not in append mode, so an existing file is overwritten. Bytes use
                // the platform default charset.
                fos.write(content.getBytes());
            }
            // This is reached only after the write succeeds, because write errors propagate
            // instead of returning false.
            result = true;
        }
        return result;
    }

    /**
     * 在SD卡上读文件
     *
     * @param fileName
     * @return
     */
    public static byte[] readFileFromSDCard(String path, String fileName) {
        // The result stays null when storage is unmounted or when any exception is caught below.
        byte[] buffer = null;

        try {
            if (checkSDCardAvailable()) {
                String filePath = path + "/" + fileName;
                try (FileInputStream fin = new FileInputStream(filePath)) {
                    // The buffer is sized from available() and then filled by a single read.
                    buffer = new byte[fin.available()];
                    fin.read(buffer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * 删除SD卡上的文件
     *
     * @param fileName
     * @return
     */
    public static boolean deleteSDFile(String path, String fileName) {
        boolean result = false;
        File file = new File(path + "/" + fileName);

        // A missing path or a directory returns false without attempting a delete.
        if (!file.exists() || file.isDirectory())
            return false;

        result = file.delete();

        return result;
    }

    /**
     * 删除SD卡上的文件
     *
     * @param file
     * @return
     */
    public static boolean deleteSDFile(File file) {
        boolean result = false;

        // A null file is accepted and gives false.
        if ((file == null) || !file.exists() || file.isDirectory())
            return false;

        result = file.delete();

        return result;
    }

    /**
     * 获取相册图片临时文件路径
     */
    public static final String getGalleryTempDir() {
        // The path ends with a separator, so createNomediaFile can append ".nomedia" directly and
        // produce ".../temp/.nomedia".
        String galleryTempPath = Environment.getExternalStorageDirectory()
                + File.separator + "sixqin" + File.separator + "temp"
                + File.separator;
        File destDir = new File(galleryTempPath);
        // The marker file is created only when the folder is new. A folder that already existed
        // gets no marker.
        if (!destDir.exists()) {
            destDir.mkdirs();
            createNomediaFile(galleryTempPath);// 在临时文件夹中创建.nomedia文件，防止扫描媒体文件
        }
        return galleryTempPath;
    }

    /**
     * 在指定的目录中创建.nomedia文件，防止媒体扫描
     *
     * @param galleryPathName
     */
    public static final void createNomediaFile(String galleryPathName) {
        try {
            // createNewFile returns false if the file already exists, and that result is ignored.
            new File(galleryPathName + ".nomedia").createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
