// Stand-in for android-gif-drawable's pl.droidsonroids.gif.AnimationListener (the real library decodes
// with native code built for Android only, which this host cannot load).
package pl.droidsonroids.gif;

public interface AnimationListener {
    void onAnimationCompleted(int loopNumber);
}
