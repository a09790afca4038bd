/*
 * Wraps the components of a Firebase ComponentRegistrar. Each component whose i() returns a
 * non-null name is rebuilt through t() with a factory that runs its original h() factory between
 * ComponentTrace.begin(name) and ComponentTrace.end(). Other components pass through unchanged,
 * and list order is kept.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import i6.e_2;
import i6.j_2;

import java.util.ArrayList;
import java.util.List;

public class TracingRegistrar implements j_2
{
    private static Object createTraced(final String name, final i6.c_2<?> component, final e_2 container) {
        try {
            ComponentTrace.begin(name);
            return component.h().a(container);
        }
        finally {
            // end() runs in finally, so a factory that throws still closes the trace it opened.
            ComponentTrace.end();
        }
    }
    
    @Override
    public List<i6.c_2<?>> a(final ComponentRegistrar componentRegistrar) {
        final List<i6.c_2<?>> list = new ArrayList<>();
        for (i6.c_2<?> component : componentRegistrar.getComponents()) {
            final String name = component.i();
            if (name != null) {
                // Named components get a factory that is traced under their name
                final i6.c_2 original = component;
                // The lambda captures original rather than the loop variable, which this line
                // reassigns, so createTraced calls the unwrapped factory.
                component = original.t((e_2 container) -> createTraced(name, original, container));
            }
            list.add(component);
        }
        return list;
    }
}
