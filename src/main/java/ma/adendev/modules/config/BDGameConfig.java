/*
 * Keeps process-wide settings in two forms: public static flags and key-name constants, and a
 * lazily created singleton whose fields hold ad unit IDs, consent and age values and other options
 * set from outside. Getters that take a fallback argument store it only while their field is null
 * or empty, so a setter call made before the first get wins, and afterwards the first fallback
 * sticks until a setter replaces it. Other getters swap null, zero or blank values for a fixed
 * default and store it. Static helpers read and write strings, booleans and ints in one private
 * SharedPreferences file named by PREFS_NAME.
 */
package ma.adendev.modules.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class BDGameConfig {

    /**
     * The consent flags start false, with personalized ads as the default mode; because they are
     * public and non-final, any code in the process can change them and every reader sees the
     * change.
     */
    public static boolean DEBUG_CONSENT = false;
    public static boolean CONSENT_OK = false;
    public static String CONSENT_NPA = "PERSONALIZED";
    public static String[] TEST_DEVICE_S = new String[]{"414DBE8B1CCB34B443767EC16E7E1DEF","732F6E0A69375A73A4DE3138DCAD7CC7","CE06A94ECC7DDAA2E11AB374126C527A","2030EB86F85301FBDAB9CCB0525325F8","32342979CB23A2923B605E375B7D57DB"};
    /**
     * A single comma-separated string of 37 given names; splitting it on commas yields the
     * individual entries.
     */
    private static final String DEFAULT_CPU_NAMES = "Larbi,Hmida,Ali,Kabour,Jack,Antonio,Amine,Saleh,Nabil,Siham,Samira,Saida,Dounia,Kaoutar,Yassin,Imad,Allal,Abdellah,Najia,Jihane,Mustapha,Yassir,Rachid,Rajae,Khadija,Salma,Naoual,Hamza,Zakaria,Hicham,Adam,Aniss,Souhaila,Assia,Keltoum,Sami,Amjad";
    private static BDGameConfig instance;
    /**
     * Apart from FB_HTTP_PRIVACY_LINK and the ADNETWORK_ values, the string constants from here on
     * hold key names rather than setting values; for example, BANNER_SIZE is just the text
     * "BANNER_SIZE".
     */
    public static final String FB_APP_VERSION = "version";
    public static final String PUBLISHER_ID = "PUBLISHER_ID";
    public static final String BANNER_MENU_ID = "BANNER_MENU_ID";
    public static final String APP_OPEN_AD_ID = "APP_OPEN_AD_ID";
    public static final String ADS_YODO1_APPKEY = "Yodo1AppKey";
    public static final String BANNER_SIZE = "BANNER_SIZE";
    public final static String FB_PRIVACY_LINK = "privacy_link";
    /**
     * Fallback link that getPrivacyLink stores and returns whenever no non-blank link has been
     * set.
     */
    public final static String FB_HTTP_PRIVACY_LINK = "https://privacy.example/policy";
    public static final String FB_AD_RAND_TO_SHOW = "AD_RAND_TO_SHOW";
    public static final String FB_AD_CONTENT_RATING = "AD_CONTENT_RATING";
    public final static String FACEBOOK_CONNECT = "FACEBOOK_CONNECT";
    public final static String FACEBOOK_CONNECT_REWARD = "FACEBOOK_CONNECT_REWARD";
    public static final String FB_CPU_NAMES = "CPUNames";
    public final static String FB_HITS_FOR_AD = "HITS_FOR_AD";
    public static final String GDPR_ADMOB_PARTNERS = "GDPR_ADMOB_PARTNERS";
    public static final String GDPR_AGE_CONFIRM = "GDPR_AGE_CONFIRM";
    public static final String GDPR_AGE_MIN_VALUE = "GDPR_AGE_MIN_VALUE";

    public static final String FB_ADS_NETWORK = "ADS_NETWORK";
    /**
     * Possible values for adsNetwork, which starts as ADNETWORK_ADMOB.
     */
    public static final String ADNETWORK_YODO1 = "yodo1";
    public static final String ADNETWORK_ADMOB = "admob";
    public static final String ADNETWORK_HUAWEI = "huawei";

    public static final String FB_HW_SPLASH_AD = "HW_SPLASH_AD";
    public static final String FB_HW_BANNER_ID = "HW_BANNER_ID";
    public static final String FB_HW_INTERSTITIAL_ID = "HW_INTERSTITIAL_ID";
    public static final String FB_HW_REWARD_ID = "HW_REWARD_ID";
    public static final String FB_AD_ID_BANNER = "AD_ID_BANNER";
    public static final String FB_AD_ID_INTERSTITIAL = "AD_ID_INTERSTITIAL";
    public static final String FB_AD_ID_INTERSTITIAL_REWARD = "INTERSTITIAL_REWARD_ID";
    public static final String FB_AD_ID_REWARD = "REWARD_AD_ID";
    public static final String FB_SHOW_BANNER_AD = "SHOW_BANNER_AD";
    public static final String FB_SHOW_BANNER_AD_V2 = "SHOW_BANNER_AD_V2";
    public static final String FB_SHOW_REWARD_AD = "SHOW_REWARD_AD";
    public static final String FB_HIDE_BANNER_AD = "HIDE_BANNER_AD";
    public static final String FB_HIDE_INTERSTITIAL_AD = "HIDE_INTERSTITIAL_AD";
    public static final String FB_HIDE_INTERSTITIAL = "HIDE_INTERSTITIAL";
    public static final String FB_HIDE_AD_ONBEGIN = "HIDE_AD_ONBEGIN";
    public static final String FB_HIDE_AD_ONBACK = "HIDE_AD_ONBACK";
    public static final String FB_MUSIC_VOLUME = "MusicVolume";
    public static final String FB_ENABLE_BG_MUSIC = "EnableBgMusic";
    public static final String FB_ENABLE_NEARBY = "EnableNearby";
    public static final String FB_AD_APP_OPEN_ONCE = "FB_AD_APP_OPEN_ONCE";
    public static final String FB_AD_APP_OPEN_FIRST = "FB_AD_APP_OPEN_FIRST";
    public static final String FB_AD_APP_OPEN_ENABLE = "FB_AD_APP_OPEN_ENABLE";
    public static boolean huaweiDevice = false;
    public static boolean gpgAuth = false;
    public static boolean firebaseAuth = false;
    public static boolean firebaseAuthYoung = false;
    public static String accountSession = "1";
    public static long TIME_REWARD_ADS = 300;
    public final static String FB_TIME_WAIT_REPLAY = "TIME_WAIT_REPLAY";
    public final static String FB_TIME_REWARD_ADS = "TIME_REWARD_ADS";
    /**
     * File name that every savePref and getPref helper opens; it is non-final, so reassigning it
     * sends later reads and writes to a different file, where values saved under the old name are
     * not found.
     */
    public static String PREFS_NAME = "Ronda2Cocos2dxPrefsFile";

    /**
     * SHOW_ADS starts false while the other SHOW_ switches start true; all of them are mutable and
     * shared process-wide.
     */
    public static boolean SHOW_ADS = false;
    public static boolean SHOW_INTERSTITIAL_ADS = true;
    public static boolean SHOW_BANNER_ADS = true;
    public static boolean SHOW_BANNER_MENU = true;
    public static boolean SHOW_BANNER_ONPLAY_ADS = true;

    public static boolean SHOW_REWARD_ADS = true;
    public static String TestVariable = "0";
    public static String adsNetwork = ADNETWORK_ADMOB;
    private String hwiAdSplash;
    private String hwiAdBanner;
    private String hwiAdInterstitial;
    private String hwiAdReward;
    private String adIdReward;
    private String adIdInterstitial;
    private String adIdBanner;
    private String showBannerAd, hideBannerAd;

    private String hideAdOnBack;
    private String hideAdOnBegin;

    private String hideInterstitial;
    private String rewardedVideoAdId;
    private Long appVersion;
    private String privacyLink;
    private Boolean GDPRAdmobPartners;
    private String GDPRAgeConfirm;
    private Long adRandToShow;

    /**
     * Returns the stored map itself, not a copy, so changes made by one caller are seen by every
     * later caller.
     */
    public Map<String, byte[]> getFileTypeToRewardBytes() {
        return fileTypeToRewardBytes;
    }

    /**
     * Replaces the map reference; passing null makes getFileTypeToRewardBytes return null from
     * then on, although the field starts as an empty HashMap.
     */
    public void setFileTypeToRewardBytes(Map<String, byte[]> fileTypeToRewardBytes) {
        this.fileTypeToRewardBytes = fileTypeToRewardBytes;
    }

    private Map<String, byte[]> fileTypeToRewardBytes = new HashMap<>();

    public byte[] getFileTypeToRewardBytesAccept() {
        return fileTypeToRewardBytesAccept;
    }

    public void setFileTypeToRewardBytesAccept(byte[] fileTypeToRewardBytesAccept) {
        this.fileTypeToRewardBytesAccept = fileTypeToRewardBytesAccept;
    }

    /**
     * Null until setFileTypeToRewardBytesAccept is called; the setter keeps the caller's array, so
     * later edits to that array show up here.
     */
    private byte[] fileTypeToRewardBytesAccept;

    public String getCartaToReward() {
        return cartaToReward;
    }

    public void setCartaToReward(String cartaToReward) {
        this.cartaToReward = cartaToReward;
    }

    private String cartaToReward;

    public String getRewardedVideoAdId() {
        return rewardedVideoAdId;
    }

    public void setRewardedVideoAdId(String rewardedVideoAdId) {
        this.rewardedVideoAdId = rewardedVideoAdId;
    }

    public Long getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(Long appVersion) {
        this.appVersion = appVersion;
    }

    public String getHideBannerAd() {
        return hideBannerAd;
    }
    public void setHideBannerAd(String hideBannerAd) {
        this.hideBannerAd = hideBannerAd;
    }

    public String getHideInterstitial() {
        return hideInterstitial;
    }

    public void setHideInterstitial(String hideInterstitial) {
        this.hideInterstitial = hideInterstitial;
    }

    /**
     * Returns the stored banner ID, adopting the argument only while the field is null or empty.
     * Example: with the field null, getAdIdBanner("a") stores and returns "a"; a later
     * getAdIdBanner("b") still returns "a". Only setAdIdBanner replaces a non-empty value, and a
     * null argument leaves the field null.
     */
    public String getAdIdBanner(String adIdBanner) {
        if (this.adIdBanner == null || this.adIdBanner.isEmpty()) {
            this.adIdBanner = adIdBanner;
        }
        return this.adIdBanner;
    }

    public void setAdIdBanner(String adIdBanner) {
        this.adIdBanner = adIdBanner;
    }

    /**
     * Same fill-once rule as getAdIdBanner: the argument is taken only when no non-empty
     * interstitial ID is stored.
     */
    public String getAdIdInterstitial(String adIdInterstitial) {
        if (this.adIdInterstitial == null || this.adIdInterstitial.isEmpty()) {
            this.adIdInterstitial = adIdInterstitial;
        }
        return this.adIdInterstitial;
    }

    public void setAdIdInterstitial(String adIdInterstitial) {
        this.adIdInterstitial = adIdInterstitial;
    }

    /**
     * The trim makes a blank value count as unset: after setPrivacyLink("  "), this returns
     * FB_HTTP_PRIVACY_LINK and writes it into the field, so the result is never null or blank.
     */
    public String getPrivacyLink() {
        if (privacyLink == null || privacyLink.trim().length() <= 0){
            privacyLink = FB_HTTP_PRIVACY_LINK;
        }
        return privacyLink;
    }

    public void setPrivacyLink(String privacyLink) {
        this.privacyLink = privacyLink;
    }

    public String getGDPRAgeConfirm() {
        return GDPRAgeConfirm;
    }

    public void setGDPRAgeConfirm(String GDPRAgeConfirm) {
        this.GDPRAgeConfirm = GDPRAgeConfirm;
    }

    /**
     * Returns null when never set, so callers that unbox it to boolean must check for null first.
     */
    public Boolean getGDPRAdmobPartners() {
        return GDPRAdmobPartners;
    }

    public void setGDPRAdmobPartners(Boolean GDPRAdmobPartners) {
        this.GDPRAdmobPartners = GDPRAdmobPartners;
    }

    public void setHwiAdSplash(String hwiAdSplash) {
        this.hwiAdSplash = hwiAdSplash;
    }

    public String getHwiAdSplash() {
        return hwiAdSplash;
    }

    public void setHwiAdBanner(String hwiAdBanner) {
        this.hwiAdBanner = hwiAdBanner;
    }

    /**
     * Fill-once like getAdIdBanner: v becomes the stored value only when none is set, so the first
     * non-empty v passed is kept for later calls.
     */
    public String getHwiAdBanner(String v) {
        if (hwiAdBanner == null || hwiAdBanner.isEmpty()) {
            this.hwiAdBanner = v;
        }
        return hwiAdBanner;
    }

    public void setHwiAdInterstitial(String hwiAdInterstitial) {
        this.hwiAdInterstitial = hwiAdInterstitial;
    }

    /**
     * Same fill-once rule, applied to the interstitial ID.
     */
    public String getHwiAdInterstitial(String v) {
        if (hwiAdInterstitial == null || hwiAdInterstitial.isEmpty()) {
            this.hwiAdInterstitial = v;
        }
        return hwiAdInterstitial;
    }

    public void setHwiAdReward(String hwiAdReward) {
        this.hwiAdReward = hwiAdReward;
    }

    /**
     * Same fill-once rule, applied to the reward ID.
     */
    public String getHwiAdReward(String v) {
        if (hwiAdReward == null || hwiAdReward.isEmpty()) {
            this.hwiAdReward = v;
        }
        return hwiAdReward;
    }

    public void setAdIdReward(String adIdReward) {
        this.adIdReward = adIdReward;
    }

    /**
     * Same fill-once rule: setAdIdReward overrides the stored value, while v only fills a null or
     * empty field.
     */
    public String getAdIdReward(String v) {
        if (adIdReward == null || adIdReward.isEmpty()) {
            this.adIdReward = v;
        }
        return adIdReward;
    }

    public long getYodo1Timer() {
        return yodo1Timer;
    }

    public void setYodo1Timer(long yodo1Timer) {
        this.yodo1Timer = yodo1Timer;
    }

    /**
     * Primitive long, so it reads 0 until setYodo1Timer is called.
     */
    private long yodo1Timer;

    public void setAdContentRating(String adContentRating) {
        this.adContentRating = adContentRating;
    }

    public String getAdContentRating() {
        return adContentRating;
    }

    /**
     * Null until setAdContentRating is called; the getter adds no default.
     */
    private String adContentRating;

    /**
     * Private, so getInstance is the only way to get an instance; it sets music defaults of volume
     * 0.04 with background music off.
     */
    private BDGameConfig() {
        this.musicVolume = 0.04f;
        this.enableBgMusic = false;
    }

    //music & sound settings
    private float musicVolume;
    private boolean enableBgMusic;

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * all instance fields are shared state for the process.
     */
    public static BDGameConfig getInstance() {
        if (instance == null)
            instance = new BDGameConfig();
        return instance;
    }

    /**
     * apply() writes to disk in the background, while getPref* calls in this process see the value
     * at once.
     */
    public static void savePrefString(Context context, String key, String value) {
        // We need an Editor object to make preference changes.
        SharedPreferences settings = context.getSharedPreferences(BDGameConfig.PREFS_NAME, Context.MODE_PRIVATE);
        // Every call opens the same file through PREFS_NAME, so a key written here replaces a
        // value of any other type stored under that key.
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // Commit the edits!
        editor.apply();
    }

    /**
     * Same apply-based write as savePrefString, storing a boolean.
     */
    public static void savePrefBoolean(Context context, String key, boolean value) {
        // We need an Editor object to make preference changes.
        SharedPreferences settings = context.getSharedPreferences(BDGameConfig.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        // Commit the edits!
        editor.apply();
    }

    /**
     * Same apply-based write as savePrefString, storing an int.
     */
    public static void savePrefInt(Context context, String key, int value) {
        // We need an Editor object to make preference changes.
        SharedPreferences settings = context.getSharedPreferences(BDGameConfig.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        // Commit the edits!
        editor.apply();
    }

    /**
     * Returns def when the key is absent; if the key holds a non-string value, SharedPreferences
     * throws ClassCastException instead.
     */
    public static String getPrefString(Context context, String key, String def) {
        SharedPreferences settings = context.getSharedPreferences(BDGameConfig.PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, def);
    }

    /**
     * Boxes the primitive result, so it never returns null; def applies only to a missing key.
     */
    public static Boolean getPrefBoolean(Context context, String key, boolean def) {
        SharedPreferences settings = context.getSharedPreferences(BDGameConfig.PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, def);
    }

    /**
     * Returns def for a missing key; for example, getPrefInt(ctx, "k", 5) gives 5 before any
     * savePrefInt for "k".
     */
    public static int getPrefInt(Context context, String key, int def) {
        SharedPreferences settings = context.getSharedPreferences(BDGameConfig.PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getInt(key, def);
    }

    public void setGDPRAgeMinValue(Long GDPRAgeMinValue) {
        this.GDPRAgeMinValue = GDPRAgeMinValue;
    }

    /**
     * Null or zero is replaced by 16 and stored, while negative values pass through. The null test
     * runs first, so the == 0 comparison never unboxes null. Example: setGDPRAgeMinValue(0L)
     * followed by a get returns 16.
     */
    public Long getGDPRAgeMinValue() {
        if (GDPRAgeMinValue == null || GDPRAgeMinValue == 0)
            this.GDPRAgeMinValue = 16L;
        return this.GDPRAgeMinValue;
    }

    private Long GDPRAgeMinValue;

    public void setFacebookConnect(Boolean facebookConnect) {
        this.facebookConnect = facebookConnect;
    }

    private Boolean facebookConnect;

    /**
     * Turns null into false and keeps it, so this never returns null.
     */
    public Boolean getFacebookConnect() {
        if (facebookConnect == null)
            facebookConnect = false;
        return facebookConnect;
    }

    private String playersNames;
    private String[] hsCPUNames;

    public void setAgeOfConsent(long ageOfConsent) {
        this.ageOfConsent = ageOfConsent;
    }

    /**
     * Any value up to 0, negatives included, becomes 16 and is stored. The field starts at 0, so a
     * get before any set yields 16; setAgeOfConsent(-3) also gives 16, while setAgeOfConsent(13)
     * gives 13.
     */
    public long getAgeOfConsent() {
        if (ageOfConsent <= 0)
            ageOfConsent = 16;
        return ageOfConsent;
    }

    private long ageOfConsent;

}
