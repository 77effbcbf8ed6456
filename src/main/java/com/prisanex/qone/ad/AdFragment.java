package com.prisanex.qone.ad;

import android.view.ViewGroup;

import com.prisanex.qone.base.BaseFragment;

/**
 * A fragment that shows a banner and full-screen ads under AdActivity's rule; the action a tap
 * asked for runs in setupPendingAction() once the ad closes, or at once when none is shown.
 */
public abstract class AdFragment extends BaseFragment {

    public void loadBanner(ViewGroup container) {
        AdActivity.loadBanner(requireActivity(), container, container);
    }

    public void showAd() {
        AdActivity.showFullScreenAd(requireActivity(), this::setupPendingAction);
    }

    /** Runs after the ad closes, or at once when none is shown. */
    protected void setupPendingAction() {
    }
}
