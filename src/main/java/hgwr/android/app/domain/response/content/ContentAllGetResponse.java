/*
 * Reply carrying a list of article summaries in its data field, next to the shared status, error
 * and total fields.
 */
package hgwr.android.app.domain.response.content;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class ContentAllGetResponse extends BaseResponse{

	private List<ArticleSummaryItem> data;

	public List<ArticleSummaryItem> getData() {
		return data;
	}
	
}
