/*
 * Lets the user review and annotate the photos chosen for a restaurant before saving. The photo
 * objects come from HGWApplication's selected list and appear in a horizontal strip, with a
 * trailing placeholder that opens the gallery. Tapping a thumbnail makes it the adapter's expanded
 * item and loads its image, caption, tagged dish and like state into the detail area. Caption
 * edits, dish tags and the like button write straight into that expanded item. Tapping the dish
 * name fetches the restaurant menu through the presenter, opens a menu detail or menu list screen,
 * and its result tags the dish. Save returns RESULT_OK, while back returns RESULT_CANCELED with a
 * GALLERY_GONE flag.
 */
package hgwr.android.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import hgw.android.app.R;

import app.log.Logger;
import hgwr.android.app.adapter.AddPhotoAdapter;
import hgwr.android.app.adapter.callback.ItemCallback;
import hgwr.android.app.contract.menu.MenuListView;
import hgwr.android.app.presenter.menu.RestaurantMenuPresenter;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.domain.response.menu.MenuItemDetailItem;
import hgwr.android.app.domain.response.menu.RestaurantMenuDetailItem;
import hgwr.android.app.domain.response.menu.RestaurantMenuItem;
import hgwr.android.app.domain.response.submissions.CreatePhotoItem;
import hgwr.android.app.mvp.data.event.SearchEvent;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.ImageUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.CleanableEditText;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.widget.OnTextChangedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @desc screen for adding multiple photos to a restaurant
 */

public class AddPhotoActivity extends BaseActivity implements MenuListView {
  /**
   * Read with a default of 0 and passed on to the menu list and gallery screens.
   */
  private int restaurantId;
  private String tableName;
  private Unbinder unbinder;
  /**
   * Holds the id of the menu item picked most recently, or looked up by the like button.
   */
  private int selectedItemId;
  private RestaurantMenuPresenter presenter;
  /**
   * Stays null until showMenuDetail delivers a menu. The dish-name tap checks it to choose between
   * fetching and opening.
   */
  private RestaurantMenuDetailItem restaurantMenu;

  @BindView(R.id.dishNameTv)
  TextView dishNameTv;
  @BindView(R.id.likeDishBtn)
  Button likeDishBtn;
  @BindView(R.id.photoDetailIv)
  HGWImageLoadingView photoDetailIv;
  @BindView(R.id.selectedPhotoRc)
  RecyclerView selectedPhotoRc;
  @BindView(R.id.tvCaption)
  CleanableEditText captionEdt;
  @BindView(R.id.likeDishView)
  View likeDishView;
  @BindView(R.id.detailView)
  View detailPhotoView;

  private AddPhotoAdapter photoAdapter;

  /**
   * A value of -1 means the caller named no photo, so the first photo is shown.
   */
  private int photoIndex;

  /**
   * Filled from each menu result, so the like button can turn the shown dish name back into an
   * item id.
   */
  private HashMap<String,Integer> dishIdByName = new HashMap<>();
  private List<CreatePhotoItem> photos = new ArrayList<>();

  /**
   * A menu whose total is 1 opens MenuDetailActivity directly. Any other total opens the full menu
   * list. Both use request code 1997, and onActivityResult handles that code the same way
   * whichever screen answers.
   */
  private void openMenuDetail() {
    if (restaurantMenu.getTotal() == 1) {
      Intent intent = new Intent(this,
                                 MenuDetailActivity.class);
      intent.putExtra("Menu",
                      restaurantMenu);
      if (restaurantMenu != null) {
        intent.putExtra("MenuID",
                        restaurantMenu.getMenuId());
        intent.putExtra("MenuName",
                        restaurantMenu.getMenuName());
      }
      startActivityForResult(intent,
                             1997);
    } else {
      Bundle bundle = new Bundle();
      bundle.putInt("RESTAURANT_ID",
                    restaurantId);
      bundle.putString("TABLE_DB",tableName);
      bundle.putInt("REVIEW_PHOTOS",1997);

      Intent intent = new Intent(this,
                                 AllMenuListActivity.class);
      intent.putExtras(bundle);
      startActivityForResult(intent,
                             1997);
    }
  }

