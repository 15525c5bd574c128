/*
 * Checks how RondaGameConfig reads game settings and player identity from the default shared
 * preferences. It also checks BDGameConfig's getters, with their fallbacks for ad ids, the privacy
 * link and ages, and its helpers over a preference file of its own. Both come from getInstance,
 * and state set by one call shows in later ones: getAdIdBanner keeps "a" after being offered "b".
 */
package ma.adendev.modules.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.cocos2dx.cpp.RobolectricAppTest;
import org.junit.Test;

import java.util.Arrays;

public class GameConfigTest extends RobolectricAppTest {

    private final RondaGameConfig game = RondaGameConfig.getInstance();

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context());
    }

    @Test
    public void gameSettingsComeFromPreferencesOrDefaults() {
        // Numeric settings are stored as strings: level_cat "2" is read back as the integer 2.
        prefs().edit().putString("background_pic", "bg_tapis_3.png").putString("level_cat", "2")
                .putString("maxscore_cat", "40").putBoolean("sound_effect", false).putString("typecarta", "2").commit();
        game.init(prefs());
        assertEquals("bg_tapis_3.png", game.backgroundImg);
        assertEquals(2, (int) game.systemLevel);
        assertEquals(40, game.maxScore);
        assertFalse(game.soundEffect);
        assertEquals(2, (int) game.typecarta);

        // bg_tapis_9.png is not taken; init falls back to bg_tapis_1.png.
        prefs().edit().putString("background_pic", "bg_tapis_9.png").commit();
        game.init(prefs());
        assertEquals("bg_tapis_1.png", game.backgroundImg);

        // With no preferences, init gives the defaults: level 3, max score 20, and both sound and
        // cafard effects on.
        game.init(null);
        assertEquals(3, (int) game.systemLevel);
        assertEquals(20, game.maxScore);
        assertTrue(game.soundEffect && game.cafardEffect);
    }

    @Test
    public void playerIdsAndNamesFollowTheGeneratedOnes() {
        // Only the generated id and name are stored. Under "Options", init copies the id to
        // player_game_id and player_fauth_id and the name to player_name, and sets accountSession
        // from R_ACCOUNT_SESSION.
        prefs().edit().putString("player_id_generated", "id-1").putString("player_name_generated", "G_ABCDEFGHIJ")
                .putString("R_ACCOUNT_SESSION", "7").commit();
        game.init(prefs(), "Options");
        assertEquals("id-1", prefs().getString("player_game_id", null));
        assertEquals("id-1", prefs().getString("player_fauth_id", null));
        assertEquals("G_ABCDEFGHIJ", game.bottomPlayerName);
        assertEquals("G_ABCDEFGHIJ", prefs().getString("player_name", null));
        assertEquals("7", BDGameConfig.accountSession);
        assertNull(game.topPlayerName);

        // An existing player_game_id is kept rather than replaced by the generated id.
        prefs().edit().putString("player_game_id", "kept").commit();
        game.init(prefs(), "Play");
        assertEquals("kept", game.getGamePlayerId(prefs()));
        // Under "Play", the top player gets one of the CPU names; under "Online", cafardEffect
        // turns off.
        assertTrue(Arrays.asList(game.hsCPUNames).contains(game.topPlayerName));
        game.init(prefs(), "Online");
        assertFalse(game.cafardEffect);

        // With null preferences the player id is null, and genRandomName gives G_ followed by ten
        // letters or digits.
        game.init(null, "Options");
        assertNull(game.getGamePlayerId(null));
        assertTrue(RondaGameConfig.genRandomName().matches("G_[A-Za-z0-9]{10}"));
    }

    @Test
    public void cpuNamesFallBackToTheDefaultList() {
        // Names are split on commas without trimming, so "  Sami" keeps its spaces.
        game.setCPUNames("Ali,  Sami");
        assertArrayEquals(new String[]{"Ali", "  Sami"}, game.hsCPUNames);
        // A blank list falls back to the 8 default names, starting with "Larbi".
        game.setCPUNames("  ");
        assertEquals(8, game.hsCPUNames.length);
        assertEquals("Larbi", game.hsCPUNames[0]);
    }

    @Test
    public void scoreAndWaitDefaults() {
        assertEquals(30, game.getScoreWin());
        // The setters don't all reject the same values: a draw score of -1 is ignored (10 stays),
        // while a wait of -5 is kept as is. An adsRandom of 0 reads back as 5.
        game.setScoreDraw(-1);
        assertEquals(10, game.getScoreDraw());
        assertEquals(5, game.getScoreLose());
        game.setScoreLose(9);
        assertEquals(9, game.getScoreLose());
        assertEquals(2000, game.getTimeWaitReplay());
        game.setTimeWaitReplay(-5);
        assertEquals(-5, game.getTimeWaitReplay());
        game.setAdsRandom(0L);
        assertEquals(5L, (long) game.getAdsRandom());
    }

    @Test
    public void adIdsKeepTheFirstNonEmptyFallback() {
        BDGameConfig config = BDGameConfig.getInstance();
        assertEquals("a", config.getAdIdBanner("a"));
        assertEquals("a", config.getAdIdBanner("b"));
        // An empty id clears the kept one, so the next fallback, "c", is taken.
        config.setAdIdBanner("");
        assertEquals("c", config.getAdIdBanner("c"));
        // A set interstitial id wins over the local fallback.
        config.setAdIdInterstitial("remote");
        assertEquals("remote", config.getAdIdInterstitial("local"));
    }

    @Test
    public void privacyLinkAndAgeDefaults() {
        BDGameConfig config = BDGameConfig.getInstance();
        // A blank link falls back to FB_HTTP_PRIVACY_LINK.
        config.setPrivacyLink("  ");
        assertEquals(BDGameConfig.FB_HTTP_PRIVACY_LINK, config.getPrivacyLink());
        config.setPrivacyLink("https://ronda.example/privacy");
        assertEquals("https://ronda.example/privacy", config.getPrivacyLink());

        assertEquals(16L, (long) config.getGDPRAgeMinValue());
        // The GDPR minimum takes -3 as is, while an age of consent of -1 falls back to 16; 13 is
        // kept.
        config.setGDPRAgeMinValue(-3L);
        assertEquals(-3L, (long) config.getGDPRAgeMinValue());
        config.setAgeOfConsent(-1);
        assertEquals(16, config.getAgeOfConsent());
        config.setAgeOfConsent(13);
        assertEquals(13, config.getAgeOfConsent());
    }

    @Test
    public void preferenceHelpersShareOneFile() {
        BDGameConfig.savePrefString(context(), "s", "v");
        BDGameConfig.savePrefBoolean(context(), "b", true);
        BDGameConfig.savePrefInt(context(), "i", 4);
        SharedPreferences file = context().getSharedPreferences(BDGameConfig.PREFS_NAME, 0);
        assertEquals("v", file.getString("s", null));
        assertTrue(file.getBoolean("b", false));
        assertEquals(4, BDGameConfig.getPrefInt(context(), "i", 0));
        assertEquals("d", BDGameConfig.getPrefString(context(), "missing", "d"));
        assertFalse(BDGameConfig.getPrefBoolean(context(), "missing", false));
    }
}
