/*
 * Hashes text with MD5 and renders the 16-byte digest as 32 lowercase hex characters. Empty or
 * null input returns an empty string, as does the case where MD5 is unavailable.
 */
package com.sylavik.k3.wms.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * 对明文进行md5摘要
     *
     * @param plaintext 明文
     * @return md5后的十六进制字符串，输入为空或算法不可用时返回空串
     */
    public static String md5(String plaintext) {
        if (TextUtils.isEmpty(plaintext)) {
            return "";
        }
        // The digest covers plaintext.getBytes(), which uses the platform default charset, so the
        // hash of non-ASCII text depends on that charset.
        try {
            //获取MessageDigest对象，参数为MD5字符串，表示这是一个MD5算法
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            //进行MD5摘要，结果为一个byte数组
            byte[] encryption = md5.digest(plaintext.getBytes());
            //把byte数组转换成十六进制字符串
            StringBuilder md5Str = new StringBuilder();
            // Masking with 0xff turns each signed byte into 0–255, so byte -1 becomes 255 and
            // prints "ff". A one-digit result such as 10 ("a") gets a leading zero, making every
            // byte exactly two characters.
            for (byte anEncryption : encryption) {
                // toHexString(int i); 以16进制无符整数形式返回一个整数参数的字符串表示形式
                String hexByte = Integer.toHexString(0xff & anEncryption);
                //通过判断加密后的16进制数的长度来进行补0
                if (hexByte.length() == 1) {
                    hexByte = "0" + hexByte;
                }
                md5Str.append(hexByte);
            }
            return md5Str.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
