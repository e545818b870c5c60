/*
 * Acts as an RxJava flatMap function that stores a loyalty profile and then switches to a
 * follow-up Observable given at construction. apply casts its input to ProfileResponse, logs the
 * loyalty profile as JSON and saves it in UserProfilePreference. It then returns the stored
 * Observable, so the follow-up is subscribed only after the save.
 */
package hgwr.android.app.mvp.model.profile;

import com.google.gson.Gson;

import app.log.Logger;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import hgwr.android.app.domain.response.loyalty.ProfileResponse;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;

// Saves the received loyalty profile, then continues with the given observable
public final class LoyaltyProfileSaver implements Function {
   public final Observable observable;

   public LoyaltyProfileSaver(Observable observable) {
      this.observable = observable;
   }

   @Override
   public final Object apply(Object result) throws Exception {
      Observable nextObservable = this.observable;
      ProfileResponse response = (ProfileResponse) result;
      // A failure while serialising for the log is printed and ignored, so logging never blocks
      // the save below.
      try {
         Logger.debug(" save loyalty profile: " + new Gson().toJson(response.getLoyaltyProfile()));
      }catch (Exception e)
      {
         e.printStackTrace();
      }
      UserProfilePreference.getInstance().saveLoyaltyProfile(response.getLoyaltyProfile());
      return nextObservable;
   }
}
