/*
 * Carries a list of badge items next to the shared status, error and total fields.
 */
package hgwr.android.app.domain.response.badges;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.ArrayList;

public class BadgeResponse extends BaseResponse {
	
	private ArrayList<BadgeItem> badges;

	public ArrayList<BadgeItem> getBadges() {
		return badges;
	}

}
