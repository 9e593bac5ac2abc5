/*
 * Implements several callback interfaces in one class, and the int mode picks the behaviour in
 * every method. f turns a Bundle back into one of several w2 value objects, invoke fires one of
 * three callbacks on a y0_2.c_2 listener, and apply either forwards to a w0 accessor or reads an
 * SQLiteDatabase or a Cursor. The shared constants are ready-made instances, and mode 9 chains
 * into mode 13 by passing READ_CONTEXTS to s2.n_2.E. Every instance implements all of the methods,
 * so only its mode decides which one it suits, and modes a switch does not list fall into that
 * switch's default branch.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import p4.a0_2;

import w2.b1_2;
import w2.f0_2;
import w2.h0_2;
import w2.k0_2;
import w2.l0_2;
import w2.u0_2;
import w2.y0_2;

/**
 * Small callbacks (functions, bundle creators and listener events) selected by mode.
 */
public final class BundleMapper implements m.a_2, s2.n_2.a_2, w2.h_2.a_2, p4.n_2.a_2 {
    /**
     * Mode 3 makes apply return null whatever the input is.
     */
    public static final BundleMapper NULL_RESULT = new BundleMapper(3);
    /**
     * Mode 8 has no case of its own in apply, so it reaches the default branch that concatenates
     * blobs, the same branch MERGE_BLOBS (17) takes.
     */
    public static final BundleMapper CONCAT_BLOBS = new BundleMapper(8);
    /**
     * With mode 9, apply queries the transport contexts that have events and hands the cursor to
     * s2.n_2.E together with READ_CONTEXTS, which turns the rows into a list.
     */
    public static final BundleMapper LOAD_CONTEXTS = new BundleMapper(9);
    /**
     * Modes 10 and 12 never return from apply: each wraps its Throwable input as the cause of a
     * t2.a_2 carrying a timeout message.
     */
    public static final BundleMapper OPEN_DB_TIMEOUT = new BundleMapper(10);
    public static final BundleMapper FIRST_LONG_OR_ZERO = new BundleMapper(11);
    public static final BundleMapper LOCK_TIMEOUT = new BundleMapper(12);
    public static final BundleMapper READ_CONTEXTS = new BundleMapper(13);
    public static final BundleMapper FIRST_LONG_OR_NULL = new BundleMapper(14);
    public static final BundleMapper HAS_ROWS = new BundleMapper(15);
    public static final BundleMapper MOVE_TO_NEXT = new BundleMapper(16);
    public static final BundleMapper MERGE_BLOBS = new BundleMapper(17);
    public static final BundleMapper TRIPLE_INT_CREATOR = new BundleMapper(18);
    public static final BundleMapper ERROR_CREATOR = new BundleMapper(19);
    public static final BundleMapper LISTENER_EVENT = new BundleMapper(20);
    public static final BundleMapper SOURCE_ERROR_EVENT = new BundleMapper(21);
    /**
     * Mode 22 has no case in invoke, so its default branch calls g() on the listener.
     */
    public static final BundleMapper DEFAULT_LISTENER_EVENT = new BundleMapper(22);
    public static final BundleMapper FORMAT_CREATOR = new BundleMapper(23);
    public static final BundleMapper RATING_CREATOR = new BundleMapper(24);
    public static final BundleMapper MEDIA_ITEM_CREATOR = new BundleMapper(25);
    public static final BundleMapper CLIPPING_CREATOR = new BundleMapper(26);
    public static final BundleMapper LIVE_CONFIGURATION_CREATOR = new BundleMapper(27);
    public static final BundleMapper METADATA_CREATOR = new BundleMapper(28);
    /**
     * Mode 29 has no case in f, so it reaches the default branch that builds a u0_2.
     */
    public static final BundleMapper PARAMETERS_CREATOR = new BundleMapper(29);

    /**
     * Fixed at construction and the only state an instance holds, so the shared constants can be
     * used from anywhere without further setup.
     */
    public final int mode;

