package setup;

import zip.ZipFunction;

/** Start-up settings that EMTGApplication sets before any screen runs. */
public final class Defaults {
    public static ZipFunction mode;
}
