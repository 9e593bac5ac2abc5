package app.config;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppIdentityTest {

    @Test
    public void regeneratingTheAidKeepsTheUid() {
        AppIdentity.setUid("device-1");
        String uid = AppIdentity.INSTANCE.hashedUid;
        String aid = AppIdentity.INSTANCE.aid;
        AppIdentity.INSTANCE.aid = "";
        assertEquals(aid, AppIdentity.getAid());
        assertEquals(uid, AppIdentity.INSTANCE.hashedUid);
    }
}
