package app.data.remote;

import d8.v_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import yc.j0_2;

/**
 * Every response body goes through decryption before Gson parses it.
 */
public class GsonResponseBodyConverter<T> implements kd.h_2<j0_2, T>
{
    private final d8.f_2 gson;
    private final v_2<T> adapter;
    private final CipherDecryptor decryptor = new CipherDecryptor();
    
    GsonResponseBodyConverter(final d8.f_2 gson, final v_2<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }
    
    @Override
    public T a(final j0_2 value) throws IOException {
        // Stays empty if reading or decrypting fails, so the adapter sees no input.
        String decrypt = "";
        try {
            final String body = value.x();
            decrypt = decryptor.decrypt(body);
        }
        // A body that cannot be read or decrypted is parsed as empty
        catch (Exception ex) {}
        final k8.a_2 reader = gson.p(new InputStreamReader(new ByteArrayInputStream(decrypt.getBytes())));
        try {
            return adapter.b(reader);
        }
        finally {
            // The body is closed whether or not parsing succeeds.
            value.close();
        }
    }
}
