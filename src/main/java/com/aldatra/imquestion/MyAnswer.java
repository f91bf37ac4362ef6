package com.aldatra.imquestion;

import com.aldatra.imquestion.activity.MyServiceActivity;

/**
 * 我的回答: the "我服务的" list of MyServiceActivity (json/my_answer), opened from the old person
 * centre.
 */
public class MyAnswer extends MyServiceActivity {
}
