/*
 * Holds one review highlight (a sentence, its ngram, a review count and user photo references),
 * built either from a JSON object through the CREATOR's parse or from a Parcel. The JSON path
 * reads every key with YelpJsonUtil, so absent fields become empty strings or 0 instead of errors.
 * writeToParcel and createFromParcel move the same six fields in one fixed order.
 * getMarkedUpSentence quotes the sentence, strips the inline highlight markers and tags each
 * formerly marked range with a HighlightSpan.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Pair;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class representing a Business Review Highlight from the api.
 */
public class YelpBusinessReviewHighlight implements Parcelable {

    public static JsonParcelCreator<YelpBusinessReviewHighlight> CREATOR = new JsonParcelCreator<YelpBusinessReviewHighlight>() {
        @Override
        public YelpBusinessReviewHighlight createFromParcel(Parcel source) {
            // Reads must follow exactly the order writeToParcel writes: photo encid, review encid,
            // sentence, ngram, count, photo url. Reordering either side shifts every later value
            // into the wrong field, and the constructor takes reviewCount before sentence, unlike
            // the parcel.
            String userPhotoEncid = source.readString();
            String sentenceReviewEncid = source.readString();
            String sentence = source.readString();
            String ngram = source.readString();
            int reviewCount = source.readInt();
            String profilePhotoUrl = source.readString();
            return new YelpBusinessReviewHighlight(userPhotoEncid, sentenceReviewEncid, reviewCount, sentence, ngram, profilePhotoUrl);
        }

        @Override
        public YelpBusinessReviewHighlight[] newArray(int size) {
            return new YelpBusinessReviewHighlight[size];
        }

        @Override
        public YelpBusinessReviewHighlight parse(JSONObject source) throws JSONException {
            // A missing or JSON-null string key becomes an empty string and a missing review_count
            // becomes 0, so an object holding only a sentence yields empty encids, ngram and url
            // with a count of 0.
            return new YelpBusinessReviewHighlight(YelpJsonUtil.getString("user_photo_encid", source),
                    YelpJsonUtil.getString("sentence_review_encid", source),
                    YelpJsonUtil.getInt("review_count", source),
                    YelpJsonUtil.getString("sentence", source),
                    YelpJsonUtil.getString("ngram", source),
                    YelpJsonUtil.getString("user_photo_url", source));
        }
    };

    /**
     * The same instance as CREATOR, so both names share one parser.
     */
    public static JsonParcelCreator<YelpBusinessReviewHighlight> LAZY_CREATOR = CREATOR;

    private final String mUserPhotoEncid;
    private final String mSentenceReviewEncid;
    private final int mReviewCount;
    private final String mSentence;
    private final String mUserProfileUrl;
    private final String mNgram;

    /**
     * Inline markers embedded in the sentence text; getMarkedUpSentence deletes them and keeps
     * only the positions between them.
     */
    private static final String HIGHLIGHT_START = "[[HIGHLIGHT]]";
    private static final String HIGHLIGHT_END = "[[ENDHIGHLIGHT]]";

    /**
     * Constructor to create a YelpBusinessReviewHighlight object
     *
     * @param userPhotoEncid        the encid of the photo
     * @param sentenceReviewEncid   the encid of the review containing the sentence
     * @param reviewCount           the number of reviews
     * @param sentence              the highlighted sentence
     * @param ngram                 the ngram
     * @param userPhotoUrl          the photo url
     */
    public YelpBusinessReviewHighlight(String userPhotoEncid, String sentenceReviewEncid, int reviewCount,
                                       String sentence, String ngram, String userPhotoUrl) {
        mUserPhotoEncid = userPhotoEncid;
        mSentenceReviewEncid = sentenceReviewEncid;
        mReviewCount = reviewCount;
        mSentence = sentence;
        mNgram = ngram;
        mUserProfileUrl = userPhotoUrl;
    }

    /** returns the photo encid */
    public String getUserPhotoEncid() {
        return mUserPhotoEncid;
    }

    /** returns the reviews count */
    public int getReviewCount() {
        return mReviewCount;
    }

    /** returns the encid of the review containing the sentence */
    public String getSentenceReviewEncid() {
        return mSentenceReviewEncid;
    }

    /** returns the sentence */
    public String getSentence() {
        return mSentence;
    }

    /** returns the sentence wrapped around double quotes */
    public StringBuilder getSentenceWithQuotes() {
        // An empty sentence stays empty rather than becoming two bare quote characters; the
        // sentence good comes back as good wrapped in double quotes.
        StringBuilder result = new StringBuilder(mSentence);
        if (result.length() > 0) {
            result.insert(0, '"');
            result.append('"');
        }
        return result;
    }

