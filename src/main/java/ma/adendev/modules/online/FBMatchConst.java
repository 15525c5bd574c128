/*
 * Gathers database path segments, timeouts, event codes and mutable global flags for the online
 * code. The path strings and event codes are final. The flags, database refs and timeouts are
 * plain static fields, so any class can change them at run time and every reader sees the new
 * value. NetworkUtil reads FB_INTERNET_CHECK_ENABLE to decide whether to check at all and
 * FB_INTERNET_TIMEOUT to bound its lookup.
 */
package ma.adendev.modules.online;

public class FBMatchConst {
    public static boolean enableMatchingTimeout;
    /**
     * Every path constant except CUSTOM_ROOM_ID begins with a slash.
     */
    public static final String CUSTOM_ROOM_ID = "CustomRoomID";
    public static final String PLAYER_ROOT = "/PlayerRoot";
    public static final String PLAYER_ROOT_ANONYM = "/PlayerAnonymous";
    public static final String ROOM_ID = "/RondaRooms";
    public static final String GAMES_STAT = "/GameStat";
    public static final String GAMES_MOVES = "/GameMoves";
    public static final String GAMES_TIMEOUT = "/GamesTimeout";
    public static final String GAMES_USER_LEFT = "/GamesUserLeft";
    public static final String GAMES_REPLAYED = "/GamesReplayed";
    public static final String GAMES_MATCHED = "/GamesMatched";
    public static final String GAMES_NO_OPPONENT="/GamesNoOpponent";
    public static final String PLAYERS_ROOT_ID="/Players";


    public static enum FBMoveAction {
        TIMEOUT,
        EXIT,
        ULEFT, // user left
        ILEFT; // I left
    }

    /**
     * FBConnected and internetConnected start true, enableDBPlayers starts false, and both
     * database refs stay null until something assigns them.
     */
    public static boolean FBConnected = true;
    public static boolean enableDBPlayers = false;
    public static String databaseRef;
    public static String databaseRefPlayers;
    public static boolean internetConnected = true;
    /**
     * When set to false, NetworkUtil.isNetworkAvailable returns true without querying the
     * connectivity service or doing the lookup.
     */
    public static boolean FB_INTERNET_CHECK_ENABLE = true;

    public static long FB_MATCHING_TIMEOUT = 10000l;
    public static long FB_PLAY_TIMEOUT = 15000l;
    public static long FB_USER_LEFT_TIMEOUT = 10000l;
    /**
     * NetworkUtil passes this to Future.get with TimeUnit.MILLISECONDS, so the default 2000 waits
     * at most two seconds.
     */
    public static long FB_INTERNET_TIMEOUT = 2000;
    public static long FB_USER_TOOK_TIME_TIMEOUT = 17000l;


    /**
     * Event codes run from 0 to 10 with no gaps or repeats, so each value names a single event.
     */
    public static final int FB_EVENT_REFRESH = 0;
    public static final int FB_EVENT_MESSAGE = 1;
    public static final int FB_EVENT_TIMEOUT = 2;
    public static final int FB_EVENT_USER_TOOK_TIME = 3;
    public static final int FB_EVENT_USER_IS_BACK = 4;
    public static final int FB_EVENT_IS_ME_HERE = 5;
    public static final int FB_EVENT_USER_LEFT = 6;
    public static final int FB_EVENT_I_LEFT = 7;
    public static final int FB_EVENT_USER_EXIT = 8;
    public static final int FB_EVENT_USER_TIMEOUT = 9;
    public static final int FB_EVENT_IS_CONNECTED = 10;
}
