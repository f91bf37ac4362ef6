/*
 * Drives StartActivity's three launch paths on a fresh app. A first run shows the guide, whose
 * button starts Login. Once the guide is marked shown, the start image appears and, after a delay,
 * Login opens for a signed-out user, while saved credentials are sent to the backend and lead to
 * the home screen.
 */
package com.aldatra.imquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.util.GuidePrefs;
import com.aldatra.imquestion.view.GuideView;

import org.junit.Test;

import java.time.Duration;

/** Launch with the first-run guide, then the start image and the jump by sign-in state. */
public class LaunchJobTest extends JobTestBase {

    @Test
    public void firstRunShowsTheGuideWhoseButtonGoesToLogin() {
        StartActivity start = open(StartActivity.class);
        assertEquals(View.VISIBLE, start.findViewById(R.id.rl_guide).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.iv_start).getVisibility());
        // The guide view is the first child of the rl_guide container, so its button is found
        // through that container.
        GuideView guide = (GuideView) ((android.view.ViewGroup) start.findViewById(R.id.rl_guide)).getChildAt(0);
        guide.findViewById(R.id.rl_guide_button).performClick();
        follow(start, Login.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void laterRunShowsTheStartImageThenLoginWhenSignedOut() {
        GuidePrefs.setGuideShown(app(), 2, true);
        StartActivity start = open(StartActivity.class);
        assertEquals(View.VISIBLE, start.findViewById(R.id.iv_start).getVisibility());
        // Together with the next idle, this pins the jump to between 900 and 1100 ms of looper
        // time after the start image appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(null, shadowOf(start).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        follow(start, Login.class);
    }

    @Test
    public void laterRunSignsTheSavedUserInAgainAndOpensHome() {
        backend.addUser("13800000001", "abc12345", "老王", 0);
        UserSession session = UserSession.getInstance(app());
        session.saveCredentials("{\"id\":" + backend.userId("13800000001") + ",\"phone\":\"13800000001\"}", "abc12345");
        GuidePrefs.setGuideShown(app(), 2, true);
        StartActivity start = open(StartActivity.class);
        // The name is only in the backend's record, not in the saved JSON, so seeing it proves the
        // sign-in reply arrived.
        waitUntil("the sign-in reply", () -> "老王".equals(session.getUser().getName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        NewHomeActivity home = follow(start, NewHomeActivity.class);
        assertTrue(home.config.isLoggedIn());
    }
}
