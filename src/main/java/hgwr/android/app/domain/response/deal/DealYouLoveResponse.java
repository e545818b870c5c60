package hgwr.android.app.domain.response.deal;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

/**
 * Holds the deal list plus a flag set by whoever builds it. Data stays null until setData is
 * called.
 */
public class DealYouLoveResponse extends BaseResponse {
	List<DealYouLoveItemData> data;
	boolean isFromPick;

	/**
	 * @return the data
	 */
	public List<DealYouLoveItemData> getData() {
		return data;
	}

	/**
	 * @return the isFromPick
	 */
	public boolean isFromPick() {
		return isFromPick;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(List<DealYouLoveItemData> data) {
		this.data = data;
	}

	/**
	 * @param isFromPick the isFromPick to set
	 */
	public void setFromPick(boolean isFromPick) {
		this.isFromPick = isFromPick;
	}
}
