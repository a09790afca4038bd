package zc;

/** Runs {@link #k()} with the current thread temporarily renamed to {@link #m}. */
public abstract class b_2 implements Runnable {
    protected final String m;

    public b_2(String format, Object... args) {
        this.m = e_2.q(format, args);
    }

    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(m);
        try {
            k();
        } finally {
            Thread.currentThread().setName(oldName);
        }
    }

    protected abstract void k();
}
