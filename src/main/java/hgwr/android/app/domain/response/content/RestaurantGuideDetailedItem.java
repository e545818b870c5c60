/*
 * Holds one restaurant guide, made up of its images, series, authors, publish info and summaries
 * of the guides before and after it, and renders the images as one HTML page. getFullGalleryBody
 * builds that page on its first call. It starts with the shared style block and appends one
 * fragment per image, in list order, from createItemBody, which fills the format templates below
 * with HTML-escaped restaurant values. The page is cached in fullGalleryBody, so later calls
 * return the same string. writeToParcel and the Parcel constructor must handle fields in the same
 * order, and the cached page is not part of the parcel.
 */
package hgwr.android.app.domain.response.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import hgwr.android.app.domain.response.restaurants.AddressItem;
import hgwr.android.app.domain.response.restaurants.RestaurantSummaryItem;

import java.util.List;

public class RestaurantGuideDetailedItem implements Parcelable {
    /**
     * CSS prepended once to the whole page. It declares the two web fonts and the .name and
     * .address classes that the title and address fragments refer to.
     */
    private static String GALLERY_STYLE ="<style type='text/css'>\n" +
            " @font-face {\n" +
            " font-family: 'appOpenSans';font-style: normal;font-weight: normal;\n" +
            " src: url('http://static.example/rnr/fonts/appOpensans.eot'); \n" +
            " /* IE9 Compat Modes */\n" +
            " src: url('http://static.example/rnr/fonts/appOpensans.eot?#iefix')format('embedded-opentype'), \n" +
            " /* IE6-IE8 */ \n" +
            " url('http://static.example/rnr/fonts/appOpensans.woff')format('woff'), " +
            "/* Modern Browsers */\n" +
            " url('http://static.example/rnr/fonts/appOpensans.ttf')format('truetype'), " +
            "/* Safari, Android, iOS */\n" +
            " url('http://static.example/rnr/fonts/appOpensans.svg#app-OpenSans')format('svg'); " +
            "/* Legacy iOS */ \n" +
            " }\n" +
            " @font-face {\n" +
            " font-family: 'hgw-RobotoSlab-Light';\n" +
            " font-style: normal;\n" +
            " font-weight: normal;\n" +
            " src: url('http://static.example/rnr/fonts/hgw-RobotoSlab-Light.eot'); " +
            "/* IE9 Compat Modes */\n" +
            " src: url('http://static.example/rnr/fonts/hgw-RobotoSlab-Light.eot?#iefix')format('embedded-opentype'), " +
            "/* IE6-IE8 */\n" +
            " url('http://static.example/rnr/fonts/hgw-RobotoSlab-Light.woff')format('woff'), /* Modern Browsers */\n" +
            " url('http://static.example/rnr/fonts/hgw-RobotoSlab-Light.ttf')format('truetype'), /* Safari, Android, iOS */\n" +
            " url('http://static.example/rnr/fonts/hgw-RobotoSlab-Light.svg#app-hgw-RobotoSlab-Light') format('svg'); /* Legacy iOS */\n" +
            " }\n" +
            " .name{ \n" +
            " overflow: hidden;\n" +
            " font-family: 'hgw-RobotoSlab-Light'; \n" +
            " font-size: 25px;\n" +
            " font-weight: 400; \n" +
            " color:#022630; \n" +
            " margin-bottom:-1px;\n" +
            " margin-top:20px;\n" +
            " }\n" +
            " .address{\n" +
            " color:#c4081e; \n" +
            " margin-bottom:7px; \n" +
            " font-family: appOpenSans;\n" +
            " } \n" +
            "</style>";

    /**
     * A fixed, filled-in example of one item's markup in the same shape createItemBody produces.
     * It contains no format placeholders.
     */
    private static String GALLERY_HTML = "<div>\n" +
            " <h2 style=\"margin-top:18px !important;\"\n" +
            " class=\"name\">\n" +
            " <a style=\"text-decoration:none;color:#022630\"\n" +
            " href=\"hungrygowhereapp://ibl?id=169136\">Hillside Villa Trattoria</a>\n" +
            " </h2>\n" +
            "</div>\n" +
            "<div style=\"padding-top: 10px;padding-bottom: 10px;\">\n" +
            " <a href=\"hungrygowhereapp://booking?id=169136\"\n" +
            " style=\"background-color: #50996b;font-family: 'HelveticaNeue Thin';font-size: 18px;border-radius:5px;color:#ffffff;display: block;padding-bottom: 7px;padding-top: 8px;text-decoration: none;text-align: center;\">\n" +
            " Book Now\n" +
            " </a>\n" +
            "</div>\n" +
            "<div class=\"address\">1 Sample Road</div>\n" +
            "<div>\n" +
            " <img src=\"http://static.example/cms/c0/56/a6/9b/140282/sample_340x1040_deafe03775.jpg\" style=\"max-width:100%\">\n" +
            "</div>\n" +
            "<div style=\"font-family:'appOpenSans';\">\n" +
            " <p>\n" +
            " FUN EASTER FOR FAMILIES | Make a date at the picturesque black-and-white Hillside Villa for an exciting Easter Sunday with the family. Hillside Villa Trattoria's Easter Brunch features over 20 Italian dishes on the buffet line, including foie gras, oven-baked sea bass, and octopus carpaccio. Adults can enjoy unlimited prosecco, white and red Italian wines. There are many fun activities for children of all ages, such as a bouncy castle, cookie and cupcake decorating, and an Easter egg hunt. <strong>Prices:</strong> $138++ per person, $58++ per child (5 to 12 years old) | <strong>Date &amp; brunch hours:</strong>&nbsp;5 April 2015, 11.30am-3pm \n" +
            " </p>\n" +
            "</div>";

