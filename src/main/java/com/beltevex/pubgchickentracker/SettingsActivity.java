/*
 * Builds the whole settings screen from the pref_general XML; the framework's preferences save
 * each change to the app's default shared preferences themselves.
 */
package com.beltevex.pubgchickentracker;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Shows pref_general: the API region and the game mode whose points the home screen lists.
 * MainActivity re-reads both when it resumes.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_general);
    }
}
