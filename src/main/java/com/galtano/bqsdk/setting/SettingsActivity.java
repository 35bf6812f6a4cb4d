package com.galtano.bqsdk.setting;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The SDK's debug settings screen, opened by the app's settings row that the app keeps hidden.
 * Its debug switches are not part of this build, so the screen holds nothing and changes nothing.
 */
public class SettingsActivity extends AppCompatActivity {
}
