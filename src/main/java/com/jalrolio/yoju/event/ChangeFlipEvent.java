/*
 * Holds a flip axis and an on/off flag for it, both set once by the constructor and read back
 * through the getters.
 */
package com.jalrolio.yoju.event;

public class ChangeFlipEvent {

    public enum Flip {
        Horizontal,
        Vertical
    }
    boolean isFlip;
    Flip flip;

    public ChangeFlipEvent(Flip flip,boolean isFlip)
    {
        this.flip = flip;
        this.isFlip = isFlip;
    }

    public Flip getFlip()
    {
        return flip;
    }

    public boolean isFlip()
    {
        return isFlip;
    }
}
