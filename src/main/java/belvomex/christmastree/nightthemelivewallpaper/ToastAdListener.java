package belvomex.christmastree.nightthemelivewallpaper;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/** AdMob lifecycle listener; all events are ignored. */
public class ToastAdListener extends AdListener {
  private Context mContext;

  public ToastAdListener(Context context) {
    mContext = context;
  }

  @Override
  public void onAdLoaded() {
  }

  /**
   * A failed load is ignored silently, whatever the error code.
   */
  @Override
  public void onAdFailedToLoad(int errorCode) {
  }

  @Override
  public void onAdOpened() {
  }

  @Override
  public void onAdClosed() {
  }

  @Override
  public void onAdLeftApplication() {
  }
}
