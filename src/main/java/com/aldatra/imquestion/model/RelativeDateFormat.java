package com.aldatra.imquestion.model;

import com.zalvotia.utils.StringUtils;

/**
 * Relative time text ("N分钟前" …) of a server create_time.
 */
public class RelativeDateFormat {
    public static String formatTime(String createTime) {
        return StringUtils.formatFriendlyTime(createTime);
    }
}
