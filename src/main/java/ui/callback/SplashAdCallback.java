/*
 * Callback interface with three no-argument notifications: confirm, cancel and reset.
 */
package ui.callback;

public interface SplashAdCallback {
    void onConfirm();

    void onCancel();

    void onReset();
}
