// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator) written for this project: where a title and its text lie in the navigator, in pixels.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Only horizontal edges here; MagicIndicator's PositionData also keeps top and bottom ones.
 */
public class PositionData {
    public int left;
    public int right;
    public int contentLeft;
    public int contentRight;
}
