/*
 * Callback invoked when the user asks to retry, with no arguments.
 */
package app.cms.common.listeners.web;

public interface OnRetryClickListener {
    void onRetryClick();
}
