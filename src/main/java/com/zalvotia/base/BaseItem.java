package com.zalvotia.base;

import java.io.Serializable;

/**
 * Common type of the app's items, so they can be passed as Intent extras.
 */
public class BaseItem implements Serializable {
}
