/*
 * Scans one directory for saved photos and videos and appends matching ones to a caller-supplied
 * list as MediaGridItem entries. searchImageAndVideo walks the directory listing from the last
 * entry to the first and hands each file to filterFile. filterFile reads the device name,
 * timestamp and extension from names containing an underscore, and filters on device, type and
 * day. Names without an underscore go to oldSearchImageAndVideo, which reads the timestamp from
 * the whole name and filters on day only.
 */
package com.taltalia.eye.file.util;

import com.taltalia.eye.file.entity.MediaGridItem;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.qvlib.util.LogUtil;

import java.io.File;
import java.util.Date;
import java.util.List;

public class LocalFileUtil {
    private static void filterFile(List<MediaGridItem> mediaGridItemList,
            File file, String device, String type, String date) {
        String filePath = file.getAbsolutePath();
        // An underscore marks the newer device-prefixed naming; the device is everything before
        // the last underscore.
        if (file.getName().contains("_")){
            String fileName = file.getName().substring(0, file.getName().lastIndexOf("_"));
            String suffix;
            // For a "_cid" name, everything before the first "_cid" gets ".mp4" appended, so such
            // files always report type mp4.
            if (file.getName().contains("_cid")){
                suffix = file.getName().substring(0, file.getName().indexOf("_cid")) + ".mp4";
            }else {
                suffix = file.getName().substring(file.getName().lastIndexOf("_") + 1);
            }
            String[] array_file = suffix.split("\\.");

            // Time is the text before the first dot and filetype the text right after it, so
            // "CAM_t.jpg" gives device "CAM", time "t" and type "jpg". A name with no dot makes
            // array_file[1] throw.
            String time = array_file[0];
            String filetype = array_file[1];
            // 时间字段过短（不超过3位）的文件略过
            if (!time.isEmpty() && time.length() <= 3) {
                return;
            }
            //过滤设备
            if (device.equals("All Devices") || device.equals(fileName)) {
                //过滤文件格式
                if (type.equals("All Types") || filetype.equals(type)){
                    Date da = Utils.strToDate(time, "yyyyMMddHHmmssSSS");

                    // The yyyyMMdd form is only used to match the date filter; items store the
                    // yyyy-MM-dd form.
                    String formatDate = Utils.date2Str(da, "yyyyMMdd");
                    //按日期查找
                    if (date.equals("All Days") || date.equals(formatDate)) {
                        MediaGridItem item = new MediaGridItem(filePath, Utils.date2Str(da, "yyyy-MM-dd"));
                        if (Utils.isImageFileUri(filePath)) {
                            // Type 0 marks an image and 1 a video; files that are neither are
                            // logged and left out.
                            item.setType(0);
                            mediaGridItemList.add(item);
                        } else if (Utils.isVideoFileUri(filePath)) {
                            item.setType(1);
                            mediaGridItemList.add(item);
                        } else {
                            LogUtil.e("error：searchImageAndVideo");
                        }
                    }
                }
            }
        }else {
            // 查找老版本文件，用于兼容老版本的视频
            // todo 这边的查找，目前只支持所有设备的查找，因为老版本的文件名只有时间，没有设备uid，没管查找单个设备的
            if (device.equals("All Devices")){
                oldSearchImageAndVideo(file, mediaGridItemList, date);
            }
        }



    }

    // 老版本视频
    public static void oldSearchImageAndVideo(File file, List<MediaGridItem> mediaGridItemList, String date) {
        String filePath = file.getAbsolutePath();
        String fileName = file.getName();

        // The extension test accepts a name that starts or ends with jpeg, jpg or mp4, and skips
        // directories.
        if (file.isFile() && (fileName.endsWith("jpeg") || fileName.endsWith("jpg") || fileName.endsWith("mp4")
                || fileName.startsWith("jpeg") || fileName.startsWith("jpg") || fileName.startsWith("mp4"))) {
            String[] fileName_array = fileName.split("\\.");
            String time = fileName_array[0];
            String filetype = fileName_array[1];
            // 时间字段过短（不超过3位）的文件略过
            if (!time.isEmpty() && time.length() <= 3) {
                return;
            }
            Date da = Utils.strToDate(time, "yyyyMMddHHmmssSSS");
            String formatDate = Utils.date2Str(da, "yyyyMMdd");
            //按日期查找
            if (date.equals("All Days") || date.equals(formatDate)) {
                MediaGridItem item = new MediaGridItem(filePath, Utils.date2Str(da, "yyyy-MM-dd"));
                if (Utils.isImageFileUri(filePath)) {
                    item.setType(0);
                    mediaGridItemList.add(item);
                } else if (Utils.isVideoFileUri(filePath)) {
                    item.setType(1);
                    mediaGridItemList.add(item);
                } else {
                    LogUtil.e("error：searchImageAndVideo");
                }
            }
        }
    }

    // 倒序遍历目录下的文件，按设备、类型、日期过滤
    public static void searchImageAndVideo(String filepath, List<MediaGridItem> mediaGridItemList,
            String devices, String type, String picPath, String date) {
        File dir = new File(filepath);
        File [] files = dir.listFiles();
        // listFiles returns null when the path is not a readable directory, and then nothing is
        // added.
        if (files == null){
            return;
        }
        try {
            for (int i = files.length -1; i >= 0; i--){
                filterFile(mediaGridItemList, files[i], devices, type, date);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
