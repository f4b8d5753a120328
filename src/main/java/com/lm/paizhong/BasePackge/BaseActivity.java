/*
 * Views are bound before the presenter is made, and initViews runs last, so initViews can use both
 * the bound fields and the attached presenter. createModel and createView are called only when
 * createPresenter returns non-null, and subclasses may return null for screens without a
 * presenter.
 */
package com.lm.paizhong.BasePackge;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the content view, binds it, wires model, view and presenter, then calls initViews.
 */
public abstract class BaseActivity<M extends Model, V extends View, P extends BasePresenter<M, V>> extends BaseMvpActivity {

    protected P presenter;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getActivityLayoutID());
        unbinder = ButterKnife.bind(this);
        // Also set in onResume, so the shared field follows whichever screen returned to the
        // front.
        mCurrentActivity = this;
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach(createModel(), createView());
        }
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCurrentActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife clears the bound fields here, so callbacks that arrive later must not touch
        // them.
        unbinder.unbind();
        if (presenter != null) {
            // The presenter is released after the views are unbound.
            presenter.onViewDestroy();
        }
    }

    protected abstract int getActivityLayoutID();

    protected abstract void initViews();

    public abstract M createModel();

    public abstract V createView();

    public abstract P createPresenter();
}
