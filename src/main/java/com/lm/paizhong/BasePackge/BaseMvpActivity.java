/*
 * Base of BaseActivity. It carries the static mCurrentActivity, which BaseActivity sets in both
 * onCreate and onResume.
 */
package com.lm.paizhong.BasePackge;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds the activity that was created last, shared by every screen.
 */
public class BaseMvpActivity extends AppCompatActivity {

    /**
     * Static, so it holds a reference to the activity after that activity is destroyed, until
     * another screen overwrites it.
     */
    public static Activity mCurrentActivity;
}
