package com.github.johnpersano.supertoasts.library;

/**
 * Stand-in for the SuperToasts library's Style, which no registry serves: the look a toast is
 * created with. The stand-in toast is shown as a system Toast, which has its own look, so this
 * carries nothing.
 */
public class Style {
}
