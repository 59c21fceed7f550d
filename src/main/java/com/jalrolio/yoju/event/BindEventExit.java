/*
 * Event type with no fields or logic; its class alone identifies it.
 */
package com.jalrolio.yoju.event;

public class BindEventExit {
    public BindEventExit() {
    }
}
