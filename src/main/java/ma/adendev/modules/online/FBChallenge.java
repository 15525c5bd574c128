/*
 * Holds one challenge record as private fields with plain getters and setters and no logic of its
 * own: a moves reference and its date string, an owner, three values about a second player, and
 * two flags. Every setter stores the value as given, with no checks, so null or empty strings pass
 * through unchanged and a getter returns exactly what was last set.
 */
package ma.adendev.modules.online;

public class FBChallenge {

    private String gameMovesRef;
    /**
     * Both flags start false: matched by this initializer, ignored by the default for an unset
     * boolean.
     */
    private boolean matched = false;
    /**
     * Kept as a String, so its format is whatever the caller writes; nothing here parses it.
     */
    private String gameMovesDate;
    private String owner;
    private String player2Id;
    private String player2Name;
    /**
     * Stored and returned as given; nothing here encodes or decodes it.
     */
    private String player2PicEnc;
    private boolean ignored;

    public String getGameMovesRef() {
        return gameMovesRef;
    }

    public void setGameMovesRef(String gameMovesRef) {
        this.gameMovesRef = gameMovesRef;
    }

    public boolean isMatched() {
        return matched;
    }

    public void setMatched(boolean matched) {
        this.matched = matched;
    }

    public String getGameMovesDate() {
        return gameMovesDate;
    }

    public void setGameMovesDate(String gameMovesDate) {
        this.gameMovesDate = gameMovesDate;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwner() {
        return this.owner;
    }

    public String getPlayer2Id() {
        return player2Id;
    }

    public void setPlayer2Id(String player2Id) {
        this.player2Id = player2Id;
    }

    public String getPlayer2Name() {
        return player2Name;
    }

    public void setPlayer2Name(String player2Name) {
        this.player2Name = player2Name;
    }

    public String getPlayer2PicEnc() {
        return player2PicEnc;
    }

    public void setPlayer2PicEnc(String player2PicEnc) {
        this.player2PicEnc = player2PicEnc;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    public boolean isIgnored() {
        return ignored;
    }
}
