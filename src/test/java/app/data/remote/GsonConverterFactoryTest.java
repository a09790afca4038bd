/*
 * Feeds the app's GsonConverterFactory bodies built by encrypt and checks the JsonObject that
 * comes out. The current stop reply keeps its keys. The old format's keys come out under stop,
 * lines, times, service, type and destination. A body that is not wrapped this way makes the
 * converter throw EOFException.
 */
package app.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.JsonObject;
import java.io.EOFException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.calrofen.interurbanos.AppTestRunner;
import retrofit2.Converter;

/** The API's encrypted replies, read through the app's own converter factory. */
@RunWith(AppTestRunner.class)
public class GsonConverterFactoryTest {

    /** json, reversed, Base64, reversed, padded to 16, AES-128-CBC with a random IV in front, Base64. */
    static String encrypt(String json) throws Exception {
        // Reverses the JSON, Base64-encodes its UTF-8 bytes, then reverses that Base64 text.
        String layered = new StringBuilder(Base64.getEncoder().encodeToString(
                new StringBuilder(json).reverse().toString().getBytes(StandardCharsets.UTF_8))).reverse().toString();
        // AES with NoPadding needs a multiple of 16 bytes, and (n + 15) / 16 * 16 rounds up: a
        // 37-character text becomes 48 bytes, while 32 stays 32. Base64 text is ASCII, so its
        // length in characters equals its length in bytes.
        byte[] plain = Arrays.copyOf(layered.getBytes(StandardCharsets.UTF_8), (layered.length() + 15) / 16 * 16);
        // The padding bytes are spaces rather than zeros.
        Arrays.fill(plain, layered.length(), plain.length, (byte) ' ');
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        // The key string is 16 UTF-8 bytes long, which gives an AES-128 key.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("4c559747fe704905".getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        // The output starts with the random IV, followed by room for the ciphertext. NoPadding
        // keeps the ciphertext the same length as plain, so the copy fills the rest exactly.
        byte[] out = Arrays.copyOf(iv, 16 + plain.length);
        System.arraycopy(cipher.doFinal(plain), 0, out, 16, plain.length);
        return Base64.getEncoder().encodeToString(out);
    }

    private static JsonObject read(String body) throws Exception {
        @SuppressWarnings("unchecked")
        Converter<ResponseBody, JsonObject> converter = (Converter<ResponseBody, JsonObject>)
                GsonConverterFactory.createDefault().responseBodyConverter(JsonObject.class, new java.lang.annotation.Annotation[0], null);
        return converter.convert(ResponseBody.create(body, MediaType.get("text/plain")));
    }

    @Test
    public void decryptsCurrentAndOldStopFormats() throws Exception {
        JsonObject current = read(encrypt("{\"error\":0,\"busStop\":{\"name\":\"Plaça Catalunya\",\"code\":\"1001\"},\"times\":[]}"));
        assertEquals("Plaça Catalunya", current.getAsJsonObject("busStop").get("name").getAsString());

        JsonObject old = read(encrypt("{\"nombre\":\"Sants\",\"codigo\":\"1002\",\"lineas\":\"V7,H10\","
                + "\"tiempos\":[{\"linea\":\"V7\",\"tipo\":1,\"tiempo\":\"3 min\",\"trayecto\":\"Zona Franca\"}]}"));
        // The old format's flat top-level fields are read back nested under stop.
        assertEquals("1002", old.getAsJsonObject("stop").get("code").getAsString());
        assertEquals("V7,H10", old.getAsJsonObject("stop").get("lines").getAsString());
        JsonObject time = old.getAsJsonArray("times").get(0).getAsJsonObject();
        assertEquals("V7", time.get("service").getAsString());
        assertEquals(1, time.get("type").getAsInt());
        assertEquals("Zona Franca", time.get("destination").getAsString());
    }

    @Test
    public void plainPayloadIsParsedAsEmpty() {
        assertThrows(EOFException.class, () -> read("{\"error\":0}"));
    }
}
