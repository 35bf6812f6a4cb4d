/*
 * Two-outcome callback: one method for success, one for failure.
 */
package app.membership;

public interface MembershipCallback {
    void onSuccess();
    void onFailure();
}
