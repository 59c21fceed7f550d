package me.yokeyword.fragmentation;

/**
 * Stand-in for the Fragmentation library (me.yokeyword), which no registry serves: a fragment
 * that a SupportActivity hosts.
 */
public interface ISupportFragment {
}
