package com.util.Bus;

/**
 * EventBus event: the sell button (titled TitleName) of the holding row at position was tapped.
 */
public class CloseFundClickBus {

    public int position;
    public String TitleName;

    public CloseFundClickBus(int position, String TitleName) {
        this.position = position;
        this.TitleName = TitleName;
    }
}
