/*
 * Builds an HTTP Basic Authorization header value from an email and key, Base64-encoding their
 * colon-joined ISO-8859-1 bytes.
 */
package app.auth;

import java.io.UnsupportedEncodingException;

import encoding.Base64Encoder;

/**
 * HTTP Basic Authentication.
 */
public final class BasicAuth {
    public static String basicAuthHeader(String email, String key) {
        try {
            String value = email + ":" + key;
            return "Basic " + Base64Encoder.of(value.getBytes("ISO-8859-1")).base64();
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support ISO-8859-1, so this branch cannot be reached.
            throw new AssertionError();
        }
    }
}
