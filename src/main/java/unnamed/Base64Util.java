/*
 * Base64-encodes a byte array by writing it through a JavaMail MimeUtility base64 stream into
 * memory, and wraps any failure in a plain Exception.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import javax.mail.internet.MimeUtility;

public class Base64Util {
    public Base64Util() {
        super();
    }

    public static byte[] base64Encode(byte[] data) throws Exception {
        ByteArrayOutputStream bos = null;
        OutputStream encoder = null;
        try {
			try {
			    bos = new ByteArrayOutputStream();
			    encoder = MimeUtility.encode(bos, "base64");
			    encoder.write(data);
			    // The encoder must be closed before toByteArray so that its last buffered bytes
			    // and padding reach bos.
			    encoder.close();
			    return bos.toByteArray();
			}
			catch(Exception e) {
			    throw new Exception(e);
			}
        }
        finally {
            if(bos != null) {
                try {
                    bos.close();
                }
                catch(Exception e2) {
                    throw new Exception(e2);
                }
            }

            if(encoder != null) {
                try {
                    encoder.close();
                }
                catch(Exception e3) {
                    throw new Exception(e3);
                }
            }
        }
    }
}
