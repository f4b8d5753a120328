// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator) written for this project: the edge of the title's content a badge rule measures from.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * MagicIndicator defines many more anchors; this stub keeps only these two.
 */
public enum BadgeAnchor {
    CONTENT_RIGHT, CONTENT_TOP
}
