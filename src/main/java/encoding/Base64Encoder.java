/*
 * Holds a byte array, made only through of, and encodes it as padded Base64 text on each call to
 * base64.
 */
package encoding;

import java.util.Base64;

/**
 * Standard Base64 (RFC 4648, with padding) of a byte array.
 */
public final class Base64Encoder {
    private final byte[] bytes;

    private Base64Encoder(byte[] bytes) {
        this.bytes = bytes;
    }

    public static Base64Encoder of(byte[] bytes) {
        return new Base64Encoder(bytes);
    }

    public String base64() {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
