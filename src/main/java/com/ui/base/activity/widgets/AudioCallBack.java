/*
 * Abstract hooks for a press and its release, with the release carrying the held duration.
 */
package com.ui.base.activity.widgets;

public abstract class AudioCallBack {
    public abstract void    onPress();
    public abstract void    onUpPress(long duration);
}
