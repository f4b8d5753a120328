/*
 * Runs a fixed sequence in onCreateView. It inflates, binds, attaches the presenter (only when
 * createPresenter is non-null), and then calls initView and loadData. Views are bound per view
 * lifecycle, but the presenter is made on each onCreateView and released only in onDestroy.
 */
package com.lm.paizhong.BasePackge;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates the fragment's layout, binds it, wires model, view and presenter, calls initView and
 * then makes the first loadData.
 */
public abstract class BaseFragment<M extends Model, V extends View, P extends BasePresenter<M, V>> extends Fragment {

    protected P presenter;

    protected Activity mActivity;

    private Unbinder unbinder;

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(getFragmentLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Read during onCreateView, while the fragment is attached, so mActivity is set before
        // initView and loadData use it.
        mActivity = getActivity();
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach(createModel(), createView());
        }
        initView(view, savedInstanceState);
        // Runs on every onCreateView, so a fragment whose view is recreated, for example after
        // returning from the back stack, loads again.
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields when the view goes away; the fragment itself and its presenter
        // live on until onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onViewDestroy();
        }
    }

    protected abstract int getFragmentLayoutID();

    protected abstract void initView(android.view.View view, Bundle savedInstanceState);

    protected abstract void loadData();

    public abstract M createModel();

    public abstract V createView();

    public abstract P createPresenter();
}
