/*
 * Static helpers that turn bytes into lowercase hex text and encode a Bitmap as JPEG bytes. The
 * encoding runs either at a fixed quality or with quality lowered step by step until the output
 * fits a size limit.
 */
package com.prilevio.plat.support.utils;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.prilevio.plat.utils.Lg;

import java.io.ByteArrayOutputStream;

public class PUtil {

    public static String byte2HexStr(byte[] b) {
        String stmp = "";
        StringBuilder sb = new StringBuilder("");
        // Each byte is masked with 0xFF to get 0 to 255, then padded to two lowercase digits: -1
        // becomes ff and 10 becomes 0a. The result is therefore twice the array's length, and it
        // is empty for an empty array.
        for (int n = 0; n < b.length; n++) {
            stmp = Integer.toHexString(b[n] & 0xFF);
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
        }
        return sb.toString();
    }


    /**
     * @return byte[]
     * @Title: bitmap2Bytes
     * @Description: 质量压缩
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The quality value is passed straight to compress, which accepts 0 to 100.
        bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        return baos.toByteArray();
    }


    public static byte[] compressBitmap(Bitmap bitmap, float maxSizeKB) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // 循环判断如果压缩后图片是否大于maxSizeKB, 大于继续压缩
        Lg.i("压缩前大小:" + (baos.toByteArray().length / 1024));
        // Size is compared in kilobytes as a float. Quality steps 100, 95, and so on down to 5, so
        // at most twenty encodings run. When the next step would reach 0, the loop exits and the
        // last output is returned even if it is still above maxSizeKB.
        while (baos.toByteArray().length / 1024.0F > maxSizeKB && quality > 0) {
            quality -= 5;// 每次减少5%
            if (quality <= 0) {
                break;
            }
            // 重置baos即清空baos
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        Lg.i("压缩后大小:" + (baos.toByteArray().length / 1024));
        return baos.toByteArray();
    }

    public static void zhihuTakePhoto(Fragment fragment) {
    }

}
