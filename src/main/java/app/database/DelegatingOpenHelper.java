/*
 * Forwards the database name and the write-ahead-logging setting to the wrapped w0.b_2 delegate,
 * exposes that delegate through getDelegate, and closes through the held database object.
 */
package app.database;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public final class DelegatingOpenHelper implements w0.b_2, DelegateHolder {
    public DelegatingOpenHelper.ClosedDatabase database;
    /**
     * Receives the name and write-ahead-logging calls, so it must be set before those methods run.
     */
    public w0.b_2 delegate;

    @Override
    public final w0.a_2 N() {
        Objects.requireNonNull(database);
        throw null;
    }

    public static final class CachedList implements w0.e_2 {
        public String name;
        public ArrayList<Object> items;
    }

    public static final class ClosedDatabase implements w0.a_2 {
        @Override
        public final void close() throws IOException {
            throw null;
        }
    }

    /**
     * Lets close() rethrow the IOException from database.close() unwrapped, even though close()
     * declares no checked exception.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final w0.b_2 getDelegate() {
        return delegate;
    }

    @Override
    public final String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        delegate.setWriteAheadLoggingEnabled(z);
    }

    @Override
    public final void close() {
        try {
            database.close();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }
}
