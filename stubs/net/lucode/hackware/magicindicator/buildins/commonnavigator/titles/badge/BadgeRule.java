// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator) written for this project.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * The badge's left (x rule) or top (y rule) edge lies offset pixels from the anchor.
 */
public class BadgeRule {

    /**
     * Fixed once built here; MagicIndicator's rule has public getters and setters for both.
     */
    final BadgeAnchor anchor;
    final int offset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }
}
