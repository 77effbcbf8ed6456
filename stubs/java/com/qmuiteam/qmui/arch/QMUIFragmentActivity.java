/*
 * Stand-in for QMUI's arch module (com.qmuiteam.qmui.arch), which is not served: the activity
 * base BaseFragmentActivity extends, written from its callers.
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIFragmentActivity extends AppCompatActivity {
}
