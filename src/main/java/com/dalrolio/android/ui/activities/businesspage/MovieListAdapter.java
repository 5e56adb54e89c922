package com.dalrolio.android.ui.activities.businesspage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.Movie;
import com.dalrolio.android.ui.util.ImageLoader;

import java.util.List;

/**
 * The rows of a theater's movies: each movie's poster, title and showtimes.
 */
public class MovieListAdapter extends BaseAdapter {

    private final ImageLoader mImageLoader;
    private List<Movie> mMovies;

    public MovieListAdapter(ImageLoader imageLoader, List<Movie> movies) {
        mImageLoader = imageLoader;
        mMovies = movies;
    }

    public void setItems(List<Movie> movies, boolean notify) {
        mMovies = movies;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mMovies.size();
    }

    @Override
    public Movie getItem(int position) {
        return mMovies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_cell, parent, false);
        Movie movie = getItem(position);
        ((TextView) row.findViewById(R.id.movie_title)).setText(movie.getTitle());
        ((TextView) row.findViewById(R.id.movie_showtimes)).setText(TextUtils.join("  ", movie.getShowtimes()));
        ImageView poster = (ImageView) row.findViewById(R.id.movie_poster);
        if (movie.getPhotoUrl() != null) {
            mImageLoader.load(movie.getPhotoUrl()).into(poster);
        } else {
            poster.setImageDrawable(null);
        }
        return row;
    }
}
