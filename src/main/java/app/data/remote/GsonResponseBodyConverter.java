/*
 * Reads the whole response body as a string, has CipherDecryptor decrypt and normalise it, and
 * parses the resulting JSON with the Gson adapter for the target type. The body is closed in the
 * finally block whether parsing succeeds or throws.
 */
package app.data.remote;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T>
{
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final CipherDecryptor decryptor = new CipherDecryptor();
    
    GsonResponseBodyConverter(final Gson gson, final TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }
    
    @Override
    public T convert(final ResponseBody value) throws IOException {
        String decrypt = "";
        try {
            final String body = value.string();
            decrypt = decryptor.decrypt(body);
        }
        // A body that cannot be read or decrypted is parsed as empty
        catch (Exception ex) {}
        // The string is encoded and decoded with the same platform default charset, so the round
        // trip keeps the decrypted text.
        final JsonReader reader = gson.newJsonReader(new InputStreamReader(new ByteArrayInputStream(decrypt.getBytes())));
        try {
            return adapter.read(reader);
        }
        finally {
            value.close();
        }
    }
}
