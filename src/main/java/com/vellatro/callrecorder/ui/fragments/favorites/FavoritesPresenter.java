package com.vellatro.callrecorder.ui.fragments.favorites;

import com.vellatro.callrecorder.App;
import com.vellatro.callrecorder.base.BasePresenter;

public class FavoritesPresenter extends BasePresenter<FavoritesView> {


    public FavoritesPresenter(){
        // The returned DAO is discarded; only the accessor call runs.
        App.getDatabase().recordDao();
    }


    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void attachView(FavoritesView view) {
        super.attachView(view);

    }

    public void clearPresenter(){
    }
}
