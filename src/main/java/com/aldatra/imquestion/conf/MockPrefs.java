/*
 * Wraps one GuidePrefs flag, guide 1, for the home overlay: setHomeMock sets it true and
 * isHomeMockShown reads it.
 */
package com.aldatra.imquestion.conf;

import android.content.Context;

import com.aldatra.imquestion.util.GuidePrefs;

/**
 * Whether the home screen's instruction overlay was dismissed, kept as guide 1 of GuidePrefs.
 */
public class MockPrefs {
    private static final int HOME_MOCK_GUIDE = 1;
    private final Context context;

    private MockPrefs(Context context) {
        this.context = context;
    }

    /**
     * Returns a new wrapper on each call; the state lives in GuidePrefs, so all instances agree.
     */
    public static MockPrefs getInstance(Context context) {
        return new MockPrefs(context);
    }

    public void setHomeMock() {
        GuidePrefs.setGuideShown(context, HOME_MOCK_GUIDE, true);
    }

    public boolean isHomeMockShown() {
        return GuidePrefs.isGuideShown(context, HOME_MOCK_GUIDE);
    }
}
