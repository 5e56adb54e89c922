package com.dalrolio.android.bookmarks;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.serializable.BookmarkItem;
import com.dalrolio.android.serializable.YelpBookmark;
import com.dalrolio.android.serializable.YelpBusiness;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's bookmarks a page at a time (bookmarks/list), in the order of a sort type and, when a
 * text is set, only those it matches. Each bookmark of the answer carries its business; total is
 * how many match in all. A request runs once: this one holds the sort and text, forPage makes the
 * request of each page.
 */
public class BookmarksSortRequest extends ResultApiRequest<BookmarksSortRequest.Page> {
    public static final int PAGE_SIZE = 20;

    /** A page of bookmarks and how many there are in all. */
    public static final class Page {
        public final List<BookmarkItem> bookmarks;
        public final int total;

        Page(List<BookmarkItem> bookmarks, int total) {
            this.bookmarks = bookmarks;
            this.total = total;
        }
    }

    private BookmarksSortType sortType = BookmarksSortType.DISTANCE;
    private String query = "";

    public BookmarksSortRequest() {
        super(RequestType.GET, "bookmarks/list", AppData.instance().getHttpClient(), null);
        setSecure(true);
    }

    public BookmarksSortType getSortType() {
        return sortType;
    }

    public void setSortType(BookmarksSortType sortType) {
        this.sortType = sortType;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /** The request of the page from offset on, in this request's sort and text. */
    public BookmarksSortRequest forPage(int offset, ResultCallback<Page> callback) {
        BookmarksSortRequest page = new BookmarksSortRequest();
        page.setCallback(callback);
        page.addUrlParam("sort", sortType.query);
        if (!query.isEmpty()) {
            page.addUrlParam("query", query);
        }
        page.addUrlParam("offset", offset);
        page.addUrlParam("limit", PAGE_SIZE);
        return page;
    }

    @Override
    public Page process(JSONObject data) throws YelpException, JSONException {
        List<BookmarkItem> bookmarks = new ArrayList<>();
        JSONArray array = data.optJSONArray("bookmarks");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            bookmarks.add(new BookmarkItem(YelpBookmark.CREATOR.parse(item),
                    YelpBusiness.CREATOR.parse(item.getJSONObject("business"))));
        }
        return new Page(bookmarks, data.optInt("total", bookmarks.size()));
    }
}