    /**
     * Each case reads fields under keys made by the target type's key helper and falls back to a
     * default when a key is absent. Any Throwable, checked or not, is rethrown unchanged through
     * sneakyThrow, because this override cannot declare checked exceptions.
     */
    @Override
    public final w2.h_2 f(Bundle bundle) {
        try {
            switch (mode) {
                case 18: {
                    // Mode 18: each of the three ints reads as 0 when its key is missing.
                    int first = bundle.getInt(w2.n_2.a(0), 0);
                    int second = bundle.getInt(w2.n_2.a(1), 0);
                    int third = bundle.getInt(w2.n_2.a(2), 0);
                    return new w2.n_2(first, second, third);
                }
                case 19:
                    return new w2.o_2(bundle);
                case 23: {
                    f0_2 initialDefaults = f0_2.P;
                    f0_2.a_2 builder = new f0_2.a_2();
                    if (bundle != null) {
                        ClassLoader classLoader = p4.b_2.class.getClassLoader();
                        int sdkLevel = a0_2.a;
                        // The class loader must be set before the getParcelable calls below,
                        // because Android unparcels Parcelable values with the bundle's class
                        // loader.
                        bundle.setClassLoader(classLoader);
                    }
                    String id = bundle.getString(f0_2.d(0));
                    f0_2 defaults = f0_2.P;
                    // Each string falls back to the matching field of the default instance f0_2.P
                    // when its key is missing, while the int getters take that default directly.
                    builder.a = id == null ? defaults.j : id;
                    String label = bundle.getString(f0_2.d(1));
                    builder.b = label == null ? defaults.k : label;
                    String language = bundle.getString(f0_2.d(2));
                    builder.c = language == null ? defaults.l : language;
                    builder.d = bundle.getInt(f0_2.d(3), defaults.m);
                    builder.e = bundle.getInt(f0_2.d(4), defaults.n);
                    builder.f = bundle.getInt(f0_2.d(5), defaults.o);
                    builder.g = bundle.getInt(f0_2.d(6), defaults.p);
                    String codecs = bundle.getString(f0_2.d(7));
                    builder.h = codecs == null ? defaults.r : codecs;
                    n3.a_2 parcelable = (n3.a_2) bundle.getParcelable(f0_2.d(8));
                    builder.i = parcelable == null ? defaults.s : parcelable;
                    String containerType = bundle.getString(f0_2.d(9));
                    builder.j = containerType == null ? defaults.t : containerType;
                    String sampleType = bundle.getString(f0_2.d(10));
                    builder.k = sampleType == null ? defaults.u : sampleType;
                    builder.l = bundle.getInt(f0_2.d(11), defaults.v);
                    ArrayList initializationData = new ArrayList<>();
                    int index = 0;
                    // Reads the numbered byte arrays until the first missing key.
                    while (true) {
                        String prefix = f0_2.d(12);
                        // A key is the prefix, an underscore and the index in base 36, so index 0
                        // gives prefix_0 and index 10 gives prefix_a.
                        String suffix = Integer.toString(index, 36);
                        // Only a capacity hint for the StringBuilder; the text of the key does not
                        // depend on it.
                        int capacity = a3.q.l(suffix, a3.q.l(prefix, 1));
                        byte[] byteArray = bundle.getByteArray(new StringBuilder(capacity).append(prefix).append("_")
                                .append(suffix).toString());
                        // The first missing array ends the loop: with arrays stored under _0, _1
                        // and _3, only the first two are read and _3 is ignored. Every field after
                        // the arrays is read here on the way out of the loop, and then the format
                        // is built.
                        if (byteArray == null) {
                            builder.m = initializationData;
                            builder.n = (a3.d_2) bundle.getParcelable(f0_2.d(13));
                            String key = f0_2.d(14);
                            f0_2 laterDefaults = f0_2.P;
                            builder.o = bundle.getLong(key, laterDefaults.y);
                            builder.p = bundle.getInt(f0_2.d(15), laterDefaults.z);
                            builder.q = bundle.getInt(f0_2.d(16), laterDefaults.A);
                            builder.r = bundle.getFloat(f0_2.d(17), laterDefaults.B);
                            builder.s = bundle.getInt(f0_2.d(18), laterDefaults.C);
                            builder.t = bundle.getFloat(f0_2.d(19), laterDefaults.D);
                            builder.u = bundle.getByteArray(f0_2.d(20));
                            builder.v = bundle.getInt(f0_2.d(21), laterDefaults.F);
                            // The nested bundle under key 22 is decoded by p4.b_2.c with the
                            // q4.b_2.o creator.
                            builder.w = (q4.b_2) p4.b_2.c(q4.b_2.o, bundle.getBundle(f0_2.d(22)));
                            builder.x = bundle.getInt(f0_2.d(23), laterDefaults.H);
                            builder.y = bundle.getInt(f0_2.d(24), laterDefaults.I);
                            builder.z = bundle.getInt(f0_2.d(25), laterDefaults.J);
                            builder.A = bundle.getInt(f0_2.d(26), laterDefaults.K);
                            builder.B = bundle.getInt(f0_2.d(27), laterDefaults.L);
                            builder.C = bundle.getInt(f0_2.d(28), laterDefaults.M);
                            builder.D = bundle.getInt(f0_2.d(29), laterDefaults.N);
                            return new f0_2(builder);
                        }
                        initializationData.add(byteArray);
                        index++;
                    }
                }
                case 24:
                    // Mode 24: whether the int under key 0 equals 0 is passed to p4.a_2.e before
                    // any other key is read. If the boolean under key 1 is true, the object is
                    // built from the boolean under key 2, and otherwise the no-argument
                    // constructor is used.
                    p4.a_2.e(bundle.getInt(h0_2.a(0), -1) == 0);
                    return bundle.getBoolean(h0_2.a(1), false) ? new h0_2(bundle.getBoolean(h0_2.a(2), false))
                            : new h0_2();
                case 25: {
                    // Mode 25: a missing id becomes the empty string, and each nested bundle is
                    // decoded by its own creator or replaced by that type's default instance when
                    // it is absent.
                    String mediaId = bundle.getString(k0_2.a(0), "");
                    Objects.requireNonNull(mediaId);
                    Bundle liveBundle = bundle.getBundle(k0_2.a(1));
                    k0_2.f_2 liveConfiguration = liveBundle == null ? k0_2.f_2.o
                            : (k0_2.f_2) k0_2.f_2.p.f(liveBundle);
                    Bundle metadataBundle = bundle.getBundle(k0_2.a(2));
                    l0_2 metadata = metadataBundle == null ? l0_2.Q : (l0_2) l0_2.R.f(metadataBundle);
                    Bundle clippingBundle = bundle.getBundle(k0_2.a(3));
                    k0_2.d_2 clipping = clippingBundle == null ? k0_2.d_2.p
                            : (k0_2.d_2) k0_2.c_2.o.f(clippingBundle);
                    // The constructor takes clipping before the live configuration and the
                    // metadata, which is not the order they are read above.
                    return new k0_2(mediaId, clipping, liveConfiguration, metadata);
                }
                case 26: {
                    BundleMapper creator = k0_2.c_2.o;
                    k0_2.c_2.a_2 builder = new k0_2.c_2.a_2();
                    long start = bundle.getLong(k0_2.c_2.a(0), 0L);
                    // Mode 26: the start defaults to 0 and must be non-negative. The end defaults
                    // to Long.MIN_VALUE, the only negative value the check accepts, so an end of
                    // -5 fails while an absent end passes.
                    p4.a_2.e(start >= 0L);
                    builder.a = start;
                    long end = bundle.getLong(k0_2.c_2.a(1), Long.MIN_VALUE);
                    p4.a_2.e(end == Long.MIN_VALUE || end >= 0L);
                    builder.b = end;
                    builder.c = bundle.getBoolean(k0_2.c_2.a(2), false);
                    builder.d = bundle.getBoolean(k0_2.c_2.a(3), false);
                    builder.e = bundle.getBoolean(k0_2.c_2.a(4), false);
                    return new k0_2.d_2(builder);
                }
                case 27:
                    // Mode 27: each of the five values has a fixed fallback for a missing key, one
                    // shared by the three longs and another shared by the two floats.
                    return new k0_2.f_2(bundle.getLong(k0_2.f_2.a(0), -9223372036854775807L),
                            bundle.getLong(k0_2.f_2.a(1), -9223372036854775807L),
                            bundle.getLong(k0_2.f_2.a(2), -9223372036854775807L),
                            bundle.getFloat(k0_2.f_2.a(3), -3.4028235E38F),
                            bundle.getFloat(k0_2.f_2.a(4), -3.4028235E38F));
                case 28: {
                    l0_2.a_2 builder = new l0_2.a_2();
                    builder.a = bundle.getCharSequence(l0_2.b(0));
                    builder.b = bundle.getCharSequence(l0_2.b(1));
                    builder.c = bundle.getCharSequence(l0_2.b(2));
                    builder.d = bundle.getCharSequence(l0_2.b(3));
                    builder.e = bundle.getCharSequence(l0_2.b(4));
                    builder.f = bundle.getCharSequence(l0_2.b(5));
                    builder.g = bundle.getCharSequence(l0_2.b(6));
                    builder.h = (Uri) bundle.getParcelable(l0_2.b(7));
                    byte[] byteArray = bundle.getByteArray(l0_2.b(10));
                    // Key 29 is boxed only when it is present, so an absent key yields null rather
                    // than getInt's 0.
                    Integer integer = bundle.containsKey(l0_2.b(29)) ? Integer.valueOf(bundle.getInt(l0_2.b(29)))
                            : null;
                    // The byte array is cloned, so the builder does not share the array held by
                    // the bundle.
                    builder.k = byteArray != null ? (byte[]) byteArray.clone() : null;
                    builder.l = integer;
                    builder.m = (Uri) bundle.getParcelable(l0_2.b(11));
                    builder.x = bundle.getCharSequence(l0_2.b(22));
                    builder.y = bundle.getCharSequence(l0_2.b(23));
                    builder.z = bundle.getCharSequence(l0_2.b(24));
                    builder.C = bundle.getCharSequence(l0_2.b(27));
                    builder.D = bundle.getCharSequence(l0_2.b(28));
                    builder.E = bundle.getCharSequence(l0_2.b(30));
                    builder.F = bundle.getBundle(l0_2.b(1000));
                    // The values under keys 8 and 9 are decoded with b1_2.j only when the key
                    // exists and holds a non-null bundle; otherwise those builder fields are left
                    // untouched.
                    if (bundle.containsKey(l0_2.b(8))) {
                        Bundle ratingBundle = bundle.getBundle(l0_2.b(8));
                        if (ratingBundle != null) {
                            builder.i = (b1_2) b1_2.j.f(ratingBundle);
                        }
                    }
                    if (bundle.containsKey(l0_2.b(9))) {
                        Bundle ratingBundle = bundle.getBundle(l0_2.b(9));
                        if (ratingBundle != null) {
                            builder.j = (b1_2) b1_2.j.f(ratingBundle);
                        }
                    }
                    // From here on, each int or boolean is copied only when its key exists, so for
                    // absent keys the builder keeps its own values instead of getting getInt's 0.
                    if (bundle.containsKey(l0_2.b(12))) {
                        builder.n = bundle.getInt(l0_2.b(12));
                    }
                    if (bundle.containsKey(l0_2.b(13))) {
                        builder.o = bundle.getInt(l0_2.b(13));
                    }
                    if (bundle.containsKey(l0_2.b(14))) {
                        builder.p = bundle.getInt(l0_2.b(14));
                    }
                    if (bundle.containsKey(l0_2.b(15))) {
                        builder.q = bundle.getBoolean(l0_2.b(15));
                    }
                    if (bundle.containsKey(l0_2.b(16))) {
                        builder.r = bundle.getInt(l0_2.b(16));
                    }
                    if (bundle.containsKey(l0_2.b(17))) {
                        builder.s = bundle.getInt(l0_2.b(17));
                    }
                    if (bundle.containsKey(l0_2.b(18))) {
                        builder.t = bundle.getInt(l0_2.b(18));
                    }
                    if (bundle.containsKey(l0_2.b(19))) {
                        builder.u = bundle.getInt(l0_2.b(19));
                    }
                    if (bundle.containsKey(l0_2.b(20))) {
                        builder.v = bundle.getInt(l0_2.b(20));
                    }
                    if (bundle.containsKey(l0_2.b(21))) {
                        builder.w = bundle.getInt(l0_2.b(21));
                    }
                    if (bundle.containsKey(l0_2.b(25))) {
                        builder.A = bundle.getInt(l0_2.b(25));
                    }
                    if (bundle.containsKey(l0_2.b(26))) {
                        builder.B = bundle.getInt(l0_2.b(26));
                    }
                    return new l0_2(builder);
                }
                default: {
                    BundleMapper creator = u0_2.l;
                    // Default branch: whether the int under key "0" (0 in base 36) equals 1 is
                    // passed to p4.a_2.e. A missing float under key "1" reads as -1.0 and selects
                    // the no-argument constructor, and a stored value of exactly -1.0 does the
                    // same.
                    p4.a_2.e(bundle.getInt(Integer.toString(0, 36), -1) == 1);
                    float value = bundle.getFloat(Integer.toString(1, 36), -1.0F);
                    return value == -1.0F ? new u0_2() : new u0_2(value);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw in front of it satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.mode) {
            default:
                ((y0_2.c_2) listener).g();
                return;
            case 21: {
                y0_2.c_2 callback = (y0_2.c_2) listener;
                int errorBase = w2.a0_2.m0;
                // The error is built by w2.o_2.c from a new g6.l_2 and the code 1003.
                callback.U(w2.o_2.c(new g6.l_2(1), 1003));
                return;
            }
            case 20:
                ((y0_2.c_2) listener).h();
                return;
        }
    }

    public BundleMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.mode) {
            case 0:
                return ((w0.a_2) input).C();
            case 1:
                return ((w0.a_2) input).u();
            case 2:
                return ((w0.a_2) input).g();
            case 3:
                return null;
            case 4:
                return ((w0.a_2) input).t();
            case 5:
                return ((w0.e_2) input).n();
            case 6:
                return ((w0.e_2) input).O();
            case 9: {
                SQLiteDatabase database = (SQLiteDatabase) input;
                i2.b_2 encoding = s2.n_2.o;
                // DISTINCT over the join with events lists each context that has at least one
                // event once, however many events it has. The column order _id, backend_name,
                // priority, extras fixes the indexes that mode 13 reads.
                return (List) s2.n_2.E(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), READ_CONTEXTS);
            }
            case 10: {
                Throwable cause = (Throwable) input;
                i2.b_2 encoding = s2.n_2.o;
                throw new t2.a_2("Timed out while trying to open db.", cause);
            }
            case 11: {
                Cursor cursor = (Cursor) input;
                i2.b_2 encoding = s2.n_2.o;
                // Mode 11 reads only the first column of the first row and returns 0 when there is
                // no row; mode 14 differs only by returning null then.
                return cursor.moveToNext() ? cursor.getLong(0) : 0L;
            }
            case 12: {
                Throwable cause = (Throwable) input;
                i2.b_2 encoding = s2.n_2.o;
                throw new t2.a_2("Timed out while trying to acquire the lock.", cause);
            }
            case 13: {
                Cursor cursor = (Cursor) input;
                i2.b_2 encoding = s2.n_2.o;
                ArrayList contexts = new ArrayList<>();
                // Column 0 (_id) is not read. Column 1 names the backend, column 2 becomes a
                // priority through v2.a_2.b, and column 3 is Base64 text decoded with the default
                // flag 0, while a null extras column stays null.
                while (cursor.moveToNext()) {
                    l2.q.a_2 contextBuilder = l2.q.a();
                    contextBuilder.a(cursor.getString(1));
                    i2.d_2 priority = v2.a_2.b(cursor.getInt(2));
                    l2.i_2.a_2 builder = (l2.i_2.a_2) contextBuilder;
                    builder.c = priority;
                    String extras = cursor.getString(3);
                    builder.b = extras == null ? null : Base64.decode(extras, 0);
                    contexts.add(builder.b());
                }
                return contexts;
            }
            case 14: {
                Cursor cursor = (Cursor) input;
                i2.b_2 encoding = s2.n_2.o;
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
            }
            case 15: {
                Cursor cursor = (Cursor) input;
                i2.b_2 encoding = s2.n_2.o;
                // Mode 15 reports whether the query matched any rows and does not move the cursor.
                return cursor.getCount() > 0;
            }
            case 16:
                // Mode 16 advances the cursor by one row and reports whether a row was there.
                return ((Cursor) input).moveToNext();
            default: {
                // Concatenates the blobs of all rows into one array.
                Cursor cursor = (Cursor) input;
                i2.b_2 encoding = s2.n_2.o;
                ArrayList blobs = new ArrayList<>();
                int totalLength = 0;
                // The first pass collects the blobs and sums their lengths so the result is
                // allocated once. Blobs of 3 and 5 bytes give an 8-byte array with the second blob
                // copied at offset 3, and no rows give an empty array.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    blobs.add(blob);
                    totalLength += blob.length;
                }
                byte[] result = new byte[totalLength];
                int offset = 0;
                for (int i = 0; i < blobs.size(); i++) {
                    byte[] blob = (byte[]) blobs.get(i);
                    System.arraycopy(blob, 0, result, offset, blob.length);
                    offset += blob.length;
                }
                return result;
            }
        }
    }

    /**
     * Throws any Throwable without wrapping it: the unchecked cast to T is erased, and T is
     * inferred as RuntimeException at the call site, so checked exceptions can leave methods that
     * do not declare them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
