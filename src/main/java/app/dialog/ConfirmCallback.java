/*
 * Receives the outcome of the consent dialogs' Agree and Cancel buttons.
 */
package app.dialog;

public interface ConfirmCallback {
    void onConfirm();
    void onCancel();
}
