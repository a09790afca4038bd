package app.data.remote;

import d8.v_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kd.c0_2;

import yc.h0_2;
import yc.j0_2;

/**
 * Builds request converters that write JSON and response converters that decrypt and then parse.
 */
public class GsonConverterFactory extends kd.h_2.a_2
{
    private final d8.f_2 gson;
    
    public static GsonConverterFactory createDefault() {
        return create(new d8.f_2());
    }
    
    public static GsonConverterFactory create(final d8.f_2 gson) {
        return new GsonConverterFactory(gson);
    }
    
    private GsonConverterFactory(final d8.f_2 gson) {
        // Rejects a null Gson at construction rather than when the first call is converted.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }
    
    @Override
    public kd.h_2<?, h0_2> c(final Type type, final Annotation[] firstAnnotations, final Annotation[] secondAnnotations, final c0_2 instance) {
        // The adapter is resolved once for each type that needs a converter.
        final v_2 adapter = gson.l(j8.a_2.b(type));
        return new GsonRequestBodyConverter<Object>(gson, adapter);
    }
    
    @Override
    public kd.h_2<j0_2, ?> d(final Type type, final Annotation[] annotations, final c0_2 instance) {
        final v_2 adapter = gson.l(j8.a_2.b(type));
        return new GsonResponseBodyConverter<Object>(gson, adapter);
    }
}
