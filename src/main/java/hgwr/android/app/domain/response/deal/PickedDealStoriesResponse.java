/*
 * Unwraps a nested pickedDealsStories object holding the story list and a total. When the wrapper
 * is absent, getData returns null and the overridden getTotal returns 0.
 */
package hgwr.android.app.domain.response.deal;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class PickedDealStoriesResponse extends BaseResponse {

	PickedDealStory pickedDealsStories;

	public List<PickedDealStoryItemData> getData() {
		if (pickedDealsStories != null) {
			return pickedDealsStories.getData();
		}
		return null;
	}

	@Override
	public int getTotal() {
		if (pickedDealsStories != null) {
			return pickedDealsStories.getTotal();
		}
		return 0;
	}

	class PickedDealStory {

		List<PickedDealStoryItemData> data;
		int total;

		public List<PickedDealStoryItemData> getData() {
			return data;
		}

		public int getTotal() {
			return total;
		}

	}
}
