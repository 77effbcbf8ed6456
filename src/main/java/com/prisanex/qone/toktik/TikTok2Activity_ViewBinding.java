/*
 * Butter Knife binding for TikTok2Activity. The constructor looks up three required views into the
 * activity's fields and sends clicks on the back, wallpaper and download views to onViewClick.
 * unbind clears those fields and may run only once.
 */
package com.prisanex.qone.toktik;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisanex.qone.R;

public class TikTok2Activity_ViewBinding implements Unbinder {
  private TikTok2Activity target;

  @UiThread
  public TikTok2Activity_ViewBinding(final TikTok2Activity target, View source) {
    this.target = target;
    // findRequiredView throws if source lacks the id, naming the field or method from the last
    // argument in its message.
    target.layoutRight = Utils.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap calls onViewClick once.
    Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    Utils.findRequiredView(source, R.id.iv_setWallpager, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    Utils.findRequiredView(source, R.id.iv_download, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    TikTok2Activity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.layoutRight = null;
    target.nodata = null;
    target.tvTitle = null;
  }
}
