// Stand-in for the Google Mobile Ads AdListener (shrunk build): ad events, all no-ops by default.
package ads;

public abstract class AdEventAdapter {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
