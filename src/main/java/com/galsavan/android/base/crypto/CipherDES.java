/*
 * Encrypts and decrypts with DES in CBC mode with PKCS5 padding, using a key and IV supplied by
 * the caller. The string overloads wrap the byte ones. Encryption takes the UTF-8 bytes and passes
 * the result through HexHelper.hex. Decryption parses the text with HexHelper.bin and decodes the
 * plaintext as UTF-8. Empty input and the failures caught here come back as null rather than as an
 * exception.
 */
package com.galsavan.android.base.crypto;

import android.text.TextUtils;
import android.util.Log;

import com.galsavan.android.fusion.utils.HexHelper;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * <p>    DES 加密和解密接口</p>
 *
 */
public class CipherDES {
    private static final String TAG = CipherDES.class.getSimpleName();

    public static String decrypt(String data, byte[] secretKey, byte[] iv) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            byte[] bytes = HexHelper.bin(data);
            if (bytes == null) return null;
            bytes = decrypt(bytes, secretKey, iv);
            if (bytes == null) return null;
            // Read as UTF-8 to match the encoding the string encrypt applies before encrypting.
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "##F EE: Decrypt: " + data);
            return null;
        }
    }

    /**
     * 通过 DES 解密

     * @param source 待解密数据
     * @return byte[]
     */
    public static byte[] decrypt(byte[] source, byte[] secretKey, byte[] iv) {
        if (null == source) {
            return null;
        }
        try {
            // DESKeySpec uses the first 8 key bytes and throws on a shorter key; CBC also needs an
            // 8-byte IV. Either failure is caught below and gives null.
            DESKeySpec desKeySpec = new DESKeySpec(secretKey);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(desKeySpec);
            IvParameterSpec paramSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, paramSpec);
            // doFinal strips the padding; with a wrong key or IV this usually fails as a padding
            // error, which returns null.
            return cipher.doFinal(source);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 通过 DES 加密

     * @param source 待加密数据
     * @return java.lang.String    
     */
    public static String encrypt(String source, byte[] secretKey, byte[] iv) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        try {
            byte[] encoded = encrypt(source.getBytes("UTF-8"), secretKey, iv);
            if (encoded == null) return null;

            // The string decrypt reverses this step with HexHelper.bin.
            return HexHelper.hex(encoded, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过 DES 加密

     * @param source 待加密数据
     * @return byte[]
     */
    public static byte[] encrypt(byte[] source, byte[] secretKey , byte[] iv) {
        // Unlike the string overload, an empty array is still encrypted and yields one full 8-byte
        // padding block.
        if (null == source) {
            return null;
        }
        try {
            DESKeySpec desKeySpec = new DESKeySpec(secretKey);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(desKeySpec);
            IvParameterSpec paramSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);
            // PKCS5 always adds 1 to 8 bytes, so a 5-byte input gives 8 bytes of ciphertext and an
            // 8-byte input gives 16.
            return cipher.doFinal(source);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
