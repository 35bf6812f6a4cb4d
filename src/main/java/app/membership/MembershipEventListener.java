/*
 * Callback with success and failure outcomes plus a dismiss notice.
 */
package app.membership;

public interface MembershipEventListener {
    void onSuccess();
    void onFailure();
    void onDismiss();
}
