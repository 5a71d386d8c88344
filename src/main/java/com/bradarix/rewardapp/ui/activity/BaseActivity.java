/*
 * Declares an empty AppCompatActivity subclass that adds no behaviour.
 */
package com.bradarix.rewardapp.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
