/*
 * Holds static lookup tables and small helpers, and ShowsAdapter reads its shows tables. Most
 * methods map a 1-based type ordinal to a view type, a layout resource, a string resource or a
 * name through a switch. The xxxTypeOf methods run the other way: they scan the ordinals from
 * IdRange.range(n) for the one whose view type equals GridSize.width. The last ordinal of every
 * view-type table maps to -1 and to the dummy layout, and it is also each reverse lookup's
 * fallback. View-type, layout and bracket tables throw on an unknown ordinal, while most name
 * tables return the string "null". The remaining methods are string builders, null-check throws
 * and integer arithmetic.
 */
package app.blog.list;

import android.content.Context;

import com.superbeaver.sp.R;

import app.home.MovieListAdapter;
import app.util.ErrorUtils;
import app.util.IdRange;
import app.util.StringUtils;

public final class ResourceMapper {

    public static final int[] SORT_ORDER = {2, 1, 4, 3};

    /**
     * Presizes the builder with capacity, then appends text and then number. For example (16,
     * "id", 7) gives "id7". The capacity only sets the initial buffer size.
     */
    public static String buildString(int capacity, String text, int number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    /**
     * Concatenates in argument order, so ("a", 1, "b", 2) gives "a1b2".
     */
    public static String concat(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder newBuilder(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * Only a flag of 0 throws. It builds a NullPointerException with ErrorUtils.nullMessage(name)
     * and passes it to ErrorUtils.sanitizeStackTrace with ErrorUtils' class name before throwing.
     * Any nonzero flag returns normally.
     */
    public static void checkNotNull(int flag, String name) {
        if (flag == 0) {
            NullPointerException e = new NullPointerException(ErrorUtils.nullMessage(name));
            ErrorUtils.sanitizeStackTrace(e, ErrorUtils.class.getName());
            throw e;
        }
    }

    /**
     * Appends in argument order and returns nothing, so the caller keeps using its own builder.
     */
    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * Works like checkNotNull, but the message is name followed by " must not be null", so "view"
     * gives "view must not be null".
     */
    public static void checkNotNullWithMessage(int flag, String name) {
        if (flag == 0) {
            NullPointerException e = new NullPointerException(StringUtils.concat(name, " must not be null"));
            ErrorUtils.sanitizeStackTrace(e, ErrorUtils.class.getName());
            throw e;
        }
    }

    /**
     * This is the reverse of autoPlayLabelOf. Each mode from IdRange.range(3) is turned into its
     * localized label and compared with label by equals. An unmatched label falls back to 2, the
     * wifi-only entry in autoPlayLabelRes. A null label never matches and also yields 2.
     */
    public static int autoPlayModeOf(Context context, String label) {
        for (int mode : IdRange.range(3)) {
            if (autoPlayLabelOf(context, mode).equals(label)) {
                return mode;
            }
        }
        return 2;
    }

    /**
     * A mode outside the scanned range gets the wifi-only string directly. That is the same
     * default autoPlayModeOf returns as mode 2, so the two lookups agree on it.
     */
    public static int autoPlayLabelResOf(int mode) {
        for (int value : IdRange.range(3)) {
            if (value == mode) {
                return autoPlayLabelRes(value);
            }
        }
        return R.string.emtg_settings_movie_auto_play_entries_wifi_only;
    }

    /**
     * Width 1 matches ordinal 1. Any width with no match, including -1, gives 2, so the dummy row
     * and unknown widths share one type.
     */
    public static int newsTypeOf(MovieListAdapter.GridSize gridSize) {
        for (int type : IdRange.range(2)) {
            if (newsViewType(type) == gridSize.width) {
                return type;
            }
        }
        return 2;
    }

    /**
     * An unmatched width falls back to 3, the dummy type.
     */
    public static int blogTypeOf(MovieListAdapter.GridSize gridSize) {
        // Widths 1 and 2 match the content and header ordinals, whose layouts are the blog content
        // and header layouts.
        for (int type : IdRange.range(3)) {
            if (blogViewType(type) == gridSize.width) {
                return type;
            }
        }
        return 3;
    }

    public static int photoDetailTypeOf(MovieListAdapter.GridSize gridSize) {
        // Ordinals 1 to 4 match widths 1 to 4, and 5 is the fallback. photoDetailLayout gives
        // ordinals 1 and 4 the normal layout and 2 and 3 the vertical one.
        for (int type : IdRange.range(5)) {
            if (photoDetailViewType(type) == gridSize.width) {
                return type;
            }
        }
        return 5;
    }

    /**
     * Width 1 gives the radio content ordinal, and every other width gives 2, the dummy.
     */
    public static int radioTypeOf(MovieListAdapter.GridSize gridSize) {
        for (int type : IdRange.range(2)) {
            if (radioViewType(type) == gridSize.width) {
                return type;
            }
        }
        return 2;
    }

    /**
     * ShowsAdapter depends on this lookup. Width 1 gives ordinal 1 and every other width gives 2,
     * the same split that its layoutForViewType makes.
     */
    public static int showsTypeOf(MovieListAdapter.GridSize gridSize) {
        for (int type : IdRange.range(2)) {
            if (showsViewType(type) == gridSize.width) {
                return type;
            }
        }
        return 2;
    }

    /**
     * Ordinals 1 and 3 share the videos layout and 2 uses the header layout. The width alone
     * decides which ordinal a holder counts as, and unmatched widths give 4.
     */
    public static int videosTypeOf(MovieListAdapter.GridSize gridSize) {
        for (int type : IdRange.range(4)) {
            if (videosViewType(type) == gridSize.width) {
                return type;
            }
        }
        return 4;
    }

    /**
     * Ordinal 1 is a real row with view type 1 and ordinal 2 the dummy with -1. Any other ordinal
     * reaches throw null, which throws a NullPointerException.
     */
    public static int radioViewType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return -1;
            default:
                throw null;
        }
    }

    public static int showsViewType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return -1;
            default:
                throw null;
        }
    }

    public static int videosViewType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return -1;
            default:
                throw null;
        }
    }

    /**
     * Ordinals 1 to 10 map to themselves and 11, the dummy, maps to -1. menuTypeOf inverts this by
     * scanning menuTypes.
     */
    public static int menuViewType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return -1;
            default:
                throw null;
        }
    }

    /**
     * Linear remap, so (5, 1, 2, 3) gives (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleOffset(float value, float start, float scale, float offset) {
        return (value - start) * scale + offset;
    }

    /**
     * Integer.hashCode returns the value itself, so (4, 31, 17) gives (4 + 31) * 17 = 595.
     * Overflow wraps as int arithmetic does.
     */
    public static int hashCombine(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    /**
     * Multiplies before the integer division, which truncates toward zero, so (7, 3, 2, 1) gives
     * 21 / 2 + 1 = 11. A divisor of 0 throws ArithmeticException, and a large product can overflow
     * before it is divided.
     */
    public static int mulDivAdd(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }

    /**
     * A null value throws from hashCode. Otherwise it uses the same formula as the int overload.
     */
    public static int hashCombine(String value, int hash, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }

    /**
     * Unlike the other name tables, this one throws for an unknown level instead of returning
     * "null".
     */
    public static String errorCorrectionName(int level) {
        switch (level) {
            case 1:
                return "L";
            case 2:
                return "M";
            case 3:
                return "Q";
            case 4:
                return "H";
            default:
                throw null;
        }
    }

    /**
     * Unknown values return the four-letter string "null", not a null reference, so a caller's
     * null check will not catch them.
     */
    public static String anchorTypeName(int type) {
        switch (type) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "HORIZONTAL_DIMENSION";
            case 3:
                return "VERTICAL_DIMENSION";
            case 4:
                return "LEFT";
            case 5:
                return "RIGHT";
            case 6:
                return "TOP";
            case 7:
                return "BOTTOM";
            case 8:
                return "BASELINE";
            default:
                return "null";
        }
    }

    public static String registrationStatusName(int status) {
        switch (status) {
            case 1:
                return "ATTEMPT_MIGRATION";
            case 2:
                return "NOT_GENERATED";
            case 3:
                return "UNREGISTERED";
            case 4:
                return "REGISTERED";
            case 5:
                return "REGISTER_ERROR";
            default:
                return "null";
        }
    }

    public static String configStatusName(int status) {
        switch (status) {
            case 1:
                return "OK";
            case 2:
                return "BAD_CONFIG";
            default:
                return "null";
        }
    }

    public static String authStatusName(int status) {
        switch (status) {
            case 1:
                return "OK";
            case 2:
                return "BAD_CONFIG";
            case 3:
                return "AUTH_ERROR";
            default:
                return "null";
        }
    }

    public static String supertypeModeName(int mode) {
        switch (mode) {
            case 1:
                return "SUPERTYPE";
            case 2:
                return "COMMON";
            default:
                return "null";
        }
    }

    public static String flexibilityName(int flexibility) {
        switch (flexibility) {
            case 1:
                return "INFLEXIBLE";
            case 2:
                return "FLEXIBLE_UPPER_BOUND";
            case 3:
                return "FLEXIBLE_LOWER_BOUND";
            default:
                return "null";
        }
    }

    /**
     * Resolves the resource chosen by autoPlayLabelResOf, so an out-of-range mode reads the
     * wifi-only label instead of throwing.
     */
    public static String autoPlayLabelOf(Context context, int mode) {
        int labelRes = autoPlayLabelResOf(mode);
        return context.getResources().getString(labelRes);
    }

    /**
     * Runs the same scan as the other reverse lookups over the 11 menu ordinals. An unmatched
     * width gives 11, whose layout is the dummy.
     */
    public static int menuTypeOf(MovieListAdapter.GridSize gridSize) {
        for (int type : menuTypes()) {
            if (menuViewType(type) == gridSize.width) {
                return type;
            }
        }
        return 11;
    }

    public static int[] menuTypes() {
        return IdRange.range(11);
    }

    /**
     * Ordinals 1 and 3 open with a brace and 2 and 4 with a square bracket. closeBracket and
     * isArrayScope follow the same odd and even split.
     */
    public static char openBracket(int scope) {
        switch (scope) {
            case 1:
                return '{';
            case 2:
                return '[';
            case 3:
                return '{';
            case 4:
                return '[';
            default:
                throw null;
        }
    }

    /**
     * Swaps within each pair: 1 and 2 give 1 and 0, and 3 and 4 give 3 and 2. Even ordinals
     * therefore land on the lower index of their pair.
     */
    public static int bracketIndex(int scope) {
        switch (scope) {
            case 1:
                return 1;
            case 2:
                return 0;
            case 3:
                return 3;
            case 4:
                return 2;
            default:
                throw null;
        }
    }

    public static char closeBracket(int scope) {
        switch (scope) {
            case 1:
                return '}';
            case 2:
                return ']';
            case 3:
                return '}';
            case 4:
                return ']';
            default:
                throw null;
        }
    }

    public static boolean isArrayScope(int scope) {
        switch (scope) {
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return false;
            case 4:
                return true;
            default:
                throw null;
        }
    }

    /**
     * Returns true only for ordinals 3 and 4. Combined with isArrayScope, each of the four
     * ordinals has its own pair of answers.
     */
    public static boolean isSecondHalfScope(int scope) {
        switch (scope) {
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return true;
            default:
                throw null;
        }
    }

    /**
     * Ordinal 1 inflates the home content layout and ordinal 2, whose view type is -1, the dummy
     * layout.
     */
    public static int homeLayout(int type) {
        switch (type) {
            case 1:
                return R.layout.home_content_layout;
            case 2:
                return R.layout.dummy_content_layout;
            default:
                throw null;
        }
    }

    public static int blogLayout(int type) {
        switch (type) {
            case 1:
                return R.layout.blog_content_layout;
            case 2:
                return R.layout.blog_content_header_layout;
            case 3:
                return R.layout.dummy_content_layout;
            default:
                throw null;
        }
    }

    public static int newsLayout(int type) {
        switch (type) {
            case 1:
                return R.layout.news_content_layout;
            case 2:
                return R.layout.dummy_content_layout;
            default:
                throw null;
        }
    }

    /**
     * Ordinals 2 and 3 both inflate the vertical layout and 1 and 4 the normal one, so one layout
     * file serves two view types.
     */
    public static int photoDetailLayout(int type) {
        switch (type) {
            case 1:
                return R.layout.photo_detail_normal_content_layout;
            case 2:
                return R.layout.photo_detail_vertical_content_layout;
            case 3:
                return R.layout.photo_detail_vertical_content_layout;
            case 4:
                return R.layout.photo_detail_normal_content_layout;
            case 5:
                return R.layout.dummy_content_layout;
            default:
                throw null;
        }
    }

    public static int radioLayout(int type) {
        switch (type) {
            case 1:
                return R.layout.radio_content_layout;
            case 2:
                return R.layout.dummy_content_layout;
            default:
                throw null;
        }
    }

    public static int showsLayout(int type) {
        switch (type) {
            case 1:
                return R.layout.shows_content_layout;
            case 2:
                return R.layout.dummy_content_layout;
            default:
                throw null;
        }
    }

    public static int videosLayout(int type) {
        switch (type) {
            case 1:
                return R.layout.videos_content_layout;
            case 2:
                return R.layout.blog_content_header_layout;
            case 3:
                return R.layout.videos_content_layout;
            case 4:
                return R.layout.dummy_content_layout;
            default:
                throw null;
        }
    }

    /**
     * Ordinals 1 and 4 both give the spacer layout and 11 gives the dummy. The rest pick left,
     * right or middle variants of the main, link and other rows.
     */
    public static int menuLayout(int type) {
        switch (type) {
            case 1:
                return R.layout.menu_list_space_layout;
            case 2:
                return R.layout.menu_list_main_item_left_layout;
            case 3:
                return R.layout.menu_list_main_item_right_layout;
            case 4:
                return R.layout.menu_list_space_layout;
            case 5:
                return R.layout.menu_list_link_item_left_layout;
            case 6:
                return R.layout.menu_list_link_item_right_layout;
            case 7:
                return R.layout.menu_list_divider_layout;
            case 8:
                return R.layout.menu_list_other_item_left_layout;
            case 9:
                return R.layout.menu_list_other_item_right_layout;
            case 10:
                return R.layout.menu_list_other_item_middle_layout;
            case 11:
                return R.layout.dummy_content_layout;
            default:
                throw null;
        }
    }

    /**
     * Mode 2 is the wifi-only entry, the default that both reverse lookups fall back to.
     */
    public static int autoPlayLabelRes(int mode) {
        switch (mode) {
            case 1:
                return R.string.emtg_settings_movie_auto_play_entries_auto_play;
            case 2:
                return R.string.emtg_settings_movie_auto_play_entries_wifi_only;
            case 3:
                return R.string.emtg_settings_movie_auto_play_entries_no_auto_play;
            default:
                throw null;
        }
    }

    public static int homeViewType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return -1;
            default:
                throw null;
        }
    }

    /**
     * The header ordinal 2 keeps view type 2, so blogTypeOf can tell headers from content rows by
     * width alone.
     */
    public static int blogViewType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return -1;
            default:
                throw null;
        }
    }

    public static int newsViewType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return -1;
            default:
                throw null;
        }
    }

    public static int photoDetailViewType(int type) {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return -1;
            default:
                throw null;
        }
    }

}
