/*
 * Holds shared constants in an interface, so every field is implicitly public, static and final.
 * The groups are asset file names, date and time patterns, durations, activity request codes,
 * score values, layer tags, message type codes and menu ids. Several values are chained from
 * scoreRonda, so changing it changes score labels and two layer tags as well.
 */
package ma.adendev.modules.utils;

import java.util.ArrayList;
import java.util.List;

public interface RondaGameConstantes {
    public static final String RONDA_GPG_WINNING_EVENT = "YOUR_GPG_WINNING_EVENT_ID";
    public static final String BTN_NEWGAME = "btn_newgame.png";
    public static final String BTN_PREFERENCES = "btn_preferences.png";
    public static final String IMG_SABBOURA = "sabboura.png";
    public static final String IMG_LAST_DISPATCH = "_lastdispatch.png";
    public static final String IMG_MISSA_BROOM = "_broom.png";
    public static final String IMG_SCORE_TOP = "score-top.png";
    public static final String IMG_SCORE_BOTTOM = "score-bottom.png";
    public static final String IMG_WOOD = "wood-dialog.png";
    public static final String IMG_CAFARDS="cafards.png";
    public static final String IMG_DARBA_ONE="darba_one.png";
    public static final String IMG_DARBA_NUMBER1="number1.png";
    public static final String IMG_DARBA_NUMBER2="number2.png";
    public static final String IMG_DARBA_NUMBER3="number3.png";
    public static final String CLOUD_PNG = "cloud.png";
    public static final String T_ZERO = "0";
    public static final String T_HIGH_ZEROS = "0123";
    public static final String REMOTE_0 = "remote_0";
    public static final String BONUS_TRINGA_PNG = "bonus-tringa.png";
    public static final String BONUS_RONDA_PNG = "bonus-ronda.png";
    public static final String USED_VERSO = "UsedVerso";
    public static final String R_ACCOUNT_SESSION = "R_ACCOUNT_SESSION";
    public static final String BG_PLAYER_NAME_TOP = "bg_playername_remote.png";
    public static final String BG_PLAYER_NAME_BOTTOM = "bg_playername_local.png";

    /**
     * DATE_FORMAT has no separators and puts the day first, while DATE_FORMAT_NORM puts the year
     * first with dashes; the two patterns are not interchangeable when parsing stored values.
     */
    public static final String DATE_FORMAT = "ddMMyyyy";
    public static final String DATE_FORMAT_NORM = "yyyy-MM-dd";
    public static final String DATE_TIME_FORMAT_NORM = "dd-MM-yyyy HH:mm:ss";
    public static final String TIME_FORMAT = "HH:mm:ss";
    public static final String REWARD_CARDS = "RewardCards";
    public static final String REWARD_DATE = "RewardDate";
    public static final float DURATION_DROP = 0.5f;
    public static final float DURATION_SUIVI = 0.5f;
    public static final float DURATION_CHATTABA = 0.5f;
    public static final float DURATION_DISPATCH = 0.2f;
    public static final float DURATION_POCKET = 0.5f;
    public static final float SPEED_WINNER_BLOCK = 0.8f;
    /**
     * The request codes 9001, 9004, 10000, 10001, 10002 and 5001 are all distinct, so a result
     * handler can tell which request a result answers; any new code must avoid these values.
     */
    public static final int RC_SIGN_IN = 9001;
    public static final int RC_LEADERBOARD_UI = 9004;
    public static final int RC_SELECT_PLAYERS=10000;
    public static final int RC_INVITATION_INBOX = 10001;
    public static final int RC_WAITING_ROOM = 10002;
    public static final int RC_UNUSED = 5001;
    // Request codes for the Activities that we require a result from.

