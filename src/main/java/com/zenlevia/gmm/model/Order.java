package com.zenlevia.gmm.model;

/**
 * The application saved by request/save; the app reads none of it.
 */
public class Order {
}
