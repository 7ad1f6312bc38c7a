/*
 * Declares an empty class with no fields or methods.
 */
package com.ui.activity.base.baidu.push;

public class MyPushMessageReceiver {
}
