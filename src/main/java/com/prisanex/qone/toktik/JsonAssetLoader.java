/*
 * Reads a JSON array from an app asset and turns it into a list of ImgBean with Gson. If the asset
 * cannot be opened or read, it returns an empty list.
 */
package com.prisanex.qone.toktik;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.prisanex.qone.entity.ImgBean;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class JsonAssetLoader {
    public static List<ImgBean> loadImagesFromAssets(Context context, String fileName) {
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ImgBean objects rather than untyped maps.
            Type listType = new TypeToken<ArrayList<ImgBean>>() {
            }.getType();

            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, Charset.forName("UTF-8"));

            return gson.fromJson(json, listType);
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

}
