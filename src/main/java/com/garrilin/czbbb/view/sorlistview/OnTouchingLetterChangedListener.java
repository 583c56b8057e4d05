/*
 * Receives the newly touched label from SideBar.LETTERS, only when it changes.
 */
package com.garrilin.czbbb.view.sorlistview;

/**
 * The letter under the finger on a SideBar changed.
 */
public interface OnTouchingLetterChangedListener {
	void onTouchingLetterChanged(String s);
}
