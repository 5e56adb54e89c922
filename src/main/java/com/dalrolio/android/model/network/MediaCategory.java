/*
 * Holds a category of photos and videos plus a derived list, sortedMedia, that merges both lists,
 * orders them by each item's index and puts an optional featured item first. Each path in this
 * class that changes the photos, the videos or the featured item rebuilds that list afterwards, so
 * it stays in step with them. These paths are the JSON and Parcel reads, addMedia, replaceMedia
 * and setFeaturedMedia. Static helpers order a list of categories depending on an experiment
 * cohort, or replace each category in a list with a copy that has no media.
 */
package com.dalrolio.android.model.network;

import android.content.Context;
import android.os.Parcel;

import com.dalrolio.android.R;
import com.dalrolio.android.experiments.Experiments;
import com.dalrolio.android.appdata.experiment.TwoBucketExperiment;
import com.dalrolio.android.serializable.JsonParcelCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaCategory extends _MediaCategory {

    public static final JsonParcelCreator<MediaCategory> CREATOR = new JsonParcelCreator<MediaCategory>() {
        @Override
        public MediaCategory[] newArray(int size) {
            return new MediaCategory[size];
        }

        @Override
        public MediaCategory createFromParcel(Parcel in) {
            MediaCategory mediaCategory = new MediaCategory();
            mediaCategory.readFromParcel(in);
            return mediaCategory;
        }

        @Override
        public MediaCategory parse(JSONObject in) throws JSONException {
            MediaCategory mediaCategory = new MediaCategory();
            mediaCategory.readFromJson(in);
            return mediaCategory;
        }
    };

    /**
     * Built from photos and videos by buildSortedMedia and not read from JSON or a Parcel
     * directly. It is null on a fresh instance until one of the rebuilding methods runs, and
     * getMediaCount depends on it.
     */
    private ArrayList<Media> sortedMedia;

    /**
     * This field is private to this class, so the superclass reads cannot set it. Only
     * setFeaturedMedia sets it, and each later rebuild keeps it at the front.
     */
    private Media featuredMedia;

    /**
     * Builds the combined category under the alias "all_media". Its count is the raw list size, so
     * duplicates or items that are neither Photo nor Video can make it larger than getMediaCount.
     * For example, one photo listed twice gives a count of 2 but a getMediaCount of 1.
     */
    public static MediaCategory fromMediaList(List<Media> mediaList) {
        MediaCategory mediaCategory = new MediaCategory();
        mediaCategory.alias = "all_media";
        mediaCategory.count = mediaList.size();

        // The lists must exist before addMedia is called, because addMedia copies them into sets.
        mediaCategory.photos = new ArrayList<>();
        mediaCategory.videos = new ArrayList<>();
        mediaCategory.addMedia(mediaList);

        return mediaCategory;
    }

    @Override
    public void readFromJson(JSONObject in)
            throws JSONException {
        super.readFromJson(in);
        // The list is rebuilt after the fields are loaded, so getSortedMedia and getMediaCount
        // work on a parsed category.
        this.sortedMedia = buildSortedMedia();
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.sortedMedia = buildSortedMedia();
    }

    /**
     * Formats a string resource with the title and the stored count, not with the size of
     * sortedMedia.
     */
    public String getLabel(Context context) {
        return context.getString(R.string.media_tab_count, getTitle(), getCount());
    }

    public ArrayList<Media> getSortedMedia() {
        return sortedMedia;
    }

    public int getMediaCount() {
        return sortedMedia.size();
    }

    /**
     * Merges through sets, so items that are equal to existing ones under equals and hashCode are
     * dropped and the lists' earlier order is lost. Ordering is restored only in sortedMedia, by
     * index. photos and videos must not be null.
     */
    public void addMedia(List<Media> mediaList) {
        Set<Photo> photoSet = new HashSet<>(photos);
        Set<Video> videoSet = new HashSet<>(videos);

        for (Media media : mediaList) {
            if (media instanceof Photo) {
                photoSet.add((Photo) media);
            } else if (media instanceof Video) {
                videoSet.add((Video) media);
            }
        }

        this.photos = new ArrayList<>(photoSet);
        this.videos = new ArrayList<>(videoSet);
        this.sortedMedia = buildSortedMedia();
    }

    /**
     * Puts a new instance in the slot of an existing equal one, for example an updated copy of the
     * same photo. Media that is not already present is ignored, and no rebuild happens in that
     * case.
     */
    public void replaceMedia(Media media) {
        if (containsMedia(media)) {
            if (media instanceof Photo) {
                photos.set(photos.indexOf(media), (Photo) media);
            } else if (media instanceof Video) {
                videos.set(videos.indexOf(media), (Video) media);
            }
            sortedMedia = buildSortedMedia();
        }
    }

    /**
     * Moves the item to the front of its own list, and adds it there if it was missing. Passing
     * null clears the featured item, leaves the lists alone and rebuilds.
     */
    public void setFeaturedMedia(Media media) {
        featuredMedia = media;
        if (featuredMedia instanceof Photo) {
            photos.remove(media);
            photos.add(0, (Photo) media);
        } else if (featuredMedia instanceof Video) {
            videos.remove(media);
            videos.add(0, (Video) media);
        }
        sortedMedia = buildSortedMedia();
    }

    private boolean containsMedia(Media media) {
        if (media instanceof Photo) {
            return photos.contains(media);
        } else if (media instanceof Video) {
            return videos.contains(media);
        }
        return false;
    }

    /**
     * Joins photos then videos and sorts them by ascending getIndex. The sort is stable, so on
     * equal indices photos stay ahead of videos. For example, photos at indices 3 and 1 and a
     * video at 2 give the order 1, 2, 3. If the index-3 photo is featured, the order becomes 3, 1,
     * 2.
     */
    private ArrayList<Media> buildSortedMedia() {
        ArrayList<Media> mediaList = new ArrayList<>();
        mediaList.addAll(photos);
        mediaList.addAll(videos);
        Collections.sort(mediaList, new Comparator<Media>() {
            @Override
            public int compare(Media o1, Media o2) {
                return o1.getIndex() - o2.getIndex();
            }
        });

        if (featuredMedia != null) {
            mediaList.remove(featuredMedia);
            mediaList.add(0, featuredMedia);
        }

        return mediaList;
    }

    /**
     * Sorts the given list in place and returns that same list. The cohort is checked again on
     * every comparison.
     */
    public static List<MediaCategory> sortCategories(List<MediaCategory> categories) {
        Collections.sort(categories, new Comparator<MediaCategory>() {
            @Override
            public int compare(MediaCategory lhs, MediaCategory rhs) {
                // In the enabled cohort, categories are ordered by ascending sortIndex. Otherwise
                // they are ordered by descending count, so with counts 5 and 12 the category with
                // 12 comes first.
                if (Experiments.mediaCategoryOrdering.isInCohort(TwoBucketExperiment.Cohort.enabled)) {
                    return lhs.getSortIndex() - rhs.getSortIndex();
                } else {
                    return rhs.getCount() - lhs.getCount();
                }
            }
        });
        return categories;
    }

    /**
     * Copies only alias, count, sortIndex and title. photos, videos and sortedMedia start empty
     * and the featured item is not carried over, so the copy's getMediaCount is 0 while getCount
     * keeps the original value.
     */
    public MediaCategory copy() {
        MediaCategory category = new MediaCategory();
        category.photos = new ArrayList<>();
        category.videos = new ArrayList<>();
        category.sortedMedia = new ArrayList<>();
        category.alias = this.alias;
        category.count = this.count;
        category.sortIndex = this.sortIndex;
        category.title = this.title;
        return category;
    }

    /**
     * Replaces each element of the list passed in with its copy and returns that same list, so
     * afterwards the caller's list no longer holds the original categories.
     */
    public static List<MediaCategory> copyCategories(List<MediaCategory> mediaCategories) {
        for(int i = 0; i < mediaCategories.size(); i++) {
            final MediaCategory current = mediaCategories.get(i);
            final MediaCategory copy = current.copy();
            mediaCategories.set(i, copy);
        }
        return mediaCategories;
    }

}
