package app.data;

/** Shows the messages of a purchase or restore: errors, and information such as nothing to restore. */
public interface ReceiptListener {
    void onErrorMessage(int stringId);

    void onInfoMessage(int stringId);
}
