/*
 * Base fragment that inflates its layout through data binding and drives subclass setup in a fixed
 * order. Arguments are read in onCreate, the binding is created in onCreateView, and onViewCreated
 * then binds views, creates the presenter and signals readiness. Both view callbacks are final, so
 * subclasses can change this order only through the abstract hooks. onDestroy detaches the
 * presenter and unbinds the binding.
 */
package com.vellatro.callrecorder.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment<T extends BasePresenter, B extends ViewDataBinding> extends Fragment {

    protected T presenter;
    protected B binding;
    protected View rootView;

    public BaseFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            readArguments(getArguments());
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(
                inflater,
                getLayoutId(),
                container,
                false);
        rootView = binding.getRoot();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // The presenter and the binding are still null if the view was never created.
        if (presenter != null)
            presenter.detachView();

        if (binding != null)
            binding.unbind();
        rootView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created after bindViews and before onViewReady, so onViewReady can use
        // both the bound views and the presenter.
        bindViews(binding);
        presenter = createPresenter();
        onViewReady();
    }

    public T getPresenter() {
        return presenter;
    }

    protected abstract int getLayoutId();

    protected abstract void bindViews(B binding);

    public void readArguments(@NonNull Bundle args) {
        //does nothing here
    }

    public abstract T createPresenter();

    protected abstract void onViewReady();

    public void setActivityTitle(String title) {
        Activity activity = getBaseActivity();
        if (activity != null) activity.setTitle(title);
    }

    /**
     * Returns null while the fragment is not attached to an activity, which setActivityTitle
     * checks before setting the title.
     */
    public AppCompatActivity getBaseActivity() {
        return (AppCompatActivity) getActivity();
    }
}
