/*
 * Two tests. The first opens BizhiDiyActivity on a generated green picture, adds a text sticker
 * through an input dialog and an image sticker from the sticker panel, saves, and checks the
 * stored file through the BizhiProduct table in litepal.db. The second binds BizhiDiyAdapter with
 * one picture item and one item built with true, and checks that each shows the expected image.
 */
package com.prisanex.qone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.qone.activty.BizhiDiyActivity;
import com.prisanex.qone.adapter.BizhiDiyAdapter;
import com.prisanex.qone.entity.BizhiProduct;
import com.prisanex.qone.util.BitmapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BizhiDiyTest {

    private static String picture(int color) throws Exception {
        // A 90×160 solid-colour bitmap saved as PNG, which is lossless, so every pixel read back
        // keeps the colour.
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static int center(ImageView view) {
        // Throws ClassCastException unless the view holds a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // get(0) throws when no view holds the text.
        found.get(0).performClick();
    }

    @Test
    public void addsTextAndImageStickersAndSaves() throws Exception {
        Intent intent = new Intent(App.getContext(), BizhiDiyActivity.class).putExtra("path", picture(Color.GREEN));
        BizhiDiyActivity activity = Robolectric.buildActivity(BizhiDiyActivity.class, intent).setup().get();
        ImageView picture = activity.findViewById(R.id.h);
        // Sampling before the drawable arrives would fail on a null drawable, so the test waits
        // first.
        Server.await(() -> picture.getDrawable() != null);
        assertEquals(Color.GREEN, center(picture));

        activity.findViewById(R.id.b).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(com.qmuiteam.qmui.R.id.qmui_dialog_edit_input);
        // Text of only spaces counts as empty: the dialog shows a toast and stays open.
        edit.setText("  ");
        click(dialog.getWindow().getDecorView(), "确定");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        edit.setText("Hi");
        click(dialog.getWindow().getDecorView(), "确定");
        assertFalse(dialog.isShowing());
        // Finding any pure white pixel in the rendered view u shows that the text was drawn, in
        // white.
        Bitmap drawn = BitmapUtils.viewToBitmap(activity.findViewById(R.id.u));
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        assertTrue(Arrays.stream(pixels).anyMatch(p -> p == Color.WHITE));

        View panel = activity.findViewById(R.id.f);
        activity.findViewById(R.id.c).performClick();
        // The panel's visibility is checked after settling, not right after the click.
        ShowScreen.settle(200);
        assertEquals(View.VISIBLE, panel.getVisibility());
        activity.findViewById(R.id.ibClose).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        activity.findViewById(R.id.c).performClick();
        ShowScreen.settle(200);
        RecyclerView grid = activity.findViewById(R.id.recycler_stickers);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Tapping a sticker adds it and closes the panel.
        grid.getChildAt(0).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        // Granted up front so saving runs without a permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.topbar_right_save).performClick();
        Server.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        try (SQLiteDatabase db = App.getContext().openOrCreateDatabase("litepal.db", 0, null);
             Cursor row = db.rawQuery("SELECT filePath FROM BizhiProduct", null)) {
            // The newest row is taken as the file just saved.
            assertTrue(row.moveToLast());
            byte[] png = Files.readAllBytes(new File(row.getString(0)).toPath());
            Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
            // Near the corner no sticker covers the picture, so the background green survives.
            assertEquals(Color.GREEN, saved.getPixel(1, 1));
            Bitmap sticker = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.sticker_01);
            // StickerView centres stickers and draws them in the order added, so the image
            // sticker, added after the text, covers the middle of the saved picture.
            assertEquals(sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2), saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        }
    }

    @Test
    public void diyAdapterShowsFilesAndAddItem() throws Exception {
        RecyclerView list = new RecyclerView(App.getContext());
        list.setLayoutManager(new LinearLayoutManager(App.getContext()));
        BizhiDiyAdapter adapter = new BizhiDiyAdapter();
        adapter.setList(Arrays.asList(new BizhiProduct(picture(Color.BLUE)), new BizhiProduct(true)));
        list.setAdapter(adapter);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(list);
        // Waits for both rows to be bound and for the first one's image to load.
        Server.await(() -> list.getChildCount() == 2 && ((ImageView) list.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
        assertEquals(Color.BLUE, center(list.getChildAt(0).findViewById(R.id.image)));
        Bitmap add = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.ic_add_signle);
        // sameAs compares pixels, so the second item must show exactly the ic_add_signle image.
        assertTrue(((BitmapDrawable) ((ImageView) list.getChildAt(1).findViewById(R.id.image)).getDrawable()).getBitmap().sameAs(add));
    }
}
