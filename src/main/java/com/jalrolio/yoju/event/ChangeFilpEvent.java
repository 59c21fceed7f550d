package com.jalrolio.yoju.event;

/**
 * Carries the flip axis and whether flipping is turned on or off.
 */
public class ChangeFilpEvent {

    public enum Filp {
        Horizontal,
        Vertical
    }
    boolean isFilp;
    Filp filp;

    public ChangeFilpEvent(Filp filp,boolean isFilp)
    {
        this.filp = filp;
        this.isFilp = isFilp;
    }

    public Filp getFilp()
    {
        return filp;
    }

    public boolean isFilp()
    {
        return isFilp;
    }
}
