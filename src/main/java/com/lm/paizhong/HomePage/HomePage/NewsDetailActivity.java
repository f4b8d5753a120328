/*
 * initViews sets up the title bar and sends the notice id from the intent to the presenter. The
 * reply comes back in setSystemNoteDetail, which parses it through the inner NoteJson and NoteBean
 * and fills three text views. Any parse or lookup failure shows the generic error string in the
 * HUD instead.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.widget.TextView;

import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.MyPZModel.NewsDetailActivityModel;
import com.lm.paizhong.MyPZPresenter.NewsDetailActivityPresenter;
import com.lm.paizhong.MyPZView.NewsDetailActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;

import java.util.Map;

/**
 * One system notice (extra "id"): its title, time and text.
 */
public class NewsDetailActivity extends BaseActivity<NewsDetailActivityModel, NewsDetailActivityView, NewsDetailActivityPresenter> implements NewsDetailActivityView {
    private SVProgressHUD svp;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        svp = new SVProgressHUD(this);
        ((TextView) findViewById(R.id.title)).setText("通知详情");
        findViewById(R.id.back_image).setOnClickListener(v -> finish());
        Map<String, Object> map = Utils.getMap();
        // getStringExtra returns null when the extra is absent, and that null goes into the
        // request map unchanged.
        map.put("id", getIntent().getStringExtra("id"));
        presenter.getSystemNoteDetail(mCurrentActivity, svp, "https://api.example/system/task/systemNoteDetail", map);
    }

    @Override
    public void setSystemNoteDetail(String s) {
        try {
            // Only the data object is read and code and msg are ignored, so a reply without data
            // makes note null and the next line throws into the catch.
            NoteBean note = new Gson().fromJson(s, NoteJson.class).data;
            ((TextView) findViewById(R.id.news_title)).setText(note.title);
            ((TextView) findViewById(R.id.news_time)).setText(note.addTime);
            ((TextView) findViewById(R.id.news_content)).setText(note.content);
        } catch (Exception e) {
            // This one catch covers both a malformed reply and a missing data object.
            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }
    }

    /** Gson fills these by the names of the notice's JSON keys. */
    class NoteJson {
        NoteBean data;
    }

    /**
     * Field names must match the JSON keys exactly; an absent key leaves its field null, and the
     * TextView then shows empty text.
     */
    class NoteBean {
        String title;
        String addTime;
        String content;
    }

    @Override
    public void setServiceErr(String msg) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showToast(String s) {
    }

    @Override
    public NewsDetailActivityModel createModel() {
        return new NewsDetailActivityModel();
    }

    @Override
    public NewsDetailActivityView createView() {
        // Returning this routes the presenter's callbacks into this activity.
        return this;
    }

    @Override
    public NewsDetailActivityPresenter createPresenter() {
        return new NewsDetailActivityPresenter();
    }
}
