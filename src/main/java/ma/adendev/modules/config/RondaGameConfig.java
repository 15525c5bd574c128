/*
 * Holds the game's settings in one lazily created shared object. The constructor sets defaults:
 * three-entry label arrays, a pool of CPU opponent names, ad and display flags, and score limits.
 * init(SharedPreferences) then overrides table, level, score, card type and effects from saved
 * preferences. init(SharedPreferences, String) makes sure player ids and a player name are stored,
 * and picks the top player's name for the given screen. Remote-setting values are applied through
 * setters, and several getters replace an unset or non-positive value with a default when read.
 * Small helpers open a store listing, check external storage and keep the system bars hidden.
 */
package ma.adendev.modules.config;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class RondaGameConfig {
    public static final String ONLINE_DB_REF = "ONLINE_DB_REF";
    public static final String ONLINE_DB_REF_V2 = "ONLINE_DB_REF_V2";
    public static final String ONLINE_DB_REF_PLAYERS = "ONLINE_DB_REF_PLAYERS";
    public static final String STORAGE_IMG_DB_REF = "STORAGE_IMG_DB_REF";
    public static final String RewardVideoConfig = "RewardVideoConfig";
    /**
     * Comma-separated fallback used by setCPUNames when it receives null or blank text; it is
     * shorter than the list the constructor installs.
     */
    private static final String DEFAULT_CPU_NAMES = "Larbi,Hmida,Ali,Amine,Jack,Antonio,Saleh,Nabil";
    public static final String VERSOONE_PREFIX = "versoone_";
    public static final String VERSOMORE_PREFIX = "versomore_";
    public static final String VERSOLAST_PREFIX = "versolast_";
    public static final String VERSO_FILE_NAMES_DIR = "versoFileNamesDir";
    private final String TAG = "RondaGameConfig";
    /**
     * Set on the first getInstance call; the constructor is private, so that call is the only way
     * to obtain an object.
     */
    private static RondaGameConfig instance;
    public String backgroundImg;
    public String bottomPlayerName;
    public String topPlayerName;
    /**
     * Pool from which init(SharedPreferences, String) picks the top player's name; setCPUNames
     * replaces the whole array.
     */
    public String[] hsCPUNames;
    public boolean soundEffect;
    public boolean cafardEffect;
    public byte[] seasonCartaBytesOne;
    public byte[] seasonCartaBytesMor;
    public byte[] seasonCartaBytesLst;
    public String verso_carte;
    public String verso_more;
    public String verso_last;
    /**
     * Filled from the string preference "level_cat", defaulting to 3.
     */
    public Integer systemLevel;
    public Integer typecarta;
    /**
     * Starts at 20 and is then overwritten by init from the string preference "maxscore_cat".
     */
    public int maxScore;
    public Integer languagec;
    /**
     * Each label array below has three variants at indexes 0 to 2, in the same order in every
     * array.
     */
    public String[] slScore;
    public String[] slYouPlayer;
    public String[] slOthPlayer;
    public String[] slYou;
    public String[] slHwa;
    public String[] slYouLose;
    public String[] slYouWin;

    public static final String FB_ONLINE_ENABLED = "OnlineEnabledV2";
    public static final String FB_AD_INTERVAL = "AdInterval";
    public static final String FB_AD_INTERVAL_CPU = "AdIntervalCPU";
    public static final String FB_ONLINE_REWARD_ENABLED = "OnlineRewardedAdEnabled";
    public static final String FB_ONLINE_REWARD_AD_ID = "OnlineRewardedAdId";
    public static final String FB_ONLINE_REWARD_TEST_AD_ID = "OnlineRewardedTestAdId";
    public static final String FB_YODO1_TIMER = "YODO1_TIMER";
    public static final String FIREBASE_AUTH = "FirebaseAuth";
    public static final String FIREBASE_AUTH_YOUNG = "FirebaseAuthYoung";
    public static final String GPG_AUTH = "GPGAuth";
    public static final String ONLINE_FB_ENABLE_DB_PLAYERS = "FB_ENABLE_DB_PLAYERS";
    public static final String ONLINE_FB_USER_LEFT_TIMEOUT = "OnlineUserLeftTimeout";
    public static final String ONLINE_FB_PLAY_TIMEOUT = "OnlinePlayTimeout";
    public static final String ONLINE_FB_USER_TOOK_TIME_TIMEOUT = "OnlineUserTookTimeTimeout";
    public static final String ONLINE_FB_MATCHING_TIMEOUT = "OnlineMatchingTimeout";
    public static final String ONLINE_FB_ENABLE_MATCHING_TIMEOUT = "OnlineEnableMatchingTimeoutV2";
    public static final String ONLINE_FB_INTERNET_CHECK_ENABLE = "OnlineCheckInternetEnable";
    public static final String ONLINE_FB_INTERNET_TIMEOUT = "OnlineInternetTimeout";
    public static final String FB_SCORE_WIN = "ScoreWin";
    public static final String FB_SCORE_DRAW = "ScoreDraw";
    public static final String FB_SCORE_LOSE = "ScoreLose";
    public static final String ENABLE_DATABASE = "EnableDatabase";

    public static final String SEASON_DESIGN = "SeasonDesign";
    public static final String ADS_RANDOM = "ads_random";
    public static final String ADS_RONDADEAL = "ads_rondadeal";
    public static final String ADS_ONOPEN = "ads_onopen";
    public static final String ADS_INVITEOPEN = "ads_inviteopen";
    public static final String ADS_SEEINVITEOPEN = "ads_seeinviteopen";
    public static final String ADS_SCORESOPEN = "ads_scoresopen";
    public static final String ADS_QUICKOPEN = "ads_quickopen";
    public static final String ADS_9A3A = "ads_9a3a";
    public static final String SHOW_HISTORIC = "show_historic";
    public static final String HISTORIC_BTN_NEW = "historic_btn_new";
    public static final String SHOW_NIL_MATCH = "show_nil_match";
    public static final String UPGRADE_VERSION = "upgrade_version";
    public static final String FORCE_UPGRADE = "force_upgrade";
    public static final String SEND_CHAT = "send_chat";
    private Set<String> cartasDesign;
    private boolean upgradeVersion;
    private boolean forceUpgrade;
    /**
     * The long settings below start at 0 because the constructor does not set them; some getters
     * turn that 0 into a default.
     */
    private long adInterval;
    private long adIntervalCPU;
    private long scoreWin;
    private long scoreDraw;
    private long scoreLose;
    private long timeWaitReplay;
    private boolean sendChat;
    private boolean ads9a3a;
    private boolean adsOnopen;
    private boolean adsRondadeal;
    private boolean showHistoric;
    private boolean showNILMatch;
    private boolean historicBtnNew;
    private boolean adsInviteOnopen;
    private boolean adsSeeInviteOnopen;
    private boolean adsScoresOnopen;
    private boolean adsQuickOnopen;
    /**
     * Boxed so a caller can pass null through setAdsRandom; getAdsRandom repairs null or
     * non-positive values.
     */
    private Long adsRandom;

    /**
     * Formats as two-digit day, two-digit month and four-digit year, joined by hyphens.
     */
    public SimpleDateFormat df;
    public Integer nbOpponents;
    public Integer nbOppConfigured;

    private RondaGameConfig() {
        df = new SimpleDateFormat("dd-MM-yyyy", Locale.FRANCE);
        // The chained assignment gives both counts the same starting value of 3.
        nbOppConfigured = nbOpponents = 3;
        languagec = 1;
        slScore=new String []{"7tal   ->   ","gol a   ->   ","SCORE TO   ->   "};
        slYouPlayer=new String[]{"nta+sa7bek","tu+amigo","you+friend"};
        slOthPlayer=new String[]{"lakhrine","otros","others"};
        slYou=new String[]{"nta","usted","you"};
        slHwa=new String[]{"Sadik","Amigo","Friend"};
        slYouLose=new String[]{"khserti","tu pierdes","you lose"};
        slYouWin=new String[]{"rbe7ti","tu ganas","you win"};
        sendChat = false;
        ads9a3a = false;
        adsOnopen = false;
        adsRondadeal = false;
        showHistoric = false;
        showNILMatch = true;
        historicBtnNew = true;
        adsInviteOnopen = false;
        adsSeeInviteOnopen = false;
        adsScoresOnopen = false;
        adsQuickOnopen = false;
        // Same value that getAdsRandom falls back to, so the first read and a repaired read agree.
        adsRandom = 5L;
        typecarta = 1;
        hsCPUNames = new String[]{
                "Abderraouf", "Sekina", "Noam", "Chafiq", "Najiba", "Sofia", "Homam", "Sawsana", "Hicham", "Imdad", "Aouatif", "Faissal", "Moughith", "Batoul", "Faousi",
                "Diyaeddine", "Aliaa", "Hachimi", "Fadila", "Kenza", "Assia", "Jamaleddine", "Raneda", "Rayan", "Leila", "Mahdi", "Naima", "Yasmine", "Ali", "Hachem",
                "Ouajiha", "Sofiane", "Malika", "Amine", "Ouissal", "Sabira", "Ahmed", "Yassine", "Mounif", "Najoua", "Ilyes", "Tahsine", "Zainab", "Farid", "Rachad",
                "Taissir", "Ismail", "Mawlouda", "Amane", "Yousra", "Abdelmouqaddim", "Nawal", "Tijani", "Rachida", "Abdelrafour", "Imrane"
        };
        // Effects start off here, but both branches of init(SharedPreferences) turn them on unless
        // a saved preference says otherwise.
        soundEffect = false;
        cafardEffect = false;
        maxScore = 20;
    }

    /**
     * Later calls return the same object, so values loaded by init stay visible to every caller
     * that uses getInstance.
     */
    public static RondaGameConfig getInstance() {
        if(instance == null) {
            instance = new RondaGameConfig();
        }
        return instance;
    }

    /**
     * Must run before the level, score, card type and card-back fields are read, since the
     * constructor leaves systemLevel and the card-back names null.
     */
    public void init(SharedPreferences sharedPref) {
        if (sharedPref!=null) {
            backgroundImg = sharedPref.getString("background_pic", "bg_tapis_1.png");
            // Only the five known table images are accepted; any other saved value, for example
            // "bg_tapis_9.png", falls back to the first image.
            if(!backgroundImg.equals("bg_tapis_1.png") &&
                    !backgroundImg.equals("bg_tapis_2.png") &&
                    !backgroundImg.equals("bg_tapis_3.png") &&
                    !backgroundImg.equals("bg_tapis_4.png") &&
                    !backgroundImg.equals("bg_tapis_5.png")) {
                backgroundImg = "bg_tapis_1.png";
            }
            // These preferences are stored as strings, so they are parsed; a non-numeric saved
            // value makes Integer.parseInt throw NumberFormatException.
            systemLevel = Integer.parseInt(sharedPref.getString("level_cat","3"));
            maxScore = Integer.parseInt(sharedPref.getString("maxscore_cat","20"));
            soundEffect = sharedPref.getBoolean("sound_effect",true);
            cafardEffect = sharedPref.getBoolean("cafard_effect",true);
            typecarta = Integer.parseInt(sharedPref.getString("typecarta","1"));
        } else {
            backgroundImg = "bg_tapis_1.png";
            systemLevel = 3;
            maxScore = 20;
            typecarta = 1;
            soundEffect = true;
            cafardEffect = true;
        }
        // Card-back names always use index 1, giving "verso_1.png", "versomore_1.png" and
        // "versolast_1.png" whatever typecarta holds.
        verso_carte = "verso_"+1+".png";
        verso_more = "versomore_"+1+".png";
        verso_last = "versolast_"+1+".png";
    }

    /**
     * Builds a 12-character name: "G_" followed by 10 characters drawn from a 61-character
     * alphabet. init(SharedPreferences, String) relies on the "G_" prefix to recognise such names.
     */
    public static String genRandomName() {
        StringBuilder sb = new StringBuilder(10);
        sb.append("G_");
        String AB = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvxyz";
        for (int i = 0; i < 10; i++) {
            // Math.random() is in [0, 1), so the product truncates to an index from 0 to 60 and
            // never goes out of range.
            sb.append(AB.charAt((int) (AB.length() * Math.random())));
        }
        return sb.toString();
    }

    /**
     * Returns a fresh random UUID in its 36-character text form.
     */
    public static String genRandom() {
        return UUID.randomUUID().toString();
    }

    /**
     * Returns the stored game id. When the key is missing (read as the sentinel "NULL"), it copies
     * "player_id_generated" into it and saves it. If that key is also missing, the literal "NULL"
     * is both stored and returned. Returns null when no preferences are given.
     */
    public String getGamePlayerId(SharedPreferences sharedPref) {
        String playerId = null;
        if(sharedPref != null) {
            playerId = sharedPref.getString("player_game_id","NULL");
            if("NULL".equals(playerId)) {
                playerId = sharedPref.getString("player_id_generated","NULL");
                // apply() saves in the background, so the returned id is ready before the write is
                // done.
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("player_game_id", playerId);
                editor.apply();
            }
        }
        return playerId;
    }

    /**
     * Same lookup and copy-on-miss as getGamePlayerId, but for the id kept under
     * "player_fauth_id"; the two ids start out equal.
     */
    public String getFAuthPlayerId(SharedPreferences sharedPref) {
        String playerId = null;
        if(sharedPref != null) {
            playerId = sharedPref.getString("player_fauth_id","NULL");
            if("NULL".equals(playerId)) {
                playerId = sharedPref.getString("player_id_generated","NULL");
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("player_fauth_id", playerId);
                editor.apply();
            }
        }
        return playerId;
    }
    

    /**
     * Resets the game id, the auth id and the display name to the generated values, discarding any
     * name the player set.
     */
    public void resetPlayerNameId(SharedPreferences sharedPref) {
        if(sharedPref == null) {
            return;
        }
        // get player ids
        String SPlayerGameId = sharedPref.getString("player_id_generated", RondaGameConfig.genRandom());
        String SPlayerGameName = sharedPref.getString("player_name_generated", RondaGameConfig.genRandomName());

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("player_game_id", SPlayerGameId);
        editor.putString("player_fauth_id", SPlayerGameId);
        editor.putString("player_name", SPlayerGameName);
        editor.apply();
    }

    /**
     * The two id lookups run before the null check because each one handles null preferences
     * itself.
     */
    public void init(SharedPreferences sharedPref, String screen) {
        getGamePlayerId(sharedPref);
        getFAuthPlayerId(sharedPref);
        if(sharedPref!=null) {
            bottomPlayerName = sharedPref.getString("player_name", "Guest");
            // "Guest" is the default for a missing name; in that case the generated name, or a new
            // random one, is saved as the player's name.
            if("Guest".equals(bottomPlayerName)) {
                bottomPlayerName = sharedPref.getString("player_name_generated", RondaGameConfig.genRandomName());
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("player_name", bottomPlayerName);
                editor.apply();
            }
            // Copies the saved session value, default "1", into BDGameConfig.accountSession.
            BDGameConfig.accountSession = sharedPref.getString("R_ACCOUNT_SESSION","1");
        }
        // top player: CPU names
        if("Options".equals(screen)) {
            return;
        }
        if("Online".equals(screen)) {
            // Online play turns off cafardEffect for the rest of the session, until
            // init(SharedPreferences) reloads it.
            cafardEffect = false;
        } else {
            // CPU players
            Random rd = new Random();
            // nextInt needs a non-empty pool; an empty hsCPUNames array would make it throw
            // IllegalArgumentException.
            int cpuIndex = rd.nextInt(hsCPUNames.length);
            // getInstance() returns this same object. A top name starting with "G_" is kept; any
            // other name, or an empty one, is replaced by a random CPU name.
            if(TextUtils.isEmpty(RondaGameConfig.getInstance().topPlayerName) || !RondaGameConfig.getInstance().topPlayerName.startsWith("G_")) {
                topPlayerName = hsCPUNames[cpuIndex];
            }
        }
    }

    /**
     * Builds a store-app URI and a web URL for the same package id and hands both to toPlayStore.
     */
    public void toGame(Context context, String value) {
        String appToOpen = "market://details?id=" + value;
        String appLinkToOpenInBrowser = "http://play.google.com/store/apps/details?id=" + value;
        toPlayStore(context, appToOpen, appLinkToOpenInBrowser);
    }

    /**
     * Tries the store app first. If no app handles that URI, it opens the web URL instead; a
     * failure on that second call is not caught and reaches the caller.
     */
    public  void toPlayStore(Context context, String appToOpen, String appLinkToOpenInBrowser){
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appToOpen)));
        } catch (ActivityNotFoundException exception) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLinkToOpenInBrowser)));
        }
    }

    /* Checks if external storage is available for read and write */
    public boolean isExternalStorageWritable() {
        // Writable only when the state is MEDIA_MOUNTED; a read-only mount returns false here.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        return false;
    }

    /* Checks if external storage is available to at least read */
    public boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        // Readable when storage is mounted either read-write or read-only.
        if (Environment.MEDIA_MOUNTED.equals(state) ||
            Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    public boolean isSendChat() {
        return sendChat;
    }

    public void setSendChat(boolean sendChat) {
        this.sendChat = sendChat;
    }

    public boolean isAds9a3a() {
        return ads9a3a;
    }

    public void setAds9a3a(boolean ads9a3a) {
        this.ads9a3a = ads9a3a;
    }

    public boolean isAdsOnopen() {
        return adsOnopen;
    }

    public void setAdsOnopen(boolean adsOnopen) {
        this.adsOnopen = adsOnopen;
    }

    public boolean isAdsRondadeal() {
        return adsRondadeal;
    }

    public void setAdsRondadeal(boolean adsRondadeal) {
        this.adsRondadeal = adsRondadeal;
    }

    public boolean isShowHistoric() {
        return showHistoric;
    }

    public void setShowHistoric(boolean showHistoric) {
        this.showHistoric = showHistoric;
    }

    /**
     * Null or whitespace-only input falls back to DEFAULT_CPU_NAMES. Entries are not trimmed, so
     * "A, B" yields "A" and " B". "A,,B" keeps an empty middle name, while trailing commas are
     * dropped by split.
     */
    public void setCPUNames(String cpus) {
        if (cpus==null||cpus.trim().length()<=0) {
            cpus = DEFAULT_CPU_NAMES;
        }
        this.hsCPUNames = cpus.split(",");
    }

    public boolean isAdsInviteOnopen() {
        return adsInviteOnopen;
    }

    public void setAdsInviteOnopen(boolean adsInviteOnopen) {
        this.adsInviteOnopen = adsInviteOnopen;
    }

    public boolean isAdsSeeInviteOnopen() {
        return adsSeeInviteOnopen;
    }

    public void setAdsSeeInviteOnopen(boolean adsSeeInviteOnopen) {
        this.adsSeeInviteOnopen = adsSeeInviteOnopen;
    }

    public boolean isAdsScoresOnopen() {
        return adsScoresOnopen;
    }

    public void setAdsScoresOnopen(boolean adsScoresOnopen) {
        this.adsScoresOnopen = adsScoresOnopen;
    }

    public boolean isAdsQuickOnopen() {
        return adsQuickOnopen;
    }

    public void setAdsQuickOnopen(boolean adsQuickOnopen) {
        this.adsQuickOnopen = adsQuickOnopen;
    }

    /**
     * Repairs the stored value in place, so after a null or non-positive set, the next read stores
     * and returns 5.
     */
    public Long getAdsRandom() {
        if (adsRandom==null||adsRandom<=0L) {
            adsRandom = 5L;
        }
        return adsRandom;
    }

    public void setAdsRandom(Long adsRandom) {
        this.adsRandom = adsRandom;
    }

    /**
     * API 19 and later get sticky immersive mode, which also hides the navigation bar; older
     * versions get low-profile fullscreen. Any exception is ignored, so a failure leaves the bars
     * as they were.
     */
    public void decorView(View decorView) {
        try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            hideKIKATNav(decorView);
        } else {
            hideHONYCOMBNav(decorView);
        }
        } catch (Exception ignore) {
        }
    }

    /**
     * Hides the status bar and dims the navigation bar. The listener re-applies the same flags
     * whenever the fullscreen flag is cleared.
     */
    private void hideHONYCOMBNav(final View decorView) {  //Honycomb
        int uiOption = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        decorView.setSystemUiVisibility( uiOption );
        decorView.setOnSystemUiVisibilityChangeListener (new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // re-apply the flags once the system bars come back
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LOW_PROFILE);
                }
            }
        });

    }

    /**
     * Like the older variant, but also hides the navigation bar and uses sticky immersive mode, so
     * swiped-in bars hide again by themselves.
     */
    private void hideKIKATNav(final View decorView) { //Kitkat
        int uiOption = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility( uiOption );
        decorView.setOnSystemUiVisibilityChangeListener (new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // re-apply the flags once the system bars come back
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
            }
        });

    }

    public boolean isShowNILMatch() {
        return showNILMatch;
    }

    public void setShowNILMatch(boolean showNILMatch) {
        this.showNILMatch = showNILMatch;
    }

    public boolean isHistoricBtnNew() {
        return historicBtnNew;
    }

    public void setHistoricBtnNew(boolean historicBtnNew) {
        this.historicBtnNew = historicBtnNew;
    }

    public void setUpgradeVersion(boolean upgradeVersion) {
        this.upgradeVersion = upgradeVersion;
    }
    public boolean getUpgradeVersion() {
        return upgradeVersion;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }
    public boolean getForceUpgrade() {
        return forceUpgrade;
    }

    public void setCartasDesign(Set<String> cartasDesign) {
        this.cartasDesign = cartasDesign;
    }
    /**
     * No default is applied: the interval reads 0 until a value is set.
     */
    public void setAdInterval(long adInterval) {
        this.adInterval = adInterval;
    }
    public long getAdInterval() {
        return adInterval;
    }

    public void setScoreWin(long scoreWin) {
        this.scoreWin = scoreWin;
    }

    /**
     * The setter does not check its input; here a value of 0 or less is replaced by 30 and stored.
     * For example, setScoreWin(-1) followed by getScoreWin() returns 30.
     */
    public long getScoreWin() {
        if(scoreWin <= 0) { scoreWin = 30; }
        return scoreWin;
    }

    public void setScoreDraw(long scoreDraw) {
        // Unlike win and lose, draw is checked when set: 0 becomes 10. Before any set call,
        // getScoreDraw returns the field's initial 0.
        if(scoreDraw <= 0) { scoreDraw = 10; }
        this.scoreDraw = scoreDraw;
    }
    public long getScoreDraw() {
        return scoreDraw;
    }

    public void setScoreLose(long scoreLose) {
        this.scoreLose = scoreLose;
    }

    public long getScoreLose() {
        // A value of 0 or less, including the unset 0, is replaced by 5 and stored.
        if(scoreLose <= 0) { scoreLose = 5; }
        return scoreLose;
    }

    /**
     * No default is applied: the value reads 0 until setAdIntervalCPU is called.
     */
    public long getAdIntervalCPU() {
        return adIntervalCPU;
    }

    public void setAdIntervalCPU(long adIntervalCPU) {
        this.adIntervalCPU = adIntervalCPU;
    }

    public void setTimeWaitReplay(long timeWaitReplay) {
        this.timeWaitReplay = timeWaitReplay;
    }

    public long getTimeWaitReplay() {
        // Only exactly 0 falls back to 2000; a negative value set earlier is returned unchanged.
        if(timeWaitReplay == 0) {
            timeWaitReplay = 2000;
        }
        return timeWaitReplay;
    }
}
