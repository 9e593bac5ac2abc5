package app.view;

/**
 * How a list shows its rows: hidden, sliding in on first display, or shown as they are.
 */
public enum AnimationMode {
    INVISIBLE,
    VISIBLE_FIRST_ANIME,
    VISIBLE_NO_ANIME
}
