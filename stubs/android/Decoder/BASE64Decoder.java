/*
 * Stand-in for Decoder.BASE64Decoder of the old sun.misc-style BASE64 jar, which no Maven registry serves.
 * It hands the decoding on to java.util.Base64 (MIME flavour, so line breaks in the input are skipped).
 */
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

    public BASE64Decoder() {
    }

    public byte[] decodeBuffer(String s) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
