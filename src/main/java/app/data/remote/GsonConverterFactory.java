/*
 * Retrofit converter factory that pairs a Gson TypeAdapter for the requested type with this
 * package's request and response converters, so every response parsed through it is decrypted
 * first. In BaseApiClient only mainApi is built with it. The stock Retrofit factory serves the
 * other proxies.
 */
package app.data.remote;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory
{
    private final Gson gson;
    
    /**
     * A plain Gson has no custom date format, unlike the Gson that BaseApiClient hands to the
     * stock converters.
     */
    public static GsonConverterFactory createDefault() {
        return create(new Gson());
    }
    
    public static GsonConverterFactory create(final Gson gson) {
        return new GsonConverterFactory(gson);
    }
    
    private GsonConverterFactory(final Gson gson) {
        // Rejects null at construction, so the converters never receive a null Gson.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }
    
    @Override
    public Converter<?, RequestBody> requestBodyConverter(final Type type, final Annotation[] parameterAnnotations, final Annotation[] methodAnnotations, final Retrofit retrofit) {
        // A raw TypeAdapter lets one factory serve any body type, with the converter typed as
        // Object.
        final TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<Object>(gson, adapter);
    }
    
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, final Annotation[] annotations, final Retrofit retrofit) {
        final TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<Object>(gson, adapter);
    }
}
