package com.dalrolio.android.ui.activities.mediagrid;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.model.network.MediaPage;

/** Which page of a user's photos to ask for: the user or one of their photos, the offset and how many. */
public class MediaRequestParams implements Parcelable {
    public static final Creator<MediaRequestParams> CREATOR = new Creator<MediaRequestParams>() {
        @Override
        public MediaRequestParams createFromParcel(Parcel in) {
            return new MediaRequestParams(in.readString(), in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public MediaRequestParams[] newArray(int size) {
            return new MediaRequestParams[size];
        }
    };

    private final String userId;
    private final String mediaId;
    private int offset;
    private int limit;

    public MediaRequestParams(String userId, String mediaId, int offset, int limit) {
        this.userId = userId;
        this.mediaId = mediaId;
        this.offset = offset;
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /** The page these parameters name, from the data repository, as one RxJava 1 answer. */
    public rx.Observable<MediaPage> requestMedia(DataRepository repository) {
        final io.reactivex.rxjava3.core.Single<MediaPage> page = repository.getUserMedia(userId, mediaId, offset, limit);
        return rx.Observable.create(new rx.Observable.OnSubscribe<MediaPage>() {
            @Override
            public void call(final rx.Subscriber<? super MediaPage> subscriber) {
                final io.reactivex.rxjava3.disposables.Disposable request = page.subscribe(result -> {
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }, subscriber::onError);
                subscriber.add(rx.subscriptions.Subscriptions.create(request::dispose));
            }
        });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(userId);
        out.writeString(mediaId);
        out.writeInt(offset);
        out.writeInt(limit);
    }
}
