/*
 * BaseView callback that receives a list of user payment info items together with an error string.
 */
package hgwr.android.app.contract.user;

import hgwr.android.app.contract.base.BaseView;
import hgwr.android.app.domain.response.users.UserPaymentInfoItem;

import java.util.List;

public interface UserPaymentView extends BaseView {
    void showUserPaymentInfo(List<UserPaymentInfoItem> items, String error);
}
