/*
 * Shared integer request codes for taking, picking and cropping photos, the temporary photo file
 * name, and two category codes, all fixed at compile time.
 */
package miao.cn.shequguanjia.utils;

public class CommonConstants {
	 /** 拍照 */
    public static final int PHOTO_REQUEST_CAMERA = 0;
    /** 从相册中选择 */
    public static final int PHOTO_REQUEST_GALLERY = 1;
    /** 结果 */
    public static final int PHOTO_REQUEST_CUT = 2;
    /** 手机系统拍照文件名称 */
    public static final String PHOTO_FILE_NAME = "temp_photo.jpg";


    //拿到我们手机的标记,待提醒类别
    public static final int AA = 7;
    
    //消息提醒类别
    public static final int BB = 8;
}
