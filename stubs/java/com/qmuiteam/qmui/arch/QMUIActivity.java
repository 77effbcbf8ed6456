/*
 * Stand-in for QMUI's arch module (com.qmuiteam.qmui.arch), which is not served: the activity
 * base BaseActivity extends, written from its callers.
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        s();
    }

    /** The back hook: subclasses may handle back first, else the screen goes back as usual. */
    protected void s() {
        super.onBackPressed();
    }
}
