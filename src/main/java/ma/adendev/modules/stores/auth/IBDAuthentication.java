/*
 * Contract for sign-in, silent sign-in, sign-out, showing a leaderboard, and loading, reading and
 * submitting a long score.
 */
package ma.adendev.modules.stores.auth;

public interface IBDAuthentication {

    public void startSignInIntent();

    public void signOut();

    public void showLeaderboard();

    public long getRemoteScore();

    public void loadMyRemoteScore();

    public void submitScore(long scoreRonda);

    public void signInSilently(boolean pShowRequest);
}
