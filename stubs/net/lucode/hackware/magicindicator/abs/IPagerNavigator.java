// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator) written for this project: what MagicIndicator shows and forwards the paging events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
