package com.sybevex.advance.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common superclass of the app's screens. The screens use only what AppCompatActivity provides.
 */
public class BaseActivity extends AppCompatActivity {
}
