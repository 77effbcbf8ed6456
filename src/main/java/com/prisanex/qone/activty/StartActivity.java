/*
 * Entry screen that either shows the agreement dialog or moves on at once:
 * AgreementDialog.showIfNeeded reports whether it showed the dialog. When shown, the callback's
 * onAgree hands LauncherActivity to a.c and finishes, while onDisagree only finishes.
 */
package com.prisanex.qone.activty;

import com.prisanex.qone.R;
import com.prisanex.qone.base.BaseActivity;
import com.prisanex.qone.view.AgreementDialog;

import kotlin.Pair;

import org.jetbrains.anko.b.a;

public final class StartActivity extends BaseActivity {

   @Override
   protected int getLayoutId() {
      return R.layout.activity_start;
   }

   @Override
   protected void initData() {
      boolean showDialog = AgreementDialog.showIfNeeded(this, new AgreementDialog.Callback() {
         @Override
         public void onAgree() {
            a.c(StartActivity.this, LauncherActivity.class, new Pair[0]);
            StartActivity.this.finish();
         }

         @Override
         public void onDisagree() {
            StartActivity.this.finish();
         }
      });

      // A false result means no dialog waits for a choice, so the same steps as onAgree run here.
      if (!showDialog) {
         a.c(this, LauncherActivity.class, new Pair[0]);
         this.finish();
      }

   }
}
