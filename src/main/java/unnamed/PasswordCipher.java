/*
 * Encrypts and decrypts a string with DES in ECB mode with PKCS5 padding, keyed by the UTF-8 bytes
 * of a caller's key. Ciphertext travels as base64 text, so decrypt's input must be the output of
 * encrypt under the same key.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.mail.internet.MimeUtility;

/**
 * DES cipher for the saved password (pref PASSWORD); the text form is base64.
 */
public class PasswordCipher {

    public static String encrypt(String plainText, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec takes the first 8 key bytes and throws if the key has fewer than 8.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
        return new String(Base64Util.base64Encode(cipher.doFinal(plainText.getBytes("UTF-8"))), "US-ASCII");
    }

    public static String decrypt(String cipherText, String key) throws Exception {
        // MimeUtility decodes base64 here while encrypt encodes with Base64Util, so both must keep
        // the same alphabet.
        InputStream decoder = MimeUtility.decode(new ByteArrayInputStream(cipherText.getBytes("US-ASCII")), "base64");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        int n;
        // Gathers the decoded bytes in 256-byte chunks before the cipher sees them.
        while ((n = decoder.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
        return new String(cipher.doFinal(bytes.toByteArray()), "UTF-8");
    }
}
