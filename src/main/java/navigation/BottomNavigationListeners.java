package navigation;

/** Listeners attached to the bottom navigation bar. */
public final class BottomNavigationListeners {
    public interface Listener {
    }
}
