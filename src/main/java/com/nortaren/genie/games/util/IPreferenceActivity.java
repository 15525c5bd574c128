package com.nortaren.genie.games.util;

// Marks activities that show the consent dialog when the consent update fails
public interface IPreferenceActivity {
}
