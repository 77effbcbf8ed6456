/*
 * Shows picture paths in a three-column grid and returns the one the user taps to the calling
 * activity. initData wires the back button, the grid and the item click, shows the banner ad, and
 * only then requests storage read access. When the request callback's boolean argument is true,
 * loadPictures shows a loading dialog, runs PictureLoader on a new thread, and returns to the UI
 * thread to dismiss the dialog and fill the adapter. The adapter field is shared by initData, the
 * loader callback and the click listener, so it is assigned before the request starts.
 */
package com.prisanex.qone.activty;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.qone.R;
import com.prisanex.qone.ad.AdActivity;
import com.prisanex.qone.adapter.PictureAdapter;
import com.prisanex.qone.util.PictureLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import e.e.a.c_2;
import e.e.a.i_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PicturePickerActivity extends AdActivity {
    /**
     * Starts empty in initData and is replaced wholesale by setList once loading finishes; any
     * read before initData goes through getAdapter and throws.
     */
    private PictureAdapter adapter;
    /**
     * Created lazily on the first lookup and keyed by view id.
     */
    private HashMap viewCache;

    /**
     * Accessor used by the listeners; it throws if called before initData has assigned the
     * adapter.
     */
    public static final PictureAdapter getAdapter(PicturePickerActivity activity) {
        if (activity.adapter != null) {
            return activity.adapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Static bridge so the anonymous permission callback can start loading on this activity.
     */
    public static final void onStoragePermissionGranted(PicturePickerActivity activity) {
        activity.loadPictures();
    }

    private final void requestStoragePermission() {
        i_2 request = i_2.i(activity);
        // Asks only for READ_EXTERNAL_STORAGE, wrapped in a one-element nested array.
        request.f(new String[][]{new String[]{"android.permission.READ_EXTERNAL_STORAGE"}});
        request.g(new c_2() {
            @Override
            public void a(List<String> list, boolean all) {
                // A true flag starts loading; on false, nothing is loaded and the grid stays empty
                // apart from the toast.
                if (all) {
                    PicturePickerActivity.onStoragePermissionGranted(PicturePickerActivity.this);
                } else {
                    Toast.makeText(PicturePickerActivity.this, "\u8bbf\u95ee\u76f8\u518c\u5931\u8d25", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    // Loads the picture paths off the main thread and hands them to the adapter on the UI thread
    private final void loadPictures() {
        // Stays on screen until the UI-thread runnable below dismisses it.
        showLoadingDialog("");
        new Thread(new Runnable() {
            @Override
            public void run() {
                PictureLoader.load(PicturePickerActivity.this, new PictureLoader.Callback() {
                    @Override
                    public void onLoaded(final ArrayList<String> paths) {
                        // The adapter must be touched on the UI thread, so both the dismissal and
                        // the list update are posted there.
                        PicturePickerActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PicturePickerActivity.this.dismissLoadingDialog();
                                // Replaces the current list with the loaded paths.
                                PicturePickerActivity.getAdapter(PicturePickerActivity.this).setList(paths);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_picker;
    }

    @Override
    protected void initData() {
        findCachedViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PicturePickerActivity.this.finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recycler_picture_picker);
        // Three items per row, so position 4 falls in row 1, column 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.adapter = new PictureAdapter(new ArrayList());
        if (this.adapter != null) {
            this.adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Intent intent = new Intent();
                    // The item at the tapped position is the path string that the caller receives.
                    intent.putExtra("picturePath", PicturePickerActivity.getAdapter(PicturePickerActivity.this).getItem(position));
                    // The chosen path travels under the "picturePath" extra.
                    PicturePickerActivity.this.setResult(RESULT_OK, intent);
                    PicturePickerActivity.this.finish();
                }
            });
            if (this.adapter != null) {
                recyclerView.setAdapter(this.adapter);
                // Runs before the permission request, so the banner is set up whatever the user
                // decides.
                showBannerAd((FrameLayout) findCachedViewById(R.id.banner_container), findViewById(R.id.bannerView2));
                requestStoragePermission();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    // Caches looked-up views by id
    public View findCachedViewById(int id) {
        // No cache exists until the first call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        // A found view is returned without calling findViewById again.
        if (view != null) {
            return view;
        }
        view = findViewById(id);
        // The result is stored even when findViewById returned null.
        this.viewCache.put(id, view);
        return view;
    }
}
