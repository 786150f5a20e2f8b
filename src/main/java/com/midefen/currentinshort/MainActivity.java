/*
 * Hosts a NewsFragment in the content view on first creation and passes it the launching Intent's
 * extras as its arguments.
 */
package com.midefen.currentinshort;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.midefen.currentinshort.fragment.NewsFragment;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the added fragment itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            // The launching Intent's extras (Category_Id, Category_Image) are the fragment's arguments.
            Bundle extras = getIntent().getExtras();
            NewsFragment fragment = new NewsFragment();
            fragment.setArguments(extras != null ? extras : new Bundle());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
