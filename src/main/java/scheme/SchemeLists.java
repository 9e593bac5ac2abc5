package scheme;

import java.util.Arrays;
import java.util.List;

/**
 * The app's own link scheme, one entry per index in each list. TicketNavigator.schemeType tells the
 * forms apart: a ticket link (EXACT_URLS plus a path), a web page (NAME_PREFIXES plus its URL), the
 * mail settings (HOST_PREFIXES) and the login (PACKAGE_NAMES); either first entry alone opens home.
 */
public final class SchemeLists {
    public static final List<String> PREFIXES = Arrays.asList("superbeaver://");
    public static final List<String> EXACT_URLS = Arrays.asList("superbeaver://ticket/");
    public static final List<String> NAME_PREFIXES = Arrays.asList("superbeaver://web/");
    public static final List<String> HOST_PREFIXES = Arrays.asList("superbeaver://mailset");
    public static final List<String> PACKAGE_NAMES = Arrays.asList("superbeaver://login");
}
