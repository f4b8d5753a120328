/*
 * Immutable event holding one int, fixed at construction and read with getType().
 */
package com.lm.paizhong.EventBusBean;

/**
 * Asks HomeActivity to select a tab: 0 home, 1 welfare, 2 messages, 3 mine.
 */
public class HPEvent {

    private int type;

    public HPEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
