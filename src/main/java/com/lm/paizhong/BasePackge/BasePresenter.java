/*
 * Holds the model and view handed to it by attach.
 */
package com.lm.paizhong.BasePackge;

/**
 * The P of the MVP screens. BaseActivity and BaseFragment hand it the model and the view.
 */
public abstract class BasePresenter<M extends Model, V extends View> {

    protected M model;

    private V view;

    /**
     * Package-private, so only the base classes here can attach; until then, model and getView()
     * are null.
     */
    void attach(M model, V view) {
        this.model = model;
        this.view = view;
    }

    protected V getView() {
        return view;
    }

    protected abstract void onViewDestroy();
}
