/*
 * Response carrying two banner image addresses; SerializedName maps the snake_case JSON keys
 * last_minute_image_url and seasonal_image_url onto the camel-case fields.
 */
package hgwr.android.app.domain.response.promotions;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.response.base.BaseResponse;

public class PromotionBannerResponse extends BaseResponse {
    @SerializedName("last_minute_image_url")
    private String lastMinuteImageUrl;

    @SerializedName("seasonal_image_url")
    private String seasonalImageUrl;

    public String getLastMinuteImageUrl() {
        return lastMinuteImageUrl;
    }

    public String getSeasonalImageUrl() {
        return seasonalImageUrl;
    }
}
