package x9;

/** The screens MainActivity shows over its bottom bar. */
public final class Screen {
    public enum Type {
        INVALID,
        HOME,
        MENU,
        TICKET,
        MY_PAGE
    }
}
