package com.aldatra.imquestion;

import com.aldatra.imquestion.activity.MyReleaseActivity;

/**
 * 我的问题: the "我发布的" list of MyReleaseActivity (json/my_question), opened from the old person
 * centre.
 */
public class MyQuestion extends MyReleaseActivity {
}
