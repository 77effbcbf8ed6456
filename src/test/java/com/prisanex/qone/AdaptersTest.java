/*
 * Gives each of four adapters one item pointing at the same PNG, puts each in its own 300×300
 * RecyclerView stacked in one activity, and polls until every list's first cell shows an image.
 * NATIVE graphics mode lets the image actually decode.
 */
package com.prisanex.qone;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.qone.adapter.HomeAdapter;
import com.prisanex.qone.adapter.Tab2SingleAdapter;
import com.prisanex.qone.adapter.TouxiangAdapter;
import com.prisanex.qone.entity.ImgBean;
import com.prisanex.qone.entity.TiktokBean;
import com.prisanex.qone.toktik.TikTokListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdaptersTest {

    @Test
    public void eachAdapterLoadsItsItemImage() throws Exception {
        // A relative path, resolved against the directory the tests run from.
        String png = new File("stubs/server/data/img/1.png").getAbsolutePath();
        TiktokBean video = new TiktokBean();
        video.visitUrl = png;
        ImgBean image = new ImgBean();
        image.smallUrl = png;
        HomeAdapter home = new HomeAdapter();
        home.setList(List.of(video));
        Tab2SingleAdapter single = new Tab2SingleAdapter();
        single.setList(List.of(image));
        TouxiangAdapter avatars = new TouxiangAdapter();
        avatars.setList(List.of(png));
        TikTokListAdapter feed = new TikTokListAdapter();
        feed.items = List.of(video);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(column);
        for (RecyclerView.Adapter<?> adapter : List.of(home, single, avatars, feed)) {
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(adapter);
            // A fixed 300×300 size gives each list room to lay out and bind its first cell.
            column.addView(list, new LinearLayout.LayoutParams(300, 300));
        }
        // Images arrive after the views are bound, so the loop settles in rounds, giving up after
        // 100 and leaving the final assert to fail.
        for (int waited = 0; waited < 100 && !allLoaded(column); waited++) {
            ShowScreen.settle(100);
        }
        assertTrue(allLoaded(column));
    }

    private static boolean allLoaded(LinearLayout column) {
        for (int i = 0; i < column.getChildCount(); i++) {
            // Assumes each item's root is a ViewGroup whose first child is the ImageView; a cell
            // not yet present counts as not loaded.
            ViewGroup cell = (ViewGroup) ((RecyclerView) column.getChildAt(i)).getChildAt(0);
            if (cell == null || ((ImageView) cell.getChildAt(0)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }
}
