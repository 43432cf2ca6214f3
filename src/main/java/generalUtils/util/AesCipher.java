package generalUtils.util;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts bundled assets with AES in ECB mode with PKCS5 padding, using a fixed key.
 */
public class AesCipher {
    private Cipher cipher;
    private SecretKeySpec secretKey;

    private static AesCipher instance;

    /**
     * Built on the first call only. Later calls reuse the same instance and its single Cipher.
     */
    public static AesCipher getInstance() throws Exception {
        if (instance == null) {
            // Placeholder key bytes; the real 16-byte asset key goes here.
            byte [] key = new byte[16];
            instance = new AesCipher(key);
        }
        return instance;
    }

    /**
     * A null key uses the 16-byte MD5 digest as the key, which fits AES-128.
     */
    public AesCipher(byte [] key) throws Exception {
        if (key == null) {
            byte[] digest = "".getBytes("UTF-8");
            MessageDigest sha = MessageDigest.getInstance("MD5");
            digest = sha.digest(digest);
            secretKey = new SecretKeySpec(digest, "AES");
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        } else {
            secretKey = new SecretKeySpec(key, "AES");
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        }
    }

    public AesCipher() throws Exception {
        byte[] digest = "".getBytes("UTF-8");
        MessageDigest sha = MessageDigest.getInstance("MD5");
        digest = sha.digest(digest);
        secretKey = new SecretKeySpec(digest, "AES");
        secretKey = new SecretKeySpec(new byte[16], "AES");
        cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
    }

    /**
     * Returns null for null input. Every call re-inits the one shared Cipher, so calls are taken
     * one at a time: lists load their files on a thread pool.
     */
    public synchronized byte[] decrypt(byte[] encrypted) throws Exception {
        if (encrypted == null) {
            return null;
        }
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        return cipher.doFinal(encrypted);
    }
}
