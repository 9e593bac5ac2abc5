package app.presenter;

import java.util.ArrayList;

import app.config.AppIdentity;
import io.reactivex.functions.Consumer;
import jp.co.jalmevel.emtgapp.api.entities.EmtgWhiteListResponse;
import logging.Logger;

/**
 * White list callbacks. Kind 0 adds the server's entries to the local ones already in AppIdentity
 * (R.array.entries_browse_white_list), matched by host or pattern as the local ones are; kind 1
 * logs the Throwable and leaves the local list.
 */
public final class WhiteListResultHandler implements Consumer<Object> {

    // ❖ Fields ================================================================================================================
    public final int kind;
    public final WhiteListPresenter presenter;

    public WhiteListResultHandler(final WhiteListPresenter presenter, final int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object value) {
        if (this.kind == 0) {
            final ArrayList<String> list = new ArrayList<>(AppIdentity.INSTANCE.whiteList);
            list.addAll(((EmtgWhiteListResponse)value).getWhiteList());
            AppIdentity.setWhiteList(list, false);
        } else {
            Logger.INSTANCE.error("w", "fetchWhiteList onError,, err=" + value);
        }
    }
}
