package com.ui.listener;

/**
 * Shake detection hook; FrendsListFragment keeps a field of this type and never sets it.
 */
public class ShakeListener {
}
