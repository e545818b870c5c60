package hgwr.android.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import hgw.android.app.R;
import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoItem;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.widget.HGWImageLoadingView;

import static org.junit.Assert.assertEquals;

/** Rows added to a list are reported where they land, and an image with no url stops its shimmer. */
@RunWith(RobolectricTestRunner.class)
public class RowUpdateTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void addedPhotosAndTheLoadMoreRowAreReportedAtTheirPositions() {
        List<String> inserted = new ArrayList<>();
        MissingBizPhotoAdapter photos = new MissingBizPhotoAdapter(context,
                Arrays.asList(photo("a")), null, true);
        photos.registerAdapterDataObserver(recorder(inserted));
        photos.addPhotos(Arrays.asList(photo("b"), photo("c")));
        photos.addPhoto(photo("d"));

        List<RestaurantDetailItem> rows = new ArrayList<>(Arrays.asList(new RestaurantDetailItem(), new RestaurantDetailItem()));
        RestaurantListAdapter nearby = new RestaurantListAdapter(context, rows, null);
        nearby.registerAdapterDataObserver(recorder(inserted));
        nearby.setLoadMore(true);

        assertEquals(Arrays.asList("1+2", "3+1", "2+1"), inserted);
    }

    @Test
    public void imageWithoutUrlStopsItsShimmer() {
        View row = LayoutInflater.from(context).inflate(R.layout.item_gallery_image, null);
        HGWImageLoadingView image = row.findViewById(R.id.ivGallery);
        image.loadImageWithListener(context, "", null);
        assertEquals(View.GONE, image.getShimmerLayout().getVisibility());
    }

    private static MissingBizPhotoItem photo(String path) {
        return new MissingBizPhotoItem("", path, true, 0);
    }

    private static RecyclerView.AdapterDataObserver recorder(final List<String> inserted) {
        return new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        };
    }
}
