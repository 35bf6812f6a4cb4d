/*
 * A screen that shows the how-to-use fragment inside its container view.
 */
package com.calbedor.mobileprinter.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.fragment.howtouse.FragmentHowToUseReview;

/**
 * How-to-use screen opened from FragmentAddPrintService; it holds the how-to-use page
 * (FragmentHowToUseReview).
 */
public class ActivityHowToUse extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use);
        // The fragment is added only on first creation. After a rotation or a process restore, the
        // fragment manager brings back the existing fragment, and adding another would put two on
        // top of each other.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.howToUseContainer, new FragmentHowToUseReview())
                    .commit();
        }
    }
}
