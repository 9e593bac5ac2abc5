/*
 * Checks two behaviours of AppIdentity under Robolectric with a plain Application: an aid made
 * again stays the same, and normalizeUrl adds an app parameter to a URL.
 */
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
        // With aid blanked, getAid must produce the same value again and leave the hashed uid
        // unchanged.
        AppIdentity.INSTANCE.aid = "";
        assertEquals(aid, AppIdentity.getAid());
        assertEquals(uid, AppIdentity.INSTANCE.hashedUid);
    }

    @Test
    public void normalizeUrlAddsAppToAnExistingQuery() {
        // app is joined with & after an existing query, goes before any #fragment, and starts a
        // query with ? when there is none.
        assertEquals("https://a.example/p?id=1&app", AppIdentity.normalizeUrl("https://a.example/p?id=1"));
        assertEquals("https://a.example/p?id=1&app#top", AppIdentity.normalizeUrl("https://a.example/p?id=1#top"));
        assertEquals("https://a.example/p?app", AppIdentity.normalizeUrl("https://a.example/p"));
    }
}
