package hgwr.android.app.domain;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import hgwr.android.app.domain.response.articledetail.ArticleJsonBodyItem;

import static org.junit.Assert.assertEquals;

/** An article block that holds a restaurant comes back from a parcel with the restaurant's image groups. */
@RunWith(RobolectricTestRunner.class)
public class ArticleParcelTest {

    @Test
    public void restaurantBlockKeepsItsImageGroups() {
        ArticleJsonBodyItem block = new Gson().fromJson(
                "{\"restaurant\":{\"name\":\"Harbour Grill\",\"imageUrls\":[[\"a.jpg\",\"b.jpg\"]]}}",
                ArticleJsonBodyItem.class);

        Parcel parcel = Parcel.obtain();
        block.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ArticleJsonBodyItem read = ArticleJsonBodyItem.CREATOR.createFromParcel(parcel);
        assertEquals("Harbour Grill", read.getRestaurant().getName());
        assertEquals(Collections.singletonList(Arrays.asList("a.jpg", "b.jpg")), read.getRestaurant().getImageUrls());
    }
}
