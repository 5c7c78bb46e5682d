/*
 * Declares no behaviour beyond the abstract init. Nothing here calls it, so each subclass decides
 * when to run it.
 */
package com.selvobex.questionstrip.Utils;

import androidx.fragment.app.FragmentActivity;

/**
 * 所有Activity的父类，子类在onCreate里setContentView后调用init
 */
public abstract class BaseActivity extends FragmentActivity {
    public abstract void init();
}
