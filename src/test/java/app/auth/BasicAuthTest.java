/*
 * Checks BasicAuth.basicAuthHeader: "Basic " followed by the Base64 of name, colon and key, with
 * non-ASCII characters taken as ISO-8859-1 bytes.
 */
package app.auth;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BasicAuthTest {
    @Test
    public void headerIsBase64OfEmailColonKeyInIso88591() {
        assertEquals("Basic dXNlckBleGFtcGxlLmNvbTprZXktMTIz", BasicAuth.basicAuthHeader("user@example.com", "key-123"));
        // é is one byte, 0xE9, in ISO-8859-1.
        assertEquals("Basic Y2Fm6Tpr", BasicAuth.basicAuthHeader("caf\u00e9", "k"));
    }
}
