/*
 * Lets the user pick a voucher payment method and hands the choice back to the caller as an
 * activity result. onCreate reads any method the caller passed in, sets up an empty list behind a
 * shimmer placeholder, and asks the presenter to load methods. showPaymentMethods then swaps the
 * placeholder for the list or an empty message, and pre-checks the passed-in method. Tapping an
 * item returns it with RESULT_OK under the same extra key. The toolbar back button returns
 * RESULT_CANCELED.
 */
package hgwr.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import hgw.android.app.R;

import hgwr.android.app.adapter.VoucherPaymentMethodAdapter;
import hgwr.android.app.adapter.callback.PaymentMethodListener;
import hgwr.android.app.contract.menu.MenuActionView;
import hgwr.android.app.contract.menu.PaymentMethodView;
import hgwr.android.app.domain.response.menu.PaymentMethodItem;
import hgwr.android.app.presenter.menu.PaymentMethodPresenter;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.decoration.LineItemDecoration;

import app.log.Logger;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

public class VoucherPaymentMethodActivity extends BaseActivity implements PaymentMethodView, PaymentMethodListener {
    @BindView(R.id.tv_no_payment_method)
    TextView tvNoPaymentMethod;
    @BindView(R.id.shimmerPaymentMethod)
    ShimmerLayout shimmerLayout;
    @BindView(R.id.rv_voucher_payment_method)
    RecyclerView rvPaymentMethod;



    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, which clears the three
     * bound view fields.
     */
    private Unbinder unbinder;
    /**
     * Created in onCreate with this activity as its view and told to load methods there; onDestroy
     * passes the teardown on to it.
     */
    MenuActionView presenter;
    private LinearLayoutManager layoutManager;
    private VoucherPaymentMethodAdapter adapter;
    /**
     * Method the caller passed in under VOUCHER_PAYMENT_METHOD_KEY; it stays null when the extra
     * is absent.
     */
    private PaymentMethodItem selectedPaymentMethod;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
    /**
     * Marks the first item whose id equals the passed-in method's id as checked, then stops. With
     * no passed-in method or no match nothing changes, and no item is unchecked beforehand.
     */
    private void checkSelectedPaymentMethod(List<PaymentMethodItem> paymentMethods){
        if(selectedPaymentMethod!=null){
            for (PaymentMethodItem item: paymentMethods
                 ) {
                if(item.getId()==selectedPaymentMethod.getId()){
                    item.setChecked(true);
                    break;
                }
            }
        }

    }

    @Override
    public void showPaymentMethods(List<PaymentMethodItem> paymentMethods, String errorMsg) {
        // The shimmer started in onCreate is hidden and stopped whether or not any methods came
        // back.
        shimmerLayout.setVisibility(View.GONE);
        shimmerLayout.stopShimmerAnimation();
        // A null list and an empty list both lead to the no-payment-method message.
        if (paymentMethods!=null&&paymentMethods.size()>0){
            Logger.info("Call fillLastPaymentMethod ressponse "+new Gson().toJson(paymentMethods));
            tvNoPaymentMethod.setVisibility(View.GONE);
            rvPaymentMethod.setVisibility(View.VISIBLE);
            // Checking happens before addMethods, so the adapter receives items whose checked flag
            // is already set.
            checkSelectedPaymentMethod(paymentMethods);
            adapter.addMethods(paymentMethods);

        }else{
            rvPaymentMethod.setVisibility(View.GONE);
            tvNoPaymentMethod.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_payment_method);
        // Binding must follow setContentView so the annotated views exist; the binding throws if a
        // required view is missing.
        unbinder = ButterKnife.bind(this);
        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                // Hides the keyboard for whichever view has focus before leaving; with no focused
                // view there is nothing to hide.
                View view2 = getCurrentFocus();
                if (view2 != null) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                }
                Intent returnIntent = new Intent();
                setResult(Activity.RESULT_CANCELED,returnIntent);
                finish();
            }
        });
        Intent intent = getIntent();
        if(intent !=null){
            // getParcelableExtra returns null when the extra is absent, which leaves nothing
            // pre-checked.
            selectedPaymentMethod=intent.getParcelableExtra("VOUCHER_PAYMENT_METHOD_KEY");
        }
        // The adapter starts from this empty list; rows appear only once showPaymentMethods hands
        // loaded items to addMethods.
        List<PaymentMethodItem> paymentMethodItems = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);

        rvPaymentMethod.setLayoutManager(layoutManager);
        adapter = new VoucherPaymentMethodAdapter(getApplicationContext(), paymentMethodItems, this);
        rvPaymentMethod.setAdapter(adapter);
        rvPaymentMethod.setHasFixedSize(true);
        LineItemDecoration lineItemDecoration = new LineItemDecoration(
                getResources().getDrawable(R.drawable.divider_horizontal), false, true);
        rvPaymentMethod.addItemDecoration(lineItemDecoration);
        // The placeholder animates until showPaymentMethods is called with the load result.
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmerAnimation();
        presenter = new PaymentMethodPresenter(this);
        presenter.loadPaymentMethods();
        Logger.info("Call APi get payment method...");



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views; a second unbind on the same binding would throw.
        unbinder.unbind();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);


    }

    @Override
    public void onPaymentMethodSelected(PaymentMethodItem item) {
        Logger.info("onItemClick  changeCheckedStatusItem"+item.getTypeId()+"|"+item.isChecked());

        Logger.info("onItemClick  changeCheckedStatusItem checked, callback now"+item.getName());
        Logger.info("onItemClick  changeCheckedStatusItem checked, callback now"+item.getImageUrl());
        // The tapped item goes back as a Parcelable under the same key that onCreate reads, so
        // passing it in again later pre-checks that method.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("VOUCHER_PAYMENT_METHOD_KEY",item);
        setResult(Activity.RESULT_OK,returnIntent);
        finish();

    }

}
