package listing;

/**
 * A page told when the network comes back or goes away.
 */
public interface NetworkStateListener {
    void onNetworkConnected();

    void onNetworkDisconnected();
}
