package x9;

/**
 * A page that plays media: tells whether it has something to play.
 */
public interface MenuRefreshListener {
    boolean isPlayable();
}
