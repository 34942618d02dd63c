/*
 * Keeps one favourites query from the database. Between attachView and detachView, it forwards
 * every list the query emits to the view's showFavorites. Playback control is inherited from
 * HomePresenter unchanged.
 */
package com.vellatro.callrecorder.ui.fragments.favorites;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.vellatro.callrecorder.App;
import com.vellatro.callrecorder.repository.db.entity.RecordEntity;
import com.vellatro.callrecorder.ui.fragments.home.HomePresenter;
import com.vellatro.callrecorder.ui.fragments.home.HomeView;

import java.util.List;

/**
 * Delivers the starred recordings, live, to the attached view, and plays their rows as the home
 * list's favourites mode does.
 */
public class FavoritesPresenter extends HomePresenter {

    private final LiveData<List<RecordEntity>> favorites;
    private final Observer<List<RecordEntity>> observer = new Observer<List<RecordEntity>>() {
        @Override
        public void onChanged(List<RecordEntity> recordEntities) {
            getView().showFavorites(recordEntities);
        }
    };

    public FavoritesPresenter(){
        favorites = App.getDatabase().recordDao().getFavoriteRecordings(true);
    }


    @Override
    public void detachView() {
        // Ends deliveries before the base class detaches the view; observeForever otherwise stays
        // registered.
        favorites.removeObserver(observer);
        super.detachView();
    }

    @Override
    public void attachView(HomeView view) {
        super.attachView(view);
        // super runs first because observeForever delivers any held value at once, and that
        // delivery needs the view attached.
        favorites.observeForever(observer);
    }

    public void clearPresenter(){
    }
}
