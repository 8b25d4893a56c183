/*
 * Encrypts a string with AES/CBC/PKCS5Padding under a key and IV held as constants and returns the
 * ciphertext as Base64 without line breaks; getInstance lazily creates one shared instance.
 */
package unnamed;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数加密：AES/CBC/PKCS5Padding，结果为 Base64（不换行）
 */
public class Encryptor {
    private static final String KEY = "hdhzSdk2.4.3Key!";
    private static final String IV = "hdhzSdkIvVector0";
    private static Encryptor instance;

    public static synchronized Encryptor getInstance() {
        if (instance == null) {
            instance = new Encryptor();
        }
        return instance;
    }

    /**
     * A new Cipher is built on each call, so concurrent callers share no cipher state; a null data
     * throws NullPointerException at getBytes.
     */
    public String encrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(IV.getBytes("UTF-8")));
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
