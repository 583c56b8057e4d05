/*
 * Abstract support-library Fragment that adds no members of its own.
 */
package com.garrilin.czbbb.activity.frags;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
