/*
 * Stand-in for Tencent IM SDK's element kinds (com.tencent.TIMElemType): the ones the app names.
 */
package com.tencent;

public enum TIMElemType {
    Text,
    Custom,
    GroupSystem
}
