/*
 * Shows a three-column grid of image URLs read from listing pages 1 to 3 of a remote site for the
 * intent's tag, defaulting to "katong". initData sets up the top bar, adapter and grid, then
 * loadImages reads the pages with Jsoup on a background thread. Each item's img src is added to
 * both imageUrls and allImageUrls, and the list is posted to the adapter on the UI thread. Tapping
 * an item stores its position in selectedIndex and opens ImgDetailActivity with that index and
 * allImageUrls. getViewById caches findViewById results by id.
 */
package com.prisanex.qone.activty;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prisanex.qone.R;
import com.prisanex.qone.adapter.TouxiangAdapter;
import com.prisanex.qone.base.BaseActivity;
import com.prisanex.qone.decoration.GridSpaceItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class TouxiangActivity extends BaseActivity {

   /**
    * Filled by the loader thread and handed to the adapter once loading ends; only the constructor
    * assigns it, so it is not null.
    */
   private ArrayList<String> imageUrls;
   /**
    * Receives the same URLs in the same order as imageUrls, so a grid position indexes the same
    * image here when it is passed to ImgDetailActivity.
    */
   private ArrayList<String> allImageUrls;
   private TouxiangAdapter adapter;
   private int selectedIndex;
   /**
    * Lazily created map from boxed view id to view, used only by getViewById.
    */
   private HashMap viewCache;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_bizhi;
   }

   @Override
   protected void initData() {
      ((QMUITopBarLayout) this.getViewById(R.id.topBar)).setTitle(this.getIntent().getStringExtra("title"));
      ((QMUITopBarLayout) this.getViewById(R.id.topBar)).addLeftBackImageButton().setOnClickListener( new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            finish();
         }
      });

      this.adapter = new TouxiangAdapter();

      RecyclerView list = (RecyclerView) this.getViewById(R.id.list);
      // Three spans, matching the span count given to GridSpaceItemDecoration.
      list.setLayoutManager(new GridLayoutManager(this.activity, 3));

      // Both spacing arguments are 14 dp converted to pixels for this display.
      list.addItemDecoration(new GridSpaceItemDecoration(3,  QMUIDisplayHelper.dp2px(this.activity, 14), QMUIDisplayHelper.dp2px(this.activity, 14)));

      OnItemClickListener itemClickListener = new OnItemClickListener() {
         @Override
         public final void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View itemView, int position) {
            // The position goes through the static setter, then the field is read back for the
            // launch.
            setSelectedIndex(TouxiangActivity.this, position);
            ImgDetailActivity.start( activity,  selectedIndex,  allImageUrls);
         }
      };
      this.adapter.setOnItemClickListener(itemClickListener);
      list.setAdapter(this.adapter);

      String tag = this.getIntent().getStringExtra("tag");
      // A missing tag falls back to "katong", so the page paths are built from a non-null segment.
      if (tag == null) {
         tag = "katong";
      }

      this.loadImages(tag);
   }

   private final void loadImages(final String tag) {
      // Empty loading message; the dialog stays up until one of the two UI-thread posts below
      // dismisses it.
      this.showLoadingDialog("");
      (new Thread( new Runnable() {
         public final void run() {
            try {
               int page = 1;
               while (true) {
                  // Once page 3 has been read, the loop ends here: the list is posted to the
                  // RecyclerView so setList and dismissLoadingDialog run on the UI thread.
                  if ( page > 3) {
                     RecyclerView recyclerView = (RecyclerView) TouxiangActivity.this.getViewById(R.id.list);
                     recyclerView.post(new Runnable() {
                        @Override
                        public final void run() {
                           getAdapter(TouxiangActivity.this).setList( getImageUrls( TouxiangActivity.this));
                           TouxiangActivity.this.dismissLoadingDialog();
                        }
                     });
                     break;
                  }

                 // Page 1 is the tag's root path and later pages use index_N.html, e.g. tag
                 // "katong" at page 2 gives .../katong/index_2.html; each li under
                 // div.g-gxlist-left is one item.
                 Elements items = Jsoup.connect(  page == 1 ? "http://www.imeitou.com/"+tag+"/"  : "http://www.imeitou.com/"+tag+"/index_"  + page  +  ".html").get() .select("div.g-gxlist-left") .select("li");
                  Iterator<Element> image = items.iterator();

                  while(image.hasNext()) {
                     Element item = image.next();
                     // An item with no matching img gives an empty src string from Jsoup, which is
                     // still added to both lists.
                     String imageUrl = item.select("a").select("img").attr("src");
                     getImageUrls( TouxiangActivity.this).add(imageUrl);
                     getAllImageUrls( TouxiangActivity.this).add(imageUrl);
                  }

                  ++page;
               }
            } catch (IOException e) {
               e.printStackTrace();
               // A failed page ends the reading: the images read so far are shown and the loading
               // dialog closes.
               TouxiangActivity.this.runOnUiThread(new Runnable() {
                  @Override
                  public final void run() {
                     getAdapter(TouxiangActivity.this).setList(getImageUrls(TouxiangActivity.this));
                     TouxiangActivity.this.dismissLoadingDialog();
                  }
               });
            }

         }
      })).start();
   }

   /**
    * Static accessors take the instance explicitly; the anonymous listener and runnables use them
    * to reach the private fields.
    */
   public static final Activity getActivity(TouxiangActivity target) {
      return target.activity;
   }

   public static final TouxiangAdapter getAdapter(TouxiangActivity target) {
      return target.adapter;
   }

   public static final int getSelectedIndex(TouxiangActivity target) {
      return target.selectedIndex;
   }

   public static final ArrayList getImageUrls(TouxiangActivity target) {
      return target.imageUrls;
   }

   public static final ArrayList getAllImageUrls(TouxiangActivity target) {
      return target.allImageUrls;
   }

   public static final void setSelectedIndex(TouxiangActivity target, int index) {
      target.selectedIndex = index;
   }

   /**
    * A missing id caches null, and since a null from the cache triggers a fresh lookup, that id is
    * looked up again on every call.
    */
   public View getViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public TouxiangActivity() {
      this.imageUrls = new ArrayList<>();
      this.allImageUrls = new ArrayList<>();
   }
}
