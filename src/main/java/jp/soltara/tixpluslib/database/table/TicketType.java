package jp.soltara.tixpluslib.database.table;

/**
 * Stamp type of a ticket (tickets.stamp_type).
 */
public enum TicketType {
    STAMP(1), SMART(5), QR(6);

    public final int value;

    TicketType(int value) {
        this.value = value;
    }
}
