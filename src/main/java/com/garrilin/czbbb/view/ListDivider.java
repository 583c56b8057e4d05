package com.garrilin.czbbb.view;

/**
 * The divider setting of a LineListView (kept by getDivider/setDivider).
 */
public class ListDivider {
}
