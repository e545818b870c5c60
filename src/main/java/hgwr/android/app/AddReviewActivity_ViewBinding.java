/*
 * Binds AddReviewActivity's view fields from a source view hierarchy and forwards edits in two
 * text fields to the activity, then undoes all of it in unbind. The constructor looks up each id
 * with Butter Knife's Utils helpers, which throw if a required view is missing or has the wrong
 * type. The two watched views are stored here next to their TextWatchers so that unbind can detach
 * exactly those listeners after the activity's own fields are cleared. unbind is meant to be
 * called once; a second call throws because target is already null.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class AddReviewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as its "already cleared"
     * signal.
     */
    private AddReviewActivity target;

    /**
     * Kept separately from target.likeMealEdt because unbind nulls that field before it removes
     * the watcher, and it still needs the view.
     */
    private View likeMealEdtView;
    private TextWatcher likeMealEdtTextWatcher;

    private View billAmountEdtView;
    private TextWatcher billAmountEdtTextWatcher;

    /**
     * Must run on the UI thread; every lookup is required, so a layout without one of these ids
     * fails here rather than later with a null field.
     */
    @UiThread
    public AddReviewActivity_ViewBinding(final AddReviewActivity target, View source) {
        this.target = target;

        View view;
        target.likeBtn = Utils.findRequiredViewAsType(source, R.id.like_btn, "field 'likeBtn'", ImageView.class);
        target.disLikeBtn = Utils.findRequiredViewAsType(source, R.id.dislike_btn, "field 'disLikeBtn'", ImageView.class);
        target.foodDrinkBtn = Utils.findRequiredViewAsType(source, R.id.food_drink_btn, "field 'foodDrinkBtn'", TextView.class);
        target.valueBtn = Utils.findRequiredViewAsType(source, R.id.value_btn, "field 'valueBtn'", TextView.class);
        target.ambienceBtn = Utils.findRequiredViewAsType(source, R.id.ambience_btn, "field 'ambienceBtn'", TextView.class);
        target.serviceBtn = Utils.findRequiredViewAsType(source, R.id.service_btn, "field 'serviceBtn'", TextView.class);
        target.titleEdt = Utils.findRequiredViewAsType(source, R.id.title_edt, "field 'titleEdt'", EditText.class);
        // The raw View is fetched first and cast second because the same view is needed both as
        // the typed field and as the target of the text listener.
        view = Utils.findRequiredView(source, R.id.like_meal_edt, "field 'likeMealEdt' and method 'afterContentInput'");
        target.likeMealEdt = Utils.castView(view, R.id.like_meal_edt, "field 'likeMealEdt'", EditText.class);
        likeMealEdtView = view;
        // Only afterTextChanged does anything, so the activity hears about each change once it is
        // applied, including changes made by setText.
        likeMealEdtTextWatcher = new TextWatcher() {
            public void beforeTextChanged(
                    CharSequence s,
                    int start,
                    int count,
                    int after) {
            }

            public void onTextChanged(
                    CharSequence s,
                    int start,
                    int before,
                    int count) {
            }

            public void afterTextChanged(
                    Editable editable) {
                target.afterContentInput(editable);
            }
        };
        ((TextView) view).addTextChangedListener(likeMealEdtTextWatcher);
        // The shared view variable is reused, so likeMealEdtView must be saved before this
        // reassignment.
        view = Utils.findRequiredView(source, R.id.bill_amount_edt, "field 'billAmountEdt' and method 'afterBillInput'");
        target.billAmountEdt = Utils.castView(view, R.id.bill_amount_edt, "field 'billAmountEdt'", EditText.class);
        billAmountEdtView = view;
        billAmountEdtTextWatcher = new TextWatcher() {
            public void beforeTextChanged(
                    CharSequence s,
                    int start,
                    int count,
                    int after) {
            }

            public void onTextChanged(
                    CharSequence s,
                    int start,
                    int before,
                    int count) {
            }

            public void afterTextChanged(
                    Editable editable) {
                target.afterBillInput(editable);
            }
        };
        ((TextView) view).addTextChangedListener(billAmountEdtTextWatcher);
        // The remaining views only get fields assigned; no listeners are attached, so unbind only
        // has to null them.
        target.paxEdt = Utils.findRequiredViewAsType(source, R.id.pax_edt, "field 'paxEdt'", TextView.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", Button.class);
        target.whatDidYouLikeTv = Utils.findRequiredViewAsType(source, R.id.whatDidYouLikeTv, "field 'whatDidYouLikeTv'", TextView.class);
        target.tellUsTv = Utils.findRequiredViewAsType(source, R.id.tellUsTv, "field 'tellUsTv'", TextView.class);
        target.showMoreTv = Utils.findRequiredViewAsType(source, R.id.showMoreTv, "field 'showMoreTv'", TextView.class);
        target.showMoreView = Utils.findRequiredView(source, R.id.showMoreView, "field 'showMoreView'");
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tvRestaurantName, "field 'nameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'timeTv'", TextView.class);
        target.signMoneyTv = Utils.findRequiredViewAsType(source, R.id.signMoneyTv, "field 'signMoneyTv'", TextView.class);
        target.selectedPhotoRc = Utils.findRequiredViewAsType(source, R.id.selectedPhotoRc, "field 'selectedPhotoRc'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddReviewActivity target = this.target;
        // Guards against double unbinding; target is read into a local first so that the fields
        // can still be cleared after this.target is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field keeps the activity from holding references to views after unbind.
        target.likeBtn = null;
        target.disLikeBtn = null;
        target.foodDrinkBtn = null;
        target.valueBtn = null;
        target.ambienceBtn = null;
        target.serviceBtn = null;
        target.titleEdt = null;
        target.likeMealEdt = null;
        target.billAmountEdt = null;
        target.paxEdt = null;
        target.submitBtn = null;
        target.whatDidYouLikeTv = null;
        target.tellUsTv = null;
        target.showMoreTv = null;
        target.showMoreView = null;
        target.nameTv = null;
        target.timeTv = null;
        target.signMoneyTv = null;
        target.selectedPhotoRc = null;

        ((TextView) likeMealEdtView).removeTextChangedListener(likeMealEdtTextWatcher);
        // The watcher is removed through the saved view, not the already-nulled activity field,
        // and only then are both references dropped.
        likeMealEdtTextWatcher = null;
        likeMealEdtView = null;

        ((TextView) billAmountEdtView).removeTextChangedListener(billAmountEdtTextWatcher);
        billAmountEdtTextWatcher = null;
        billAmountEdtView = null;
    }
}
