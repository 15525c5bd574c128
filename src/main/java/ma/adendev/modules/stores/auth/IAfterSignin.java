/*
 * Sign-in callbacks: a completion flag, a sign-out notice, and a picture string.
 */
package ma.adendev.modules.stores.auth;

public interface IAfterSignin {
    public abstract void onComplete(boolean onComplte);

    void signout();

    void picture(String decodedBytes);
}