    /**
     * The first %s is the restaurant id, placed in the app-scheme link. The second %s is the
     * restaurant name, shown as the heading text.
     */
    private static String GALLERY_TITLE_HTML = "<div>\n" +
            " <h2 style=\"margin-top:18px !important;\"\n" +
            " class=\"name\">\n" +
            " <a style=\"text-decoration:none;color:#022630\"\n" +
            " href=\"hungrygowhereapp://ibl?id=%s\">\n" +
            " %s </a></h2>\n" +
            "</div>";

    /**
     * The single %s is the restaurant id, placed in the booking link behind the Book Now button.
     */
    private static String GALLERY_BOOK_NOW_HTML = "<div style=\"padding-top: 10px;padding-bottom: 10px;\">\n" +
            " <a href=\"hungrygowhereapp://booking?id=%s\"\n" +
            " style=\"background-color: #d12026;color:#ffffff;display: block;font-family: 'OpenSansLight', Arial, sans-serif;font-size: 20px;border-radius:5px;margin:0;padding:0;padding: 8px 15px 9px;text-decoration: none;text-align: center;\">\n" +
            " Book Now\n" +
            " </a>\n" +
            "</div>";


    /**
     * A one-placeholder image block. createItemBody writes equivalent markup by string
     * concatenation rather than formatting this template.
     */
    private static String GALLERY_IMAGE_HTML = "<div>\n" +
            " <img src='%s' style=\"max-width:100%\">\n" +
            "</div>";

    /**
     * Receives the already escaped address string. An empty address still yields an empty div.
     */
    private static String GALLERY_ADDRESS_HTML = "<div class=\"address\">%s</div>\n";
    /**
     * Receives the image caption, which is the last part of every item fragment.
     */
    private static String GALLERY_CAPTION_HTML = "<div style=\"font-family:'appOpenSans';\">\n" +
            " <p>\n" +
            " %s\n" +
            " </p>\n" +
            "</div>";

    private int id;
    private String type;
    private String title;
    private String description;
    /**
     * Parceled as a typed list. A null list survives the round trip as null.
     */
    private List<SeriesItem> series;
    private List<ImageItem> images;
    private List<AuthorItem> authors;
    private String publishOn;
    private String url;
    private boolean isBookmarked;
    private boolean showOrder;
    /**
     * Summaries of the neighbouring guides, parceled as nested Parcelables so they can be null.
     */
    private RestaurantGuideSummaryItem previousGallery;
    private RestaurantGuideSummaryItem nextGallery;

    /**
     * Lazily built page. It stays null until the first getFullGalleryBody call and is never
     * written to the parcel, so a restored instance rebuilds it on demand.
     */
    private String fullGalleryBody;