    /** returns the photo url */
    public String getUserPhotoUrl() {
        return mUserProfileUrl;
    }

    /** returns the ngram */
    public String getNgram() {
        return mNgram;
    }

    /** returns the quoted sentence with the highlight markers replaced by highlight spans */
    public SpannableStringBuilder getMarkedUpSentence() {

        // Works on the quoted copy, so every recorded offset already counts the leading quote
        // character.
        StringBuilder sentence = getSentenceWithQuotes();

        final int highlightStartLength = HIGHLIGHT_START.length();
        final int highlightEndLength = HIGHLIGHT_END.length();

        LinkedList<Pair<Integer, Integer>> highlights = new LinkedList<Pair<Integer, Integer>>();

        int start, end;
        // Each pass deletes the first remaining start marker, then the first end marker after it,
        // and records the range in the shortened text. For the quoted a
        // [[HIGHLIGHT]]b[[ENDHIGHLIGHT]] c, the start is found at 3; after that deletion the end
        // marker sits at 4; the final text is a b c in quotes, with range 3 to 4 covering b.
        while ((start = sentence.indexOf(HIGHLIGHT_START)) != -1) {
            sentence.delete(start, start + highlightStartLength);
            // Searching from start skips end markers before this highlight, and since the start
            // marker is already gone, end is an offset in the shortened text.
            end = sentence.indexOf(HIGHLIGHT_END, start);
            sentence.delete(end, end + highlightEndLength);
            highlights.offer(new Pair<Integer, Integer>(start, end));
        }

        // Spans are set only after every marker is removed, so no later deletion can shift a
        // span's bounds.
        SpannableStringBuilder spannableSentence = new SpannableStringBuilder(sentence);
        Pair<Integer, Integer> current;
        while ((current = highlights.poll()) != null) {
            // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the end of a highlight join it, while
            // text inserted at its start stays outside.
            spannableSentence.setSpan(new HighlightSpan(),
                    current.first,
                    current.second,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return spannableSentence;
    }

    /**
     * Carries no data; it only tags highlighted ranges so callers can find them by span type.
     */
    public static final class HighlightSpan {
    }

    @Override
    public int hashCode() {
        // Combines the same six fields that equals compares, with null strings counted as 0, so
        // equal objects hash alike.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mNgram == null) ? 0 : mNgram.hashCode());
        result = prime * result + mReviewCount;
        result = prime * result + ((mSentence == null) ? 0 : mSentence.hashCode());
        result = prime * result + ((mSentenceReviewEncid == null) ? 0 : mSentenceReviewEncid.hashCode());
        result = prime * result + ((mUserPhotoEncid == null) ? 0 : mUserPhotoEncid.hashCode());
        result = prime * result + ((mUserProfileUrl == null) ? 0 : mUserProfileUrl.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }
        if (!(obj instanceof YelpBusinessReviewHighlight)) {
            return false;
        }
        YelpBusinessReviewHighlight other = (YelpBusinessReviewHighlight) obj;
        if (mNgram == null) {
            if (other.mNgram != null) {
                return false;
            }
        } else if (!mNgram.equals(other.mNgram)) {
            return false;
        }
        if (mReviewCount != other.mReviewCount) {
            return false;
        }
        if (mSentence == null) {
            if (other.mSentence != null) {
                return false;
            }
        } else if (!mSentence.equals(other.mSentence)) {
            return false;
        }
        if (mSentenceReviewEncid == null) {
            if (other.mSentenceReviewEncid != null) {
                return false;
            }
        } else if (!mSentenceReviewEncid.equals(other.mSentenceReviewEncid)) {
            return false;
        }
        if (mUserPhotoEncid == null) {
            if (other.mUserPhotoEncid != null) {
                return false;
            }
        } else if (!mUserPhotoEncid.equals(other.mUserPhotoEncid)) {
            return false;
        }
        if (mUserProfileUrl == null) {
            if (other.mUserProfileUrl != null) {
                return false;
            }
        } else if (!mUserProfileUrl.equals(other.mUserProfileUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract createFromParcel reads back; keep both in step when
        // adding or moving a field.
        dest.writeString(mUserPhotoEncid);
        dest.writeString(mSentenceReviewEncid);
        dest.writeString(mSentence);
        dest.writeString(mNgram);
        dest.writeInt(mReviewCount);
        dest.writeString(mUserProfileUrl);
    }

}
