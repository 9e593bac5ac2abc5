package app.home;

import java.io.Serializable;

/**
 * A row of the list adapters.
 */
public class BaseListItem implements Serializable {
}
