/*
 * Declares abstract operations over yc and bd types, such as builders, responses, a call and an
 * SSLSocket. The public static field a holds a value of this same type, through which callers
 * reach an implementation. f is marked @Nullable, so its result may be null.
 */
package zc;

import bd.c_2;
import bd.g_2;

import javax.annotation.Nullable;
import javax.net.ssl.SSLSocket;

import yc.i0_2;
import yc.m_2;
import yc.n_2;
import yc.y_2;

public abstract class a_2 {
    public static a_2 a;

    public abstract void a(y_2.a_2 builder, String line);

    public abstract void b(y_2.a_2 builder, String name, String value);

    public abstract void g(i0_2.a_2 responseBuilder, c_2 cache);

    @Nullable
    public abstract c_2 f(i0_2 response);

    public abstract int d(i0_2.a_2 responseBuilder);

    public abstract void c(
            n_2 specification, SSLSocket sslSocket, boolean isFallback);

    public abstract boolean e(yc.a_2 a, yc.a_2 b);

    public abstract g_2 h(m_2 call);
}
