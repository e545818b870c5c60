package hgwr.android.app.jobs;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hgw.android.app.R;
import hgwr.android.app.AddPhotoActivity;
import hgwr.android.app.AddReviewActivity;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.GalleryActivity;
import hgwr.android.app.RestaurantDetailActivity;
import hgwr.android.app.ReviewActivity;
import hgwr.android.app.service.UploadService;

import stubhost.PhotoJobGallery;

import static hgwr.android.app.jobs.FindAndBookSteps.assertOpens;
import static hgwr.android.app.jobs.FindAndBookSteps.dialogWith;
import static hgwr.android.app.jobs.FindAndBookSteps.intentFrom;
import static hgwr.android.app.jobs.FindAndBookSteps.nextScreen;
import static hgwr.android.app.jobs.FindAndBookSteps.show;
import static hgwr.android.app.jobs.FindAndBookSteps.signInAsAlex;
import static hgwr.android.app.jobs.FindAndBookSteps.waitForText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add photos to a restaurant. */
@RunWith(RobolectricTestRunner.class)
public class PhotoJobTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** A photo picked from the phone's gallery is uploaded with a review and then shows on the restaurant page. */
    @Test
    public void pickedPhotoJoinsTheRestaurant() throws Exception {
        signInAsAlex();
        PhotoJobGallery.withOnePhoto();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        RestaurantDetailActivity restaurant = openRestaurant();
        restaurant.findViewById(R.id.addReviewTv).performClick();
        dialogWith(R.id.likeBtn).findViewById(R.id.likeBtn).performClick();
        Intent write = nextScreen(restaurant);
        final AddReviewActivity review = show(AddReviewActivity.class, write);

        AppTestSupport.waitFor("the add-photo button", () -> review.findViewById(R.id.addPhotoBtn) != null);
        review.findViewById(R.id.addPhotoBtn).performClick();
        Intent pick = nextScreen(review);
        assertOpens(GalleryActivity.class, pick);

        GalleryActivity gallery = show(GalleryActivity.class, pick);
        final RecyclerView grid = gallery.findViewById(R.id.galleryRc);
        AppTestSupport.waitFor("the phone's photos", () -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        ImageView mark = grid.getChildAt(0).findViewById(R.id.ivGallerySelected);
        assertTrue(mark.isShown() && mark.getDrawable() != null);
        gallery.findViewById(R.id.tvNext).performClick();
        // The system runs the upload service the gallery starts.
        Robolectric.buildService(UploadService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        Intent caption = nextScreen(gallery);
        assertOpens(AddPhotoActivity.class, caption);

        AddPhotoActivity photo = show(AddPhotoActivity.class, caption);
        photo.findViewById(R.id.ivSave).performClick();
        shadowOf(gallery).receiveResult(caption, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        shadowOf(review).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        ((EditText) review.findViewById(R.id.title_edt)).setText("Biryani night");
        ((EditText) review.findViewById(R.id.like_meal_edt)).setText("Fragrant rice, generous portions.");
        final View submit = review.findViewById(R.id.submitBtn);
        AppTestSupport.waitFor("the photo uploaded", submit::isEnabled);
        submit.performClick();
        assertOpens(ReviewActivity.class, nextScreen(review));

        final View page = openRestaurant().getWindow().getDecorView();
        waitForText(() -> page, "1/1");
    }

    private static RestaurantDetailActivity openRestaurant() throws Exception {
        RestaurantDetailActivity restaurant = show(RestaurantDetailActivity.class,
                intentFrom(caller -> RestaurantDetailActivity.startWithId(caller, 103)));
        final View page = restaurant.getWindow().getDecorView();
        waitForText(() -> page, "Spice Route");
        // Its last answers (the booking form's times) are in before the test ends: answers that
        // come in later run at the start of the next test.
        AppTestSupport.waitFor("the booking form", restaurant.findViewById(R.id.rlGo)::isClickable);
        return restaurant;
    }
}
