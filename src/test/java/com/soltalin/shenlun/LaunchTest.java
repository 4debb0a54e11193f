/*
 * Checks which screen the splash opens. With no saved session it opens login; with a user id and
 * token in preferences it opens the home screen. Each test starts from the cleared session that
 * AppTestSupport's @Before sets.
 */
package com.soltalin.shenlun;

import static org.junit.Assert.assertEquals;

import com.galtato.util.PreferenceUtils;
import com.soltalin.shenlun.activites.HtMainActivity;
import com.soltalin.shenlun.activites.LoginActivity;
import com.soltalin.shenlun.activites.SplashActivity;

import org.junit.Test;

/** The launcher opens login for a new user, the home screen for a saved session. */
public class LaunchTest extends AppTestSupport {

    @Test
    public void newUserLandsOnLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), nextStarted(start(SplashActivity.class)));
    }

    @Test
    public void savedSessionLandsOnMain() throws Exception {
        // Only the two preference keys are set; id 0 and any token are enough.
        PreferenceUtils.saveInt("KEY_USER_ID", 0);
        PreferenceUtils.saveString("KEY_USER_TOKEN", "token");
        assertEquals(HtMainActivity.class.getName(), nextStarted(start(SplashActivity.class)));
    }
}
