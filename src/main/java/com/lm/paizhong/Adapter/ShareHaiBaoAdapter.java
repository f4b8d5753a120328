/*
 * Serves a seven-page ViewPager of share posters. Each poster shows the user's avatar, nickname,
 * invite id and a QR code of their share url over one of seven background images. The adapter also
 * listens to its own ViewPager: onPageSelected keeps checkList marking exactly the selected page.
 * setPrimaryItem stores each page's view when it becomes primary, so a caller can fetch it with
 * getPrimaryItem and learn which page is chosen from getCheckList.
 */
package com.lm.paizhong.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lm.paizhong.DataBean.UserInfoJson;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yzq.zxinglibrary.encode.CodeCreator;

public class ShareHaiBaoAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private final Activity mContext;
    private View mCurrentView0, mCurrentView1, mCurrentView2, mCurrentView3, mCurrentView4, mCurrentView5, mCurrentView6;
    private final UserInfoJson.DataBean myInfoBean;

    /**
     * One flag per poster. Its length sets the page count, and page 0 starts out selected.
     */
    private Boolean[] checkList = new Boolean[]{
            true, false, false, false, false, false, false
    };

    public ShareHaiBaoAdapter(Activity context, ViewPager viewPager, UserInfoJson.DataBean myInfoBean) {
        this.mContext = context;
        this.myInfoBean = myInfoBean;
        // Every listener already registered on the ViewPager is removed before this adapter adds
        // itself, so right after construction it is the only page-change listener.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public int getCount() {
        return checkList.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Clearing every flag before setting the new one keeps exactly one entry true.
        for (int i = 0; i < checkList.length; i++) {
            checkList[i] = false;
        }
        checkList[position] = true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public int getItemPosition(Object object) {
        // PagerAdapter's default returns POSITION_UNCHANGED, so notifyDataSetChanged does not
        // recreate existing pages.
        return super.getItemPosition(object);
    }

    public Boolean[] getCheckList() {
        return checkList;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Positions 0 to 6 each have their own field; the stored view is the object returned by
        // instantiateItem for that page.
        if (position == 0) {
            mCurrentView0 = (View) object;
        } else if (position == 1) {
            mCurrentView1 = (View) object;
        } else if (position == 2) {
            mCurrentView2 = (View) object;
        } else if (position == 3) {
            mCurrentView3 = (View) object;
        } else if (position == 4) {
            mCurrentView4 = (View) object;
        } else if (position == 5) {
            mCurrentView5 = (View) object;
        } else if (position == 6) {
            mCurrentView6 = (View) object;
        }
    }

    /**
     * Returns null for a page that has not yet been primary. A position outside 0 to 6 falls back
     * to page 0's view.
     */
    public View getPrimaryItem(int position) {
        View v;
        if (position == 0) {
            v = mCurrentView0;
        } else if (position == 1) {
            v = mCurrentView1;
        } else if (position == 2) {
            v = mCurrentView2;
        } else if (position == 3) {
            v = mCurrentView3;
        } else if (position == 4) {
            v = mCurrentView4;
        } else if (position == 5) {
            v = mCurrentView5;
        } else if (position == 6) {
            v = mCurrentView6;
        } else {
            v = mCurrentView0;
        }
        return v;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page is a fresh inflation: the same user data is written to all seven pages, and
        // only the background changes with position.
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_share_haibao_viewpage, null);
        RelativeLayout relayout_zong = root.findViewById(R.id.relayout_zong);

        RoundedImageView head_image = root.findViewById(R.id.head_image);
        TextView name = root.findViewById(R.id.name);
        TextView uid = root.findViewById(R.id.uid);
        ImageView q_code = root.findViewById(R.id.q_code);

        GlideUtils.LoadImageTouxiang(mContext, head_image, myInfoBean.getHeadImg());
        name.setText("Hi，我是" + myInfoBean.getNick());
        uid.setText("邀请码：" + myInfoBean.getId());
        showCode(q_code, myInfoBean.getShareUrl());
        if (position == 0) {
            relayout_zong.setBackgroundResource(R.mipmap.m_yaoxin_bg_image);
        } else if (position == 1) {
            relayout_zong.setBackgroundResource(R.mipmap.m_yaoxin_bg_image_2);
        } else if (position == 2) {
            relayout_zong.setBackgroundResource(R.mipmap.m_yaoxin_bg_image_3);
        } else if (position == 3) {
            relayout_zong.setBackgroundResource(R.mipmap.m_yaoxin_bg_image_4);
        } else if (position == 4) {
            relayout_zong.setBackgroundResource(R.mipmap.m_yaoxin_bg_image_5);
        } else if (position == 5) {
            relayout_zong.setBackgroundResource(R.mipmap.m_yaoxin_bg_image_6);
        } else if (position == 6) {
            relayout_zong.setBackgroundResource(R.mipmap.m_yaoxin_bg_image_7);
        }

        // The view is added to the container and returned as the key object. isViewFromObject
        // matches it by identity, and destroyItem removes it.
        container.addView(root);
        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void showCode(ImageView imageView, String text) {
        // With a null or empty share url the QR image is left unchanged.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        //应用图标，二维码生成时未使用
        Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        // Encodes the text as a 400 by 400 bitmap with no logo; a null result leaves the image
        // view as it was.
        Bitmap bitmap = CodeCreator.createQRCode(text, 400, 400, null);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