  private void setupClickListeners() {
    findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
      @Override
      public void onViewClick(View view) {
        onBackPressed();
      }
    });

    findViewById(R.id.likeDishBtn).setOnClickListener(new ViewClickListener2() {
      @Override
      public void onViewClick(View v) {
        // A non-null recommendation id other than -1 means the photo is liked, and -1 is the
        // unliked marker. Tapping therefore toggles between the two states, and the icon follows.
        if (photoAdapter.getExpandedItem().getRecommendation_item_id() != null &&
            photoAdapter.getExpandedItem().getRecommendation_item_id() !=
            -1) {
          photoAdapter.getExpandedItem()
              .setRecommendation_item_id(-1);
          likeDishBtn.setBackgroundResource(R.mipmap.ic_like_disable);
        } else {
          // If the shown name is not in the map, no dish id is known, so the photo is left unliked.
          Integer dishId = dishIdByName.get(dishNameTv.getText().toString());
          // Example: the name was tagged through the menu screen, so it maps to that item's id,
          // and the photo is liked with that id.
          if (dishId == null) return;
          try{selectedItemId =  dishId;}catch (Exception ex){
            ex.printStackTrace();
          }

          photoAdapter.getExpandedItem()
              .setRecommendation_item_id(selectedItemId);

          likeDishBtn.setBackgroundResource(R.mipmap.ic_like_enable);
        }
        // The adapter is redrawn so the thumbnails reflect the new like state.
        photoAdapter.notifyDataSetChanged();
      }
    });

    findViewById(R.id.dishNameTv).setOnClickListener(new ViewClickListener2() {
      @Override
      public void onViewClick(View v) {
        // The first tap fetches the menu. The presenter answers through showMenuDetail, which
        // dismisses this progress dialog and then opens the menu screen.
        if (restaurantMenu == null) {
          ProgressDialogFragment.showProgress(getSupportFragmentManager());
          presenter.findPopularMenu(getIntent().getIntExtra("RESTAURANT_ID", -1),
                                    getIntent().getStringExtra("TABLE_DB"));
        } else openMenuDetail();
      }
    });

    findViewById(R.id.ivSave).setOnClickListener(new ViewClickListener2() {
      @Override
      public void onViewClick(View v) {
        // Save does not write anything back itself. It logs the application's selected list as
        // JSON and reports RESULT_OK.
        Logger.info("AddPhoto: " + new Gson().toJson(HGWApplication.getSelectedPhotoItems()));
        setResult(RESULT_OK);
        finish();
      }
    });

  }

  /**
   * Repeats the same menu fetch as the dish-name tap, showing the progress dialog again.
   */
  @Override
  protected void onRetryConnection() {
    ProgressDialogFragment.showProgress(getSupportFragmentManager());
    presenter.findPopularMenu(getIntent().getIntExtra("RESTAURANT_ID", -1),
                              getIntent().getStringExtra("TABLE_DB"));
  }

  /**
   * These bodies are empty. Of the MenuListView callbacks, only showMenuDetail acts on this
   * screen.
   */
  @Override
  public void showMenuItems(List<MenuItemDetailItem> menuItemDetailItems, String error) {

  }

  @Override
  public void showMenuDetail(RestaurantMenuDetailItem restaurantMenu, String error) {
    ProgressDialogFragment.dismissProgress();
    // An unresolved-host error is passed to onErrorReceived. Any other outcome proceeds with the
    // menu, or with the list fallback when the menu is null.
    if (AppUtils.isUnresolvedHostError(error)) {
      onErrorReceived(error);
    } else {
      if (restaurantMenu != null) {
        // The menu is cached here, so later dish-name taps open it without fetching again.
        this.restaurantMenu = restaurantMenu;
        openMenuDetail();
      } else {
        Bundle bundle = new Bundle();
        bundle.putInt("RESTAURANT_ID",
                      restaurantId);
        bundle.putString("TABLE_DB",tableName);
        bundle.putInt("REVIEW_PHOTOS", 1997);
        Intent intent = new Intent(this,
                                   AllMenuListActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent,
                               1997);
      }
    }
  }

  @Override
  public void showMenuList(List<RestaurantMenuItem> menuResponseItems, String error) {

  }

  @Override
  public void showRestaurantMenus(List<RestaurantMenuItem> restaurantMenus,
                                  int restaurantId,
                                  String error) {

  }

  @Override
  public void showRestaurantMenuDetail(RestaurantMenuDetailItem restaurantMenu, String error) {

  }

  @Override
  protected void onActivityResult(int requestCode,
                                  int resultCode,
                                  Intent data) {
    super.onActivityResult(requestCode,
                           resultCode,
                           data);
    // A successful pick tags the expanded photo with the dish name and shows the like row. The
    // recommendation id is left unchanged; only the like button sets it, using the name-to-id
    // entry stored here.
    if (requestCode == 1997) {
      if (resultCode == RESULT_OK) {
        MenuItemDetailItem menuDetail = data.getParcelableExtra("MENU_ITEM_DETAIL");

        this.dishIdByName
            .put(menuDetail.getItemName(), menuDetail.getItemId());

        selectedItemId = menuDetail.getItemId();
        dishNameTv.setText(menuDetail.getItemName());
        photoAdapter.getExpandedItem().setTagged_item_name(menuDetail.getItemName());

        likeDishView.setVisibility(View.VISIBLE);
      }
    }

    // Request 2002 is the gallery, and resultCode 0 equals RESULT_CANCELED. The strip is rebuilt
    // from the allPhotos snapshot. Each setItems call in this class is later followed by
    // addPlaceholder, so the gallery tile stays available.
    if (requestCode == 2002 && resultCode==0){
      photos = new ArrayList<>();
      photos.addAll(allPhotos);
      photoAdapter.setItems(photos);
      photoAdapter.addPlaceholder();
    }
  }

  /**
   * The GALLERY_GONE extra is true on this path only. Save sends no data intent.
   */
  @Override
  public void onBackPressed() {
    Intent intent = new Intent();
    intent.putExtra("GALLERY_GONE",
                    true);
    setResult(RESULT_CANCELED,
              intent);
    Logger.info("AddPhoto Cancel " + new Gson().toJson(HGWApplication.getSelectedPhotoItems()));
    finish();
  }

  @Override
  @RequiresApi(api = Build.VERSION_CODES.M)
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    setLightStatusBar(this,
                      false);
    super.onCreate(savedInstanceState);
    // Registration here is paired with the unregister in onDestroy, so photoUploaded receives
    // events only while the screen exists.
    EventBus.getDefault().register(this);
    setContentView(R.layout.activity_add_photo);

    // The unbinder is kept so onDestroy can release the views bound here.
    unbinder = ButterKnife.bind(this);
    restaurantId = getIntent().getIntExtra("RESTAURANT_ID",
                                           0);
    tableName = getIntent().getStringExtra("TABLE_DB");
    presenter = new RestaurantMenuPresenter(this);
    photos = HGWApplication.getSelectedPhotoItems();

    // allPhotos keeps references to the same photo objects, not copies. It is the list restored
    // when the gallery is cancelled.
    allPhotos.addAll(photos);

    photoIndex = getIntent().getIntExtra("PHOTO_OBJECTS",
                                         -1);

    // With no photos, the detail area is left unfilled and the strip holds only the placeholder.
    if (photos != null && !photos.isEmpty()) {
      // The showDetail flag is cleared on every photo first, so exactly one ends up marked below.
      for (CreatePhotoItem photo : photos)
        photo.setShowDetail(false);

      ImageUtils.setViewSizeToScreenWidth(this,
                                          photoDetailIv,
                                          3,
                                          2);
      // Example: a photoIndex of 2 marks and shows the third photo, while -1 falls to the branch
      // that uses index 0.
      if (photoIndex != -1) {
        photos.get(photoIndex)
            .setShowDetail(true);

        photoDetailIv.loadImage(this,
                                photos.get(photoIndex)
                                    .getLocalUrl());
        // Missing captions and dish names show as empty text. Present ones are trimmed before
        // display.
        captionEdt.setText(TextUtils.isEmpty(photos.get(photoIndex)
                                                 .getCaption()) ? "" :
                               photos.get(photoIndex)
                                   .getCaption()
                                   .trim());
        dishNameTv.setText(!TextUtils.isEmpty(photos.get(photoIndex)
                                                  .getTagged_item_name()) ?
                               photos.get(photoIndex)
                                   .getTagged_item_name()
                                   .trim() : "");

        // The like row appears only for a tagged photo. Here the icon is only switched to enabled;
        // otherwise it keeps its layout default.
        if (!TextUtils.isEmpty(photos.get(photoIndex)
                                   .getTagged_item_name())) {
          likeDishView.setVisibility(View.VISIBLE);
          if (photos.get(photoIndex)
              .getRecommendation_item_id() != null &&
              photos.get(photoIndex)
                  .getRecommendation_item_id() !=
              -1) {
            likeDishBtn.setBackgroundResource(R.mipmap.ic_like_enable);
          }
        }
      } else {
        photos.get(0)
            .setShowDetail(true);

        photoDetailIv.loadImage(this,
                                photos.get(0)
                                    .getLocalUrl());
        captionEdt.setText(TextUtils.isEmpty(photos.get(0)
                                                 .getCaption()) ? "" :
                               photos.get(0)
                                   .getCaption()
                                   .trim());
        dishNameTv.setText(!TextUtils.isEmpty(photos.get(0)
                                                  .getTagged_item_name()) ?
                               photos.get(0)
                                   .getTagged_item_name()
                                   .trim() : "");

        if (!TextUtils.isEmpty(photos.get(0)
                                   .getTagged_item_name())) {
          likeDishView.setVisibility(View.VISIBLE);
          if (photos.get(0)
              .getRecommendation_item_id() != null &&
              photos.get(0)
                  .getRecommendation_item_id() !=
              -1) {
            likeDishBtn.setBackgroundResource(R.mipmap.ic_like_enable);
          }
        }
      }
    }

    photoAdapter = new AddPhotoAdapter();
    photoAdapter.setItems(photos);
    // The adapter reports a thumbnail tap through accept and a removal through onItemSelected.
    photoAdapter.setListener(new ItemCallback() {
      @Override
      public void accept(Object item) {
        // A null item is the placeholder tile, which opens the gallery with request code 2002.
        if (item == null) {
          Intent intent = new Intent(AddPhotoActivity.this,
                                     GalleryActivity.class);
          intent.putExtra("RESTAURANT_ID",
                          restaurantId);
          intent.putExtra("TABLE_DB",
                          tableName);
          startActivityForResult(intent,2002);
          return;
        }

        // collapseOthers is called before reading getExpandedItem, so the expanded item is the one
        // just tapped.
        photoAdapter.collapseOthers((CreatePhotoItem) item);
        if(photoAdapter.getExpandedItem() != null) {
          CreatePhotoItem createPhotoItem = photoAdapter.getExpandedItem();
          photoDetailIv.loadImage(AddPhotoActivity.this, createPhotoItem.getLocalUrl());

          captionEdt.setText(TextUtils.isEmpty(((CreatePhotoItem) item).getCaption()) ? "" :
                             createPhotoItem.getCaption().trim());
          dishNameTv.setText(createPhotoItem.getTagged_item_name());
          if(TextUtils.isEmpty(createPhotoItem.getTagged_item_name())){
            likeDishView.setVisibility(View.GONE);
          }
          else {
            likeDishView.setVisibility(View.VISIBLE);
          }

          // This sets the icon in both branches, so it never keeps the previous photo's like
          // state.
          if(createPhotoItem.getRecommendation_item_id()!=null &&
             createPhotoItem.getRecommendation_item_id() !=-1){
            likeDishBtn.setBackgroundResource(R.mipmap.ic_like_enable);
          }
          else {
            likeDishBtn.setBackgroundResource(R.mipmap.ic_like_disable);
          }
        }
      }

      @Override
      public void onItemSelected(Object item) {
        // The photo's selected flag is cleared in the application's full photo list before it is
        // removed from the strip.
        HGWApplication.getPhotoItems().get(HGWApplication.getPhotoItems().indexOf(item)).setSelected(false);
        boolean isRemoved = photoAdapter.removeItem((CreatePhotoItem) item);
        // Once only the placeholder is left, the detail view is hidden. Otherwise the first photo
        // takes the detail if the removed photo was the expanded one.
        if (photoAdapter.hasOnlyPlaceholder()) {
          detailPhotoView.setVisibility(View.GONE);
        } else {
          if (isRemoved) {
            photos.get(0)
                .setShowDetail(true);
            photoDetailIv.loadImage(AddPhotoActivity.this,
                                    photos.get(0)
                                        .getLocalUrl());
            // Calling accept refreshes the caption, dish name and like state for the new first
            // photo, the same as a tap would.
            accept(photos.get(0));
          }
        }
      }
    });

    // The strip scrolls horizontally and is not reversed, so the placeholder, appended last, sits
    // at its right end.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager
        .HORIZONTAL, false);
    selectedPhotoRc.setLayoutManager(linearLayoutManager);
    selectedPhotoRc.setAdapter(photoAdapter);
    selectedPhotoRc.setVisibility(View.VISIBLE);

    photoAdapter.addPlaceholder();
    // With a named photo the strip scrolls to it; otherwise it scrolls toward the end, where the
    // placeholder is.
    if (photoIndex != -1)
      selectedPhotoRc.smoothScrollToPosition(photoIndex);
    else
      selectedPhotoRc.smoothScrollToPosition(photoAdapter.getItemCount());

    // Every change is written straight into the expanded item, so no separate save step is needed
    // for captions.
    captionEdt.setTextWatcher(new OnTextChangedListener() {
      @Override
      public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString())) {
          if(photoAdapter!=null && photoAdapter.getExpandedItem()!=null) {
            photoAdapter.getExpandedItem()
                .setCaption(s.toString());
          }
        } else {
          // Clearing the field stores a single space, not an empty string, as the expanded photo's
          // caption.
          if(photoAdapter!=null && photoAdapter.getExpandedItem()!=null) {
            photoAdapter.getExpandedItem()
                .setCaption(" ");
          }
        }
      }
    });

    setupClickListeners();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (presenter != null)
      presenter.onDestroy();

    // unbind throws if called twice. It runs once here, after super.onDestroy.
    unbinder.unbind();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // On a new intent the photos are reloaded from the application, and the allPhotos snapshot is
    // reset to match before the placeholder is re-added.
    this.photos = HGWApplication.getSelectedPhotoItems();
    photoAdapter.setItems(photos);
    allPhotos.clear();
    allPhotos.addAll(this.photos);
    photoAdapter.addPlaceholder();
  }


  List<CreatePhotoItem> allPhotos = new ArrayList<>();

  /**
   * Any SearchEvent posted on the default bus redraws the thumbnails. The event's contents are not
   * read.
   */
  @Subscribe
  public void photoUploaded(SearchEvent searchEvent) {
    photoAdapter.notifyDataSetChanged();
  }
}
