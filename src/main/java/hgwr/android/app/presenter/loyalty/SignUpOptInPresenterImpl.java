package hgwr.android.app.presenter.loyalty;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import hgwr.android.app.domain.request.loyalty.OptInEditUserDataRequest;
import hgwr.android.app.domain.response.loyalty.CheckLoyaltyResponse;
import hgwr.android.app.domain.response.loyalty.ProfileItem;
import hgwr.android.app.domain.response.loyalty.ProfileResponse;
import hgwr.android.app.mvp.model.loyalty.SignUpOptInModelImpl;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.mvp.contract.loyalty.ProfilePresenter;
import hgwr.android.app.mvp.contract.loyalty.ProfileDetailView;
import app.log.Logger;

/**
 * Presenter for loyalty sign-up and opt-in: mobile and email checks, profile loading, and the
 * opt-in submission.
 */
public class SignUpOptInPresenterImpl extends BasePresenter<SignUpOptInModelImpl, ProfileDetailView> implements ProfilePresenter {

    public SignUpOptInPresenterImpl(ProfileDetailView view) {
        super(view);
        model = new SignUpOptInModelImpl();
    }

    @Override
    public void checkLoyaltyMobilePhone(String mobilePhone) {
        Disposable disposable = model.executeGetCheckLoyaltyMobilePhone(mobilePhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result instanceof CheckLoyaltyResponse) {
                        view.showCheckSummary(result.getResult(), result.getError(), result.getStatus());
                    }
                }, error -> {
                    // Stream errors reach the view with a null result and status "400", like the
                    // other check calls here.
                    view.showCheckSummary(null, error.getMessage(), "400");
                });

        disposables.add(disposable);
    }

    @Override
    public void loadLoyaltyProfile(String id) {
        Disposable disposable = model.executeGetLoyaltyProfile(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result instanceof ProfileResponse) {
                        ProfileItem profile = result.getLoyaltyProfile();
                        // A response with no loyalty profile is shown through its own error text.
                        if (profile != null) {
                            view.showProfileDetails(profile, null);
                        } else {
                            view.showProfileDetails(null, result.getError());
                        }
                    }
                }, error -> {
                    view.showProfileDetails(null, error.getMessage());
                });

        disposables.add(disposable);
    }

    @Override
    public void submitOptIn(int id, OptInEditUserDataRequest userDataRequest) {
        Disposable disposable = model.executeOptInLoyaltyProfileWithFullyProfileResponse(id, userDataRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result instanceof ProfileResponse) {
                        // Logging is wrapped separately so that a serialization failure cannot
                        // stop the profile from being saved below.
                        try {
                            Logger.info("getOptInLoyaltyProfileWithFullyProfile: " + new Gson().toJson(result.getUserProfile()));
                            Logger.info("getOptInLoyaltyProfileWithFullyProfile: " + new Gson().toJson(result.getLoyaltyProfile()));
                            Logger.info("getOptInLoyaltyProfileWithFullyProfile: " + new Gson().toJson(result));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (result != null) {
                            Logger.info("getOptInLoyaltyProfileWithFullyProfile: save normal and Loyalty profile");
                            // The user profile is saved first, then the loyalty profile, and the
                            // view is told only after both. If either save throws, the exception
                            // is printed and the view gets no callback.
                            try {
                                UserProfile userProfile = result.getUserProfile();
                                UserProfilePreference.getInstance().saveUserProfile(userProfile);
                                Logger.info("getOptInLoyaltyProfileWithFullyProfile: save normal and Loyalty profile1");
                                UserProfilePreference.getInstance().saveLoyaltyProfile(result.getLoyaltyProfile());
                                Logger.info("getOptInLoyaltyProfileWithFullyProfile: save normal and Loyalty profile2");
                                view.showProfileResponse(result, result.getError(), result.getStatus());
                                Logger.info("getOptInLoyaltyProfileWithFullyProfile: save normal and Loyalty profile3");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            view.showProfileResponse(null, result.getError(), result.getStatus());
                        }
                    }
                }, error -> {
                    // Stream errors from the opt-in call use status "600", not the "400" used by
                    // the check calls.
                    view.showProfileResponse(null, error.getMessage(), "600");
                });
        disposables.add(disposable);
    }

    @Override
    public void checkLoyaltyEmail(String email, int userId) {
        Disposable disposable = model.executeGetCheckLoyaltyEmail(email, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result instanceof CheckLoyaltyResponse) {
                        // The email is passed back so the view knows which email this
                        // result belongs to.
                        view.showCheckDetails(result.getResult(), result.getError(), result.getStatus(), email);
                    }
                }, error -> {
                    view.showCheckDetails(null, error.getMessage(), "400", email);
                });

        disposables.add(disposable);
    }

    @Override
    public void checkLoyaltyPhone(String phone, String email, int userId) {
        Disposable disposable = model.executeGetCheckLoyaltyMobilePhoneAndEmail(phone, email, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result instanceof CheckLoyaltyResponse) {
                        // Results of any other type produce no view callback.
                        view.showCheckResult(result.getResult(), result.getError(), result.getStatus());
                    }
                }, error -> {
                    view.showCheckResult(null, error.getMessage(), "400");
                });
        disposables.add(disposable);
    }
}
