/*
 * Serializes a request body object to UTF-8 JSON in an Okio buffer and wraps the bytes as an
 * application/json RequestBody. TransportApi declares no @Body parameter, so none of its calls use
 * this converter.
 */
package app.data.remote;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okio.Buffer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody>
{
    private static final MediaType mediaType;
    private static final Charset charset;
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    
    GsonRequestBodyConverter(final Gson gson, final TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }
    
    @Override
    public RequestBody convert(final T t) throws IOException {
        final Buffer buffer = new Buffer();
        final OutputStreamWriter outputStreamWriter = new OutputStreamWriter(buffer.outputStream(), GsonRequestBodyConverter.charset);
        final JsonWriter jsonWriter = gson.newJsonWriter(outputStreamWriter);
        adapter.write(jsonWriter, t);
        // Closing the JsonWriter also closes and flushes the OutputStreamWriter; reading the
        // buffer before this could miss buffered output.
        jsonWriter.close();
        return RequestBody.create(GsonRequestBodyConverter.mediaType, buffer.readByteString());
    }
    
    static {
        mediaType = MediaType.get("application/json; charset=UTF-8");
        charset = Charset.forName("UTF-8");
    }
}
