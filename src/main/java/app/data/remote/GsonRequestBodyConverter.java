package app.data.remote;

import d8.v_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okio.Buffer;

import yc.b0_2;
import yc.h0_2;

/**
 * Serialises a request object to a UTF-8 JSON body.
 */
final class GsonRequestBodyConverter<T> implements kd.h_2<T, h0_2>
{
    private static final b0_2 mediaType;
    private static final Charset charset;
    private final d8.f_2 gson;
    private final v_2<T> adapter;
    
    GsonRequestBodyConverter(final d8.f_2 gson, final v_2<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }
    
    @Override
    public h0_2 a(final T t) throws IOException {
        final Buffer buffer = new Buffer();
        final OutputStreamWriter outputStreamWriter = new OutputStreamWriter(buffer.outputStream(), GsonRequestBodyConverter.charset);
        final k8.c_2 jsonWriter = gson.q(outputStreamWriter);
        adapter.d(jsonWriter, t);
        // Closing the writer flushes its buffered characters into the buffer before the bytes are
        // read.
        jsonWriter.close();
        return h0_2.c(GsonRequestBodyConverter.mediaType, buffer.readByteString());
    }
    
    static {
        // The declared charset matches the writer's encoding.
        mediaType = b0_2.c("application/json; charset=UTF-8");
        charset = Charset.forName("UTF-8");
    }
}