    public static final int PLAYER_RECT_WIDTH = 250;
    public static final int PLAYER_RECT_HEIGHT = 42;
    /**
     * This is a plain literal, unlike the labels below, so it keeps saying "+1" even if scoreMissa
     * changes.
     */
    public static final String MISSA_PLUS_1 = "Missa: +1";
    /**
     * Scores derive from scoreRonda. With scoreRonda = 1: scoreTringa = 1 + 4 = 5, scoreMissa = 1
     * + 0 = 1, scoreDarba = 1, scoreDarbaTaawida1 = 5, scoreDarbaTaawida2 = 1 + 9 = 10, and
     * table9a3a = 5.
     */
    public static final Integer scoreRonda = 1;
    public static final Integer scoreTringa = scoreRonda + 4;
    public static final Integer scoreMissa = scoreRonda + 0;
    public static final Integer scoreDarba = scoreMissa;
    public static final Integer scoreDarbaTaawida1 = scoreTringa;
    public static final Integer scoreDarbaTaawida2 = scoreRonda + 9;
    public static final Integer table9a3a = scoreDarbaTaawida1;
    /**
     * The numbers are joined in when the interface is initialized, giving "DARBA: +1", "ZIDEK: +5"
     * and "ZIDEK HADI: +10"; the text after each plus follows scoreRonda.
     */
    public static final String DARBA_PLUS_1 = "DARBA: +" + scoreDarba;
    public static final String DARBA_PLUS_5 = "ZIDEK: +" + table9a3a;
    public static final String DARBA_PLUS_10 = "ZIDEK HADI: +" + scoreDarbaTaawida2;
    // LAYERS
    public static final Integer RONDA_TAG_LAYER_BG = 0;
    /**
     * Layer tags run from 0 to 9 with no gaps, but TABLE takes scoreDarba (1) and CARDBACK takes
     * table9a3a (5) instead of literals. Raising scoreRonda to 2 would make TABLE 2 and CARDBACK
     * 6, so they would collide with PNAME and TOP.
     */
    public static final Integer RONDA_TAG_LAYER_TABLE = 0 + scoreDarba;
    public static final Integer RONDA_TAG_LAYER_PNAME = 0 + 2;
    public static final Integer RONDA_TAG_LAYER_SCORE = 0 + 3;
    public static final Integer RONDA_TAG_LAYER_BONUS = 0 + 4;
    public static final Integer RONDA_TAG_LAYER_CARDBACK = 0 + table9a3a;
    public static final Integer RONDA_TAG_LAYER_TOP = 0 + 6;
    public static final Integer RONDA_TAG_LAYER_MENU = 0 + 7;
    public static final Integer RONDA_TAG_LAYER_TOP_GS = 0 + 8;
    public static final Integer RONDA_TAG_LAYER_REPLAY = 0 + 9;

    // GSERVICES CONSTANT
    public static final int RONDA_GSERVICES_START_GAME = 0;
    /**
     * These codes run from 0 to 16 with no repeats, so each value identifies a single entry; a new
     * code needs the next free number.
     */
    public static final int RONDA_GSERVICES_NEW_DISPATCH = 1;
    public static final int RONDA_GSERVICES_GAME_OVER = 2;
    public static final int RONDA_GSERVICES_CARD_TOUCHED = 3;
    public static final int RONDA_GSERVICES_CARD_C_TOUCHED = 4;
    public static final int RONDA_GSERVICES_DISPATCH_COMPLETED = 5;
    public static final int RONDA_GSERVICES_DISPATCH_COMPLETED_DEPREC = 6;
    public static final int RONDA_GSERVICES_PLAYER_DISCONNECTED = 7;
    public static final int RONDA_GSERVICES_MOUL_RONDA = 8;
    public static final int RONDA_GSERVICES_YOU_CAN_TAKE_IT_NOW = 9;
    public static final int RONDA_GSERVICES_VERSION_CODE_D = 10;
    public static final int RONDA_GSERVICES_SEND_CHAT_MSG = 11;
    public static final int RONDA_GSERVICES_ASK_REPLAY = 12;
    public static final int RONDA_GSERVICES_ASK_START_GAME = 13;
    public static final int RONDA_GSERVICES_HEY_DISPATCH = 14;
    public static final int RONDA_GSERVICES_USER_LEFT = 15;
    public static final int RONDA_GSERVICES_I_M_HERE = 16;

    // MENU CONSTANT
    public static final int MENU_RESET = 0;
    /**
     * Menu ids are offsets from MENU_RESET: 0, 1 and 2.
     */
    public static final int MENU_QUIT = MENU_RESET + 1;
    public static final int MENU_CONNECT = MENU_RESET + 2;
    // BACKGROUND
    public static final String DEFAULT_IMG_BG = "bg_tapis_1.png";


    /**
     * Being an interface field, this is a single static final list shared by every user. Only the
     * reference is fixed, so its contents can still be added to or cleared from anywhere.
     */
    public static List<String> testDevices = new ArrayList<>();
}
