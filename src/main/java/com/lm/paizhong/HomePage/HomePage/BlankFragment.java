/*
 * Supplies a fragment that only inflates fragment_blank. The model, view and presenter factories
 * all return null and initView and loadData do nothing, so base-class code that uses them receives
 * null.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.os.Bundle;

import com.lm.paizhong.BasePackge.BaseFragment;
import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.BasePackge.Model;
import com.lm.paizhong.BasePackge.View;
import com.lm.paizhong.R;

public class BlankFragment extends BaseFragment {


    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public View createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_blank;
    }

    @Override
    protected void initView(android.view.View view, Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }


}
