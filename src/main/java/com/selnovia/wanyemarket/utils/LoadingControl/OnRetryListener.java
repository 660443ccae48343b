/*
 * Called by LoadingController when its network-error overlay is tapped.
 */
package com.selnovia.wanyemarket.utils.LoadingControl;

public interface OnRetryListener {
    void onRetry();
}
