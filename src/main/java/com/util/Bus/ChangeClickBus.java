package com.util.Bus;

/**
 * EventBus event: the fund row at position was tapped.
 */
public class ChangeClickBus {

    public int position;

    public ChangeClickBus(int position) {
        this.position = position;
    }
}