    public List<AuthorItem> getAuthors() {
        return authors;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The null check makes the build run once. After that, the stored string is returned
     * unchanged, even if setImages is called later. For example, two images give GALLERY_STYLE +
     * body(image1) + body(image2).
     */
    public String getFullGalleryBody() {
        if(fullGalleryBody == null) {
            fullGalleryBody = GALLERY_STYLE;
            // Requires images to be set, because a null list throws NullPointerException here.
            // Null entries inside the list add an empty string.
            for (ImageItem image : images)
                fullGalleryBody += createItemBody(image);
        }

        return fullGalleryBody;
    }

    public int getId() {
        return id;
    }

    public List<ImageItem> getImages() {
        return images;
    }

    public RestaurantGuideSummaryItem getNextGallery() {
        return nextGallery;
    }

    public RestaurantGuideSummaryItem getPreviousGallery() {
        return previousGallery;
    }

    public String getPublishOn() {
        return publishOn;
    }

    public List<SeriesItem> getSeries() {
        return series;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

    public boolean isShowOrder() {
        return showOrder;
    }

    public void setAuthors(List<AuthorItem> authors) {
        this.authors = authors;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(List<ImageItem> images) {
        this.images = images;
    }

    public void setNextGallery(RestaurantGuideSummaryItem nextGallery) {
        this.nextGallery = nextGallery;
    }

    public void setPreviousGallery(RestaurantGuideSummaryItem previousGallery) {
        this.previousGallery = previousGallery;
    }

    public void setPublishOn(String publishOn) {
        this.publishOn = publishOn;
    }

    public void setSeries(List<SeriesItem> series) {
        this.series = series;
    }

    public void setShowOrder(boolean showOrder) {
        this.showOrder = showOrder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Builds the markup for one image in a fixed on-page order: restaurant title, Book Now button,
     * address, image, then caption. The first three parts appear only when the image has a tagged
     * restaurant. A null item returns "".
     */
    private String createItemBody(ImageItem item) {
        String itemBody = "";

        if (item == null)
            return itemBody;

        // Both default to empty, so an image with no tagged restaurant produces only the image and
        // caption blocks.
        String address = "";
        String bookNow = "";
        RestaurantSummaryItem taggedRestaurant = item.getTaggedRestaurant();

        if(taggedRestaurant != null) {
            String restaurantAddress = "";
            AddressItem addressItem = taggedRestaurant.getAddress();
            // A restaurant without an address keeps restaurantAddress as "", so the address div is
            // still emitted, but with no text.
            if (addressItem != null)
                restaurantAddress = addressItem.getAddressString();

            //Restaurant block
            itemBody = String.format(GALLERY_TITLE_HTML, escapeHtml(taggedRestaurant.getId()), escapeHtml(taggedRestaurant.getName()));
            // The button is added only when the table id is non-null, not the text "null" in any
            // case, and not empty. For example, "NULL" or "" produce no Book Now link.
            if(taggedRestaurant.getTabledbId() !=null && !taggedRestaurant.getTabledbId().equalsIgnoreCase("null") && !taggedRestaurant.getTabledbId().equalsIgnoreCase(""))
                bookNow = String.format(GALLERY_BOOK_NOW_HTML, escapeHtml(taggedRestaurant.getId()));
            // Escaping the address keeps characters such as & or < from being read as markup
            // inside the div.
            address = String.format(GALLERY_ADDRESS_HTML, escapeHtml(restaurantAddress));
        }
        // The URL is escaped, which encodes quotes, so a quote in the URL cannot end the
        // single-quoted src attribute early.
        String galleryImage = "<div>\n" +
                " <img src='" +  escapeHtml(item.getUrl()) + "' style=\"max-width:100%\">\n" +
                "</div>";

        return itemBody +  bookNow + address + galleryImage + String.format(GALLERY_CAPTION_HTML, item.getCaption());
    }

    /**
     * Accepts Object so that ids of any type can be passed. String.valueOf turns null into the
     * text "null" before encoding, so a null name renders as "null". For example, "A & B" becomes
     * "A &amp; B".
     */
    private static String escapeHtml(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor. Adding or moving a
        // field requires the same change in both places.
        dest.writeInt(this.id);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.description);
        // writeTypedList writes a marker for a null list, and createTypedArrayList turns that
        // marker back into null.
        dest.writeTypedList(this.series);
        dest.writeTypedList(this.images);
        dest.writeTypedList(this.authors);
        dest.writeString(this.publishOn);
        dest.writeString(this.url);
        // Booleans travel as 1 or 0 and are read back with == 1.
        dest.writeInt(this.isBookmarked ? 1 : 0);
        dest.writeInt(this.showOrder ? 1 : 0);
        // writeParcelable records the concrete class name, so null neighbours are allowed.
        dest.writeParcelable(this.previousGallery, flags);
        dest.writeParcelable(this.nextGallery, flags);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, and leaves fullGalleryBody null.
     */
    public RestaurantGuideDetailedItem(Parcel in) {
        this.id = in.readInt();
        this.type = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.series = in.createTypedArrayList(SeriesItem.CREATOR);
        this.images = in.createTypedArrayList(ImageItem.CREATOR);
        this.authors = in.createTypedArrayList(AuthorItem.CREATOR);
        this.publishOn = in.readString();
        this.url = in.readString();
        this.isBookmarked = in.readInt() == 1;
        this.showOrder = in.readInt() == 1;
        // The class loader lets the Parcel find the concrete class whose name was written for the
        // nested summary.
        this.previousGallery = in.readParcelable(RestaurantGuideSummaryItem.class.getClassLoader());
        this.nextGallery = in.readParcelable(RestaurantGuideSummaryItem.class.getClassLoader());
    }

    /**
     * The static CREATOR that Android looks up to rebuild instances from a Parcel. It is declared
     * with the raw Creator type.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public RestaurantGuideDetailedItem createFromParcel(Parcel source) {
            return new RestaurantGuideDetailedItem(source);
        }

        @Override
        public RestaurantGuideDetailedItem[] newArray(int size) {
            return new RestaurantGuideDetailedItem[size];
        }
    };
}
