package app.listener;

/** A page that hears when the network comes and goes. */
public interface NetworkStateListener {
    default void onNetworkConnected() {
    }

    default void onNetworkDisconnected() {
    }
}
