/*
 * Sends the push token to the registration call on an io thread. The token is stored in
 * AppPreferences only when the response's return code is "1". Errors are logged through Timber and
 * nothing is stored.
 */
package m9;

import android.content.Context;

import app.config.AppIdentity;
import app.data.AppPreferences;
import app.data.ContentRepository;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Registers the push token with the server (common/v1/push/regist) and keeps it once the server
 * has it.
 */
public final class TokenSender {

    public void sendToken(Context context, ContentRepository service, String token) {
        // The application context is used so the callback, which can run after the caller is gone,
        // holds no activity.
        final Context appContext = context.getApplicationContext();
        service.api.getRegistrationResponse("1.3.0", AppIdentity.getAid(), AppIdentity.INSTANCE.hashedUid, "",
                        "174", "156", "android", token, "json")
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if ("1".equals(response.getReturnCode())) {
                        new AppPreferences(appContext).storeFcmToken(token);
                    }
                }, error -> Timber.e(error.toString()));
    }
}
