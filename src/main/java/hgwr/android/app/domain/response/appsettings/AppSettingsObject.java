/*
 * Turns an app setting's pipe-separated value into page fields. The first three tokens give the
 * title, page type and image URL, and an optional fourth gives the guide id, promotion type,
 * promotion id or promotion module, depending on the type. Parsing runs from setValue or from a
 * direct parseValue call and only ever overwrites fields. Defaults set at declaration, and values
 * from an earlier parse, therefore remain wherever the new value supplies nothing.
 */
package hgwr.android.app.domain.response.appsettings;

import java.util.StringTokenizer;

public class AppSettingsObject {
    public enum APP_SETTING_PAGE_TYPE {
        NO_PAGE, ARTICLE_PAGE, GALLERY_PAGE, PROMOTION_SERP_PAGE, PROMOTION_DETAILS_PAGE, PROMOTION_MODULE_PAGE
    }

    private String field;
    /**
     * Assigning this field without setValue, for example by reflection, leaves the parsed fields
     * untouched until parseValue is called.
     */
    private String value;
    private APP_SETTING_PAGE_TYPE pageType;
    private String title = "Test Homepage occasion title";
    private int guideId = 12345;
    private String imageUrl = "";
    private String promotionId = "5594ee09e4b050de29628940";
    private String promotionType = "";
    private String promotionModule = "homepageoccasions";

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        parseValue();
    }

    private void setGuideId(StringTokenizer token, int tokenCount) {
        // tokenCount counts every token from the start, and three are already consumed, so 4 or
        // more means a fourth is left. "T|ARTICLE|img|42" sets 42, while "T|ARTICLE|img|x" fails
        // to parse and keeps the old guideId.
        if (tokenCount >= 4) {
            try {
                guideId = Integer.parseInt(token.nextToken().trim());
            } catch (Exception e) {
            }
        }
    }

    public void parseValue() {
        if (value != null) {
            // StringTokenizer merges adjacent delimiters and drops empty segments, so an empty
            // leading title in "|ARTICLE|img|42" shifts every field left and ARTICLE becomes the
            // title.
            StringTokenizer token = new StringTokenizer(value, "|");
            int tokenCount = token.countTokens();
            if (tokenCount >= 3) {
                title = token.nextToken().trim();
                // An unknown type leaves pageType unchanged, although title and imageUrl have
                // already been overwritten.
                String type = token.nextToken().trim().toUpperCase();
                imageUrl = token.nextToken().trim();
                if (type.equalsIgnoreCase("ARTICLE")) {
                    pageType = APP_SETTING_PAGE_TYPE.ARTICLE_PAGE;
                    setGuideId(token, tokenCount);
                } else if (type.equalsIgnoreCase("GALLERY")) {
                    pageType = APP_SETTING_PAGE_TYPE.GALLERY_PAGE;
                    setGuideId(token, tokenCount);
                } else if (type.equalsIgnoreCase("PROMOTION_SERP")) {
                    pageType = APP_SETTING_PAGE_TYPE.PROMOTION_SERP_PAGE;
                    if (tokenCount >= 4) {
                        promotionType = token.nextToken().trim();
                    }
                } else if (type.equalsIgnoreCase("PROMOTION_DETAILS")) {
                    pageType = APP_SETTING_PAGE_TYPE.PROMOTION_DETAILS_PAGE;
                    if (tokenCount >= 4) {
                        promotionId = token.nextToken().trim();
                    }
                } else if (type.equalsIgnoreCase("PROMOTION_MODULE")) {
                    pageType = APP_SETTING_PAGE_TYPE.PROMOTION_MODULE_PAGE;
                    if (tokenCount >= 4) {
                        String module = token.nextToken().trim();
                        // A whitespace-only fourth token such as " " trims to an empty string and
                        // resets the module to the default.
                        if (module != null && module.length() > 0) {
                            promotionModule = module;
                        } else {
                            promotionModule = "homepageoccasions";
                        }
                    } else {
                        promotionModule = "homepageoccasions";
                    }
                }
            }
        }
    }

    public APP_SETTING_PAGE_TYPE getPageType() {
        return pageType;
    }

    public String getTitle() {
        return title;
    }

    public int getGuideId() {
        return guideId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getPromotionModule() {
        return promotionModule;
    }
}
